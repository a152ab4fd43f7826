/*
 * Broadcast receiver that watches wired headset plug events and Bluetooth headset connection
 * changes, then passes a plugged/unplugged flag to whichever listener fields are set. For
 * Bluetooth events it ignores the intent's extras and reads the adapter's current HEADSET profile
 * state. getBluetoothHeadsetPlug exposes the Bluetooth events as an Observable by putting a
 * listener into the field when someone subscribes. registerReceiver must be called before
 * broadcasts arrive, and unregisterReceiver must later be called with the same context.
 * getHeadSetStatus gives a one-off reading of the current headset type.
 */
package com.belvenor.oladanceearphone.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import com.elvishew.xlog.XLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * 监听耳机插入广播
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {

    /**
     * Gets both wired and Bluetooth events, but only when it is non-null.
     */
    private HeadsetPlugListener mHeadsetPlugListener;

    /**
     * Set only when getBluetoothHeadsetPlug is subscribed to; each new subscription replaces it,
     * so only the latest subscriber gets events.
     */
    private BluetoothHeadsetPlugListener mBluetoothHeadsetPlugListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // For Bluetooth changes the state comes from the adapter's current HEADSET profile state,
        // not from the intent.
        if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (Build.VERSION.SDK_INT >= 14) {
                int state = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                // Only fully connected and fully disconnected states notify anyone; intermediate
                // states such as connecting are ignored.
                if (BluetoothHeadset.STATE_CONNECTED == state) {
                    XLog.i("蓝牙耳机已连接");
                    if (mHeadsetPlugListener != null) {
                        mHeadsetPlugListener.onHeadsetPlug(true);
                    }
                    if (mBluetoothHeadsetPlugListener != null) {
                        mBluetoothHeadsetPlugListener.onBluetoothHeadsetPlug(true);
                    }
                }
                if (state == BluetoothHeadset.STATE_DISCONNECTED) {
                    XLog.i("蓝牙耳机已断连");
                    if (mHeadsetPlugListener != null) {
                        mHeadsetPlugListener.onHeadsetPlug(false);
                    }
                    if (mBluetoothHeadsetPlugListener != null) {
                        mBluetoothHeadsetPlugListener.onBluetoothHeadsetPlug(false);
                    }
                }
            }
        } else {
            // Any action other than the two registered ones is ignored.
            if (!Intent.ACTION_HEADSET_PLUG.equals(action)) {
                return;
            }
            // The wired "state" extra means 0 unplugged and 1 plugged; a missing extra or any
            // other value does nothing, and only the general listener is called.
            if (intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 0) == 0) {
                    if (mHeadsetPlugListener != null) {
                        mHeadsetPlugListener.onHeadsetPlug(false);
                    }
                } else if (intent.getIntExtra("state", 0) == 1) {
                    if (mHeadsetPlugListener != null) {
                        mHeadsetPlugListener.onHeadsetPlug(true);
                    }
                }
            }
        }
    }
    /**
     * 判断当前耳机类型 (NONE 1有线 2蓝牙)
     */
    public int getHeadSetStatus(Context context) {

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        if( audioManager.isWiredHeadsetOn()) {
            XLog.i("有线耳机已连接");
            return 1;
        } else {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                return -1;
            }
            if (adapter.isEnabled()) {
                int a2dp = adapter.getProfileConnectionState(BluetoothProfile.A2DP);
                int headset = adapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                int health = adapter.getProfileConnectionState(BluetoothProfile.HEALTH);
                // Profiles are checked in the order A2DP, headset, health. Any match sets result
                // to STATE_CONNECTED (2), which differs from -1, so all three lead to the same
                // return value of 2.
                int result = -1;
                if (a2dp == BluetoothProfile.STATE_CONNECTED) {  // 已连接A2DP协议
                    result = a2dp;
                    XLog.i("a2dp");
                } else if (headset == BluetoothProfile.STATE_CONNECTED) {  // 已连接耳机协议
                    result = headset;
                    XLog.i("headset");
                } else if (health == BluetoothProfile.STATE_CONNECTED) {  // 已连接health协议
                    result = health;
                    XLog.i("health");
                }
                if (result != -1) {
                    return 2;
                }
            }
            return -2;
        }


    }

    /**
     * Never completes on its own; after disposal the listener stays in the field but no longer
     * emits.
     */
    public Observable<Boolean> getBluetoothHeadsetPlug() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Throwable {
                mBluetoothHeadsetPlugListener = new BluetoothHeadsetPlugListener() {
                    @Override
                    public void onBluetoothHeadsetPlug(boolean isPlugged) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(isPlugged);
                        }
                    }
                };
            }
        });
    }

    /**
     * Must be paired with unregisterReceiver on the same context; Android throws
     * IllegalArgumentException when unregistering a receiver that was never registered.
     */
    public void registerReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG); //耳机插入广播
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        context.registerReceiver(this, intentFilter);
        XLog.d("注册蓝牙连接状态");
    }

    public void unregisterReceiver(Context context) {
        context.unregisterReceiver(this);
        XLog.d("取消注册蓝牙连接状态");
    }
    /**
     * Called only from the Bluetooth branch of onReceive, with true for connected and false for
     * disconnected.
     */
    public interface BluetoothHeadsetPlugListener {
        /**
         * 耳机插入监听
         *
         * @param isPlugged true  插入
         */
        void onBluetoothHeadsetPlug(boolean isPlugged);
    }
    /**
     * Called from both the wired and the Bluetooth branches of onReceive.
     */
    public interface HeadsetPlugListener {
        /**
         * 耳机插入监听
         * @param isPlugged true  插入
         */
        void onHeadsetPlug(boolean isPlugged);
    }

}
