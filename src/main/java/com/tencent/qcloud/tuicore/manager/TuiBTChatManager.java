/*
 * Routes call audio through a Bluetooth headset's SCO link using one process-wide instance, which
 * init must set up before openSco or either closeSco runs. The open and close methods each start a
 * worker thread. That thread uses hidden adapter and device methods, called through reflection, to
 * check that a bonded Bluetooth device is connected. It then asks AudioManager to start or stop
 * SCO every 400 ms. A Callback fires when an ACTION_SCO_AUDIO_STATE_UPDATED broadcast confirms the
 * change, or at once when nothing needs doing. The isScoOpen flag is written by the worker threads
 * and read by receivers on the main thread.
 */
package com.tencent.qcloud.tuicore.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 蓝牙耳机 SCO 通道管理
 */
public class TuiBTChatManager {
    /**
     * How many times openSco asks for SCO before it gives up.
     */
    private static final int SCO_CONNECT_TIME = 5;

    /**
     * Attempt counter for openSco's retry loop; it is reset to 0 at the start of each attempt to
     * open SCO.
     */
    private int mConnectIndex = 0;
    /**
     * Set only by init; openSco dereferences mAudioManager on the caller's thread, so calling it
     * before init throws NullPointerException.
     */
    private Context mContext = null;
    private AudioManager mAudioManager = null;

    //保存连接的 mac 地址列表
    private List<String> mConnectedMacAddressList = new ArrayList<>();
    /**
     * Becomes true when openSco sees SCO connected and false when openSco restarts or finds no
     * device; closeSco never resets it, only setScoOpen can.
     */
    private boolean isScoOpen;
    /**
     * Only stored and returned through its accessors.
     */
    private boolean isInEarMic;


    /**
     * The one method reports completion of both opening and closing SCO, not only a connection.
     */
    public interface Callback {
        void onBluetoothScoConnected();
    }

    /**
     * The holder class is loaded on the first call, so the instance is created lazily, and JVM
     * class initialization makes that creation thread-safe.
     */
    public static TuiBTChatManager shared() {
        return SingletonInstance.INSTANCE;
    }

    private static class SingletonInstance {
        private static final TuiBTChatManager INSTANCE = new TuiBTChatManager();
    }

    /**
     * Returns this so a caller can write shared().init(context); the singleton keeps the given
     * Context for the life of the process.
     */
    public TuiBTChatManager init(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        return this;
    }


