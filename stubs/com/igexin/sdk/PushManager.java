/** Stand-in for the push SDK's PushManager: a per-install client id and hand-delivery of messages to the registered GTIntentService. */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {
    private static final String TAG = "PushManager";
    private static final String PREFS = "push_stand_in";
    private static final String KEY_CID = "clientid";
    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends GTIntentService> intentService;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Makes the client id on first use and starts the app's push service. */
    public void initialize(Context context, Class<?> userPushService) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences sp = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (sp.getString(KEY_CID, null) == null) {
            // The client id here is a random id kept in shared preferences, unlike the SDK, where
            // its push server assigns it.
            sp.edit().putString(KEY_CID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
        if (userPushService != null) {
            try {
                app.startService(new Intent(app, userPushService));
            } catch (RuntimeException e) {
                Log.w(TAG, "push service not started", e);
            }
        }
    }

    /** Remembers the service that gets the messages, and tells it the client id. */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
        String cid = getClientid(context);
        GTIntentService s = newService(context);
        if (s != null && cid != null) {
            s.onReceiveClientId(context, cid);
        }
    }

    /** The client id made by initialize, or null before it. */
    public String getClientid(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CID, null);
    }

    /** Acknowledges a message; the result comes back to the service as a feedback command. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        GTIntentService s = newService(context);
        if (s == null) {
            return false;
        }
        // Nothing is sent anywhere. This stub reports the result "ok" straight away, on the
        // caller's thread.
        s.onReceiveCommandResult(context, new FeedbackCmdMessage(context.getPackageName(), taskId,
                String.valueOf(actionId), "ok", System.currentTimeMillis(), getClientid(context)));
        return true;
    }

    /** Hands a transmitted message (its payload) to the registered service, as the push channel would. */
    public static void deliver(Context context, byte[] payload) {
        GTIntentService s = INSTANCE.newService(context);
        if (s == null) {
            Log.w(TAG, "no push intent service registered");
            return;
        }
        s.onReceiveMessageData(context, new GTTransmitMessage(context.getPackageName(),
                UUID.randomUUID().toString(), UUID.randomUUID().toString(), payload));
    }

    private GTIntentService newService(Context context) {
        if (intentService == null) {
            return null;
        }
        try {
            // Each callback gets a new instance built by reflection, and its onCreate never runs.
            // In the SDK, Android starts the service and keeps it.
            GTIntentService s = intentService.newInstance();
            s.attach(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            return s;
        } catch (Exception e) {
            Log.e(TAG, "cannot create " + intentService, e);
            return null;
        }
    }
}
