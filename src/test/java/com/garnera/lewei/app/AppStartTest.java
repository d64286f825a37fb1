package com.garnera.lewei.app;

import android.content.Intent;
import android.os.Looper;

import com.baidu.location.LocationSetting;
import com.garnera.lewei.util.AppState;
import com.garnera.lewei.widget.GeTuiPushService;
import com.garnera.lewei.widget.NetworkInterceptor;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.taobao.hotfix.HotFixManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import server.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LwApplication.onCreate, run by Robolectric before each test, with the platform stand-in up. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static PlatformServer server;

    @BeforeClass
    public static void platform() {
        server = PlatformServer.start(AppConfig.PORT);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void applicationStarts() throws Exception {
        LwApplication app = (LwApplication) RuntimeEnvironment.getApplication();

        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // Both timeouts are 60000 ms, and cookies are kept in memory.
        assertEquals(60000, client.connectTimeoutMillis());
        assertEquals(60000, client.readTimeoutMillis());
        assertTrue(client.cookieJar() instanceof MemoryCookieStore);
        boolean logged = false;
        // Passes if any interceptor is a NetworkInterceptor, wherever it sits in the chain.
        for (Interceptor i : client.interceptors()) {
            logged |= i instanceof NetworkInterceptor;
        }
        assertTrue(logged);

        // the first fix, reported on the main looper, is stored
        AppState.getInstance().setLastLocation(null);
        // Clearing before idling means the stored value must come from the fix still queued on the
        // main looper. It is compared with the latitude in LocationSetting to within 1e-9.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LocationSetting.latitude(), AppState.getInstance().getLastLocation().getLatitude(), 1e-9);

        // The first service started by the application must be the push service.
        Intent pushService = shadowOf(app).getNextStartedService();
        assertEquals(GeTuiPushService.class.getName(), pushService.getComponent().getClassName());
        // The first log line under this tag must end with the client id that PushManager reports
        // for the application.
        assertTrue(ShadowLog.getLogsForTag("GeTuiIntentService").get(0).msg
                .endsWith("clientid = " + PushManager.getInstance().getClientid(app)));

        // the stand-in has no patch; the hot-fix query reports that to the application's callback
        String noPatch = "HotFix PatchStatusCode " + HotFixManager.CODE_NO_PATCH;
        List<String> reported = new ArrayList<>();
        // The report arrives asynchronously, so the log is polled every 50 ms for up to 10 s.
        // reported is rebuilt from the whole log each time.
        for (long end = System.currentTimeMillis() + 10000; !reported.contains(noPatch) && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            reported.clear();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HotFixRelated")) {
                reported.add(item.msg);
            }
        }
        // The messages that were logged become the failure text.
        assertTrue(reported.toString(), reported.contains(noPatch));
    }
}
