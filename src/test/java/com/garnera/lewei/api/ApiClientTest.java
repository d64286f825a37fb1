/*
 * Checks the request envelope and the reading of reply status against a real HTTP server on
 * loopback. The @Before method starts a server that stores each request body in body and answers
 * with whatever reply holds. A test therefore sets reply before calling login and reads body after
 * the blocking call returns. The server stops after each test, which frees the port for the next
 * one.
 */
package com.garnera.lewei.api;

import android.app.Application;
import android.content.Intent;

import com.garnera.lewei.app.AppConfig;
import com.garnera.lewei.bean.gbean.LoginBean;
import com.garnera.lewei.util.AppState;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules every job rests on: ApiClient's request envelope and BeanJsonConverter's reading of the
 * reply status, through the OkGo replacement against a server on 127.0.0.1 that records each body
 * and answers what the test sets.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    /**
     * Both fields are volatile because the server's handler thread writes body and reads reply,
     * while the test thread does the opposite.
     */
    private volatile String body;
    private volatile String reply;

    @Before
    public void recorder() throws Exception {
        // Binds AppConfig.PORT on 127.0.0.1. Creating the server fails if that port is already
        // taken.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", AppConfig.PORT), 0);
        // Every path under /api/ reaches this handler.
        server.createContext("/api/", ex -> {
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Reads the whole body, byte by byte, before decoding it as UTF-8.
                for (int b; (b = in.read()) != -1; ) {
                    bytes.write(b);
                }
                body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
            // reply must be set before the request arrives, or the handler fails on null. The
            // length is counted in encoded bytes, not characters, which matters for the Chinese
            // messages.
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        // A delay of 0 stops the server at once, so the next @Before can bind the same port.
        server.stop(0);
    }

    private Observable<LoginBean> login(String smsCode) {
        return ApiClient.getInstance().login(app, "demo", "123456", smsCode);
    }

    @Test
    public void envelopeCarriesCommonFieldsTokenAndCallersDataWithoutNulls() throws Exception {
        LoginBean.DataBean saved = new LoginBean.DataBean();
        saved.setSessionToken("token-1");
        // A saved session token, which the envelope is expected to carry as session_token.
        AppState.getInstance().saveLoginInfo(saved);
        reply = "{\"status\":1,\"message\":\"ok\"}";
        // Blocks until the reply has been read, so body is set when the next line runs.
        login(null).toBlocking().first();

        JsonObject sent = JsonParser.parseString(body).getAsJsonObject();
        assertEquals("android", sent.get("platform").getAsString());
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
                sent.get("app_version").getAsString());
        assertTrue(sent.get("timestamp").getAsLong() > 0);
        assertTrue(sent.has("width") && sent.has("height") && sent.has("os_version"));
        assertFalse(sent.has("channel") || sent.has("sign") || sent.has("imei"));
        assertEquals("token-1", sent.get("session_token").getAsString());
        JsonObject data = sent.getAsJsonObject("data");
        assertEquals("demo", data.get("useraccount").getAsString());
        assertEquals("123456", data.get("pwd").getAsString());
        // The null SMS code is left out of data altogether, not sent as a JSON null.
        assertFalse(data.has("smsCode"));
    }

    @Test
    public void replyStatusGivesBeanReloginOrServerMessage() {
        reply = "{\"status\":1,\"message\":\"ok\",\"data\":{\"sessionToken\":\"t\"}}";
        assertEquals("t", login("1").toBlocking().first().getData().getSessionToken());

        // Each of 1000, 1001 and 1002 still yields the bean with its status and no error. Each
        // also sends one relogin broadcast carrying that status, which is read as the latest
        // broadcast.
        for (int status : new int[]{1000, 1001, 1002}) {
            reply = "{\"status\":" + status + ",\"message\":\"登录已失效\"}";
            assertEquals(status, login("1").toBlocking().first().getStatus());
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            Intent relogin = sent.get(sent.size() - 1);
            assertEquals("com.garnera.lewei.RECEIVER_ERROR_RELOGIN", relogin.getAction());
            assertEquals(status, relogin.getIntExtra("status", 0));
        }

        reply = "{\"status\":0,\"message\":\"用户名或密码错误\"}";
        // Status 0 fails the observable with an IllegalStateException whose message is the
        // server's message.
        assertEquals("用户名或密码错误", assertThrows(IllegalStateException.class,
                () -> login("1").toBlocking().first()).getMessage());
        // The broadcast count taken here shows that the unreadable reply below fails without
        // sending another relogin broadcast.
        int broadcasts = shadowOf(app).getBroadcastIntents().size();

        reply = "<html>busy</html>";
        assertThrows(RuntimeException.class, () -> login("1").toBlocking().first());
        assertEquals(broadcasts, shadowOf(app).getBroadcastIntents().size());
    }
}
