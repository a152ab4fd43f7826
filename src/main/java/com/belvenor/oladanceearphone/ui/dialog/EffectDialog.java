/*
 * Supplies the body of a DialogX custom dialog that lists four sound-effect presets and applies
 * the chosen one to the connected earphone. onBind wires the layout, fills the list and calls
 * getCustomEq, which reads the device's custom EQ over Bluetooth, infers the selected preset from
 * its band values and may cache those values per device. Tapping a row overwrites the EQ bands
 * with that preset's values through setPos and sends them back. posCurrent and mBleCustomEQ are
 * shared state between these steps.
 */
package com.belvenor.oladanceearphone.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.bluetooth.config.EffectConfig;
import com.belvenor.oladanceearphone.bluetooth.entity.BleCustomEQ;
import com.belvenor.oladanceearphone.bluetooth.entity.EQData;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.databinding.DialogBleEffectBinding;
import com.belvenor.oladanceearphone.databinding.ItemEffectBinding;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.ui.activity.device.BleSetEffectCusAct;
import com.belvenor.oladanceearphone.ui.adapter.BaseBindingAdapter;
import com.belvenor.oladanceearphone.ui.adapter.VBViewHolder;
import com.belvenor.oladanceearphone.ui.product.soundeffect.SoundEffectType;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.belvenor.oladanceearphone.util.Utils;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

public class EffectDialog extends OnBindView<CustomDialog> {
    List<SoundEffectType> listData = new ArrayList<>();
    BaseBindingAdapter<ItemEffectBinding, SoundEffectType> adapter;
    /**
     * Mode of the preset drawn as selected; it is compared with each item's getMode(), not with
     * its list index.
     */
    int posCurrent = 0;
    /**
     * EQ object that setPos edits in place and sends; it is filled by getCustomEq's result or
     * created on a tap.
     */
    private BleCustomEQ mBleCustomEQ;
    BaseActivity mContext;
    CustomDialog mCustomDialog;
    /**
     * The layout id goes to OnBindView, which later calls onBind with the dialog and its view; the
     * activity is kept for RxLife, the layout manager and opening the custom EQ screen.
     */
    public EffectDialog(BaseActivity context) {
        super(R.layout.dialog_ble_effect);
        this.mContext = context;
    }

    @Override
    public void onBind(CustomDialog dialog, View v) {
        this.mCustomDialog = dialog;
        DialogBleEffectBinding  binding = DialogBleEffectBinding.bind(v);
        // Cancel only closes the dialog; nothing is sent to the device.
        binding.tvCancel. setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
        adapter = new BaseBindingAdapter<ItemEffectBinding, SoundEffectType>() {
            @Override
            protected void convert(VBViewHolder<ItemEffectBinding> helper, SoundEffectType item) {
                helper.getVb().line.setVisibility(View.GONE);
                helper.getVb().ivChoose.setVisibility(View.VISIBLE);
                helper.getVb().ivArrow.setVisibility(View.GONE);
                helper.getVb().tvTitle.setText(item.getTitle());
                helper.getVb().tvDesc.setText(item.getDesc());
                // A row shows the chosen icon only when its mode equals posCurrent, so the whole
                // list must be redrawn whenever posCurrent changes.
                helper.getVb().ivChoose. setImageResource(posCurrent == item.getMode()?R.mipmap.ic_choose_base:R.mipmap.ic_choose_no_b2);
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When isRunner() is true, every tap replaces the EQ with a fresh instance;
                // otherwise one is created only if getCustomEq has not supplied it, so setPos
                // never receives a null object.
                if (BluetoothInteractiveManager.shared().isRunner()) {
                    mBleCustomEQ = BleCustomEQ.createInstance();
                } else {
                    if (mBleCustomEQ == null) {
                        mBleCustomEQ = BleCustomEQ.createInstance();
                    }
                }
                // The custom row opens the custom EQ screen and applies without dismissing, so the
                // dialog stays behind it; other presets dismiss after the device confirms.
                if (listData.get(position).getMode() == SoundEffectType.CUSTOM.getMode()){
                    BleSetEffectCusAct. start(mContext);
                    setPos(listData.get(position).getMode(), false);
                }else{
                    setPos(listData.get(position).getMode(), true);
                }
            }
        });
        binding.rvList. setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvList. setAdapter(adapter);
        listData. add(SoundEffectType.DEFAULT);
        listData. add(SoundEffectType.BASS);
        listData. add(SoundEffectType.VOICE_ENHANCEMENT);
        listData. add(SoundEffectType.CUSTOM);
        // listData is a field, so these four rows are appended on each onBind call.
        adapter.setNewInstance(listData);
        getCustomEq();
    }
    public void getCustomEq() {
        // RxLife.toMain delivers the result on the main thread and ties the subscription to the
        // activity's lifecycle; errors are ignored, so posCurrent keeps its previous value.
        BluetoothCommandHelper.getCustomEq().to(RxLife.toMain(mContext)).subscribe(bleCustomEq -> {
            mBleCustomEQ = bleCustomEq;
            List<EQData> dataList = mBleCustomEQ.getEqData();
            // The selection is inferred from the band values the device reports rather than read
            // from storage.
            posCurrent = EffectConfig.getEffectType(dataList);
            adapter.notifyDataSetChanged();
            String json = SpUtls.get("KEY_DEV_EQ" + BluetoothInteractiveManager.shared().getDeviceData().getDeviceId());
            // Bands are cached under a per-device key only when no JSON is stored yet and the
            // device is on the custom preset; for example, bands 1.0, 2.0 and 3.0 are stored as
            // the Gson array [1.0,2.0,3.0].
            if (TextUtils.isEmpty(json) && posCurrent == SoundEffectType.CUSTOM.getMode()) {
                float[] list = new float[dataList.size()];
                for (int i = 0; i < dataList.size(); i++) {
                    EQData eqData = dataList.get(i);
                    list[i] = eqData.getData();
                }
                json = new Gson().toJson(list);
                SpUtls.put("KEY_DEV_EQ" + BluetoothInteractiveManager.shared().getDeviceData().getDeviceId(), json);
            }
        }, throwable -> {
        });
    }
    private void setPos(int pos, boolean isDismiss) {
        // Relies on mBleCustomEQ being non-null, which the click handler ensures before calling.
        List<EQData> dataList = mBleCustomEQ.getEqData();
        // One preset value is requested per band, and each band is overwritten in order.
        float[] list = EffectConfig.getEffect(pos, dataList.size());
        for (int i = 0; i < dataList.size(); i++) {
            EQData eqData = dataList.get(i);
            eqData.setData(list[i]);
        }
        mBleCustomEQ.setEqData(dataList);
        // The selection is shown before the device replies.
        posCurrent = pos;
        adapter.notifyDataSetChanged();
        BluetoothCommandHelper.setCustomEq(mBleCustomEQ).to(RxLife.toMain(mContext)).subscribe(bleEmptyResponse -> {
            // On success the mode is recomputed from the written bands and saved per device, so
            // the stored mode follows the band values and may differ from the tapped pos.
            posCurrent = EffectConfig.getEffectType(dataList);
            SpUtls.put("KEY_DEV_EQ_POS" + BluetoothInteractiveManager.shared().getDeviceData().getDeviceId(), posCurrent);
            if (mCustomDialog != null && isDismiss) {
                mCustomDialog.dismiss();
            }
        }, throwable -> {
            // On failure only a toast is shown: posCurrent and the edited bands keep the new
            // values, and the dialog stays open.
            Utils.toast(R.string.error_tip_ble_apply_custom_equalizer_failed);
        });
    }


}
