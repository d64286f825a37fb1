/*
 * Downloads an app package inside a started service and hands it to the system installer.
 * startUpdate puts the app name and URL in the intent. onStartCommand builds apkPath from them,
 * then either installs an existing non-empty file at once or creates a placeholder, posts a
 * progress notification and starts the download. The download callbacks redraw the notification
 * and send 0 or 1 to resultHandler, which cleans up or installs and then stops the service.
 * notification is also the busy flag that makes a later start leave the running download alone.
 */
package com.garnera.lewei.ui.other.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.lzy.okgo.callback.FileCallback;
import com.garnera.lewei.R;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.util.FileUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class UpdateService extends Service {

    private NotificationManager notificationManager;
    private Notification notification;
    private String apkPath;
    private RemoteViews notificationView;

    private String appName;
    private String downUrl;

    /**
     * The next percent at which the notification is redrawn. It starts at 0 and grows by
     * percentStep with each redraw.
     */
    int lastNotifyPercent;

    /**
     * Both cases re-post the notification with auto-cancel, cancel it straight after, and stop the
     * service. Case 0 does not delete the file at apkPath now; it only marks it for deletion when
     * the VM exits.
     */
    private final Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://下载失败
                    new File(apkPath).deleteOnExit();
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notificationManager.notify(R.layout.notification_item, notification);
                    notificationManager.cancel(R.layout.notification_item);
                    stopSelf();
                    break;
                case 1://下载成功
                    Uri uri = Uri.fromFile(new File(apkPath));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    PendingIntent pendingIntent = PendingIntent.getActivity(UpdateService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notification.contentIntent = pendingIntent;
                    notificationManager.notify(R.layout.notification_item, notification);
                    installApk();
                    notificationManager.cancel(R.layout.notification_item);
                    stopSelf();
                    break;
                default:
                    break;
            }
        }
    };

    int percentStep = 5;

    /**
     * The first call always draws, and after that a call draws only when percent reaches
     * lastNotifyPercent. With a step of 5, calls at 0, 2, 5, 7 and 11 draw at 0, 5 and 11, and the
     * threshold ends at 15. A large jump raises the threshold by only 5, so the following calls
     * keep drawing until it catches up.
     */
    private void updateNotificationProgress(int percent) {
        if (lastNotifyPercent == 0 || percent >= lastNotifyPercent) {
            lastNotifyPercent += percentStep;
            notificationView.setTextViewText(R.id.notificationPercent, percent + "%");
            notificationView.setProgressBar(R.id.notificationProgress, 100, percent, false);
            notification.contentView = notificationView;
            notificationManager.notify(R.layout.notification_item, notification);
        }
    }

    public static void startUpdate(Context context, String appName, String downUrl) {
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra("Key_App_Name", appName);
        intent.putExtra("Key_Down_Url", downUrl);
        context.startService(intent);
    }

    /**
     * 安装新的应用
     */
    private void installApk() {
        Uri uri = Uri.fromFile(new File(apkPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A service has no task of its own, so the installer activity must be started in a new
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private void showToast(String toastMsg) {
        Toast.makeText(getApplicationContext(), toastMsg, Toast.LENGTH_SHORT).show();
    }

    private int getNotificationIcon() {
        // From Lollipop on the small icon is icon_noti2, and before that it is the plain app icon.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.icon_noti2 : R.drawable.icon;
    }

    /**
     * Must run before any progress arrives, because updateNotificationProgress and resultHandler
     * use the manager, notification and notificationView set here.
     */
    public void createNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        // 设置通知小ICON
        mBuilder.setSmallIcon(getNotificationIcon());
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon));
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setAutoCancel(false);

        notificationView = new RemoteViews(this.getPackageName(),
                R.layout.notification_item);
        notificationView.setTextViewText(R.id.notificationTitle,
                appName + getString(R.string.is_downing));
        notificationView.setTextViewText(R.id.notificationPercent, "0%");
        notificationView.setProgressBar(R.id.notificationProgress, 100, 0,
                false);

        notificationView.setImageViewResource(R.id.notificationImage,
                R.drawable.icon);

        mBuilder.setContent(notificationView);

        notification = mBuilder.build();
        notificationManager.notify(R.layout.notification_item, notification);
    }

    public void downloadApk(final String downUrl) {
        // The package comes in beside apkPath and is moved there once whole, so a non-empty file at
        // apkPath is always a finished download.
        ApiClient.getInstance().downloadFile(this, downUrl,
                new FileCallback(FileUtil.getDownloadPath("/updateApplication"), appName + ".apk.part") {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        onFileDownloaded(file, call, response);
                    }

                    // Moves the finished .part file onto apkPath, where onStartCommand left an
                    // empty placeholder, then signals success.
                    public void onFileDownloaded(File file, Call call, Response response) {
                        file.renameTo(new File(apkPath));
                        // Both outcomes go through resultHandler, so one place posts, cancels and
                        // stops the service.
                        Message message = new Message();
                        message.what = 1;
                        resultHandler.sendMessage(message);
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                        updateNotificationProgress((int) (progress * 100));
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showToast("下载失败");
                        // For appName Foo, apkPath ends in Foo.apk and the partial file in
                        // Foo.apk.part, the same name the FileCallback writes to. Only that
                        // partial file is deleted here, and the placeholder is left to case 0.
                        new File(apkPath + ".part").delete();
                        Message message = new Message();
                        message.what = 0;
                        resultHandler.sendMessage(message);
                    }
                });
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start while this service downloads (its notification is up) leaves that download to
        // finish; the system restarts the sticky service with a null intent.
        if (intent == null || !intent.hasExtra("Key_App_Name") || notification != null) {
            return super.onStartCommand(intent, flags, startId);
        }
        appName = intent.getStringExtra("Key_App_Name");
        downUrl = intent.getStringExtra("Key_Down_Url");
        // The path depends only on appName, so two starts with the same name share one file.
        apkPath = FileUtil.getDownloadPath("/updateApplication") + "/"
                + appName + ".apk";
        File apkFile = new File(apkPath);
        // A missing file leads to a fresh download behind a new empty placeholder. An empty file
        // is treated as an unfinished download and restarted. A non-empty file is installed
        // straight away without downloading.
        if (!apkFile.exists()) {
            try {
                new File(apkPath).createNewFile();
                createNotification();
                downloadApk(downUrl);
            } catch (IOException e) {
                e.printStackTrace();
                showToast("下载失败");
                stopSelf();
            }
        } else if (apkFile.length() == 0) {
            // deleteOnExit only marks the file. createNewFile then returns false because the file
            // still exists, and the download goes ahead anyway.
            apkFile.deleteOnExit();
            try {
                apkFile.createNewFile();
                createNotification();
                downloadApk(downUrl);
            } catch (IOException e) {
                e.printStackTrace();
                showToast("下载失败");
                stopSelf();
            }
        } else {
            installApk();
            stopSelf();
        }
        // Every branch ends with the base class result. The early return above gives the same
        // result without starting anything.
        return super.onStartCommand(intent, flags, startId);
    }

}
