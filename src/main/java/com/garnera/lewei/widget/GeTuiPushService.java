/*
 * An empty service for the push client to run. onBind returns null, so it offers no binding and
 * runs only as a started service.
 */
package com.garnera.lewei.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push service handed to PushManager.initialize: the process the push client keeps running to
 * receive messages. Messages themselves go to GeTuiIntentService.
 */
public class GeTuiPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
