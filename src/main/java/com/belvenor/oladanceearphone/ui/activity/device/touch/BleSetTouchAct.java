/*
 * Displays and edits which action each touch gesture on the connected Bluetooth device triggers,
 * with one page for media and one for calls. start() picks which activity to open. onCreate builds
 * a two-page ViewPager; each page is a two-column grid with a header and four cards, and each card
 * holds an option wheel. toRequestTouchData reads the touch switch (on some devices) and the
 * current BleTouchData from the device, then refreshes both grids. A wheel selection writes into
 * the shared mBleTouchData, and toUpdateTouch sends the whole object back. A firmware update check
 * runs alongside and may offer a dialog.
 */
package com.belvenor.oladanceearphone.ui.activity.device.touch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BleCmdType;
import com.belvenor.oladanceearphone.bluetooth.entity.BleTouchData;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.databinding.ActBleSetTouchBinding;
import com.belvenor.oladanceearphone.databinding.ItemTouchBinding;
import com.belvenor.oladanceearphone.databinding.ViewBleTouchBinding;
import com.belvenor.oladanceearphone.listener.Listnener;
import com.belvenor.oladanceearphone.listener.PageChangeListener;
import com.belvenor.oladanceearphone.listener.PagerAdapterEz;
import com.belvenor.oladanceearphone.ui.activity.device.BleBaseAct;
import com.belvenor.oladanceearphone.ui.activity.device.bean.TouchInfo;
import com.belvenor.oladanceearphone.ui.activity.device.bean.TouchItem;
import com.belvenor.oladanceearphone.ui.activity.device.deviceinfo.BleSetSupAct;
import com.belvenor.oladanceearphone.ui.activity.setting.LangAct;
import com.belvenor.oladanceearphone.ui.adapter.BaseBindingAdapter;
import com.belvenor.oladanceearphone.ui.adapter.VBViewHolder;
import com.belvenor.oladanceearphone.ui.ota.OTAModel;
import com.belvenor.oladanceearphone.util.LanguageUtil;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.belvenor.oladanceearphone.util.Utils;
import com.rxjava.rxlife.RxLife;

import java.util.List;

public class BleSetTouchAct extends BleBaseAct {
    /**
     * View binding for the screen; the update-check callback tests it for null before touching the
     * UI.
     */
    ActBleSetTouchBinding mBinding;

    /**
     * Starts as a default instance so the wheels can bind before the device replies. It is
     * replaced wholesale when getTouchData returns a non-null value, changed field by field by the
     * wheel listener, and sent in full by toUpdateTouch.
     */
    private BleTouchData mBleTouchData = new BleTouchData();

    byte[] dataAct = new byte[19];

    /**
     * Whether touch control is enabled; updateOpen reads it. It starts false, so the screen first
     * shows the disabled state until the device reports otherwise.
     */
    boolean open;

    /**
     * Card titles, looked up by the card's data position within a page, so both pages share the
     * same labels.
     */
    String[] titles;

    PagerAdapterEz adapterVP;
    /**
     * One adapter per ViewPager page, stored when that page is instantiated and null until then.
     * The wheel listener uses them to redraw the previously highlighted card, and the data fetch
     * uses them to rebind all cards.
     */
    BaseBindingAdapter<ItemTouchBinding, TouchInfo>[] adapterRvs = new BaseBindingAdapter[2];
    /**
     * Page index and card index of the last card whose wheel changed, with -1 meaning none yet;
     * only that one card across both pages is drawn highlighted.
     */
    int[] posChoose = new int[]{-1, -1};

    /**
     * Tab title text sizes for the unselected (tvSize) and selected (tvSizeFoc) page.
     */
    int tvSize = 14;
    int tvSizeFoc = 16;

