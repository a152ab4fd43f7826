/*
 * Manages a Bluetooth SCO voice link through AudioManager for a single process-wide instance.
 * Callers run init first to store the context and audio service. openSco then restarts SCO on a
 * worker thread and watches SCO state broadcasts, retrying failed attempts on the main looper
 * until it reports success or an error through Callback. closeSco turns SCO off and restores
 * normal audio mode. The private helpers query Bluetooth headset profile proxies and log connected
 * or active devices, and isBTConncected reports whether a headset is connected.
 */
package com.belvenor.oladanceearphone.manager;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elvishew.xlog.XLog;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 蓝牙语音通话管理类
 */

public class BTChatManager {
    private static final String TAG = "BTChatManager";
    /** 连接蓝牙通道尝试最大次数 */
    private static final int SCO_CONNECT_TIME = 5;

    /**
     * Counts failed state updates for the current openSco. It is reset at the start of each
     * openSco and shared by every receiver registered, so overlapping openSco calls share one
     * count.
     */
    private int mConnectIndex = 0;
    private Context mContext = null;
    private AudioManager mAudioManager = null;

    /**
     * Holder class: INSTANCE is created when shared first loads it, and class initialization makes
     * that creation happen once across threads.
     */
    private static class SingletonInstance {
        private static final BTChatManager INSTANCE = new BTChatManager();
    }

    public static BTChatManager shared() {
        return SingletonInstance.INSTANCE;
    }

    private BTChatManager() {
    }

    /**
     * Must run before openSco or closeSco, which dereference mAudioManager; the stored context
     * also registers the receivers, and repeated calls replace both.
     */
    public BTChatManager init(Context context) {
        this.mContext = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return this;
    }

