/** Stand-in for the hot-fix SDK's download callback: checks the downloaded patch against its size and HMAC and reports. */
package com.taobao.hotfix;

import android.text.TextUtils;

import com.taobao.hotfix.a.d;
import com.taobao.hotfix.aidl.IPatchStatusCallback;
import com.taobao.hotfix.c.g;

import java.io.File;
import java.io.RandomAccessFile;

public class h {
    private final d patch;
    private final IPatchStatusCallback callback;

    public h(d patch, IPatchStatusCallback callback) {
        this.patch = patch;
        this.callback = callback;
    }

    /** The patch was saved to file; secret signs its content. */
    public void a(File file, String secret) {
        try {
            if (patch.c > 0 && file.length() != patch.c) {
                file.delete();
                a("size " + file.length() + " != " + patch.c);
                return;
            }
            if (!TextUtils.isEmpty(patch.f)) {
                byte[] bytes = new byte[(int) file.length()];
                RandomAccessFile in = new RandomAccessFile(file, "r");
                try {
                    in.readFully(bytes);
                } finally {
                    in.close();
                }
                if (!patch.f.equals(g.a(bytes, secret))) {
                    file.delete();
                    a("file hmac mismatch");
                    return;
                }
            }
        } catch (Exception e) {
            a(String.valueOf(e));
            return;
        }
        if (callback != null) {
            callback.onLoad(0, HotFixManager.CODE_LOAD_SUCCESS, file.getAbsolutePath(), patch.d);
        }
    }

    /** The download failed. */
    public void a(String error) {
        com.taobao.hotfix.c.d.e("HotFixDownload", "download failed", error);
        if (callback != null) {
            callback.onLoad(0, HotFixManager.CODE_DOWNLOAD_FAIL, "download failed: " + error, patch.d);
        }
    }
}