    public void openSco(TuiBTChatManager.Callback listener) {

        //判断设备是否支持蓝牙耳机
        if (!mAudioManager.isBluetoothScoAvailableOffCall()) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // No connected bonded Bluetooth device: the listener still fires, on this worker
                // thread, so callers must read isScoOpen to learn whether SCO actually opened.
                if (!isWireHandset()) {
                    //还原状态
                    isScoOpen = false;
                    listener.onBluetoothScoConnected();
                    return;
                }
                boolean bluetoothScoOn = mAudioManager.isBluetoothScoOn();
                LogUtils.i("触摸按钮事件:开启蓝牙sco模式成功:bluetoothScoOn:" + bluetoothScoOn);
                //当前是否开启
                if (!bluetoothScoOn) {
                    //清空下
                    mConnectIndex = 0;
                    isScoOpen = false;
                    // Registered before startBluetoothSco so the CONNECTED broadcast is not
                    // missed. It unregisters itself when that state arrives.
                    BroadcastReceiver receiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            // A missing extra yields -1, which matches no SCO state and is
                            // ignored.
                            int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);

                            LogUtils.i("触摸按钮事件:开启蓝牙sco模式成功:state:" + state);
                            if (AudioManager.SCO_AUDIO_STATE_CONNECTED == state) {
                                isScoOpen = true;
                                // The receiver is registered without a Handler, so this callback
                                // runs on the main thread, unlike the worker-thread calls
                                // elsewhere.
                                listener.onBluetoothScoConnected();
                                mContext.unregisterReceiver(this);
                            }
                        }
                    };
                    mContext.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));

                    // Retries every 400 ms until AudioManager reports SCO on, at most
                    // SCO_CONNECT_TIME times. An interrupt is only printed and the loop keeps going.
                    while (!mAudioManager.isBluetoothScoOn() && mConnectIndex++ < SCO_CONNECT_TIME) {
                        try {
                            mAudioManager.startBluetoothSco();
                            mAudioManager.setBluetoothScoOn(true);
                            Thread.sleep(400);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Given up: the receiver is dropped, on the main thread where it runs, unless
                    // CONNECTED came meanwhile and it unregistered itself. The listener is not called.
                    if (!mAudioManager.isBluetoothScoOn()) {
                        // Posting to the main looper serializes this check with onReceive, so
                        // isScoOpen already reflects a self-unregister; unregistering the same
                        // receiver twice would throw IllegalArgumentException.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (!isScoOpen) {
                                mContext.unregisterReceiver(receiver);
                            }
                        });
                    }
                } else {
                    // SCO is already up, so no receiver is registered and the listener is called
                    // on this worker thread.
                    isScoOpen = true;
                    listener.onBluetoothScoConnected();
                }
            }
        }).start();
    }


    /**
     * Stops SCO and calls the listener once the link is down or was never up; isScoOpen is left
     * unchanged.
     */
    public void closeSco(TuiBTChatManager.Callback listener) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // No connected Bluetooth device means SCO is left untouched and the caller is told
                // right away.
                if (!isWireHandset()) {
                    listener.onBluetoothScoConnected();
                    return;
                }
                boolean bluetoothScoOn = mAudioManager.isBluetoothScoOn();
                LogUtils.i("触摸按钮事件:关闭蓝牙sco模式成功:bluetoothScoOn:" + bluetoothScoOn);

                //当前是否开启
                if (bluetoothScoOn) {
                    // Registered before the stop requests so the DISCONNECTED broadcast cannot be
                    // missed; it unregisters itself only on that state.
                    mContext.registerReceiver(new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                            LogUtils.i("触摸按钮事件:关闭蓝牙sco模式成功:state:" + state);


                            if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                                listener.onBluetoothScoConnected();
                                mContext.unregisterReceiver(this);
                            }
                        }
                    }, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));

                    // Unlike openSco, this loop has no attempt limit; it keeps requesting a stop
                    // every 400 ms until AudioManager reports SCO off.
                    while (mAudioManager.isBluetoothScoOn()) {
                        try {
                            mAudioManager.stopBluetoothSco();
                            mAudioManager.setBluetoothScoOn(false);
                            Thread.sleep(400);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    listener.onBluetoothScoConnected();
                }
            }
        }).start();
    }

    /**
     * Fire-and-forget variant: with no device check and no callback, it resets the audio mode to
     * MODE_NORMAL, stops SCO and turns the speakerphone on, but only when SCO is currently on.
     */
    public void closeSco() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean bluetoothScoOn = mAudioManager.isBluetoothScoOn();
                LogUtils.i("触摸按钮事件:关闭蓝牙sco模式成功:bluetoothScoOn:" + bluetoothScoOn);

                //当前是否开启
                if (bluetoothScoOn) {
                    mAudioManager.setMode(AudioManager.MODE_NORMAL);
                    mAudioManager.stopBluetoothSco();
                    mAudioManager.setBluetoothScoOn(false);
                    mAudioManager.setSpeakerphoneOn(true);
                }
            }
        }).start();
    }


    /**
     * Asks the adapter for its overall connection state through reflection, then keeps the
     * addresses of bonded devices whose isConnected returns true; any exception is printed and the
     * list so far (empty or partial) is returned.
     */
    public List<String> getConnectedBtDevice() {
        mConnectedMacAddressList.clear();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {

            // A null parameter-type array looks up the no-argument overload.
            Method method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState",
                    (Class[]) null);

            method.setAccessible(true);
            int state = (int) method.invoke(adapter, (Object[]) null);

            // If the adapter has no connected profile, bonded devices are not examined and the
            // cleared, empty list is returned.
            if (state == BluetoothAdapter.STATE_CONNECTED) {

                Set<BluetoothDevice> devices = adapter.getBondedDevices();

                for (BluetoothDevice device : devices) {
                    Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected",
                            (Class[]) null);
                    method.setAccessible(true);
                    //获取是否连接
                    boolean isConnected = (boolean) isConnectedMethod.invoke(device, (Object[]) null);
                    if (isConnected) {
                        mConnectedMacAddressList.add(device.getAddress());
                    }

                }

                return mConnectedMacAddressList;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        return mConnectedMacAddressList;

    }

    /**
     * True when at least one connected bonded Bluetooth device is found; no wired headset is
     * examined.
     */
    public boolean isWireHandset() {
        List<String> btDevices = getConnectedBtDevice();

        if (btDevices != null && !btDevices.isEmpty()) {
            return true;
        }
        return false;
    }

    public boolean isScoOpen() {
        return isScoOpen;
    }

    public boolean isInEarMic() {
        return isInEarMic;
    }

    /**
     * Lets outside code override the flag, though the next openSco run overwrites it.
     */
    public void setScoOpen(boolean scoOpen) {
        isScoOpen = scoOpen;
    }

    public void setInEarMic(boolean inEarMic) {
        isInEarMic = inEarMic;
    }
}
