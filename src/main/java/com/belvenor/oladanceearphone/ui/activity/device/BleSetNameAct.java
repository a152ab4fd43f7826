/*
 * Rename screen for the connected earbuds. It prefills the current name and offers a
 * model-specific suggested name. It also shows a live length counter and greys the title-bar
 * button while the field is empty. Save refuses single-bud connections and names over the UTF-8
 * byte limit, then sends the name over Bluetooth. After the device accepts it, the local device
 * record is updated, BleUpdateDataEvent is posted, the server is told without waiting, and the
 * screen closes.
 */
package com.belvenor.oladanceearphone.ui.activity.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elvishew.xlog.XLog;
import com.jakewharton.rxbinding4.view.RxView;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.application.AppApplication;
import com.belvenor.oladanceearphone.bluetooth.config.BluetoothConfig;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.bus.event.BleUpdateDataEvent;
import com.belvenor.oladanceearphone.databinding.ActBleSetNameBinding;
import com.belvenor.oladanceearphone.listener.Listnener;
import com.belvenor.oladanceearphone.listener.TextChange;
import com.belvenor.oladanceearphone.manager.DeviceManager;
import com.belvenor.oladanceearphone.model.DummyModel;
import com.belvenor.oladanceearphone.util.EmojiUtils;
import com.belvenor.oladanceearphone.util.Utils;
import com.rxjava.rxlife.RxLife;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;

public class BleSetNameAct extends BleBaseAct {

    ActBleSetNameBinding mBinding;

    public static void start(Context context) {
        Intent starter = new Intent(context, BleSetNameAct.class);
        context.startActivity(starter);

    }

    /**
     * Placeholder suggestion, always replaced in onCreate by the model-specific one.
     */
    String mSuggestionName = AppApplication.app.string(R.string.my_buds_pro);
    /**
     * Byte limit for the name, measured in UTF-8. onCreate replaces this default with
     * BluetoothConfig's value before any text is set.
     */
    int MAX_LEN = 24;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActBleSetNameBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initBackTitle(getString(R.string.dev_name));
        pointSend("SollariaEarphone.DSSetEarPhoneNameVC");

        String deviceName = DeviceManager.shared().getCurrentDeviceData().getDeviceName();
        BluetoothInteractiveManager shared = BluetoothInteractiveManager.shared();
        // The checks run in order and the first match picks the suggestion, so a device matching
        // several checks gets the earliest one.
        if (shared.isBreaker()) {
            mBinding.tvNameSuggest.setText(String.format(getString(R.string.dev_name_tip), getString(R.string.breaker_default_name)));
            mSuggestionName = getString(R.string.breaker_default_name);
        } else if (shared.isBreakerPro()) {
            mBinding.tvNameSuggest.setText(String.format(getString(R.string.dev_name_tip), "OWS 2"));
            mSuggestionName = "OWS 2";
        } else if (shared.getDeviceData().isAntman()) {
            mBinding.tvNameSuggest.setText(String.format(getString(R.string.dev_name_tip), "OWS Pro"));
            mSuggestionName = "OWS Pro";
        } else if (shared.getDeviceData().isRunner()) {
            mBinding.tvNameSuggest.setText(String.format(getString(R.string.dev_name_tip), "OWS Sports"));
            mSuggestionName = "OWS Sports";
        } else {
            mBinding.tvNameSuggest.setText(String.format(getString(R.string.dev_name_tip), getString(R.string.peashooter_default_name)));
            mSuggestionName = getString(R.string.peashooter_default_name);
        }

        EditText etName = mBinding.etName;
        MAX_LEN = BluetoothConfig.getDeviceMaxLen();
        // Runs after every edit, including the prefill below. It refreshes the counter against
        // MAX_LEN. An empty field only changes the button colour, and the click handler separately
        // ignores empty text.
        mBinding.etName.addTextChangedListener(new TextChange() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                EmojiUtils.showContentLenUTF(s.toString(), mBinding.tvLen, MAX_LEN);
                if (TextUtils.isEmpty(s)) {
                    mBinding.viewHead.tvTitleRight.setTextColor(Utils.color(R.color.color_b2));
                } else {
                    mBinding.viewHead.tvTitleRight.setTextColor(Utils.color(R.color.color_333));
                }
            }
        });
        // Tapping the suggestion replaces the whole field and puts the cursor at its end.
        RxView.clicks(mBinding.tvNameSuggest)
                .to(RxLife.to(this))
                .subscribe(v -> {
                    etName.setText(mSuggestionName);
                    etName.setSelection(mSuggestionName.length());

                });


        initRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mBinding.etName.getText().toString())) {
                    updateDeviceName();
                }
            }
        });

        LogUtils.i("设备名称:" + deviceName);
        // The name is set after the watcher is attached, so the counter and button colour match
        // the initial name.
        etName.setText(deviceName);
        if (!StringUtils.isEmpty(etName.getText().toString())) {
            etName.setSelection(etName.getText().toString().length());
        }


    }

    private void updateDeviceName() {
        // With a single bud connected, the rename is refused with a one-button warning whose
        // callbacks do nothing.
        if (Utils.isSingleBuds()) {
            Utils.confirm_1(new String[]{
                    getString(R.string.warning),
                    getString(R.string.error_tip_single_buds_operate),
                    getString(R.string.ok)}, new Listnener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onResult(Object o) {

                }
            }).show(mContext);
            return;
        }
        String name = mBinding.etName.getText().toString();
        // The limit counts bytes, not characters. Ten Chinese characters take 30 UTF-8 bytes,
        // which is over a limit of 24 even though there are only ten characters.
        if (name.getBytes(StandardCharsets.UTF_8).length > MAX_LEN) {
            ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_input_len));
            return;
        }
        // Local data and the server change only after the earbuds accept the name, so a failed
        // command leaves everything unchanged.
        BluetoothCommandHelper.setBudsName(name).to(RxLife.toMain(this)).subscribe(res -> {
            //更新本地
            DeviceData currentDeviceData = DeviceManager.shared().getCurrentDeviceData();
            currentDeviceData.setDeviceName(name);
            DeviceManager.shared().updateConnectedDevice(currentDeviceData);
            EventBus.getDefault().post(new BleUpdateDataEvent());
            XLog.i("change buds name success");
            //更新接口
            reqUpdateNetConnectedDeviceName(currentDeviceData.getDeviceId(), currentDeviceData.getDeviceName());
            //页面关闭
            finish();
        }, throwable -> {
            // Failures go to the base handler, which may run the callback that logs and shows the
            // rename-failed toast.
            processCommandException(throwable, () -> {
                XLog.e("修改耳机名称失败");
                Utils.toast(getString(R.string.error_tip_ble_change_name_failed));
            });

        });


    }

    /**
     * Reports the new name to the server under the device id. It shows no loading or error UI and
     * does nothing on success, so the result never affects this screen.
     */
    private void reqUpdateNetConnectedDeviceName(String serialNumber, String deviceName) {
        startRxApiCall(getRxApiService().updateDeviceName(serialNumber, deviceName),
                new ApiResultCallback<DummyModel>() {
                    @Override
                    public void onFail(int errorCode, String s) {
                        super.onFail(errorCode, s);
                    }

                    @Override
                    public void onSuccess(DummyModel dummyModel) {

                    }

                    @Override
                    public boolean showLoading() {
                        return false;
                    }

                    @Override
                    public boolean showError() {
                        return false;
                    }
                }, false);

    }
}
