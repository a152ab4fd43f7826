/*
 * Keeps a visible foreground notification up while an audio room session runs. onCreate fetches
 * the notification manager, then showNotification builds a notification naming the current room,
 * posts it and promotes the service to the foreground with it. onDestroy cancels the same
 * notification id. onBind returns null, so the service is started and stopped rather than bound.
 */
package com.tencent.qcloud.tuikit.tuichat.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.tencent.qcloud.tuicore.component.activities.OpenCoreActivity;
import com.tencent.qcloud.tuicore.manager.ZegoAudioRoomManager;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuikit.tuichat.R;

public class ZegoNotificationService extends Service {
    private NotificationManager mNotificationManager;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        showNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mNotificationManager.cancel(FOREGROUND_ID);
    }

    /**
     * One id shared by notify, startForeground and cancel; all three must use the same value so
     * the notification shown here is the one removed on destroy.
     */
    private static final int FOREGROUND_ID = 49152;

    private void showNotification() {
        String contentInfo = TUIUtils.getString(R.string.tim_talking_status);
        Intent intent = new Intent(this, OpenCoreActivity.class);
        // The string resource is a format pattern and the room name fills its placeholder once,
        // when the service is created, so a later room change is not reflected.
        contentInfo = String.format(contentInfo, ZegoAudioRoomManager.get().getRoomName());
        // Tapping the notification opens OpenCoreActivity; FLAG_IMMUTABLE keeps the receiver from
        // altering the wrapped intent.
        PendingIntent activity = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        Notification build = new NotificationCompat.Builder(this, "foreground_channel_id")
                .setContentTitle(TUIUtils.getString(R.string.app_name))
                .setContentText(contentInfo)
                .setContentIntent(activity)
                .setSmallIcon(R.drawable.ic_logo)
                .build();
        mNotificationManager.notify(FOREGROUND_ID, build);
        startForeground(FOREGROUND_ID, build);
    }
}
