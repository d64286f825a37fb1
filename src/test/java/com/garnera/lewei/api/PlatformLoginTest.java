package com.garnera.lewei.api;

import com.garnera.lewei.AppRun;
import com.garnera.lewei.bean.gbean.CarLocationBean;
import com.garnera.lewei.bean.gbean.LoginBean;
import com.garnera.lewei.util.AppState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The platform stand-in as the app meets it through ApiClient: the login chain, and the session it issues. */
@RunWith(RobolectricTestRunner.class)
public class PlatformLoginTest {
    private final AppRun run = new AppRun();
    private final ApiClient api = ApiClient.getInstance();

    @After
    public void stop() {
        run.close();
    }

    @Test
    public void loginWithSmsCodeThenReadCarLocationWithIssuedToken() {
        api.verifyPassword(run.app, "demo", "123456").toBlocking().first();
        api.loginWithPassword(run.app, "demo", "123456").toBlocking().first();
        LoginBean login = api.login(run.app, "demo", "123456", run.server.lastSmsCode("demo")).toBlocking().first();
        AppState.getInstance().saveLoginInfo(login.getData());

        CarLocationBean location = api.getCarLocation(run.app, 1, null).toBlocking().first();
        assertEquals(1, location.getStatus());
        assertEquals("22.5431", location.getData().getLatitude());
        assertEquals("114.0579", location.getData().getLongitude());
    }

    @Test
    public void tokenTheServerDidNotIssueGets1001() {
        LoginBean.DataBean forged = new LoginBean.DataBean();
        forged.setSessionToken("not-issued");
        AppState.getInstance().saveLoginInfo(forged);

        assertEquals(1001, api.getCarLocation(run.app, 1, null).toBlocking().first().getStatus());
    }
}
