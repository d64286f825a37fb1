/*
 * Sets up process-wide services when the application starts. onCreate runs the network client,
 * storage directory, DNS resolution, patch loading, map, location, statistics and push
 * initializers in a fixed order. The DNS service and location helper built there are kept in
 * fields and handed out through getters, so those getters return null until onCreate has run.
 * isProxyEnabled is public and also drives the DNS degradation filter. sdCardPath is a public
 * static that the storage step writes.
 */
package com.garnera.lewei.app;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.alibaba.sdk.android.httpdns.DegradationFilter;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.b.a.b;
import com.baidu.mapapi.SDKInitializer;
import com.igexin.sdk.PushManager;
import com.jaydenxiao.common.baseapp.BaseApplication;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.garnera.lewei.util.MapUtils;
import com.garnera.lewei.widget.GeTuiIntentService;
import com.garnera.lewei.widget.GeTuiPushService;
import com.garnera.lewei.widget.NetworkInterceptor;
import com.garnera.lewei.widget.LocationHelper;
import com.taobao.hotfix.HotFixManager;
import com.taobao.hotfix.a_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;

public class LwApplication extends BaseApplication {

    /**
     * Set by initStorageDir during onCreate; the app folder "lewei" is created beneath it.
     */
    public static String sdCardPath;
    private HttpDnsService httpDnsService;
    private LocationHelper serviceHelper;

    /**
     * Casts the context kept by BaseApplication, so this holds only when this class is the
     * declared application class; otherwise the cast throws ClassCastException.
     */
    public static LwApplication getInstance() {
        return (LwApplication) BaseApplication.getAppContext();
    }

