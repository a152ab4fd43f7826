/*
 * Pairs the current earbud with another connected earbud of the same model so that each works as
 * one side of a stereo set. While open, the activity polls every connected device every three
 * seconds through runConnet, storing fresh info and recolouring the pair button through updateBt.
 * Tapping the button lists same-model devices whose ear is the opposite of the current one;
 * choosing one calls timer, which stops the polling, shows the animation and calls startPair after
 * 1200 ms. startPair checks that both buds are in single-ear mode, writes each bud's MAC address
 * into the other, resets both, then either reports success and returns to the main screen or
 * restores the view and restarts polling.
 */
package com.belvenor.oladanceearphone.ui.activity.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.bluetooth.entity.BleMacAddress;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.entity.TWSStatus;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.bus.MsgEvent;
import com.belvenor.oladanceearphone.bus.event.BlePairOneEvent;
import com.belvenor.oladanceearphone.databinding.ActBleSetPairOneBinding;
import com.belvenor.oladanceearphone.databinding.DialogListBinding;
import com.belvenor.oladanceearphone.listener.BrHoler;
import com.belvenor.oladanceearphone.listener.Listnener;
import com.belvenor.oladanceearphone.util.DeviceTools;
import com.belvenor.oladanceearphone.util.Utils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class BleSetPairOneAct extends BleBaseAct {
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, BleSetPairOneAct.class);
        mContext.startActivity(intent);
    }

    ActBleSetPairOneBinding mBinding;
    /**
     * Read once in onCreate from the current device; both the tap handler and updateBt accept only
     * candidates with this same model id.
     */
    int modelId;
    BluetoothInteractiveManager mBluManager = BluetoothInteractiveManager.shared();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needConnet = true;
        mBinding = ActBleSetPairOneBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.ear_pair_one));
        pointSend("SollariaEarphone.DSMonauralPairVC");
        modelId = mBluManager.getDeviceData().getModelId();
        // Does nothing, and gives no message, when the manager is not connected, when the current
        // device reports BINAURAL, or when no candidate is found.
        mBinding.tvPair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BluetoothInteractiveManager.shared().isConnected()) {
                    return;
                }
                //自己是左右
                int ownTwsStatus = BluetoothInteractiveManager.shared().getDeviceData().getTwsStatus();
                if (ownTwsStatus == TWSStatus.BINAURAL) {
                    return;
                }

                List<DeviceData> list = BluetoothInteractiveManager.shared().allConnectedDeviceData(false);
                List<DeviceData> deviceData = new ArrayList<>();
                // Keeps a device only when it has the same model and the opposite ear: own
                // LEFT_EAR keeps only RIGHT_EAR candidates and the reverse; any other own status
                // keeps none.
                for (int i = 0; i < list.size(); i++) {
                    DeviceData b = list.get(i);
                    if (modelId == b.getModelId()) {
                        int otherTwsStatus = b.getDeviceInfo().getTwsStatus();
                        if (ownTwsStatus == TWSStatus.LEFT_EAR) {
                            if (otherTwsStatus == TWSStatus.RIGHT_EAR) {
                                deviceData.add(b);
                            }
                        } else if (ownTwsStatus == TWSStatus.RIGHT_EAR) {
                            if (otherTwsStatus == TWSStatus.LEFT_EAR) {
                                deviceData.add(b);
                            }
                        }
                    }
                }
                if (deviceData.size() == 0) {
                    return;
                }
                String[] strs = new String[deviceData.size()];
                for (int i = 0; i < deviceData.size(); i++) {
                    strs[i] = deviceData.get(i).getDeviceName() + "-" + deviceData.get(i).getDeviceId();
                }
                Utils.bottomDialog().setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_list) {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {

                        DialogListBinding mBinding = DialogListBinding.bind(v);

                        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        mBinding.tvTitle.setText(R.string.ear_pair_one);
                        mBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
                        // Rows show the device name and id; the adapter is given the same
                        // deviceData list, so a click position indexes deviceData directly.
                        BaseQuickAdapter<DeviceData, BrHoler> adapter = new BaseQuickAdapter<DeviceData, BrHoler>(R.layout.item_ble_pair) {

                            @Override
                            protected void convert(BrHoler holder, DeviceData item) {
                                holder.setText(R.id.tv_name, item.getDeviceName());
                                holder.setText(R.id.tv_id, item.getDeviceId());

                            }
                        };
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                // The dialog is closed before pairing starts, so the pairing
                                // animation is not covered.
                                dialog.dismiss();
                                timer(deviceData.get(position));
                            }
                        });
                        adapter.setNewInstance(deviceData);
                        mBinding.rvList.setAdapter(adapter);
                    }
                }).show(mContext);
            }
        });

        if (DeviceTools.isAntman()) {
            mBinding.ivImg.setImageResource(R.mipmap.ic_antman_pair);
            // Only for this device family: loads the animation from assets and parks it on frame 0
            // until timer makes it visible; a decode error is ignored.
            SVGAParser.Companion.shareParser().decodeFromAssets("antman.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    mBinding.svga.setVideoItem(svgaVideoEntity /*Callback 传过来的值*/);
                    mBinding.svga.stepToFrame(0, true);
                }

                @Override
                public void onError() {
                }
            }, null);
        }
        // Colours the button from cached data first, then schedules the first poll after 2000 ms;
        // removing the callback first keeps a single polling chain.
        updateBt();
        handler.removeCallbacks(runConnet);
        handler.postDelayed(runConnet, 2000);

    }

    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds the
     * activity; runConnet and all of its reschedules go through it.
     */
    Handler handler = new Handler();

    Runnable runConnet = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself before issuing requests, so polling continues every 3000 ms even
            // when a request fails; it stops only when the callback is removed, as in onDestroy
            // and timer.
            handler.postDelayed(runConnet, 3000);

            List<DeviceData> list = BluetoothInteractiveManager
                    .shared()
                    .allConnectedDeviceData(true);
            for (int i = 0; i < list.size(); i++) {
                // One request per connected device; each success stores the fresh info in the
                // manager and recolours the button, so updateBt may run several times per poll.
                BluetoothCommandHelper
                        .getDeviceInfo(list.get(i))
                        .to(RxLife.to(mContext))
                        .subscribe(data -> {
                            BluetoothInteractiveManager.shared().updateDev(data);
                            updateBt();
                        }, e -> {
                            Utils.LogE("获取失败");

                        });
            }

        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending poll so the self-rescheduling runnable does not keep running after
        // the activity is gone.
        handler.removeCallbacks(runConnet);

    }

    /**
     * Repeats the tap handler's filter on cached data, so the button's look predicts whether
     * tapping it can offer any candidate.
     */
    private void updateBt() {
        //设备是左右
        int ownTwsStatus = BluetoothInteractiveManager.shared().getDeviceData().getTwsStatus();
        List<DeviceData> list = BluetoothInteractiveManager
                .shared()
                .allConnectedDeviceData(false);

        List<DeviceData> deviceData = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DeviceData b = list.get(i);
            if (modelId == b.getModelId()) {
                int otherTwsStatus = b.getDeviceInfo().getTwsStatus();
                if (ownTwsStatus == TWSStatus.LEFT_EAR) {
                    if (otherTwsStatus == TWSStatus.RIGHT_EAR) {
                        deviceData.add(b);
                    }
                } else if (ownTwsStatus == TWSStatus.RIGHT_EAR) {
                    if (otherTwsStatus == TWSStatus.LEFT_EAR) {
                        deviceData.add(b);
                    }
                }
            }
        }

        // bg_r30_b2 marks the button as unusable (no candidate, or no connection); bg_r30_29 marks
        // it as ready.
        if (deviceData.size() == 0 || !BluetoothInteractiveManager.shared().isConnected()) {
            mBinding.tvPair.setBackgroundResource(R.drawable.bg_r30_b2);
        } else {
            mBinding.tvPair.setBackgroundResource(R.drawable.bg_r30_29);

        }

    }

    @Override
    public void onConnet() {
        // After a connect callback, waits 1200 ms, reads the current device's info, passes it to
        // the manager with false and recolours the button.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BluetoothCommandHelper
                        .getDeviceInfo()
                        .to(RxLife.to(mContext))
                        .subscribe(data -> {

                            BluetoothInteractiveManager
                                    .shared()
                                    .updateBudsDeviceInfoAfterConnected(data, false);
                            updateBt();

                        }, e -> {
                            Utils.LogE("获取失败");

                        });
            }
        }, 1200);
    }


    /**
     * Each stage zips one request to the current bud with the same request to the chosen bud, so a
     * stage moves on only after both answer, and any error skips the remaining stages.
     */
    public void startPair(final DeviceData device) {
        Observable
                .zip(BluetoothCommandHelper.getDeviceInfo().subscribeOn(Schedulers.io()), BluetoothCommandHelper
                        .getDeviceInfo(device)
                        .subscribeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io()), (result_one, result_two) -> {
                    // 检查是否处于单耳模式
                    return (result_one.isSingleLeftBuds() && result_two.isSingleRightBuds() || (result_one.isSingleRightBuds() && result_two.isSingleLeftBuds()));
                }).flatMap((Function<Boolean, ObservableSource<Pair<BleMacAddress, BleMacAddress>>>) singleEarModeVerified -> {
                    // A mismatch becomes an error here, so the MAC, TWS and reset commands are
                    // never sent.
                    if (!singleEarModeVerified) {
                        return Observable.error(new Throwable("不匹配单耳模式"));
                    } else {
                        // Pair.first holds the current bud's MAC address and Pair.second holds the
                        // chosen bud's.
                        return Observable.zip(BluetoothCommandHelper
                                .getHeadsetMacAddress()
                                .subscribeOn(Schedulers.io()), BluetoothCommandHelper
                                .getHeadsetMacAddress(device)
                                .subscribeOn(Schedulers.io()), Pair::create);
                    }
                }).flatMap((Function<Pair<BleMacAddress, BleMacAddress>, ObservableSource<Boolean>>) result -> Observable
                        .zip(BluetoothCommandHelper
                                .setTwsMacAddress(result.second)
                                .subscribeOn(Schedulers.io()), BluetoothCommandHelper
                                .setTwsMacAddress(device, result.first)
                                .subscribeOn(Schedulers.io()), (result1, result2) -> true))
                .flatMap(
                        (Function<Boolean, ObservableSource<Boolean>>) result -> Observable.zip(
                                BluetoothCommandHelper.setHeadsetReset().subscribeOn(Schedulers.io()),
                                BluetoothCommandHelper.setHeadsetReset(device).subscribeOn(Schedulers.io()),
                                (result1, result2) -> true)
                ).observeOn(AndroidSchedulers.mainThread()).doOnError(e -> {
                    if (connet_no != null) {
                        connet_no.setVisibility(View.GONE);
                    }
                    Utils.confirm_1(new String[]{getString(R.string.pair_fail), getString(R.string.pair_fail_msg)}, new Listnener()).show(mContext);
                    handler.removeCallbacks(runConnet);
                    handler.postDelayed(runConnet, 2000);
                    mBinding.vgBt.setVisibility(View.VISIBLE);
                    mBinding.ivImg.setVisibility(View.VISIBLE);
                    mBinding.svga.setVisibility(View.INVISIBLE);
                    mBinding.tvPairFail.setVisibility(View.VISIBLE);
                    Utils.LogE("组队结束");

                })
                .to(RxLife.toMain(this))
                .subscribe(success -> {
                    Utils.LogE("指令发送完毕！");
                    mBinding.vgBt.setVisibility(View.VISIBLE);
                    mBinding.ivImg.setVisibility(View.VISIBLE);
                    mBinding.svga.setVisibility(View.INVISIBLE);
                    mBinding.tvPairFail.setVisibility(View.INVISIBLE);
                    hideDisConnect();
                    needConnet = false;
                    Utils.confirm_1(new String[]{getString(R.string.pair_ok), getString(R.string.pair_ok_msg)}, new Listnener() {
                        @Override
                        public void onResult() {
                            try {
                                new MsgEvent(MsgEvent.MSG_CONNET_ALL).post();
                                BlePairOneEvent blePairOneEvent = new BlePairOneEvent();
                                // When the chosen bud is the right ear, the current bud fills the
                                // left fields; for any other status the chosen bud is taken as
                                // left and the current bud as right.
                                if (device.getTwsStatus() == TWSStatus.RIGHT_EAR) {//被点击的右耳机
                                    blePairOneEvent.deviceId_right = device.getDeviceId();
                                    blePairOneEvent.name_right = device.getDeviceName();
                                    blePairOneEvent.macAddress_right = device.getMacAddress();
                                    blePairOneEvent.deviceId_left = BluetoothInteractiveManager.shared().getDeviceData().getDeviceId();
                                    blePairOneEvent.name_left = BluetoothInteractiveManager.shared().getDeviceData().getDeviceName();
                                    blePairOneEvent.macAddress_left = BluetoothInteractiveManager.shared().getDeviceData().getMacAddress();
                                } else {
                                    blePairOneEvent.deviceId_left = device.getDeviceId();
                                    blePairOneEvent.name_left = device.getDeviceName();
                                    blePairOneEvent.macAddress_left = device.getMacAddress();
                                    blePairOneEvent.deviceId_right = BluetoothInteractiveManager.shared().getDeviceData().getDeviceId();
                                    blePairOneEvent.name_right = BluetoothInteractiveManager.shared().getDeviceData().getDeviceName();
                                    blePairOneEvent.macAddress_right = BluetoothInteractiveManager.shared().getDeviceData().getMacAddress();
                                }
                                EventBus.getDefault().post(blePairOneEvent);

                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // In finally, so the return to the main screen happens even if
                                // building or posting the event throws.
                                Utils.finishToMain();
                            }

                        }
                    }).show(mContext);
                }, (e) -> {
                    // Hands the error to the base activity's processCommandException, giving it a
                    // runnable that restores the picture and hides the animation.
                    processCommandException(e, () -> {
                        mBinding.vgBt.setVisibility(View.VISIBLE);
                        mBinding.ivImg.setVisibility(View.VISIBLE);
                        mBinding.svga.setVisibility(View.INVISIBLE);
                    });
                });
    }


    /**
     * Stops polling so no device-info requests overlap the pairing commands, switches the view to
     * the animation, and calls startPair 1200 ms later on the main thread.
     */
    private void timer(DeviceData device) {

        handler.removeCallbacks(runConnet);
        mBinding.vgBt.setVisibility(View.GONE);
        mBinding.ivImg.setVisibility(View.GONE);
        mBinding.svga.setVisibility(View.VISIBLE);
        mBinding.tvPairFail.setVisibility(View.INVISIBLE);

        Observable
                .timer(
                        1200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        startPair(device);
                    }
                });

    }
}
