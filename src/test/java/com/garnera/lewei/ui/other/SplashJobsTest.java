/*
 * Checks what the splash does after launch: which screen it jumps to, whether the advert shows,
 * that the H5 bundle is unpacked under the app's files directory, and that the site's pages get
 * the app's cookie. Each test builds its own AppRun in a try-with-resources block, so the run is
 * closed even when an assertion fails. The shared helper grants permissions, launches the splash,
 * keeps it in a field and waits for the next screen.
 */
package com.garnera.lewei.ui.other;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;

import com.garnera.lewei.AppRun;
import com.garnera.lewei.R;
import com.garnera.lewei.app.AppConfig;
import com.garnera.lewei.ui.other.activity.CheckPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The splash (advert, H5 bundle, timed jump) and the screen it leads to. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobsTest {

    /**
     * Set only by splashLeadsTo, so the tests can look at the splash's views after the jump; it is
     * meaningless before that call.
     */
    private Activity splash;

    /** Launches the splash as the launcher does, and gives the name of the screen it jumps to. */
    private String splashLeadsTo(AppRun run, boolean advert) throws Exception {
        run.grantPermissions();
        splash = run.launchSplash(advert);
        // getComponent is only set on an explicit intent, so the class name read on the next line
        // depends on the splash starting its next screen by class.
        Intent next = run.awaitStarted(splash, 15000);
        return next.getComponent().getClassName();
    }

    @Test
    public void newInstallLandsOnLoginAfterAdvertWithBundleUnpacked() throws Exception {
        try (AppRun run = new AppRun()) {
            assertEquals(CheckPwdActivity.class.getName(), splashLeadsTo(run, true));
            assertEquals(View.VISIBLE, splash.findViewById(R.id.rel_adv).getVisibility());
            // The bundle's two pages are checked as plain files under filesDir/wx2, one at the top
            // and one in a nested folder.
            File wx2 = new File(run.app.getFilesDir(), "wx2");
            assertTrue(new File(wx2, "index.html").isFile());
            assertTrue(new File(wx2, "view/user/login.html").isFile());
        }
    }

    /** The splash gives the site's pages the app's cookie. */
    @Test
    public void theSitesPagesGetTheAppsCookie() throws Exception {
        try (AppRun run = new AppRun()) {
            run.grantPermissions();
            run.launchSplash(true);
            // The cookie is read for a resource URL on AppConfig.SERVER; any page on that host
            // would share the same cookie set.
            String cookies = CookieManager.getInstance().getCookie(AppConfig.SERVER + "/img/banner1.png");
            assertTrue(cookies, cookies.contains("source=android"));
        }
    }

    @Test
    public void noAdvertWhenNoShowsAreLeft() throws Exception {
        // A temporary copy of the platform data is written with leftShowNum forced to -1. The
        // pattern allows any number of spaces after the colon and replaces only the first match;
        // if nothing matches, the copy is unchanged.
        File data = File.createTempFile("platform", ".json");
        String json = new String(Files.readAllBytes(new File("stubs/server/platform.json").toPath()), StandardCharsets.UTF_8);
        Files.write(data.toPath(), json.replaceFirst("\"leftShowNum\": *\\d+", "\"leftShowNum\": -1").getBytes(StandardCharsets.UTF_8));
        // The property is set before the AppRun is built and cleared in finally, so it does not
        // reach other tests, and the temporary file is deleted even when an assertion fails.
        System.setProperty("lewei.data", data.getPath());
        try (AppRun run = new AppRun()) {
            splashLeadsTo(run, false);
            assertEquals(View.GONE, splash.findViewById(R.id.rel_adv).getVisibility());
        } finally {
            System.clearProperty("lewei.data");
            data.delete();
        }
    }
}
