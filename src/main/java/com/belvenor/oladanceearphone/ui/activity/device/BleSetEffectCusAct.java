/*
 * Custom equalizer screen. It shows the earbuds' custom EQ on up to eight vertical seek bars, one
 * per frequency band of the current device model. On open it draws a blank EQ, then reads the EQ
 * over Bluetooth, overwrites each band with EffectConfig's custom-mode default for that band
 * count, and publishes the result through the view model. The view model observer copies it into
 * mBleCustomEQ and redraws. Seek bar releases change only that shared object. Save sends it to the
 * device, stores the band values as JSON under "KEY_DEV_EQ" plus the device id, posts
 * MSG_CUSTOM_UPDATE and closes.
 */
package com.belvenor.oladanceearphone.ui.activity.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.jakewharton.rxbinding4.view.RxView;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.VerticalRangeSeekBar;
import com.sollaria.module_base.base_util.GsonBaseUtil;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.bluetooth.config.EffectConfig;
import com.belvenor.oladanceearphone.bluetooth.entity.BleCustomEQ;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.entity.EQData;
import com.belvenor.oladanceearphone.bluetooth.entity.EQFrequency;
import com.belvenor.oladanceearphone.bluetooth.handler.BleConnectionStatus;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.bus.MsgEvent;
import com.belvenor.oladanceearphone.bus.event.BleCurrentDeviceDataChangeEvent;
import com.belvenor.oladanceearphone.databinding.ActBleSetEffectCusBinding;
import com.belvenor.oladanceearphone.databinding.ItemCustomEqBinding;
import com.belvenor.oladanceearphone.manager.DeviceManager;
import com.belvenor.oladanceearphone.ui.activity.DeviceActivityViewModel;
import com.belvenor.oladanceearphone.ui.product.soundeffect.SoundEffectType;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.belvenor.oladanceearphone.util.Utils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleSetEffectCusAct extends BleBaseAct {

    private DeviceActivityViewModel mViewModel;
    ActBleSetEffectCusBinding mBinding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BleSetEffectCusAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActBleSetEffectCusBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.eff_cst));
        pointSend("SollariaEarphone.DSCustomEqualizerVC");
        mBinding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save does nothing until an EQ object exists to send.
                if (mBleCustomEQ == null)
                    return;

                LogUtils.i("设置EQ:自定义：" + GsonBaseUtil.GsonString(mBleCustomEQ));
                // On success the bands are flattened in list order into a float array, so eight
                // bands become float[8]. Gson turns it into a JSON array such as "[0.0,3.0,...]"
                // and it is stored per device id. MSG_CUSTOM_UPDATE is posted so listeners reload
                // before the screen closes.
                BluetoothCommandHelper.setCustomEq(mBleCustomEQ)
                        .to(RxLife.toMain(mContext))
                        .subscribe(bleEmptyResponse -> {
                            List<EQData> eqData = mBleCustomEQ.getEqData();
                            float[] customEffect = new float[eqData.size()];
                            for (int i = 0; i < eqData.size(); i++) {
                                customEffect[i] = eqData.get(i).getData();
                            }
                            String customString = new Gson().toJson(customEffect);
                            SpUtls.put("KEY_DEV_EQ" + BluetoothInteractiveManager.shared().getDeviceData().getDeviceId(), customString);
                            EventBus.getDefault().post(new MsgEvent(MsgEvent.MSG_CUSTOM_UPDATE));
                            finish();
                        }, throwable -> {
                            // Command failures go to the base handler, which may run the callback
                            // that shows the apply-failed toast.
                            processCommandException(throwable, () -> {
                                Utils.toast(R.string.error_tip_ble_apply_custom_equalizer_failed);
                            });
                        });
            }
        });

        mViewModel = new ViewModelProvider(mContext).get(DeviceActivityViewModel.class);

        // bindEvent must run before the first updateDisplayUI, because that call finds each band's
        // seek bar through mItemCustomEqBindingMap, which bindEvent fills.
        bindEvent();

        mViewModel.observeConnectionStatus().observe(this, status -> {
            doUpdateDisplayUI(status == BleConnectionStatus.CONNECTED);
        });

        // Draws a blank local EQ without writing it to the device (false). The device read then
        // replaces it asynchronously.
        resetCustomEqData(false);
        toRequestCustomEqData();
        // Every updateBleCustomEQ call lands here, from the device read or the delayed write. The
        // observer makes the view model's value the screen's working copy and redraws every mapped
        // band.
        mViewModel.getBleCustomEQ().observe(this, bleCustomEQ -> {
            this.mBleCustomEQ = bleCustomEQ;
            updateDisplayUI();
        });
    }

    /**
     * Reads the device's EQ only for its band count and frequency list. Each band value is
     * replaced by index from EffectConfig's custom defaults, so that array needs at least as many
     * entries as eqData has bands.
     */
    private void toRequestCustomEqData() {
        BluetoothCommandHelper.getCustomEq()
                .to(RxLife.toMain(this))
                .subscribe(bleCustomEQ -> {

                    mBleCustomEQ = bleCustomEQ;
                    float defaultEffectValue[] = EffectConfig.getEffect(SoundEffectType.CUSTOM.getMode(), mBleCustomEQ.getNum());
                    List<EQData> eqData = mBleCustomEQ.getEqData();
                    for (int i = 0; i < eqData.size(); i++) {
                        eqData.get(i).setData(defaultEffectValue[i]);
                    }
                    mBleCustomEQ.setEqData(eqData);
                    mViewModel.updateBleCustomEQ(mBleCustomEQ);

                }, throwable -> {
                    processCommandException(throwable);
                });
    }

    private void doUpdateDisplayUI(boolean connected) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The update event is posted on every exit, so after a Save listeners receive
        // MSG_CUSTOM_UPDATE twice.
        EventBus.getDefault().post(new MsgEvent(MsgEvent.MSG_CUSTOM_UPDATE));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleCurrentDeviceDataChangeEvent(BleCurrentDeviceDataChangeEvent event) {
        boolean connected = !DeviceManager.shared().getCurrentDeviceData().isSingleBuds();
        doUpdateDisplayUI(connected);
    }


    /**
     * Maps a frequency id to the item view that shows that band. Only bands paired with a view in
     * bindEvent get an entry, and updateDisplayUI skips the rest.
     */
    private final Map<Integer, ItemCustomEqBinding> mItemCustomEqBindingMap = new HashMap<>();

    /**
     * The reset tap is throttled to one per second. It passes false, so it only redraws a blank EQ
     * locally, and the device keeps its EQ until Save.
     */
    @SuppressLint("CheckResult")
    private void bindEvent() {
        //重置
        RxView.clicks(mBinding.tvReset)
                .throttleFirst(1, TimeUnit.SECONDS)
                .to(RxLife.to(this))
                .subscribe(it -> {
                    resetCustomEqData(false);
                });

        DeviceData deviceData = DeviceManager.shared().getCurrentDeviceData();
        // Without device data the band views are never wired. Reset still works, because it was
        // bound first.
        if (deviceData == null) {
            Utils.LogE("数据异常，无法获取DeviceData");
            return;
        }

        mItemCustomEqBindingMap.clear();
        // The first source hides all eight item views as it emits. zip then pairs views and model
        // frequencies by position and stops at the shorter list. With five frequencies, items 0 to
        // 4 become visible and 5 to 7 stay hidden. Frequencies past the eighth get no view.
        Observable
                .zip(
                        Observable
                                .fromArray(mBinding.vItem0,
                                        mBinding.vItem1,
                                        mBinding.vItem2,
                                        mBinding.vItem3,
                                        mBinding.vItem4,
                                        mBinding.vItem5,
                                        mBinding.vItem6,
                                        mBinding.vItem7)
                                .doOnNext(itemBinding -> {
                                    //默认所有view都隐藏
                                    itemBinding.container.setVisibility(View.GONE);
                                }),
                        Observable.fromArray(deviceData.getModelType().customEqFrequency()),
                        (v, freq) -> {
                            // Each paired view is shown, labelled and registered under its
                            // frequency id, and its seek bar stream is merged into the one
                            // subscription below.
                            v.container.setVisibility(View.VISIBLE);
                            v.tvDesc.setText(freq.getDesc());
                            mItemCustomEqBindingMap.put(freq.getId(), v);

                            return _configSeekbar(v, freq.getId(), freq);
                        })
                .flatMap(it -> it)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(it -> true)
                .to(RxLife.toMain(this))
                .subscribe(it -> {
                    int freq = it.first;
                    float value = it.second;
                    // Rounds to one decimal, for example round(34.6) = 35 gives 3.5. Release
                    // values are already whole, so they pass through unchanged. The band is
                    // updated only in the local object, not on the device.
                    value = Math.round(value * 10) / 10.0f;

                    //更新数据
                    mBleCustomEQ.updateEqDataByFreq(freq, value);
                    XLog.d(GsonUtils.toJson(mBleCustomEQ));

                }, throwable -> {
                    // An error is only logged. It also ends the merged stream, so later seek bar
                    // releases are no longer recorded.
                    XLog.e(throwable);
                });

    }

    /**
     * Sets up one band's seek bar: whole-number "%sdB" indicator, step count and min/max range
     * from the frequency, and the band id as the tag. It returns a cold Observable whose listener
     * is attached only on subscription. The Observable never completes and emits once per finger
     * release, not while dragging.
     */
    private Observable<Pair<Integer, Float>> _configSeekbar(final ItemCustomEqBinding itemBinding, final int frequencyId, final EQFrequency freq) {
        VerticalRangeSeekBar seekBar = itemBinding.sbSeekbar;
        seekBar.setIndicatorTextDecimalFormat("0");
        seekBar.setIndicatorTextStringFormat("%sdB");
        seekBar.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        seekBar.setTag(frequencyId);
        seekBar.setSteps(freq.getStepValue());
        seekBar.setRange(freq.getMinValue(), freq.getMaxValue());
        // Stops the scrolling parent from taking vertical drags. Returning false lets the seek bar
        // handle the touch itself.
        seekBar.setOnTouchListener((view, event) -> {
            //parent disallowIntercept
            view.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
        return Observable.create(emitter -> {
            itemBinding.sbSeekbar.setOnRangeChangedListener(new OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                    float seekbarValue = view.getLeftSeekBar().getProgress();
                    // Values strictly between -1 and 0 are forced to 0 before rounding. Without
                    // this, -0.6 would round to -1 and show "-1dB"; with it the label shows "0dB".
                    seekbarValue = (seekbarValue < 0 && seekbarValue > -1) ? 0 : seekbarValue;
                    seekbarValue = Math.round(seekbarValue);
                    itemBinding.tvValue.setText((int) seekbarValue + "dB");
                }

                @Override
                public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

                }

                @Override
                public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                    // On release the progress snaps to the nearest whole value, so 2.6 becomes 3.
                    // The bar is moved there and (frequencyId, 3.0) is emitted.
                    float seekbarValue = view.getLeftSeekBar().getProgress();

                    seekbarValue = Math.round(seekbarValue);
                    view.setProgress(seekbarValue);

                    emitter.onNext(Pair.create(frequencyId, seekbarValue));
                }
            });
        });
    }

    /**
     * Draws each band onto the view registered for its frequency. "%.0f" rounds half up, so a
     * value of 2.5 shows as "3dB" while the bar is set to 2.5.
     */
    private void updateDisplayUI() {
        if (mBleCustomEQ == null || mBleCustomEQ.getEqData() == null)
            return;

        List<EQData> eqData = mBleCustomEQ.getEqData();
        for (EQData data : eqData) {
            float dataValue = data.getData();
            ItemCustomEqBinding optional = mItemCustomEqBindingMap.get(data.getFrequency());
            if (optional != null) {
                ItemCustomEqBinding bindingItem = optional;
                bindingItem.tvValue.setText(String.format("%.0fdB", dataValue));
                bindingItem.sbSeekbar.setProgress(dataValue);
            }
        }
    }

    /**
     * Replaces the working EQ with a fresh instance and redraws. Only needUpdate true schedules a
     * device write.
     */
    private void resetCustomEqData(boolean needUpdate) {
        mBleCustomEQ = BleCustomEQ.createInstance();
        updateDisplayUI();
        if (needUpdate) {
            updateCustomEqDataNeedDelay();
        }
    }

    /**
     * True while a delayed write is waiting for its timer.
     */
    private boolean _needWriteCommand = false;

    /**
     * rxjava 1秒后执行方法
     */
    private void updateCustomEqDataNeedDelay() {
        // Calls made while a write is pending are dropped. The write sends whatever mBleCustomEQ
        // holds when the one-second timer fires. The flag clears just before the write starts, so
        // a call during the Bluetooth exchange can schedule another write.
        if (_needWriteCommand) {
            return;
        }
        _needWriteCommand = true;

        Observable.timer(1, TimeUnit.SECONDS)
                .doOnNext(v -> {
                    _needWriteCommand = false;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(v ->
                        BluetoothCommandHelper
                                .setCustomEq(mBleCustomEQ)
                )
                .to(RxLife.toMain(this))
                .subscribe(bleEmptyResponse -> {
                    // After the device accepts, the view model is updated, which redraws through
                    // the observer. The same per-device preference string as Save is then stored.
                    mViewModel.updateBleCustomEQ(mBleCustomEQ);
                    List<EQData> eqData = mBleCustomEQ.getEqData();
                    float[] customEffect = new float[eqData.size()];
                    for (int i = 0; i < eqData.size(); i++) {
                        customEffect[i] = eqData.get(i).getData();
                    }
                    String customString = new Gson().toJson(customEffect);
                    SpUtls.put("KEY_DEV_EQ" + BluetoothInteractiveManager.shared().getDeviceData().getDeviceId(), customString);
                }, throwable -> {
                    processCommandException(throwable, () -> {
                        Utils.toast(R.string.error_tip_ble_apply_custom_equalizer_failed);
                    });
                });
    }

    private BleCustomEQ mBleCustomEQ;

}