    /**
     * Three-way choice: the Ant activity only when the device isAntman and the per-device
     * preference is set. Otherwise a runner device gets the Runner activity and everything else
     * gets this class. For example, an Antman device with the preference unset falls through to
     * the isRunner test and then to this class.
     */
    public static void start(Context context) {
        DeviceData deviceData = BluetoothInteractiveManager.shared().getDeviceData();
        boolean antOpen = SpUtls.getBool("KEY_ANT_ACT_OPEN" + deviceData.getDeviceId());
        if (deviceData.isAntman() && antOpen)
            context.startActivity(new Intent(context, BleSetTouchAntAct.class));
        else if (deviceData.isRunner())
            context.startActivity(new Intent(context, BleSetTouchRunnerAct.class));
        else
            context.startActivity(new Intent(context, BleSetTouchAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActBleSetTouchBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initBack();
        pointSend("SollariaEarphone.DSMediaControlVC");
        // open is still false here, so the switch shows off and updateOpen hides the pager and
        // shows the description until toRequestTouchData reports the real state.
        mBinding.swTouch.setChecked(open);
        updateOpen();
        // Antman devices get squeeze labels for the first three cards; other devices get the
        // default tap labels. The remaining entries are the same in both arrays.
        if (BluetoothInteractiveManager.shared().getDeviceData().isAntman())
            titles = new String[]{
                    getString(R.string.antman_squeeze_1),
                    getString(R.string.antman_squeeze_2),
                    getString(R.string.antman_squeeze_3),
                    getString(R.string.ck_slide),

                    getString(R.string.tou_q_2),
                    getString(R.string.tou_q_3),
                    getString(R.string.tou_d_2),
                    getString(R.string.tou_y_2),
                    getString(R.string.tou_left),
                    getString(R.string.tou_right)
            };
        else
            titles = new String[]{getString(R.string.ck_1), getString(R.string.ck_2), getString(R.string.ck_3), getString(R.string.ck_slide),
                    getString(R.string.tou_q_2),
                    getString(R.string.tou_q_3),
                    getString(R.string.tou_d_2),
                    getString(R.string.tou_y_2),
                    getString(R.string.tou_left),
                    getString(R.string.tou_right)};
        // Builds each page on demand: position 0 is the media page and 1 is the call page, and the
        // position decides which getters and setters of mBleTouchData the cards use.
        adapterVP = new PagerAdapterEz() {
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {

                ViewBleTouchBinding viewBleTouchBinding = ViewBleTouchBinding.inflate(getLayoutInflater());
                container.addView(viewBleTouchBinding.getRoot());

                BaseBindingAdapter<ItemTouchBinding, TouchInfo> baseBindingAdapter = new BaseBindingAdapter<ItemTouchBinding, TouchInfo>() {
                    @Override
                    protected void convert(VBViewHolder<ItemTouchBinding> holder, TouchInfo data) {
                        ItemTouchBinding binding = holder.getVb();
                        // pos is the card's index among the four data items, so 0 to 2 are the tap
                        // cards and 3 is the slide card, matching the order they are added below.
                        final int pos = getItemPosition(data);
                        binding.tvTitle.setText(titles[pos]);
                        // A card is highlighted only when both its page and its index match
                        // posChoose; every other card is reset to the plain background, because
                        // views are recycled on rebind.
                        if (position == posChoose[0] && pos == posChoose[1]) {
                            binding.vgBg.setBackgroundResource(R.drawable.bg_r20_a3ea1b_sk);
                            binding.viewLine.setBackgroundResource(R.color.color_A3EA1B);
                        } else {
                            binding.vgBg.setBackgroundResource(R.drawable.bg_r20_f6_sk);
                            binding.viewLine.setBackgroundResource(R.color.color_f6);
                        }

                        OptionWheelLayout wheelview_options = binding.wheelOption;

                        // For these languages the wheel text is fixed at 12sp in both normal and
                        // selected state.
                        if (LangAct.isIt() || LangAct.isDe() || LangAct.isAr() || LangAct.isFr() || LangAct.isEs()) {
                            wheelview_options.getWheelView().setTextSize(Utils.spToPx(mContext, 12));
                            wheelview_options.getWheelView().setSelectedTextSize(Utils.spToPx(mContext, 12));
                        }

                        // Type "0" cards show the tap action list and type "1" cards show the
                        // slide list, separately for media (page 0) and calls. selectType stays 0
                        // if pos is not 0 to 2.
                        if (position == 0) {
                            if (TextUtils.equals(data.getType(), "0")) {
                                List<TouchItem> list = TouchItem.madias(mContext);
                                wheelview_options.setData(list);
                                int selectType = 0;
                                if (pos == 0)
                                    selectType = mBleTouchData.getMediaSingleTap();
                                else if (pos == 1)
                                    selectType = mBleTouchData.getMediaDoubleTap();
                                else if (pos == 2)
                                    selectType = mBleTouchData.getMediaTripleTap();
                                // getPos maps the action code stored in mBleTouchData to the wheel
                                // index in the list just set, so the wheel opens on the device's
                                // current setting.
                                wheelview_options.setDefaultPosition(TouchItem.getPos(selectType, list));
                            } else if (TextUtils.equals(data.getType(), "1")) {
                                List<TouchItem> list = TouchItem.madiaSlide(mContext);
                                wheelview_options.setData(list);
                                wheelview_options.setDefaultPosition(TouchItem.getPos(mBleTouchData.getMediaSlide(), list));
                            }
                        } else {
                            if (TextUtils.equals(data.getType(), "0")) {
                                List<TouchItem> list = TouchItem.calls(mContext);
                                wheelview_options.setData(list);
                                int selectType = 0;
                                if (pos == 0)
                                    selectType = mBleTouchData.getCallSingleTap();
                                else if (pos == 1)
                                    selectType = mBleTouchData.getCallDoubleTap();
                                else if (pos == 2)
                                    selectType = mBleTouchData.getCallTripleTap();
                                wheelview_options.setDefaultPosition(TouchItem.getPos(selectType, list));
                            } else if (TextUtils.equals(data.getType(), "1")) {
                                List<TouchItem> list = TouchItem.callSlide(mContext);
                                wheelview_options.setData(list);
                                wheelview_options.setDefaultPosition(TouchItem.getPos(mBleTouchData.getCallSlide(), list));
                            }
                        }
                        // The listener is set again on every bind, and each one captures this
                        // card's page, index and binding.
                        wheelview_options.setOnOptionSelectedListener(new OnOptionSelectedListener() {
                            @Override
                            public void onOptionSelected(int index, Object item) {
                                // Saves the old highlight before moving it. The old card is then
                                // redrawn with notifyItemChanged(posItemLast + 1), where the +1
                                // skips the header view at adapter position 0. Example: the
                                // previous choice was page 1 card 2 and the new one is page 0 card
                                // 0, so adapterRvs[1].notifyItemChanged(3) repaints the old card
                                // plain.
                                final int posLast = posChoose[0];
                                final int posItemLast = posChoose[1];
                                posChoose[0] = position;
                                posChoose[1] = pos;
                                binding.vgBg.setBackgroundResource(R.drawable.bg_r20_a3ea1b_sk);
                                binding.viewLine.setBackgroundResource(R.color.color_A3EA1B);
                                if (posLast != -1) {
                                    adapterRvs[posLast].notifyItemChanged(posItemLast + 1);
                                }
                                // Writes the chosen item's type code into the field that matches
                                // page and card, for example page 1 card 3 sets the call slide
                                // action.
                                TouchItem touchItem = (TouchItem) item;
                                if (position == 0) {
                                    if (pos == 0)
                                        mBleTouchData.setMediaSingleTap(touchItem.type);
                                    else if (pos == 1)
                                        mBleTouchData.setMediaDoubleTap(touchItem.type);
                                    else if (pos == 2)
                                        mBleTouchData.setMediaTripleTap(touchItem.type);
                                    else if (pos == 3)
                                        mBleTouchData.setMediaSlide(touchItem.type);
                                } else {
                                    if (pos == 0)
                                        mBleTouchData.setCallSingleTap(touchItem.type);
                                    else if (pos == 1)
                                        mBleTouchData.setCallDoubleTap(touchItem.type);
                                    else if (pos == 2)
                                        mBleTouchData.setCallTripleTap(touchItem.type);
                                    else if (pos == 3)
                                        mBleTouchData.setCallSlide(touchItem.type);
                                }
                                // Each change sends the entire BleTouchData through toUpdateTouch,
                                // not only the field that changed.
                                if (pos <= 3)
                                    toUpdateTouch();
                            }
                        });
                    }
                };

                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
                viewBleTouchBinding.rvTouch.setLayoutManager(gridLayoutManager);
                viewBleTouchBinding.rvTouch.setAdapter(baseBindingAdapter);

                // Stored so listeners on either page and the data fetch can reach this page's
                // adapter.
                adapterRvs[position] = baseBindingAdapter;

                // The header image and hint text depend on the device type; only one of the two
                // hint views is visible.
                View view = View.inflate(mContext, R.layout.view_touch_head, null);
                ImageView iv = view.findViewById(R.id.iv);
                if (BluetoothInteractiveManager.shared().getDeviceData().isAntman()) {
                    iv.setImageResource(R.mipmap.atnman_new);
                    view.findViewById(R.id.tv_press).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_break_press).setVisibility(View.GONE);

                } else {
                    iv.setImageResource(R.mipmap.ic_touch);
                    view.findViewById(R.id.tv_break_press).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_press).setVisibility(View.GONE);

                }
                baseBindingAdapter.setHeaderView(view);
                // The order matters: three tap cards (type "0") then one slide card (type "1").
                // Indices 0 to 3 map to single, double, triple and slide in both convert and the
                // listener, so reordering would write to the wrong fields.
                baseBindingAdapter.addData(new TouchInfo("0"));
                baseBindingAdapter.addData(new TouchInfo("0"));
                baseBindingAdapter.addData(new TouchInfo("0"));
                baseBindingAdapter.addData(new TouchInfo("1"));
                return viewBleTouchBinding.getRoot();
            }

            @Override
            public int getCount() {
                // Two fixed pages: 0 for media and 1 for calls.
                return 2;
            }
        };
        // For Arabic and Japanese both sizes are 14, so switching tabs changes only background and
        // colour, not size.
        if (LangAct.isAr() || LangAct.isJP()) {
            tvSize = 14;
            tvSizeFoc = 14;
            mBinding.tvTitle.setTextSize(tvSizeFoc);
            mBinding.tvTitleRight.setTextSize(tvSizeFoc);
        }
        mBinding.vpTouch.setAdapter(adapterVP);
        mBinding.vpTouch.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Styles the title matching the selected page as active (filled background, white
                // text) and the other as plain.
                mBinding.tvTitle.setTextSize(position == 0 ? tvSizeFoc : tvSize);
                mBinding.tvTitle.setBackgroundResource(position == 0 ? R.drawable.bg_r20_29_left : 0);
                mBinding.tvTitle.setTextColor(Utils.color(position == 0 ? R.color.color_fff : R.color.color_29));
                mBinding.tvTitleRight.setTextSize(position == 0 ? tvSize :tvSizeFoc);
                mBinding.tvTitleRight.setBackgroundResource(position == 0 ? 0 : R.drawable.bg_r20_29_right);
                mBinding.tvTitleRight.setTextColor(Utils.color(position == 0 ? R.color.color_29 : R.color.color_fff));
            }
        });
        // Loads the current settings first, then starts the independent firmware check.
        toRequestTouchData();
        requestCheckUpdate();
    }

    /**
     * Skipped for single buds. Otherwise it asks the server about the model id, current firmware
     * version and app language, with errors not shown to the user.
     */
    private void requestCheckUpdate() {
        if (Utils.isSingleBuds())
            return;
        String lang = LanguageUtil.getLanguageCode();
        DeviceData deviceData = BluetoothInteractiveManager.shared().getDeviceData();
        String version = deviceData.getSoftwareVersion();
        startRxApiCall(getRxApiService().checkForUpdates(deviceData.getModelId(), version, lang), new ApiResultCallback<OTAModel>() {
            @Override
            public boolean showError() {
                return false;
            }

            @Override
            public void onSuccess(OTAModel data) {
                // The reply can arrive after the activity has torn down its binding.
                if (mBinding == null)
                    return;
                // The stored value has the form "version:timestamp" and is written when the user
                // cancels. Utils.isUpdate compares it with the offered version to decide whether
                // to prompt again.
                String def = SpUtls.get("model_" + deviceData.getDeviceId());
                if (!data.getUpdate() || !Utils.isUpdate(def, data.version))
                    return;
                String v_new = StringUtils.format(getString(R.string.update_firmware_content), data.getVersion());
                // OK opens the firmware update screen and closes this one; Cancel records the
                // declined version with the current time.
                CustomDialog dialog = Utils.confirm(new String[]{getString(R.string.ver_has_new), v_new, getString(R.string.ok), getString(R.string.cancel)}, new Listnener(true) {
                    @Override
                    public void onResult() {
                        BleSetSupAct.start(mContext);
                        BleSetTouchAct.this.finish();
                    }

                    @Override
                    public void onCancel() {
                        SpUtls.put("model_" + deviceData.getDeviceId(), data.version + ":" + System.currentTimeMillis());
                    }
                }).show(mContext);
                // Registered in the base class's dialog list.
                listDalog.add(dialog);
            }
        }, false);
    }

    private void toRequestTouchData() {
        // Devices with a touch switch (isBreakerPro or isAntman) read the switch state first and
        // fetch the touch data only inside that reply; other devices have no switch, so touch
        // control is forced on.
        if (BluetoothInteractiveManager.shared().isBreakerPro() || BluetoothInteractiveManager.shared().getDeviceData().isAntman()) {
            BluetoothCommandHelper.getNor(BleCmdType.GET_TOUCH_SW)
                    .to(RxLife.toMain(this))
                    .subscribe(bleNorInfo -> {
                                // The first byte of the reply is the switch state, where 1 means
                                // on and any other value means off.
                                byte status = bleNorInfo.data[0];
                                mBinding.swTouch.setChecked(status == 1);
                                open = status == 1;
                                updateOpen();
                                // The listener is attached only after the initial setChecked, so
                                // showing the device's state does not send a command back.
                                mBinding.swTouch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        // One-byte payload: 1 to enable, 0 to disable.
                                        byte[] bts = new byte[1];
                                        bts[0] = (byte) (isChecked ? 1 : 0);
                                        BluetoothCommandHelper.setNor(BleCmdType.SET_TOUCH_SW, bts)
                                                .doOnError(error -> {
                                                    Utils.toast(getString(R.string.set_no));
                                                    // If the command fails, the switch is put back
                                                    // without firing the listener again, and open is
                                                    // left unchanged.
                                                    mBinding.swTouch.setCheckedImmediatelyNoEvent(!isChecked);
                                                })
                                                .to(RxLife.toMain(mContext))
                                                .subscribe(setInfo -> {
                                                    // open changes only after the device accepts the
                                                    // command.
                                                    open = isChecked;
                                                    updateOpen();
                                                }, e -> {
                                                });
                                    }
                                });
                                // Fetched after the switch state arrives; a null reply keeps the
                                // previous data.
                                BluetoothCommandHelper.getTouchData()
                                        .to(RxLife.toMain(this))
                                        .subscribe(mBleTouchData -> {
                                            if (mBleTouchData != null) {
                                                this.mBleTouchData = mBleTouchData;
                                                // Either page may not be instantiated yet, so each
                                                // adapter is checked before rebinding.
                                                if (adapterRvs[0] != null)
                                                    adapterRvs[0].notifyDataSetChanged();
                                                if (adapterRvs[1] != null)
                                                    adapterRvs[1].notifyDataSetChanged();
                                            }
                                        }, error -> processCommandException(error));
                            }
                            , error -> processCommandException(error)
                    );
        } else {
            // No switch on this device: it is treated as always enabled, and both the switch and
            // the description are hidden.
            open = true;
            mBinding.swTouch.setChecked(open);
            mBinding.vgDesc.setVisibility(View.GONE);
            mBinding.swTouch.setVisibility(View.GONE);
            mBinding.vpTouch.setVisibility(View.VISIBLE);
            updateOpen();
            BluetoothCommandHelper.getTouchData()
                    .to(RxLife.toMain(this))
                    .subscribe(mBleTouchData -> {
                        if (mBleTouchData != null) {
                            this.mBleTouchData = mBleTouchData;
                            adapterRvs[0].notifyDataSetChanged();
                            adapterRvs[1].notifyDataSetChanged();
                        }
                    }, error -> processCommandException(error));
        }
    }

    /**
     * Sends the full current BleTouchData; success needs no action and failure shows a
     * settings-failed toast through processCommandException.
     */
    private void toUpdateTouch() {
        BluetoothCommandHelper.setTouchData(mBleTouchData)
                .to(RxLife.toMain(this))
                .subscribe(data -> {
                }, error -> processCommandException(error, () -> {
                    Utils.toast(R.string.error_tip_ble_setting_failed);
                }));
    }

    /**
     * Enabled: full-opacity tabs that switch pages, pager shown. Disabled: dimmed tabs with no
     * click handlers, pager hidden and the description shown instead.
     */
    private void updateOpen() {
        if (open) {
            mBinding.vgTitle.setAlpha(1);
            mBinding.tvTitle.setOnClickListener(v -> mBinding.vpTouch.setCurrentItem(0));
            mBinding.tvTitleRight.setOnClickListener(v -> mBinding.vpTouch.setCurrentItem(1));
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Ignore multi-touch gestures
        if (ev.getPointerCount() > 1)
            return true;
        // Events with more than one pointer were consumed above and never reach any view;
        // single-pointer events go through normally.
        return super.dispatchTouchEvent(ev);
    }
}