    public void openSco(final Callback listener) {
        // Checked on the caller's thread, so in this case onBluetoothScoConnectError runs
        // synchronously and no receiver is registered.
        if(!mAudioManager.isBluetoothScoAvailableOffCall()){
            XLog.tag(TAG).e("系统不支持蓝牙录音");
            listener.onBluetoothScoConnectError("Your device no support bluetooth record!");
            return;
        }

        // The stop, start and registration run on a new thread, but the receiver registered
        // without a Handler gets its broadcasts on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 关闭之前可能已经打开的连接通道
                mAudioManager.stopBluetoothSco();
                // 打开蓝牙语音连接的通道
                mAudioManager.startBluetoothSco();

                // 初始化尝试连接次数为0
                mConnectIndex = 0;
                // SCO_AUDIO_STATE_UPDATED is a sticky broadcast, so the first onReceive can carry
                // the state from before startBluetoothSco; it is skipped. Only the success and
                // final-error paths unregister this receiver.
                mContext.registerReceiver(new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        //获取状态码
                        int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                        // Read only for the log line; the decision below uses the state carried by
                        // the broadcast.
                        boolean bluetoothScoOn = mAudioManager.isBluetoothScoOn();
                        XLog.tag(TAG).i("onReceive state="+state+",bluetoothScoOn="+bluetoothScoOn);
                        if (isInitialStickyBroadcast() || AudioManager.SCO_AUDIO_STATE_CONNECTING == state) {
                            return;
                        }
                        // Only CONNECTED counts as success. Every other state after CONNECTING
                        // counts as a failed attempt, including the -1 default when the extra is
                        // absent.
                        if (AudioManager.SCO_AUDIO_STATE_CONNECTED == state) {
                            XLog.tag(TAG).i("onReceive success!");
                            //此处设置true
                            mAudioManager.setBluetoothScoOn(true);
                            listener.onBluetoothScoConnected();
                            mContext.unregisterReceiver(this);
                        } else {
                            XLog.tag(TAG).e("onReceive failed index="+mConnectIndex);

                            // mConnectIndex is compared before it is incremented. Indices 0
                            // through 4 retry, giving 5 retries, and the sixth failed update
                            // reports the error. SCO is asked for again 450 ms later, without
                            // holding the main thread this receiver runs on.
                            if (mConnectIndex < SCO_CONNECT_TIME) {
                                new Handler(Looper.getMainLooper()).postDelayed(mAudioManager::startBluetoothSco, 450);
                            } else {
                                listener.onBluetoothScoConnectError("open sco failed!");
                                mContext.unregisterReceiver(this);
                            }
                            mConnectIndex++;
                        }
                    }
                }, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
            }
        }).start();
    }

    /**
     * Acts only while SCO is on; otherwise nothing changes, including the audio mode.
     */
    public void closeSco() {
        boolean bluetoothScoOn = mAudioManager.isBluetoothScoOn();
        XLog.tag(TAG).i("bluetoothScoOn="+bluetoothScoOn);
        if(bluetoothScoOn){
            mAudioManager.setBluetoothScoOn(false);
            mAudioManager.stopBluetoothSco();
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    /**
     * Results from the receiver arrive on the main thread; the unsupported-device error arrives on
     * the thread that called openSco.
     */
    public interface Callback {
        void onBluetoothScoConnectError(String error);

        void onBluetoothScoConnected();
    }

    /**
     * The proxy arrives asynchronously in onServiceConnected. With at least one connected headset,
     * it logs each non-null device's name and passes the proxy to getActiveDevice.
     */
    private void getConnectedBT() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothAdapter.getProfileProxy(mContext, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceDisconnected(int profile) {
            }

            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                List<BluetoothDevice> btDevices = proxy.getConnectedDevices();
                if (btDevices!=null && btDevices.size()>0) {
                    for(BluetoothDevice btDevice:btDevices){
                        if(btDevice!=null) {
                            XLog.tag(TAG).e("device name: " + btDevice.getName());
                        }
                    }
                    getActiveDevice(proxy);

                }
            }
        }, BluetoothProfile.HEADSET);
    }

    /**
     * Only an A2DP proxy is handled; its getActiveDevice method is looked up and invoked by
     * reflection, and any exception from lookup, invocation or the name call is caught and
     * printed.
     */
    private void getActiveDevice(BluetoothProfile profile) {
        if (profile instanceof BluetoothA2dp) {
            BluetoothA2dp a2dp = (BluetoothA2dp) profile;
            try {
                Method ativeMethod = Class.forName("android.bluetooth.BluetoothA2dp").getMethod("getActiveDevice");
                BluetoothDevice activeDevice = (BluetoothDevice) ativeMethod.invoke(a2dp);
                Log.e(TAG, "active device name: " + activeDevice.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Listens for the headset active-device change action, given as a string, and logs the action
     * and extras of each broadcast it receives.
     */
    private void observeActiveDevice() {
        IntentFilter audioStateFilter = new IntentFilter();
        audioStateFilter.addAction("android.bluetooth.headset.profile.action.ACTIVE_DEVICE_CHANGED");
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e(TAG, "onReceive action = " + intent.getAction());
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    Log.e(TAG, "onReceive bundle = " + bundle);
                    BluetoothDevice activeDevice = bundle.getParcelable(BluetoothDevice.EXTRA_DEVICE);
                }
            }
        }, audioStateFilter);
    }

    /**
     * With a proxy, returns true when it lists at least one connected device. Without one, the
     * default adapter's HEADSET profile state decides, and only STATE_CONNECTED gives true;
     * STATE_CONNECTING, for example, gives false.
     */
    public boolean isBTConncected(BluetoothHeadset mBluetoothHeadset) {
        boolean state;
        if (mBluetoothHeadset!=null) {
            //判断头戴设备是否连接
            List<BluetoothDevice> devices = mBluetoothHeadset.getConnectedDevices();
            if (devices != null && devices.size() > 0) {
                state = true;
            }else{
                state = false;
            }
        }else{
            //蓝牙适配器
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            //获取连接状态
            int a2dp = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            //根据蓝牙连接状态进行判断操作
            switch (a2dp) {
                case BluetoothProfile.STATE_CONNECTED:
                    state = true;
                    break;
                default:
                    state = false;
                    break;
            }
        }

        return state;
    }
}
