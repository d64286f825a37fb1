/*
 * A test helper that owns one PlatformServer and the Robolectric application for a test, and
 * resets the app's lingering statics. It offers steps that drive the app: granting permissions,
 * logging in through ApiClient, pumping the main looper until a condition holds, launching the
 * splash screen and following the activities it starts. Use it in try-with-resources so close
 * stops the server.
 */
package com.garnera.lewei;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.app.AppConfig;
import com.garnera.lewei.bean.gbean.LoginBean;
import com.garnera.lewei.ui.other.activity.SplashActivity;
import com.garnera.lewei.util.AppState;
import com.garnera.lewei.util.DialogUtil;
import com.jaydenxiao.common.baseapp.AppManager;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.concurrent.Callable;

import server.PlatformServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * A run of the app against the platform stand-in, as the tests and the start use it: the stand-in on
 * AppConfig's port, the main looper pumped while the app's background calls finish.
 */
public class AppRun implements AutoCloseable {
    /**
     * Started as the field initialises, before the constructor body runs, so the server is
     * listening before the statics are reset.
     */
    public final PlatformServer server = PlatformServer.start(AppConfig.PORT);
    public final Application app = RuntimeEnvironment.getApplication();

    /**
     * Robolectric gives each test a new application in the same JVM, as a new process would have,
     * but statics outlive a test: AppState (an earlier test's context and login), the screens' stack,
     * ButterKnife's click debounce (set back on a main looper the last test may have left unrun) and
     * the login-error dialog. They start afresh here.
     */
    public AppRun() {
        // Called first so earlier screens are gone before the statics below change.
        AppManager.getAppManager().AppExit(null, true);
        setStatic(AppState.class, "instance", null);
        AppState.getInstance();
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(DialogUtil.class, "loginErrorDialog", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test at once instead of leaving stale state.
            throw new AssertionError(e);
        }
    }

    /** The user accepts the runtime permissions the app asks for. */
    public void grantPermissions() {
        // The camera permission is granted along with the ones PermissionUtil asks for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /** Logs in through the app's own calls, as the login screens do, and stores the login. */
    public void login(String account, String password) {
        ApiClient api = ApiClient.getInstance();
        // Each call blocks on its first emission, in this order; the last call sends the SMS code
        // the server last issued for that account.
        api.verifyPassword(app, account, password).toBlocking().first();
        api.loginWithPassword(app, account, password).toBlocking().first();
        LoginBean bean = api.login(app, account, password, server.lastSmsCode(account)).toBlocking().first();
        AppState.getInstance().saveLoginInfo(bean.getData());
    }

    /** Runs the main looper (and its timers, in steps of 100 ms) until the condition holds. */
    public void await(Callable<Boolean> condition, long millis) throws Exception {
        // The deadline is on the wall clock while the looper's clock moves 100 ms per pass, so app
        // timers can run far ahead of real time: a 2 s wait may fire about 20 s of scheduled work.
        long end = System.currentTimeMillis() + millis;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // The short sleep gives background threads real time to finish and post their results.
            Thread.sleep(10);
        }
    }

    /**
     * Launches the launcher's splash as on a fast network: the screen, whose animation decides
     * whether the advert shows, becomes visible once the platform's advert has come (up to 10 s when
     * one is expected, 1 s otherwise).
     */
    public SplashActivity launchSplash(boolean advertExpected) throws Exception {
        // no frame (nor the clock that frames advance) until then
        ShadowChoreographer.setPaused(true);
        try {
            ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
            View advert = controller.get().findViewById(R.id.iv_adv);
            // The wait is on the wall clock; if no advert tag appears in time, the screen is still
            // made visible.
            long end = System.currentTimeMillis() + (advertExpected ? 10000 : 1000);
            // A non-null tag on the advert view marks that the advert has arrived; only queued
            // main-looper work runs here, since frames are paused.
            while (advert.getTag() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            ShadowChoreographer.setPaused(false);
            return controller.start().postCreate(null).resume().visible().get();
        } finally {
            // Unpaused again here so an exception during the wait does not leave later tests
            // without frames.
            ShadowChoreographer.setPaused(false);
        }
    }

    /** Waits until the activity starts another one, and gives its intent. */
    public Intent awaitStarted(final Activity from, long millis) throws Exception {
        final Intent[] started = new Intent[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity removes the intent from the shadow's queue, so each
                // started activity is returned once; the array carries it out of the anonymous
                // class.
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        }, millis);
        return started[0];
    }

    /** Launches the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T launch(Intent intent) throws Exception {
        // The intent must name an explicit component, otherwise getComponent is null and this line
        // throws.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible in one go.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Override
    public void close() {
        // Only the server is stopped; nothing reset in the constructor is undone.
        server.stop();
    }
}