    /**
     * Reports a proxy only when a non-empty host and a port other than -1 are both found. From API
     * 14 the values come from the http.proxyHost and http.proxyPort system properties; older
     * releases ask android.net.Proxy.
     */
    public static boolean isProxyEnabled(Context context) {
        String proxyAddress;
        int proxyPort;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // A missing port property becomes -1, which the final check treats as no proxy.
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            proxyAddress = android.net.Proxy.getHost(context);
            proxyPort = android.net.Proxy.getPort(context);
        }
        return (proxyAddress != null) && !"".equals(proxyAddress) && (proxyPort != -1);
    }

    private void initOkGo() {
        // OkGo.init must run before getInstance is configured below.
        OkGo.init(BaseApplication.getAppContext());

        //必须调用初始化
        try {
            OkGo.getInstance()
                    //调试开关
                    .debug("OkGo", Level.INFO, AppConfig.DEBUG)
                    //超时时间均为60秒
                    .setConnectTimeout(60000L)  //全局的连接超时时间
                    .setReadTimeOut(60000L)     //全局的读取超时时间
                    .setWriteTimeOut(60000L)    //全局的写入超时时间
                    //全局统一设置缓存模式
                    .setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                    //全局统一设置缓存时间,永不过期
                    .setCacheTime(-1L)
                    //cookie使用内存缓存（app退出后，cookie消失）
                    .setCookieStore(new MemoryCookieStore())
                    .addInterceptor(new NetworkInterceptor());
        } catch (Exception e) {
            // The exception is printed and swallowed, so startup continues with whatever settings
            // the chain applied before it threw.
            e.printStackTrace();
        }
    }

    /**
     * Builds the DNS service and keeps it in httpDnsService for getHttpDnsService.
     */
    private void initHttpDns() {
        //初始化HttpDns
        httpDnsService = HttpDns.getService(BaseApplication.getAppContext(), "YOUR_HTTPDNS_ACCOUNT_ID");
        // 设置降级条件过滤器
        DegradationFilter filter = new DegradationFilter() {
            // The filter is called per hostname, but its answer depends only on the proxy check.
            // With a proxy set, every host degrades to normal DNS; otherwise HttpDns is used.
            @Override
            public boolean shouldDegradeHttpDNS(String hostname) {
                // 设备处于代理模式
                if (isProxyEnabled(BaseApplication.getAppContext())) {
                    return true;
                }
                return false;
            }
        };
        httpDnsService.setDegradationFilter(filter);
        // AppConfig.PRE_RESOLVE_HOST is copied into a mutable list before it is handed to the
        // service for pre-resolution.
        httpDnsService.setPreResolveHosts(new ArrayList<>(Arrays.asList(AppConfig.PRE_RESOLVE_HOST)));
        // 开启过期IP于用功能
        httpDnsService.setExpiredIPEnabled(true);
    }

    private void initHotFix() {
        String appVersion;
        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // A failed package lookup falls back to "1.0.0", so the patch manager still receives a
            // version string.
            appVersion = "1.0.0";
        }
        // 在当前自定义Application中onCreate方法进行初始化配置，如下
        HotFixManager.getInstance()
                .setContext(this)
                // 当前应用版本号
                .setAppVersion(appVersion)
                .setAppId("YOUR_HOTFIX_APP_ID")
                .setAesKey(null)
                .setSupportHotpatch(true)
                // 是否开启Debug模式
                .setEnableDebug(AppConfig.DEBUG)
                // 设置补丁状态回调，请记住不要在方法内部处理过多的逻辑
                .setPatchLoadStatusStub(new a_2() {
                    @Override
                    public void a(int mode, int code, String info, int handlePatchVersion) {
                        // Branches on the status code. Code 1 only logs, 12 kills the current
                        // process so the patch applies on the next launch, 13 clears all patches,
                        // and any other code is logged with its value.
                        if (code == 1) {
                            Log.i("HotFixRelated", "HotFix success load");
                        } else if (code == 12) {
                            Log.i("HotFixRelated", "HotFix need restart");
                            // 补丁需重启生效，结束当前进程
                            android.os.Process.killProcess(android.os.Process.myPid());
                        } else if (code == 13) {
                            Log.i("HotFixRelated", "HotFix inner engine fail");
                            // 内部引擎异常，清除所有补丁
                            HotFixManager.getInstance().cleanPatches(false);
                        } else {
                            Log.i("HotFixRelated", "HotFix PatchStatusCode " + code);
                        }
                    }
                })
                .initialize();
    }

    /**
     * Returns true once a path string is obtained, whether or not the folder already existed. It
     * returns false only when mkdirs throws. onCreate ignores the result.
     */
    private boolean initStorageDir() {
        boolean sdCardExist = false;
        // 拼接下载的临时文件存放地址
        sdCardPath = Environment.getExternalStorageDirectory()
                .toString();
        if (sdCardPath != null) {
            sdCardExist = true;
            File path = new File(sdCardPath, "lewei");
            if (!path.exists()) {
                try {
                    path.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }

        return sdCardExist;
    }

    public HttpDnsService getHttpDnsService() {
        return httpDnsService;
    }

    public LocationHelper getServiceHelper() {
        return serviceHelper;
    }

    @Override
    public void onCreate() {
        // The base class must initialize first, because getAppContext, which initOkGo and
        // initHttpDns use, comes from BaseApplication.
        super.onCreate();
        // okgo初始化
        initOkGo();
        // 初始化文件目录
        initStorageDir();
        // 初始化HttpDns
        initHttpDns();
        // 初始化热修复
        initHotFix();
        // 地图信息初始化
        SDKInitializer.initialize(LwApplication.this.getApplicationContext());
        // 定位辅助
        serviceHelper = new LocationHelper(LwApplication.this.getApplicationContext());
        MapUtils.startLocating();
        // 友盟初始化，设置统计场景类型
        b.a(this, b.a.E_UM_NORMAL);
        b.a(AppConfig.DEBUG);
        // 个推
        PushManager.getInstance().initialize(this, GeTuiPushService.class);
        // Registered after initialize, so the push manager is already set up with the push service
        // class when the intent service is added.
        PushManager.getInstance().registerPushIntentService(this, GeTuiIntentService.class);
    }
}
