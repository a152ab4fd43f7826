/*
 * Base for screens that need the earbuds to stay connected. While such a screen is resumed and
 * needConnet is true, runConnet runs every 5 seconds. If nothing is connected and the manager is
 * idle, it reconnects the saved device or shows a disconnected banner. The banner connet_no is
 * inflated once into the window's decor view and is shown or hidden by showDisconnect,
 * showNoConnect, hideDisConnect and EventBus codes 102 and 103. Subclasses react through onConnet
 * and onDisConnet, and dialogs listed in listDalog are dismissed on disconnect.
 */
package com.belvenor.oladanceearphone.ui.activity.device;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.application.AppApplication;
import com.belvenor.oladanceearphone.bluetooth.BleUtil;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDeviceInfo;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.bus.MsgEvent;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.util.Utils;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 需要跟耳机保持手机连接的页面都可以继承该类
 */
public class BleBaseAct extends BaseActivity {
    /**
     * Set to true in onCreate; a subclass can set it to false after super.onCreate to stop polling
     * and ignore connection events.
     */
    public boolean needConnet;
    /**
     * Dialogs added here are dismissed when the current device disconnects; null entries are
     * skipped.
     */
    public List<CustomDialog> listDalog = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needConnet = true;
    }

    /** Asks the earbuds for their device info, records it on the connected device, then hands it on. */
    protected void askDeviceInfo(Consumer<BleDeviceInfo> then) {
        // RxLife.toMain ties the request to this activity's lifecycle and delivers results on the
        // main thread; then runs only on success, and failures go to processCommandException.
        BluetoothCommandHelper.getDeviceInfo().to(RxLife.toMain(this)).subscribe(info -> {
            BluetoothInteractiveManager.shared().updateBudsDeviceInfoAfterConnected(info, true);
            then.accept(info);
        }, this::processCommandException);
    }

    public View connet_no = null;

    /**
     * Created during construction, so runConnet runs on the main thread's looper.
     */
    Handler handler = new Handler();
    Runnable runConnet = new Runnable() {
        @Override
        public void run() {
            // The task reposts itself before doing anything else, so the 5-second cycle continues
            // until it is removed in onPause, onDestroy or hideDisConnect.
            if (handler!=null)
                handler.postDelayed(runConnet,5000);
            BluetoothInteractiveManager manager = BluetoothInteractiveManager.shared();
            DeviceData deviceData = manager.getDeviceData();
            if (!BluetoothInteractiveManager.shared().isConnected() && manager.isWorking() == false) {
                if (deviceData != null) {
                    // For these three device kinds, a reconnect is tried only when the device id
                    // appears among the phone's connected Bluetooth devices; otherwise the banner
                    // is shown.
                    if (deviceData.isBreakerPro() || deviceData.isRunner() || deviceData.isAntman()){
                        if (BleUtil.getConnectedBtDevice().contains(deviceData.getDeviceId())){
                            LogUtils.i("上报耳机状态:开始重新连接" );
                            manager.connectDevice(deviceData);
                        }else{
                            LogUtils.i("上报耳机状态:没有配对，所以无法开始连接" );
                            showNoConnect();
                        }
                    }else {
                        // Other device kinds have any old connection closed before a fresh connect
                        // is started.
                        manager.closeConnection(deviceData);
                        manager.connectDevice(deviceData);
                    }
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (needConnet){
            // Removing before posting keeps a single chain running even if onResume runs twice
            // without a pause.
            handler.removeCallbacks(runConnet);
            handler.postDelayed(runConnet,5000);
            // The banner appears at once on resume when the device is disconnected, without
            // waiting for the first 5-second tick.
            showDisconnect();
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        if (needConnet){
            handler.removeCallbacks(runConnet);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Clearing every callback and message also stops runConnet and anything a subclass
            // posted on this handler.
            handler.removeCallbacksAndMessages(null);
            handler.removeCallbacks(runConnet);
        }
    }

    /**
     * Unlike showNoConnect, this neither toasts nor calls onDisConnet, and it hides the banner
     * when a connection exists.
     */
    private void showDisconnect() {
        if (!BluetoothInteractiveManager.shared().isConnected()) {
            if (connet_no == null) {
                connet_no = View.inflate(mContext, R.layout.view_no, null);
                FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
                View viewNo = connet_no.findViewById(R.id.view_no);
                // An empty click listener makes the banner consume taps, so they do not reach the
                // views underneath.
                viewNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                // The offset by the status bar height places the banner just below the status bar.
                viewNo.setTranslationY(Utils.statusHeight(mContext));
                decorView.addView(connet_no);
            }
            connet_no.setVisibility(View.VISIBLE);

        } else {
            if (connet_no != null)
                connet_no.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseMsg(MsgEvent event) {
        int code = event.code;
        // Of the two codes, MSG_BLE_DISCONNECTED takes the disconnect path and the other hides the
        // banner; event.data must be the String device id.
        if (code == 102 || code == 103) {
            LogUtils.i("上报耳机状态:" + "code:" + event.code + " needConnet:" + needConnet);
            if (needConnet) {
                String deviceID = (String) event.data;
                DeviceData deviceData = BluetoothInteractiveManager.shared().getDeviceData();
                if (deviceData == null) return;
                String id = deviceData.getDeviceId();
                // Events for any other device id are ignored.
                if (TextUtils.equals(id, deviceID)) {
                    if (event.code == MsgEvent.MSG_BLE_DISCONNECTED){
                        showNoConnect();
                        for (int i=0;i<listDalog.size();i++){
                            if (listDalog.get(i) != null)
                                listDalog.get(i).dismiss();
                        }

                    }
                    else {
                        // onConnet is called only if the banner was created at some point, that
                        // is, after a disconnect was shown.
                        if (connet_no != null) {
                            connet_no.setVisibility(View.GONE);
                            onConnet();
                        }
                    }
                }
            }
        }
    }

    public void onConnet(){}
    public void onDisConnet(){}

    /**
     * The toast appears only when the banner is first created and this activity is on top, while
     * onDisConnet runs on every call.
     */
    public void showNoConnect() {
        if (connet_no == null) {
            connet_no = View.inflate(mContext, R.layout.view_no, null);
            FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
            View viewNo = connet_no.findViewById(R.id.view_no);
            viewNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            viewNo.setTranslationY(Utils.statusHeight(mContext));
            decorView.addView(connet_no);
            if (AppApplication.isTopAct(this))
                Utils.toast(getString(R.string.up_fail_tip));
        }
        connet_no.setVisibility(View.VISIBLE);
        onDisConnet();
    }

    /**
     * This also stops polling; onResume starts it again when needConnet is true.
     */
    public void hideDisConnect(){
        if (connet_no != null) {
            connet_no.setVisibility(View.GONE);
        }
        if (handler != null)
            handler.removeCallbacks(runConnet);
    }


}
