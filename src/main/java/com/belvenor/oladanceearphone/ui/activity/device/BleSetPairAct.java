/*
 * Shows the headset's pairing history and lets the user connect, disconnect or forget each entry.
 * onCreate builds a list adapter whose rows carry a switch and a long-press delete, then loads the
 * list through BluetoothCommandHelper.getHeadsetPairList; onConnet reloads it one second after the
 * base activity calls it. Every row action goes through set, which sends a
 * BleHeadsetPairInfoOperate for the row's Bluetooth address and, on success, passes the operation
 * to disConnect. disConnect re-reads the device state one second later and closes the connection
 * when a disconnect or forget leaves the Bluetooth status at 0.
 */
package com.belvenor.oladanceearphone.ui.activity.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.bluetooth.entity.BleHeadsetPairInfo;
import com.belvenor.oladanceearphone.bluetooth.entity.BleHeadsetPairInfoOperate;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.databinding.ActBleSetPairBinding;
import com.belvenor.oladanceearphone.listener.BrHoler;
import com.belvenor.oladanceearphone.listener.Listnener;
import com.belvenor.oladanceearphone.util.EmojiUtils;
import com.belvenor.oladanceearphone.util.Utils;
import com.rxjava.rxlife.RxLife;

public class BleSetPairAct extends BleBaseAct {
    ActBleSetPairBinding mBinding;
    /**
     * Holds the pair list returned by the headset; rows are replaced wholesale by setNewInstance
     * on each reload and removed one by one on delete.
     */
    BaseQuickAdapter<BleHeadsetPairInfo, BrHoler> adapter;

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, BleSetPairAct.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needConnet = true;
        mBinding = ActBleSetPairBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.pair_his));
        pointSend("SollariaEarphone.DSPairListVC");
        (adapter = new BaseQuickAdapter<BleHeadsetPairInfo, BrHoler>(R.layout.item_pair) {
            @Override
            protected void convert(BrHoler holer, BleHeadsetPairInfo item) {
                // The divider under a row is hidden only for the last row, so a list of three
                // shows lines under rows 0 and 1 only.
                int pos = getItemPosition(item);
                if (getData().size() - 1 == pos) {
                    holer.setGone(R.id.line, true);
                } else {
                    holer.setGone(R.id.line, false);

                }
                String name = item.getTargetDeviceName();
                item.getTargetDeviceBtAddress();
                SwitchButton sw_open = holer.getView(R.id.sw_open);
                //要过滤utf8 带有？标识的
                if (!TextUtils.isEmpty(name)) {
                    // Removes U+FFFD, the Unicode replacement character left where name bytes
                    // could not be decoded, so it is neither shown nor counted toward the length
                    // limit.
                    name = name.replaceAll("\uFFFD", "");
                }
                // Length is measured with EmojiUtils rather than String.length, and names above 20
                // are shortened through isEmojiSub(name, 20).
                int total = EmojiUtils.getLengthWithEmoji(name);
                LogUtils.i("配对列表:total:" + total);
                if (total > 20) {
                    name = EmojiUtils.isEmojiSub(name, 20);
                    holer.setText(R.id.tv_name, name);
                } else {
                    holer.setText(R.id.tv_name, name);

                }

                // Sets the switch without firing the listener, so binding or rebinding a row never
                // sends a connect or disconnect command.
                sw_open.setCheckedNoEvent(item.isBtConnected());
                sw_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The local flag is updated before the command is sent, so the connection
                        // count below sees the change at once, even if the command later fails.
                        if (!isChecked) {
                            adapter.getItem(pos).btConnected = false;
                            set(item, BleHeadsetPairInfoOperate.HeadsetPairInfoOperation.DISCONNECT);
                        } else {
                            // Counts rows already marked connected; the row being switched on is
                            // not yet marked, so it is not counted.
                            int cnt = 0;
                            for (int i = 0; i < adapter.getItemCount(); i++) {
                                if (adapter.getData().get(i).isBtConnected()) {
                                    cnt++;
                                }
                            }
                            // At most two entries may be connected at once: with two rows already
                            // connected, switching on a third flips it back silently and sends
                            // nothing.
                            if (cnt >= 2) {
                                sw_open.setCheckedNoEvent(false);
                                return;
                            }
                            adapter.getItem(pos).btConnected = true;
                            set(item, BleHeadsetPairInfoOperate.HeadsetPairInfoOperation.CONNECT);
                        }
                    }
                });
            }

        }).setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Reads the row from the outer adapter field because the listener's own adapter
                // parameter is a wildcard type.
                BleHeadsetPairInfo item = BleSetPairAct.this.adapter.getItem(position);
                Utils.confirm(new String[]{getString(R.string.warning), String.format(getString(R.string.tip_del_pair), item.getTargetDeviceName())}, new Listnener() {
                    @Override
                    public void onResult(Object o) {
                        CustomDialog dialog = (CustomDialog) o;
                        // The confirm callback receives the dialog itself, so it must be dismissed
                        // here before the forget command is sent.
                        dialog.dismiss();
                        set(item, BleHeadsetPairInfoOperate.HeadsetPairInfoOperation.CLEAR_PAIR);
                        // The row is removed at once without waiting for the device to answer, so
                        // the list does not reflect a failed forget until the next reload.
                        adapter.remove(position);

                    }
                }).show(mContext);
                return true;
            }
        });
        mBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.rvList.setAdapter(adapter);
        // The subscription is tied to this activity's lifecycle through RxLife; on failure the
        // list keeps its current contents and only a log line is written.
        BluetoothCommandHelper.getHeadsetPairList().to(RxLife.to(this)).subscribe(data -> {
            adapter.setNewInstance(data.getPairInfoList());
        }, e -> {
            Utils.LogE("获取失败");
        });
    }

    @Override
    public void onConnet() {
        // Waits 1000 ms after the callback before asking for the list again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BluetoothCommandHelper
                        .getHeadsetPairList()
                        .to(RxLife.to(mContext))
                        .subscribe(data -> {
                            adapter.setNewInstance(data.getPairInfoList());
                        }, e -> {
                            Utils.LogE("获取失败");
                        });
            }
        }, 1000);
    }

    /**
     * The loading dialog is shown only for runner devices; disConnect returns early for other
     * devices, so the dialog's dismissal on success likewise happens only in the runner case.
     */
    private void set(BleHeadsetPairInfo pair, BleHeadsetPairInfoOperate.HeadsetPairInfoOperation type) {
        if (BluetoothInteractiveManager.shared().getDeviceData().isRunner()) {
            showLoadingDialog();
        }
        BluetoothCommandHelper.setHeadsetPair(
                        new BleHeadsetPairInfoOperate(pair.getTargetDeviceBtAddress(), type))
                .to(RxLife.to(BleSetPairAct.this))
                .subscribe(bleEmptyResponse -> {
                    Utils.LogE("success");
                    disConnect(type);
                }, e -> {
                    Utils.LogE(e.getMessage());
                    // On failure the dialog is dismissed whether or not it was shown, and the
                    // switch state changed in convert is left as set.
                    dismissLoadingDialog();
                });
    }

    /**
     * Waits 1000 ms so the device has time to apply the operation, then re-reads its info on the
     * main thread and dismisses the loading dialog whether the read succeeds or fails.
     */
    private void disConnect(BleHeadsetPairInfoOperate.HeadsetPairInfoOperation type) {
        DeviceData device = BluetoothInteractiveManager.shared().getDeviceData();
        if (!device.isRunner()) {
            return;
        }
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                BluetoothCommandHelper
                        .getDeviceInfo(device)
                        .to(RxLife.toMain(mContext))
                        .subscribe(data -> {
                            dismissLoadingDialog();

                            Utils.LogE("配对列表:" + data.getDeviceName());
                            Utils.LogE("配对列表:" + data.id);
                            Utils.LogE("配对列表:" + data.getBtStatus());
                            // Only a disconnect or forget can drop the link; a connect result is
                            // logged but otherwise ignored.
                            if (type == BleHeadsetPairInfoOperate.HeadsetPairInfoOperation.CLEAR_PAIR || type == BleHeadsetPairInfoOperate.HeadsetPairInfoOperation.DISCONNECT) {
                                if (data.getBtStatus() == 0) {
                                    //蓝牙断开了
                                    BluetoothInteractiveManager.shared().closeConnection(device);
                                    showNoConnect();
                                }
                            }


                        }, e -> {
                            dismissLoadingDialog();
                        });
            }
        }, 1000);
    }

}
