/*
 * Runs a settings screen for earphone touch actions, with two ViewPager pages of gesture rows and
 * a master switch. After the layout is set up, the device is queried in a fixed chain: the touch
 * switch state, then the touch data into mBleTouchData, then (when BluetoothConfig allows) the
 * gyroscope flag, and if that flag is set the gyroscope bytes into dataAct. Each answer rebuilds
 * both pages through refreshData. Tapping a row opens a bottom dialog of choices. A pick either
 * writes one gyroscope byte into dataAct and sends the whole array, or updates mBleTouchData and
 * sends all of it. A firmware update check runs alongside and may offer to open the update screen.
 */
package com.belvenor.oladanceearphone.ui.activity.device.touch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BleCmdType;
import com.belvenor.oladanceearphone.bluetooth.config.BluetoothConfig;
import com.belvenor.oladanceearphone.bluetooth.entity.BleNorInfo;
import com.belvenor.oladanceearphone.bluetooth.entity.BleTouchData;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.databinding.ActBleSetTouchBinding;
import com.belvenor.oladanceearphone.databinding.DialogTouchAntBinding;
import com.belvenor.oladanceearphone.databinding.ItemTouchAntBinding;
import com.belvenor.oladanceearphone.databinding.ItemTouchDialogBinding;
import com.belvenor.oladanceearphone.databinding.ViewBleTouchBinding;
import com.belvenor.oladanceearphone.listener.Listnener;
import com.belvenor.oladanceearphone.listener.PageChangeListener;
import com.belvenor.oladanceearphone.listener.PagerAdapterEz;
import com.belvenor.oladanceearphone.model.devices.AntToucheBean;
import com.belvenor.oladanceearphone.ui.activity.device.BleBaseAct;
import com.belvenor.oladanceearphone.ui.activity.device.bean.TouchItem;
import com.belvenor.oladanceearphone.ui.activity.device.deviceinfo.BleSetSupAct;
import com.belvenor.oladanceearphone.ui.activity.setting.LangAct;
import com.belvenor.oladanceearphone.ui.adapter.BaseBindingAdapter;
import com.belvenor.oladanceearphone.ui.adapter.VBViewHolder;
import com.belvenor.oladanceearphone.ui.ota.OTAModel;
import com.belvenor.oladanceearphone.util.AntManTools;
import com.belvenor.oladanceearphone.util.LanguageUtil;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.belvenor.oladanceearphone.util.Utils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class BleSetTouchAntAct extends BleBaseAct {
    /**
     * Starts empty and is replaced only by a non-null reply in getTouchData; rows built before
     * that reply read their labels from this empty object.
     */
    private BleTouchData mBleTouchData = new BleTouchData();
    /**
     * Holds the gyroscope bytes, all zero until getActData replaces the whole array with the
     * device's reply. The length of that reply is not checked, so the array may end up a different
     * size than 19.
     */
    byte[] dataAct = new byte[19];
    ActBleSetTouchBinding mBinding;
    PagerAdapterEz adapterVP;
    /**
     * The index matches the ViewPager page (0 or 1) and is filled in instantiateItem. refreshData
     * skips its refresh until both slots are filled, since hidden pages are not created yet.
     */
    BaseBindingAdapter<ItemTouchAntBinding, AntToucheBean>[] adapterRvs = new BaseBindingAdapter[2];
    int[] posChoose = new int[]{-1, -1};
    String[] titles;
    /**
     * Text sizes for the unfocused and focused page titles. onCreate sets both to 14 for Arabic
     * and Japanese, so neither title grows when selected.
     */
    int tvSize = 14;
    int tvSizeFoc = 16;
    /**
     * Mirrors the device touch switch. It stays false until GET_TOUCH_SW answers, so the pager is
     * hidden until then.
     */
    boolean open;

    public static void start(Context context) {
        Intent starter = new Intent(context, BleSetTouchAntAct.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActBleSetTouchBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBack();
        pointSend("SollariaEarphone.DSMediaControlVC");
        // Runs before the device answers, so the switch shows off and updateOpen shows the
        // description instead of the pager.
        mBinding.swTouch.setChecked(open);
        updateOpen();
        titles = new String[]{
                getString(R.string.ck_1),
                getString(R.string.ck_2),
                getString(R.string.ck_3),
                getString(R.string.ck_slide),
                getString(R.string.ble_settings_touch_long_press),
                getString(R.string.tou_q_2),
                getString(R.string.tou_d_2),
                getString(R.string.tou_y_2),
                getString(R.string.tou_left),
                getString(R.string.tou_right),
        };

        if (LangAct.isAr() || LangAct.isJP()) {
            tvSize = 14;
            tvSizeFoc = 14;
            mBinding.tvTitle.setTextSize(tvSizeFoc);
            mBinding.tvTitleRight.setTextSize(tvSizeFoc);
        }

        initPageViews();

        // Starts the query chain that fills the pages. requestCheckUpdate runs independently of
        // it.
        toRequestTouchData();

        requestCheckUpdate();
    }

    private void initPageViews() {
        // Always two pages. instantiateItem also stores each page's adapter in adapterRvs so that
        // refreshData can reach it later.
        adapterVP = new PagerAdapterEz() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ViewBleTouchBinding bindingView = ViewBleTouchBinding.inflate(getLayoutInflater());
                container.addView(bindingView.getRoot());
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                BaseBindingAdapter adapter = getAntAdapter(position);
                bindingView.rvTouch.setLayoutManager(layoutManager);
                bindingView.rvTouch.setAdapter(adapter);
                adapterRvs[position] = adapter;
                View header = View.inflate(mContext, R.layout.view_ant_man_touch_head, null);
                ImageView iv = header.findViewById(R.id.iv);
                iv.setImageResource(R.mipmap.ic_touch_ant);
                adapter.setHeaderView(header);
                // Pages start with the four basic rows. Gyroscope rows are added only when
                // refreshData(2) runs.
                adapter.addData(new ArrayList<>(initActionData(position, false)));
                return bindingView.getRoot();
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        mBinding.vpTouch.setAdapter(adapterVP);
        mBinding.vpTouch.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 gives the left title the focused size, rounded background and white text,
                // and gives the right title none of these. Any other page reverses this, and a
                // background id of 0 clears the background.
                mBinding.tvTitle.setTextSize(position == 0 ? tvSizeFoc : tvSize);
                mBinding.tvTitle.setBackgroundResource(position == 0 ? R.drawable.bg_r20_29_left : 0);
                mBinding.tvTitle.setTextColor(Utils.color(position == 0 ? R.color.color_fff : R.color.color_29));

                mBinding.tvTitleRight.setTextSize(position == 0 ? tvSize : tvSizeFoc);
                mBinding.tvTitleRight.setBackgroundResource(position != 0 ? R.drawable.bg_r20_29_right : 0);
                mBinding.tvTitleRight.setTextColor(Utils.color(position == 0 ? R.color.color_29 : R.color.color_fff));
            }
        });
    }

    private BaseBindingAdapter<ItemTouchAntBinding, AntToucheBean> getAntAdapter(int pos) {
        BaseBindingAdapter<ItemTouchAntBinding, AntToucheBean> adapter = new BaseBindingAdapter<ItemTouchAntBinding, AntToucheBean>() {
            @Override
            protected void convert(VBViewHolder<ItemTouchAntBinding> holder, AntToucheBean item) {
                // getItemPosition returns the index in the data list, not counting the header.
                int position = getItemPosition(item);
                ItemTouchAntBinding bindItem = holder.getVb();
                bindItem.tvTitle.setText(item.getTitle());
                bindItem.viewLine.setVisibility(View.VISIBLE);

                if (position == 0) {
                    bindItem.ivLine.setVisibility(View.VISIBLE);
                    bindItem.flBg.setBackgroundResource(R.drawable.bg_r20_fa_top);
                } else if (position == adapterRvs[pos].getItemCount() - 2) {
                    bindItem.ivLine.setVisibility(View.GONE);
                    bindItem.flBg.setBackgroundResource(R.drawable.bg_r20_fa_bot);
                    bindItem.viewLine.setVisibility(View.GONE);
                } else {
                    bindItem.ivLine.setVisibility(View.GONE);
                    bindItem.flBg.setBackgroundResource(R.color.color_fa);
                }
                // Normal gestures take their current choice from mBleTouchData, while gyroscope
                // types replace it with one decoded from dataAct.
                TouchItem current = AntManTools.getTouchItemByType(mContext, mBleTouchData, item.getActionType());
                if (AntManTools.isAntA2DPGyroscope(item.getActionType()) || AntManTools.isAntHFPGyroscope(item.getActionType())) {
                    current = AntManTools.getTouchItemGyroscopeByType(mContext, dataAct, item.getActionType());
                }
                bindItem.tvName.setText(current.name);
                // An effectively final copy so the click listeners can capture it. Setting its pos
                // on a pick makes the dialog mark the new choice the next time this row is tapped.
                TouchItem finalCurrent = current;
                bindItem.flBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog dialog = Utils.bottomDialog();
                        // Kept in listDalog, the list of dialogs the activity holds.
                        listDalog.add(dialog);
                        dialog.setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_touch_ant) {
                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                DialogTouchAntBinding binding = DialogTouchAntBinding.bind(v);
                                binding.tvCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                binding.tvTitle.setText(item.getTitle());

                                BaseBindingAdapter adapterD = new BaseBindingAdapter<ItemTouchDialogBinding, TouchItem>() {
                                    @Override
                                    protected void convert(VBViewHolder<ItemTouchDialogBinding> holder, TouchItem item) {
                                        ItemTouchDialogBinding vb = holder.getVb();
                                        vb.tvTitle.setText(item.name);
                                        // A choice is marked as selected when its pos equals the
                                        // row's current pos.
                                        if (finalCurrent.pos != item.pos) {
                                            vb.ivChoose.setImageResource(R.mipmap.ic_choose_no_b2);
                                        } else {
                                            vb.ivChoose.setImageResource(R.mipmap.ic_choose_base);
                                        }

                                    }
                                };
                                adapterD.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter<?, ?> adapterR, View view, int i) {
                                        TouchItem touchItem = (TouchItem) adapterD.getItem(i);
                                        // The row label and finalCurrent are updated right away,
                                        // before the device confirms the write. If the write
                                        // fails, the gyroscope path reads dataAct back, but the
                                        // touch-data path leaves the label as picked.
                                        bindItem.tvName.setText(touchItem.name);
                                        finalCurrent.pos = touchItem.pos;
                                        if (AntManTools.isAntA2DPGyroscope(item.getActionType()) || AntManTools.isAntHFPGyroscope(item.getActionType())) {
                                            AntManTools.setAntGyroscope(dataAct, (byte) touchItem.type, item.getActionType());
                                            setActData();
                                        } else {
                                            AntManTools.setAntMediaType(mBleTouchData, touchItem.type, item.getActionType());
                                            toUpdateTouch();
                                        }
                                        dialog.dismiss();
                                    }
                                });

                                // The list of choices depends only on the row's action type.
                                List<TouchItem> mediasByType = AntManTools.getMediasByType(mContext, item.getActionType());
                                binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
                                binding.rvList.setAdapter(adapterD);
                                adapterD.setNewInstance(mediasByType);

                            }
                        }).show(mContext);
                    }
                });
            }
        };
        return adapter;
    }

    private void requestCheckUpdate() {
        // Single-bud setups get no update prompt.
        if (Utils.isSingleBuds()) return;
        String language = LanguageUtil.getLanguageCode();
        final DeviceData deviceData = BluetoothInteractiveManager.shared().getDeviceData();
        String softVersionLocal = deviceData.getSoftwareVersion();
        startRxApiCall(getRxApiService().checkForUpdates(deviceData.getModelId(), softVersionLocal, language),
                new ApiResultCallback<OTAModel>() {
                    @Override
                    public void onSuccess(OTAModel data) {
                        // The callback can arrive after the layout is gone. A null binding means
                        // the screen is done, so nothing is shown.
                        if (mBinding == null) return;
                        // This per-device entry is written on cancel as version, a colon and the
                        // time in milliseconds. Utils.isUpdate compares it with the offered
                        // version to decide whether to prompt again.
                        String key = SpUtls.get("model_" + deviceData.getDeviceId());
                        if (data.getUpdate() && Utils.isUpdate(key, data.version)) {
                            String message = StringUtils.format(getString(R.string.update_firmware_content), data.getVersion());
                            CustomDialog dlg = Utils.confirm(new String[]{
                                    getString(R.string.ver_has_new),
                                    message,
                                    getString(R.string.ok), getString(R.string.cancel),
                            }, new Listnener(true) {
                                @Override
                                public void onResult() {
                                    // Accepting opens the update screen and closes this one.
                                    BleSetSupAct.start(mContext);
                                    finish();
                                }

                                @Override
                                public void onCancel() {
                                    SpUtls.put("model_" + deviceData.getDeviceId(), data.version + ":" + System.currentTimeMillis());
                                }
                            });
                            dlg.show(mContext);
                            listDalog.add(dlg);
                        }
                    }

                    @Override
                    public boolean showError() {
                        return false;
                    }
                }, false);
    }

    private void toRequestTouchData() {
        BluetoothCommandHelper.getNor(BleCmdType.GET_TOUCH_SW).to(RxLife.toMain(this))
                .subscribe(bleNorInfo -> {
                    // Only the first data byte is read: 1 means on and any other value off.
                    byte b = bleNorInfo.data[0];
                    mBinding.swTouch.setChecked(b == 1);
                    open = b == 1;
                    updateOpen();
                    // The listener is attached after setChecked above, so showing the device's
                    // state does not send it straight back as a command.
                    mBinding.swTouch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            byte setB = (byte) (isChecked ? 1 : 0);
                            byte[] setData = {setB};
                            BluetoothCommandHelper
                                    .setNor(BleCmdType.SET_TOUCH_SW, setData)
                                    .doOnError(throwable -> {
                                        Utils.toast(getString(R.string.set_no));
                                        // When the write fails, the switch is set back to its
                                        // previous state. The empty error consumer below only
                                        // stops the error from going unhandled, since doOnError
                                        // has already handled it.
                                        mBinding.swTouch.setCheckedImmediatelyNoEvent(!isChecked);
                                    })
                                    .to(RxLife.toMain(mContext))
                                    .subscribe(bleEmptyResponse -> {
                                        // The screen switches only after the device confirms. The
                                        // gyroscope flag is then read again, which rebuilds the
                                        // rows.
                                        open = isChecked;
                                        updateOpen();
                                        get_dev_act_open();
                                    }, throwable -> {
                                    });
                        }
                    });
                    // 获取触摸数据
                    getTouchData();
                }, throwable -> {
                    processCommandException(throwable);
                });
    }

    private void getTouchData() {
        BluetoothCommandHelper.getTouchData().to(RxLife.toMain(this))
                .subscribe(bleTouchData -> {
                    // A null reply keeps the previous mBleTouchData and skips the gyroscope query.
                    if (bleTouchData != null) {
                        mBleTouchData = bleTouchData;
                        // Shows the basic rows at once. get_dev_act_open may replace them with the
                        // larger set.
                        refreshData(1);
                        get_dev_act_open();
                    }
                }, throwable -> {
                    processCommandException(throwable);
                });
    }

    private void get_dev_act_open() {
        // Without gyroscope support the pages keep only the basic rows.
        if (!BluetoothConfig.isGetGyroscopeInfo()) return;
        BluetoothCommandHelper.getNor(BleCmdType.get_dev_act_open).to(RxLife.toMain(this))
                .subscribe(new Consumer<BleNorInfo>() {
                    @Override
                    public void accept(BleNorInfo bleNorInfo) throws Throwable {
                        // The local open shadows the field, so it does not change the switch. Any
                        // nonzero first byte counts as on, and the value is stored per device id.
                        boolean open = bleNorInfo.data[0] != 0;
                        SpUtls.put("KEY_ANT_ACT_OPEN" + BluetoothInteractiveManager.shared().getDeviceData().getDeviceId(), open);
                        if (open) {
                            getActData();
                        } else {
                            // When the flag is off, the basic rows are rebuilt, dropping any
                            // gyroscope rows shown earlier.
                            refreshData(1);
                        }
                    }
                }, throwable -> processCommandException(throwable));
    }

    private void getActData() {
        BluetoothCommandHelper.getNor(BleCmdType.get_dev_act).to(RxLife.toMain(this))
                .subscribe(new Consumer<BleNorInfo>() {
                    @Override
                    public void accept(BleNorInfo bleNorInfo) throws Throwable {
                        dataAct = bleNorInfo.data;
                        // Runs only after dataAct holds the device bytes, because the gyroscope
                        // rows decode their labels from it.
                        refreshData(2);
                    }
                }, throwable -> processCommandException(throwable));
    }

    /**
     * Sends the whole dataAct array, not only the changed byte. The result is ignored; on an
     * error a notice is shown and the array is read back from the device.
     */
    public void setActData() {
        BluetoothCommandHelper.setNor(BleCmdType.set_dev_act, dataAct).to(RxLife.toMain(mContext))
                .subscribe(response -> {
                }, throwable -> {
                    processCommandException(throwable, () -> Utils.toast(R.string.error_tip_ble_setting_failed));
                    getActData();
                });
    }


    private void toUpdateTouch() {
        // Sends all of mBleTouchData for any single change. Success is ignored and failure only
        // shows a notice, without reading the data back.
        BluetoothCommandHelper.setTouchData(mBleTouchData).to(RxLife.toMain(this))
                .subscribe(response -> {
                }, throwable -> processCommandException(throwable, () ->
                Utils.toast(R.string.error_tip_ble_setting_failed)));
    }

    /**
     * On shows the pager and makes the titles switch pages. Off dims the titles, removes their
     * click handlers and shows the description in place of the pager.
     */
    private void updateOpen() {
        if (open) {
            mBinding.vgTitle.setAlpha(1f);
            mBinding.tvTitle.setOnClickListener(view -> mBinding.vpTouch.setCurrentItem(0));
            mBinding.tvTitleRight.setOnClickListener(view -> mBinding.vpTouch.setCurrentItem(1));
            mBinding.vpTouch.setVisibility(View.VISIBLE);
            mBinding.vgDesc.setVisibility(View.GONE);
        } else {
            mBinding.vgTitle.setAlpha(0.5f);
            mBinding.tvTitle.setOnClickListener(null);
            mBinding.tvTitleRight.setOnClickListener(null);
            mBinding.vpTouch.setVisibility(View.GONE);
            mBinding.vgDesc.setVisibility(View.VISIBLE);
        }
    }

    private void refreshData(int flag) {
        // Pages not yet created by the ViewPager leave a slot null, and the refresh is then
        // skipped. instantiateItem builds the basic rows for a page created later.
        if (adapterRvs[0] == null || adapterRvs[1] == null) return;
        // Flag 1 builds only the basic rows and flag 2 adds the gyroscope rows. Any other value
        // changes nothing.
        if (flag == 1) {
            List<AntToucheBean> pag1 = new ArrayList<>(initActionData(0, false));
            List<AntToucheBean> pag2 = new ArrayList<>(initActionData(1, false));
            adapterRvs[0].replaceData(pag1);
            adapterRvs[1].replaceData(pag2);
        } else if (flag == 2) {
            List<AntToucheBean> pag1 = new ArrayList<>(initActionData(0, true));
            List<AntToucheBean> pag2 = new ArrayList<>(initActionData(1, true));
            adapterRvs[0].replaceData(pag1);
            adapterRvs[1].replaceData(pag2);
        }
    }

    private List<AntToucheBean> initActionData(int pos, boolean isMan) {
        List<AntToucheBean> datas = new ArrayList<>();
        // Page 0 uses type codes 1, 2, 3 and 5, and page 1 uses the same codes plus 100 (101, 102,
        // 103, 105). With isMan, page 0 adds 202, 204 and 205, and page 1 adds 302, 304 and 305,
        // each paired with the title at index 6, 8 or 9. Each title, code and the list go to
        // AntManTools.getAntTouche.
        if (pos == 0) {
            AntManTools.getAntTouche(titles[0], 1, datas);
            AntManTools.getAntTouche(titles[1], 2, datas);
            AntManTools.getAntTouche(titles[2], 3, datas);
            AntManTools.getAntTouche(titles[3], 5, datas);
            if (isMan) {
                AntManTools.getAntTouche(titles[6], 202, datas);
                AntManTools.getAntTouche(titles[8], 204, datas);
                AntManTools.getAntTouche(titles[9], 205, datas);
            }
        } else {
            AntManTools.getAntTouche(titles[0], 101, datas);
            AntManTools.getAntTouche(titles[1], 102, datas);
            AntManTools.getAntTouche(titles[2], 103, datas);
            AntManTools.getAntTouche(titles[3], 105, datas);
            if (isMan) {
                AntManTools.getAntTouche(titles[6], 302, datas);
                AntManTools.getAntTouche(titles[8], 304, datas);
                AntManTools.getAntTouche(titles[9], 305, datas);
            }
        }
        return datas;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // An event with more than one pointer is reported as handled without being passed on, so
        // multi-finger touches never reach the views.
        if (e.getPointerCount() > 1) {
            return true;
        }
        return super.dispatchTouchEvent(e);
    }

}
