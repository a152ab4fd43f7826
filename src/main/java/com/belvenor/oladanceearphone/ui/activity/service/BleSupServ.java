package com.belvenor.oladanceearphone.ui.activity.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;

import com.belvenor.oladanceearphone.R;

/**
 * Foreground service kept up while a firmware upgrade runs, so the app keeps sending to the
 * earbuds when it goes to the background. BleSetSupAct starts it with the upgrade and stops it
 * when the earbuds answer again or the screen closes.
 */
public class BleSupServ extends Service {
    private static final String CHANNEL_ID = "ota";
    private static final int NOTIFICATION_ID = 1001;

    public static void start(Context context) {
        ContextCompat.startForegroundService(context, new Intent(context, BleSupServ.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, BleSupServ.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.ota_updating), NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText(getString(R.string.ota_updating))
                .setOngoing(true)
                .build();
        ServiceCompat.startForeground(this, NOTIFICATION_ID, notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
