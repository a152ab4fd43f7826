package com.belvenor.oladanceearphone.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.application.AppApplication;

/**
 * Connectivity of the phone: the check the API calls make before they go out, and a log line
 * whenever the default network comes or goes.
 */
public class NetworkManager {
    private static final String TAG = "NetworkManager";
    private boolean registered;

    private static class SingletonInstance {
        private static final NetworkManager INSTANCE = new NetworkManager();
    }

    public static NetworkManager shared() {
        return SingletonInstance.INSTANCE;
    }

    private NetworkManager() {
    }

    /**
     * Registers once for default-network changes; AppApplication calls it at start.
     */
    public void init() {
        if (registered) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) AppApplication.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                XLog.tag(TAG).i("network available");
            }

            @Override
            public void onLost(@NonNull Network network) {
                XLog.tag(TAG).i("network lost");
            }
        });
        registered = true;
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
