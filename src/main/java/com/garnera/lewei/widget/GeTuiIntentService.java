/*
 * Receives Getui push SDK callbacks. It logs the client id, online state and command results, and
 * turns each pass-through message into a system notification. The payload is parsed as JSON for
 * title, content and type, and the type picks the activity the notification opens. The
 * notification is posted only when AppState reports a logged-in user. Command results go by action
 * code to a set-tag or feedback handler, and both handlers only log.
 */
package com.garnera.lewei.widget;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.garnera.lewei.R;
import com.garnera.lewei.ui.msgmgr.activity.MsgAlarmActivity;
import com.garnera.lewei.ui.msgmgr.activity.MsgInstallActivity;
import com.garnera.lewei.ui.other.activity.HomeActivity;
import com.garnera.lewei.util.AppState;

import org.json.JSONException;
import org.json.JSONObject;

public class GeTuiIntentService extends GTIntentService {
    private static final String TAG = "GeTuiIntentService";

    /**
     * API 21 and later gets icon_noti2 and older versions get icon; the large icon set below is
     * icon in both cases.
     */
    private int getNotificationIcon() {
        boolean useWhiteIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        return useWhiteIcon ? R.drawable.icon_noti2 : R.drawable.icon;
    }

    public GeTuiIntentService() {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        msg.getAppid();
        byte[] payload = msg.getPayload();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        int actionId = 90001;
        // Feedback with action 90001 is sent for every message before the payload is checked, so
        // even an empty message is acknowledged.
        PushManager.getInstance().sendFeedbackMessage(context,taskid,messageid,actionId);
        String title = "提示";
        String content = "您有新的提醒";
        String type = "0";
        // A null payload ends the method with no notification. The defaults above apply when the
        // payload is not JSON or lacks a key.
        if (payload != null) {
            String data = new String(payload);
            Log.i(TAG, "onReceive: "+data);
            try {
                JSONObject json = new JSONObject(data);
                // optString falls back key by key, so a payload of {"title":"A"} gives title A
                // with the default content and type 0.
                title = json.optString("title", title);
                content = json.optString("content", content);
                json.optString("url", "");
                type = json.optString("type", "0");
                json.optJSONObject("data");
            } catch (JSONException e) {
                // keep the default title, content and type
            }
            Intent resultIntent = null;
            // The type picks the screen opened from the notification; an unknown type opens home,
            // as 0 does.
            switch (type){
                // Types 11 and 12 open MsgInstallActivity and type 21 opens MsgAlarmActivity.
                // CLEAR_TOP with SINGLE_TOP brings back an existing instance of the target and
                // delivers the intent to it, instead of stacking a new one.
                case "0":
                    resultIntent = new Intent(context,HomeActivity.class);
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    break;
                case "11":
                case "12":
                    resultIntent = new Intent(context,MsgInstallActivity.class);
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    break;
                case "21":
                    resultIntent = new Intent(context,MsgAlarmActivity.class);
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    break;
                default:
                    resultIntent = new Intent(context,HomeActivity.class);
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    break;
            }
            // A message that arrives while logged out still gets its feedback above but posts
            // nothing.
            if(AppState.isLoggedIn()) {
                // FLAG_ONE_SHOT lets this tap intent be used only once.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
                mBuilder
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(getNotificationIcon())
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.icon))
                        .setContentIntent(resultPendingIntent);
                // Notification id 0 is reused, so each new message replaces the previous
                // notification rather than adding another.
                notificationManager.notify(0, mBuilder.build());
            }
        }
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.e(TAG, "onReceiveCommandResult -> " + cmdMessage);

        int action = cmdMessage.getAction();

        // Action 10009 is treated as a set-tag result and 10006 as a feedback result; the casts
        // depend on the SDK sending those subclasses for those codes. Other actions are only
        // logged above.
        if (action == 10009) {
            handleSetTagMessage((SetTagCmdMessage) cmdMessage);
        } else if (action == 10006) {
            handleFeedbackMessage((FeedbackCmdMessage) cmdMessage);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.e(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    private void handleFeedbackMessage(FeedbackCmdMessage feedbackCmdMessage) {
        String appid = feedbackCmdMessage.getAppid();
        String taskid = feedbackCmdMessage.getTaskId();
        String actionid = feedbackCmdMessage.getActionId();
        String result = feedbackCmdMessage.getResult();
        long timestamp = feedbackCmdMessage.getTimeStamp();
        String cid = feedbackCmdMessage.getClientId();
        Log.e(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }

    private void handleSetTagMessage(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();
        // Integer.valueOf throws NumberFormatException for a null or non-numeric code, and this
        // method does not catch it.
        int codeValue = Integer.valueOf(code);

        String text = "设置标签失败, 未知异常";
        // A code not listed, such as 20007, keeps the default unknown-error text. The result is
        // only logged and is not shown to the user.
        switch (codeValue) {
            case 0:
                text = "设置标签成功";
                break;
            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;
            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;
            case 20003:
                text = "设置标签失败, 标签重复";
                break;
            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;
            case 20005:
                text = "设置标签失败, 未知异常";
                break;
            case 20006:
                text = "设置标签失败, tag 为空";
                break;
            case 20008:
                text = "还未登录成功";
                break;
            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;
            case 20010:
                text = "已存 tag 超过限制";
                break;
            default:
                break;
        }
        Log.e(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

}
