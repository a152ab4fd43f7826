/*
 * Lists four sound-effect presets and applies the tapped one by writing that preset's band values
 * into the device's custom EQ. On each resume the custom EQ is read back from the device and the
 * highlighted preset is derived from its band values. If no curve is stored yet for the device and
 * those values map to the custom type, they are also saved locally under a per-device key. Tapping
 * a row fills mBleCustomEQ's bands from EffectConfig and sends them; the last row also opens the
 * custom editor.
 */
package com.belvenor.oladanceearphone.ui.activity.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.sollaria.module_base.base_util.GsonBaseUtil;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.bluetooth.config.EffectConfig;
import com.belvenor.oladanceearphone.bluetooth.entity.BleCustomEQ;
import com.belvenor.oladanceearphone.bluetooth.entity.EQData;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.databinding.ActBleSetEffectBinding;
import com.belvenor.oladanceearphone.ui.adapter.ItemEffectAdapter;
import com.belvenor.oladanceearphone.ui.product.soundeffect.SoundEffectType;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.belvenor.oladanceearphone.util.Utils;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

public class BleSetEffectAct extends BleBaseAct {
    public static void start(Context context) {
        context.startActivity(new Intent(context, BleSetEffectAct.class));
    }

    ActBleSetEffectBinding mBinding;
    ItemEffectAdapter adapter;

    List<SoundEffectType> listData = new ArrayList<>();
    /**
     * Last EQ read from or built for the device; setPos edits its bands in place, so it must be
     * non-null before a tap is handled.
     */
    private BleCustomEQ mBleCustomEQ;
    /**
     * Mode value of the highlighted preset, as returned by EffectConfig.getEffectType.
     */
    int posCurrent = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActBleSetEffectBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.ear_eff));
        pointSend("SollariaEarphone.DSSettingSoundEffectVC");
        adapter = new ItemEffectAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // When isRunner is true, every tap uses a new instance from createInstance;
                // otherwise one is created only if none has been read yet.
                if (BluetoothInteractiveManager.shared().isRunner()
                ) {
                    mBleCustomEQ = BleCustomEQ.createInstance();
                } else {
                    if (mBleCustomEQ == null) {
                        mBleCustomEQ = BleCustomEQ.createInstance();
                    }
                }

                // CUSTOM is added last, so with four entries position 3 opens the custom editor
                // and still applies the custom preset's values here.
                if (position == listData.size() - 1) {//自定义
                    BleSetEffectCusAct.start(mContext);
                    // setPos takes the preset's mode value, not the row position.
                    setPos(listData.get(position).getMode());
                } else {
                    setPos(listData.get(position).getMode());
                }
            }
        });
        mBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvList.setAdapter(adapter);
        listData.add(SoundEffectType.DEFAULT);
        listData.add(SoundEffectType.BASS);
        listData.add(SoundEffectType.VOICE_ENHANCEMENT);
        listData.add(SoundEffectType.CUSTOM);
        adapter.setNewInstance(listData);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The EQ is read again on each resume, so the highlight reflects changes made in the
        // custom editor.
        getCustomEq();
    }

    private void getCustomEq() {
        BluetoothCommandHelper.getCustomEq().
                to(RxLife.toMain(this))
                .subscribe(bleCustomEQ -> {
                    if (BluetoothInteractiveManager.shared().isBreakerPro()
                            || BluetoothInteractiveManager.shared().getDeviceData().isAntman()) {
                        // On these devices the EQ type is also set to CUSTOM, and the result is
                        // ignored.
                        BluetoothCommandHelper.setEQType(SoundEffectType.CUSTOM).to(RxLife.toMain(this)).subscribe(bleEmptyResponse -> {
                        });
                    }
                    mBleCustomEQ = bleCustomEQ;
                    List<EQData> list = mBleCustomEQ.getEqData();
                    LogUtils.i("设置EQ:获取:" + GsonBaseUtil.GsonString(mBleCustomEQ));
                    posCurrent = EffectConfig.getEffectType(list);
                    adapter.setPosCurrent(posCurrent);
                    adapter.notifyDataSetChanged();
                    // Saving happens only when nothing is stored for this device yet and the bands
                    // map to the custom type; the values go in as a JSON float array, so three
                    // bands give a three-element array.
                    if (TextUtils.isEmpty(SpUtls.get("KEY_DEV_EQ" + BluetoothInteractiveManager.shared().getDeviceData().getDeviceId()))) {
                        if (posCurrent == SoundEffectType.CUSTOM.getMode()) {
                            float[] effect = new float[list.size()];
                            for (int i = 0; i < list.size(); i++) {
                                effect[i] = list.get(i).getData();
                            }
                            String s = new Gson().toJson(effect);
                            SpUtls.put("KEY_DEV_EQ" + BluetoothInteractiveManager.shared().getDeviceData().getDeviceId(), s);
                        }
                    }
                }, throwable -> {
                    processCommandException(throwable);
                });

    }

    private void setPos(int pos) {
        List<EQData> list = mBleCustomEQ.getEqData();
        // Preset values are copied band by band into the existing EQData entries, so effect needs
        // at least list.size() values.
        float[] effect = EffectConfig.getEffect(pos, list.size());
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setData(effect[i]);
        }
        LogUtils.i("设置EQ:设置：" + GsonBaseUtil.GsonString(mBleCustomEQ));
        mBleCustomEQ.setEqData(list);
        BluetoothCommandHelper.setCustomEq(mBleCustomEQ).to(RxLife.toMain(mContext)).subscribe(string -> {
            // The highlight is recomputed from the band values just written, not taken from the
            // tapped row.
            posCurrent = EffectConfig.getEffectType(list);
            adapter.setPosCurrent(posCurrent);
            adapter.notifyDataSetChanged();
        }, throwable -> {
            // On failure the highlight is left unchanged and a toast reports the error.
            processCommandException(throwable, () ->
                    Utils.toast(R.string.error_tip_ble_apply_custom_equalizer_failed));
        });
    }

}
