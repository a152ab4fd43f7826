/*
 * Shows the headset's pairing history split into connected devices and other paired devices, and
 * lets the user connect, disconnect or forget a device, while a top switch shows or hides the
 * lists. Each connect or disconnect action records the target address in deviceId, the wanted
 * state in isConnect and the item in mBleHeadsetPairInfo, then set() sends the command. A
 * successful command or a reconnect through onConnet posts message 1 to the handler, which reloads
 * the list one second later. That reload resends the command until the target reaches the wanted
 * state or ten retries have run, and only then clears the pending state and the loading dialog.
 */
package com.belvenor.oladanceearphone.ui.activity.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.sollaria.module_base.base_util.WeakHandler;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.bluetooth.entity.BleHeadsetPairInfo;
import com.belvenor.oladanceearphone.bluetooth.entity.BleHeadsetPairInfoOperate;
import com.belvenor.oladanceearphone.bluetooth.entity.BleHeadsetPairInfoOperate.HeadsetPairInfoOperation;
import com.belvenor.oladanceearphone.bluetooth.entity.BleHeadsetPairListData;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.databinding.ActBleSetDualConnectBinding;
import com.belvenor.oladanceearphone.listener.BrHoler;
import com.belvenor.oladanceearphone.listener.Listnener;
import com.belvenor.oladanceearphone.util.Utils;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

public class BleSetDualConnectionAct extends BleBaseAct {

    public static void start(Context context) {
        context.startActivity(new Intent(context, BleSetDualConnectionAct.class));
    }

