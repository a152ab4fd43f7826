/*
 * Broadcast receiver that, on each delivered intent, looks up the active network through
 * ConnectivityManager and shows a long toast naming its state: unavailable when there is none,
 * otherwise Cellular and/or WIFI according to its transports.
 */
package com.belvenor.oladanceearphone.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.widget.Toast;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent){
        ConnectivityManager connectivityManager=(ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network=connectivityManager.getActiveNetwork();
        if(network==null){
            Toast.makeText(context, "unavailable", Toast.LENGTH_LONG).show();
        }else {
            NetworkCapabilities networkCapabilities=connectivityManager.
                    getNetworkCapabilities(network);
            // The two checks are independent, so a network reporting both transports shows two
            // toasts, and one with neither shows none.
            if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)){
                Toast.makeText(context, "Cellular", Toast.LENGTH_LONG).show();
            }
            if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)){
                Toast.makeText(context, "WIFI", Toast.LENGTH_LONG).show();
            }
        }
    }
}
