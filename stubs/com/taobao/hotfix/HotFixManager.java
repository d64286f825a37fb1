/** Stand-in for the hot-fix SDK's HotFixManager: initialize() queries the hot-fix address (setting lewei.hotfix) through a.java off the main thread, stores a newer patch, and reports to the a_2 callback. */
package com.taobao.hotfix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.taobao.hotfix.a.a;
import com.taobao.hotfix.a.d;
import com.taobao.hotfix.a.e;
import com.taobao.hotfix.aidl.IPatchStatusCallback;
import com.taobao.hotfix.b.f;
import com.taobao.hotfix.b.v;

import java.io.File;

public class HotFixManager {
    /** A new patch was downloaded and stored. */
    public static final int CODE_LOAD_SUCCESS = 1;
    /** The address answered that there is no newer patch. */
    public static final int CODE_NO_PATCH = 2;
    /** The query failed (nothing answered, an HTTP error, a bad signature or a non-zero retcode). */
    public static final int CODE_QUERY_FAIL = 3;
    /** The patch could not be downloaded or did not match its size or HMAC. */
    public static final int CODE_DOWNLOAD_FAIL = 4;

    private static final String TAG = "HotFixManager";
    private static final String PREFS = "hotfix_stand_in";
    private static final String KEY_VERSION = "patch_version";
    private static final HotFixManager INSTANCE = new HotFixManager();

    private Context context;
    private String appVersion;
    private String appId;
    private String aesKey;
    private boolean supportHotpatch;
    private a_2 statusStub;

    private HotFixManager() {
    }

    public static HotFixManager getInstance() {
        return INSTANCE;
    }

    public HotFixManager setContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return this;
    }

    public HotFixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public HotFixManager setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public HotFixManager setAesKey(String aesKey) {
        this.aesKey = aesKey;
        return this;
    }

    public HotFixManager setSupportHotpatch(boolean supportHotpatch) {
        this.supportHotpatch = supportHotpatch;
        return this;
    }

    public HotFixManager setEnableDebug(boolean enableDebug) {
        com.taobao.hotfix.c.d.a(enableDebug);
        return this;
    }

    public HotFixManager setPatchLoadStatusStub(a_2 stub) {
        this.statusStub = stub;
        return this;
    }

    /** Starts the patch query off the main thread. */
    public HotFixManager initialize() {
        if (context == null) {
            throw new IllegalStateException("setContext first");
        }
        com.taobao.hotfix.c.c.a();
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                queryNewHotPatch();
            }
        }, "hotfix-query");
        t.setDaemon(true);
        t.start();
        return this;
    }

    /** Deletes the stored patches and forgets their version. The flag is accepted and not used. */
    public void cleanPatches(boolean flag) {
        File[] files = patchDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        prefs().edit().remove(KEY_VERSION).apply();
    }

    /** Where downloaded patches are kept. */
    public File patchDir() {
        File dir = new File(context.getFilesDir(), "hotfix");
        dir.mkdirs();
        return dir;
    }

    void queryNewHotPatch() {
        a business = a.a();
        e appInfo = appInfo();
        d result = business.a(appInfo);
        if (result.h) {
            // the address sent its own date; sign with it once more
            result = business.a(appInfo);
        }
        Object last = f.a();
        if (result.a) {
            if (result.d <= currentVersion()) {
                report(CODE_NO_PATCH, "patch " + result.d + " already stored", result.d);
            } else {
                business.a(result, callback(), appInfo.e, appVersion);
            }
        } else if (last instanceof Throwable) {
            report(CODE_QUERY_FAIL, "query failed: " + last, -1);
        } else if (last instanceof v && ((v) last).a != 200) {
            report(CODE_QUERY_FAIL, "query failed: HTTP " + ((v) last).a, -1);
        } else if (result.i != 0) {
            report(CODE_QUERY_FAIL, "query failed: code " + result.i, -1);
        } else {
            report(CODE_NO_PATCH, "no new patch", currentVersion());
        }
    }

    private e appInfo() {
        e info = new e();
        info.a = appId;
        info.b = appVersion;
        info.c = context.getPackageName();
        info.d = String.valueOf(currentVersion());
        // requests and replies are signed with the AES key given, or with the app id when none is given
        info.e = aesKey != null && !aesKey.isEmpty() ? aesKey : appId;
        info.f = "model=" + Build.MODEL + ";sdk=" + Build.VERSION.SDK_INT;
        return info;
    }

    private IPatchStatusCallback callback() {
        return new IPatchStatusCallback() {
            @Override
            public void onLoad(int mode, int code, String info, int handlePatchVersion) {
                if (code == CODE_LOAD_SUCCESS) {
                    prefs().edit().putInt(KEY_VERSION, handlePatchVersion).apply();
                }
                report(code, info, handlePatchVersion);
            }
        };
    }

    /** The mode passed to the callback says whether hot patching is on (1) or not (0). */
    private void report(int code, String info, int version) {
        com.taobao.hotfix.c.d.c(TAG, "patch status", code, info, version);
        a_2 stub = statusStub;
        if (stub != null) {
            try {
                stub.a(supportHotpatch ? 1 : 0, code, info, version);
            } catch (RuntimeException ex) {
                Log.e(TAG, "patch status callback failed", ex);
            }
        }
    }

    private int currentVersion() {
        return prefs().getInt(KEY_VERSION, 0);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