    ActBleSetDualConnectBinding mBinding;
    /**
     * adapter lists paired devices that are not connected and adapter_Connect lists connected
     * ones; the history switches refuse to connect a third device.
     */
    BaseQuickAdapter<BleHeadsetPairInfo, BrHoler> adapter, adapter_Connect;
    BleHeadsetPairInfo mBleHeadsetPairInfo;
    CustomDialog mCustomDialog;
    /**
     * Address of the device with a pending connect or disconnect; an empty string means nothing is
     * pending, which also stops the retry loop in getHeadsetPairList.
     */
    String deviceId;
    /**
     * Number of reloads that resent the pending command; the retry loop stops once it reaches 10.
     */
    int maxCount = 0;
    /**
     * Wanted state for deviceId: true waits for it to be connected, false for it to be
     * disconnected.
     */
    boolean isConnect;
    BleHeadsetPairListData mBleHeadsetPairListData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActBleSetDualConnectBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.select_dual_device));
        pointSend("SollariaEarphone.DSPairListVC");
        // Both adapters must exist before getHeadsetPairList runs, because its result is written
        // straight into them.
        initPairHistory();
        initPair();
        getHeadsetPairList();
        mBinding.swProtect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch off asks for confirmation first; the isShow guard stops a
                // second dialog from opening over one already shown.
                if (!isChecked) {
                    if (mCustomDialog != null && mCustomDialog.isShow()) return;
                    String tips = getString(R.string.dual_connect_tips);
                    mCustomDialog = Utils.confirm(new String[]{getString(R.string.dual_connect_close), tips, getString(R.string.dual_connect_close_btn)}, new Listnener() {
                        @Override
                        public void onResult(Object obj) {
                            // Confirming hides the device lists and keeps the switch off.
                            mBinding.llContent.setVisibility(View.GONE);
                            mBinding.swProtect.setChecked(false);
                            mCustomDialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            mBinding.swProtect.setChecked(true);
                        }
                    }).show(mContext);
                } else {
                    mBinding.llContent.setVisibility(View.VISIBLE);
                    mBinding.swProtect.setChecked(true);
                    // Turning the switch on clears any pending target and retry count, so the
                    // reload only shows the list and resends nothing.
                    deviceId = "";
                    maxCount = 0;
                    getHeadsetPairList();
                }
            }
        });
    }

    private void initPairHistory() {
        adapter = new BaseQuickAdapter<BleHeadsetPairInfo, BrHoler>(R.layout.item_pair) {
            @Override
            protected void convert(@NonNull BrHoler holer, BleHeadsetPairInfo bleHeadsetPairInfo) {
                int pos = getItemPosition(bleHeadsetPairInfo);
                // The divider is hidden under the last row only; with three rows, only position 2
                // loses it.
                if (getData().size() - 1 == pos) {
                    holer.setGone(R.id.line, true);
                } else {
                    holer.setGone(R.id.line, false);
                }
                String deviceName = bleHeadsetPairInfo.getTargetDeviceName();
                SwitchButton sw_open = holer.getView(R.id.sw_open);
                // Removes U+FFFD replacement characters from the name; a null or empty name is
                // passed through unchanged.
                holer.setText(R.id.tv_name, !TextUtils.isEmpty(deviceName) ? deviceName.replaceAll("\uFFFD", "") : deviceName);
                // A row whose address matches the pending target shows sw_close instead of the
                // live switch while its command is in flight.
                if (TextUtils.equals(bleHeadsetPairInfo.getTargetDeviceBtAddress(), deviceId)) {
                    holer.setGone(R.id.sw_close, false);
                    holer.setGone(R.id.sw_open, true);
                } else {
                    // setCheckedNoEvent sets the switch without firing its listener, so binding a
                    // row never sends a command.
                    sw_open.setCheckedNoEvent(bleHeadsetPairInfo.isBtConnected());
                    holer.setGone(R.id.sw_close, true);
                    holer.setGone(R.id.sw_open, false);
                    sw_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // At most two devices may be connected at once; with two already in
                            // the connected list the switch is silently reset and nothing is sent.
                            if (adapter_Connect.getData().size() >= 2) {
                                sw_open.setCheckedNoEvent(false);
                                return;
                            }
                            if (isChecked) {
                                // Record the target so the retry loop can check its state and
                                // resend CONNECT if needed.
                                mBleHeadsetPairInfo = adapter.getItem(pos);
                                deviceId = adapter.getItem(pos).getTargetDeviceBtAddress();
                                isConnect = true;
                                if (handler != null) {
                                    // Drop any queued reload so a timer from an earlier operation
                                    // does not run the loop against the new target early.
                                    handler.removeMessages(1);
                                }
                                maxCount = 0;
                                showLoadingDialog();
                                set(bleHeadsetPairInfo, HeadsetPairInfoOperation.CONNECT);
                            }
                        }
                    });
                }
            }
        };
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Uses the activity's adapter field, because the listener's adapter parameter
                // shadows it.
                BleHeadsetPairInfo info = BleSetDualConnectionAct.this.adapter.getItem(position);
                Utils.confirm(new String[]{getString(R.string.tip_title), String.format(getString(R.string.tip_del_pair), info.getTargetDeviceName())}, new Listnener() {
                    @Override
                    public void onResult(Object obj) {
                        ((CustomDialog) obj).dismiss();
                        set(info, HeadsetPairInfoOperation.CLEAR_PAIR);
                        // The row is removed locally as soon as the clear command is sent, without
                        // waiting for its result.
                        BleSetDualConnectionAct.this.adapter.remove(position);
                    }
                }).show(mContext);
                return true;
            }
        });
        mBinding.rvList.setHasFixedSize(true);
        // Nested scrolling is off so the list scrolls together with its parent layout.
        mBinding.rvList.setNestedScrollingEnabled(false);
        mBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.rvList.setAdapter(adapter);
    }

    private void initPair() {
        adapter_Connect = new BaseQuickAdapter<BleHeadsetPairInfo, BrHoler>(R.layout.item_pair) {
            @Override
            protected void convert(@NonNull BrHoler holer, BleHeadsetPairInfo bleHeadsetPairInfo) {
                int pos = getItemPosition(bleHeadsetPairInfo);
                if (getData().size() - 1 == pos) {
                    holer.setGone(R.id.line, true);
                } else {
                    holer.setGone(R.id.line, false);
                }
                String deviceName = bleHeadsetPairInfo.getTargetDeviceName();
                SwitchButton sw_open = holer.getView(R.id.sw_open);
                holer.setText(R.id.tv_name, !TextUtils.isEmpty(deviceName) ? deviceName.replaceAll("\uFFFD", "") : deviceName);
                // While a command for this device is pending, its switch is drawn off even if
                // isBtConnected still reports true.
                if (TextUtils.equals(bleHeadsetPairInfo.getTargetDeviceBtAddress(), deviceId)) {
                    sw_open.setCheckedNoEvent(false);
                } else {
                    sw_open.setCheckedNoEvent(bleHeadsetPairInfo.isBtConnected());
                }
                sw_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only switching off acts here; switching on inside the connected list
                        // sends nothing.
                        if (!isChecked) {
                            mBleHeadsetPairInfo = adapter_Connect.getItem(pos);
                            deviceId = adapter_Connect.getItem(pos).getTargetDeviceBtAddress();
                            isConnect = false;
                            if (handler != null) {
                                handler.removeMessages(1);
                            }
                            maxCount = 0;
                            showLoadingDialog();
                            set(bleHeadsetPairInfo, HeadsetPairInfoOperation.DISCONNECT);
                        }
                    }
                });
            }
        };
        mBinding.rvConnect.setHasFixedSize(true);
        mBinding.rvConnect.setNestedScrollingEnabled(false);
        mBinding.rvConnect.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.rvConnect.setAdapter(adapter_Connect);
    }

    private void getHeadsetPairList() {
        BluetoothCommandHelper.getHeadsetPairList()
                .to(RxLife.to(this))
                .subscribe(bean -> {
                    mBleHeadsetPairListData = bean;
                    // An empty or missing list closes the dialog but leaves deviceId and maxCount
                    // as they were and does not refresh either adapter.
                    if (mBleHeadsetPairListData.getPairInfoList() == null || mBleHeadsetPairListData.getPairInfoList().isEmpty()) {
                        dismissLoadingDialog();
                        return;
                    }
                    boolean equals = false;
                    List<BleHeadsetPairInfo> stringList = mBleHeadsetPairListData.getPairInfoList();
                    ArrayList<BleHeadsetPairInfo> infos = new ArrayList<>();
                    ArrayList<BleHeadsetPairInfo> infos_Connect = new ArrayList<>();
                    for (int i = 0; i < stringList.size(); i++) {
                        BleHeadsetPairInfo mBleHeadsetPairInfo = stringList.get(i);
                        if (TextUtils.equals(mBleHeadsetPairInfo.getTargetDeviceBtAddress(), deviceId)) {
                            // equals becomes true when the pending target appears in the wanted
                            // state: connected when isConnect is true, not connected otherwise.
                            if (isConnect ? mBleHeadsetPairInfo.btConnected : !mBleHeadsetPairInfo.btConnected) {
                                equals = true;
                            }
                        }
                        //连接设备
                        if (mBleHeadsetPairInfo.isBtConnected()) {
                            infos_Connect.add(mBleHeadsetPairInfo);
                        } else {
                            infos.add(mBleHeadsetPairInfo);
                        }
                    }
                    // With two devices connected the history list is dimmed, matching the rule
                    // that no third device can be connected.
                    if (infos_Connect.size() >= 2) {
                        mBinding.rvList.setAlpha(0.4f);
                    } else {
                        mBinding.rvList.setAlpha(1f);
                    }
                    adapter.replaceData(infos);
                    adapter_Connect.replaceData(infos_Connect);
                    // Retry while a target is pending and has not reached its state: the command
                    // is resent for the field mBleHeadsetPairInfo (the loop variable is out of
                    // scope here) and set() schedules the next reload; after 10 unmet reloads
                    // maxCount is 10 and the else branch ends the wait.
                    if (!equals && maxCount < 10 && !TextUtils.isEmpty(deviceId)) {
                        maxCount = maxCount + 1;
                        if (isConnect) {
                            set(mBleHeadsetPairInfo, HeadsetPairInfoOperation.CONNECT);
                        } else {
                            set(mBleHeadsetPairInfo, HeadsetPairInfoOperation.DISCONNECT);
                        }
                        Utils.LogE("设置连接:maxCount：" + maxCount);
                    } else {
                        // Reached on success, at the retry limit or with no target pending: clear
                        // the pending state and close the loading dialog.
                        deviceId = "";
                        maxCount = 0;
                        dismissLoadingDialog();
                    }

                }, throwable -> {
                    // A failed query closes the dialog without retrying and leaves deviceId set.
                    dismissLoadingDialog();
                    Utils.LogE("获取失败");
                });
    }

    @Override
    public void onDisConnet() {
        super.onDisConnet();
        // Losing the connection ends the wait for any command.
        dismissLoadingDialog();
    }

    @Override
    public void onConnet() {
        super.onConnet();
        // After reconnecting, drop the pending target and reload the list one second later without
        // resending anything.
        deviceId = "";
        maxCount = 0;
        if (handler != null) {
            handler.sendEmptyMessageDelayed(1, 1000l);
        }
    }

    /**
     * Every message, whatever its what value, just reloads the pair list; this class only posts
     * and removes what 1.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            getHeadsetPairList();
            return false;
        }
    });

    private void set(BleHeadsetPairInfo mBleHeadsetPairInfo, HeadsetPairInfoOperation operation) {
        // After success the loading dialog stays open; the retry loop in getHeadsetPairList or the
        // error branch closes it.
        showLoadingDialog();
        BluetoothCommandHelper.setHeadsetPair(new BleHeadsetPairInfoOperate(mBleHeadsetPairInfo.getTargetDeviceBtAddress(), operation)).
                to(RxLife.to(this)).subscribe(bleEmptyResponse -> {
                    Utils.LogE("设置连接:成功");
                    if (handler != null) {
                        // The list is read again one second after the command succeeds, which
                        // starts or continues the retry loop.
                        handler.sendEmptyMessageDelayed(1, 1000l);
                    }
                }, throwable -> {
                    dismissLoadingDialog();
                    Utils.LogE(throwable.getMessage());
                    Utils.LogE("设置连接:失败");
                });
    }
}
