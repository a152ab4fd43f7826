/*
 * Screen for choosing what each earbud touch gesture does, with a media page and a call page. Each
 * page is a two-column grid of four wheel pickers: single, double and triple tap, and long press.
 * On creation it reads the touch state from the device, on some models starting with an on/off
 * switch, and rebinds both grids from the returned BleTouchData. Every wheel selection writes into
 * that shared object and sends the whole object back, while posChoose moves the highlight between
 * pages. It also checks the server for firmware and may open the update screen.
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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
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

public class BleSetTouchRunnerAct extends BleBaseAct {
    ActBleSetTouchBinding mBinding;
    /**
     * Starts as a default object so the grids can bind before the device answers. It is replaced
     * whole by the getTouchData result, changed by the wheel listeners and sent by toUpdateTouch.
     */
    private BleTouchData mBleTouchData = new BleTouchData();
    /**
     * Indexed by the grid item position 0 to 3, in the order single, double, triple tap, then long
     * press.
     */
    String[] titles;
    byte[] dataAct = new byte[19];
    /**
     * Indexed by page (0 media, 1 call). Each slot is filled only when instantiateItem builds that
     * page, so other code reaches a page's grid through here.
     */
    BaseBindingAdapter<ItemTouchBinding,TouchInfo>[] adapterRvs = new BaseBindingAdapter[2];
    /**
     * The page and item position of the last wheel touched; -1 in the first slot means nothing is
     * selected yet.
     */
    int[] posChoose = new int[]{-1, -1};
    /**
     * Whether touch control is on; updateOpen reads it to show either the pager or the
     * description.
     */
    boolean open;
    PagerAdapterEz adapterVP;
    /**
     * Text sizes for the unselected and selected tab titles.
     */
    int tvSize = 14;
    int tvSizeFoc = 16;

    public static void start(Context context){
        Intent intent = new Intent(context, BleSetTouchRunnerAct.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActBleSetTouchBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBack();
        pointSend("SollariaEarphone.DSMediaControlVC");
        // open is still false here, so updateOpen first hides the pager and shows the description
        // until the device reports the real state.
        mBinding.swTouch.setChecked(open);
        updateOpen();
        titles = new String[]{getString(R.string.ck_1), getString(R.string.ck_2), getString(R.string.ck_3), getString(R.string.ble_settings_touch_long_press)};
        adapterVP = new PagerAdapterEz() {

            @Override
            public int getCount() {
                // Page 0 edits the media gestures and page 1 the call gestures, matching the
                // getters used in convert.
                return 2;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ViewBleTouchBinding binding = ViewBleTouchBinding.inflate(getLayoutInflater());
                container.addView(binding.getRoot());
                // One adapter per page; the captured position tells convert and the listener which
                // group of BleTouchData fields to use.
                BaseBindingAdapter<ItemTouchBinding, TouchInfo> adapterRv = new BaseBindingAdapter<ItemTouchBinding, TouchInfo>() {

                    @Override
                    protected void convert(VBViewHolder<ItemTouchBinding> holder, TouchInfo touchInfo) {
                        ItemTouchBinding binding = holder.getVb();
                        // pos is the item's index in the data list, 0 to 3, and selects both the
                        // title and the gesture field.
                        int pos = getItemPosition(touchInfo);
                        binding.tvTitle.setText(titles[pos]);
                        // Only the card matching both the page and the item of the last selection
                        // is drawn highlighted, so a rebind keeps exactly one green card across
                        // both pages.
                        if (position == posChoose[0] && (pos == posChoose[1])) {
                            binding.vgBg.setBackgroundResource(R.drawable.bg_r20_a3ea1b_sk);
                            binding.viewLine.setBackgroundResource(R.color.color_A3EA1B);
                        } else {
                            binding.vgBg.setBackgroundResource(R.drawable.bg_r20_f6_sk);
                            binding.viewLine.setBackgroundResource(R.color.color_f6);
                        }
                        OptionWheelLayout wheelOption = binding.wheelOption;
                        // Smaller 12sp wheel text for these languages.
                        if (LangAct.isIt() || LangAct.isDe() || LangAct.isAr() || LangAct.isFr() || LangAct.isEs()){
                            wheelOption.getWheelView().setTextSize(Utils.spToPx(mContext, 12));
                            wheelOption.getWheelView().setSelectedTextSize(Utils.spToPx(mContext, 12));
                        }
                        if (position == 0) {
                            // Every item added below has type "0", so this branch binds all four
                            // cards.
                            if(TextUtils.equals(touchInfo.getType(), "0")){
                                // The three tap gestures share one option list, but long press
                                // gets its own list. The stored value is turned into a wheel index
                                // by TouchItem.getPos.
                                List<TouchItem> data = TouchItem.madiasRunner(BleSetTouchRunnerAct.this.mContext);
                                if (pos == 0) {
                                    wheelOption.setData(data);
                                    wheelOption.setDefaultPosition(TouchItem.getPos(mBleTouchData.getMediaSingleTap(), data));
                                } else if (pos == 1) {
                                    wheelOption.setData(data);
                                    wheelOption.setDefaultPosition(TouchItem.getPos(mBleTouchData.getMediaDoubleTap(), data));
                                } else if (pos == 2) {
                                    wheelOption.setData(data);
                                    wheelOption.setDefaultPosition(TouchItem.getPos(mBleTouchData.getMediaTripleTap(), data));
                                } else if (pos == 3) {
                                    data = TouchItem.madiasLongRunner(BleSetTouchRunnerAct.this.mContext);
                                    wheelOption.setData(data);
                                    wheelOption.setDefaultPosition(TouchItem.getPos(mBleTouchData.getMediaLongPress(), data));
                                }
                            }
                        } else {
                            if(TextUtils.equals(touchInfo.getType(), "0")){
                                // On the call page all four gestures share one option list. If pos
                                // were outside 0 to 3, choose stays 0 before the lookup.
                                List<TouchItem> data = TouchItem.callsRunner(BleSetTouchRunnerAct.this.mContext);
                                wheelOption.setData(data);
                                int choose = 0;
                                if (pos == 0) {
                                    choose = mBleTouchData.getCallSingleTap();
                                } else if (pos == 1) {
                                    choose = mBleTouchData.getCallDoubleTap();
                                } else if (pos == 2) {
                                    choose = mBleTouchData.getCallTripleTap();
                                } else if (pos == 3) {
                                    choose = mBleTouchData.getCallLongPress();
                                }
                                wheelOption.setDefaultPosition(TouchItem.getPos(choose, data));
                            }

                        }
                        // Records this card as the new selection and highlights it at once, then
                        // redraws the previous card so its highlight is cleared. The header sits
                        // at adapter position 0, so item pos maps to adapter position pos + 1. For
                        // example, a previous selection of call long press {1, 3} calls
                        // adapterRvs[1].notifyItemChanged(4).
                        wheelOption.setOnOptionSelectedListener(new OnOptionSelectedListener() {
                            @Override
                            public void onOptionSelected(int index, Object item) {
                                int oldPos = posChoose[0];
                                int oldPos1 = posChoose[1];
                                posChoose[0] = position;
                                posChoose[1] = pos;
                                binding.vgBg.setBackgroundResource(R.drawable.bg_r20_a3ea1b_sk);
                                binding.viewLine.setBackgroundResource(R.color.color_A3EA1B);
                                if (oldPos != -1) {
                                    adapterRvs[oldPos].notifyItemChanged(oldPos1 + 1);
                                }
                                // The option's type is stored into the field picked by page and
                                // pos.
                                TouchItem touchItem = (TouchItem) item;

                                if (position == 0) {
                                    if (pos == 0) {
                                        mBleTouchData.setMediaSingleTap(touchItem.type);
                                    } else if (pos == 1) {
                                        mBleTouchData.setMediaDoubleTap(touchItem.type);
                                    } else if (pos == 2) {
                                        mBleTouchData.setMediaTripleTap(touchItem.type);
                                    } else if (pos == 3) {
                                        mBleTouchData.setMediaLongPress(touchItem.type);
                                    }
                                } else {
                                    if (pos == 0) {
                                        mBleTouchData.setCallSingleTap(touchItem.type);
                                    } else if (pos == 1) {
                                        mBleTouchData.setCallDoubleTap(touchItem.type);
                                    } else if (pos == 2) {
                                        mBleTouchData.setCallTripleTap(touchItem.type);
                                    } else if (pos == 3) {
                                        mBleTouchData.setCallLongPress(touchItem.type);
                                    }
                                }
                                // pos is 0 to 3 here, so every selection sends the complete touch
                                // data, not just the changed field.
                                if (pos <= 3) {
                                    toUpdateTouch();
                                }
                            }
                        });
                    }
                };
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
                binding.rvTouch.setLayoutManager(layoutManager);
                binding.rvTouch.setAdapter(adapterRv);
                // Registered so toRequestTouchData and the listener can rebind or redraw this page
                // later.
                adapterRvs[position] = adapterRv;
                // Header row above the grid with the runner image and function text.
                View headView = View.inflate(mContext, R.layout.view_touch_head, null);
                ImageView ivRet = headView.findViewById(R.id.iv);
                ivRet.setImageResource(R.mipmap.ic_touch_runner);
                TextView tvPress = headView.findViewById(R.id.tv_press);
                tvPress.setVisibility(View.VISIBLE);
                tvPress.setText(getResources().getString(R.string.runner_touch_funtion));
                adapterRv.setHeaderView(headView);
                // Four items give pos 0 to 3, which map to titles 0 to 3 (3 is the long press).
                adapterRv.addData(new TouchInfo("0"));
                adapterRv.addData(new TouchInfo("0"));
                adapterRv.addData(new TouchInfo("0"));
                adapterRv.addData(new TouchInfo("0"));
                return binding.getRoot();
            }
        };
        // Arabic and Japanese use 14 for both states, so the selected tab does not grow in size.
        if (LangAct.isAr() || LangAct.isJP()){
            tvSize = 14;
            tvSizeFoc = 14;
            mBinding.tvTitle.setTextSize(tvSizeFoc);
            mBinding.tvTitleRight.setTextSize(tvSizeFoc);
        }
        mBinding.vpTouch.setAdapter(adapterVP);
        // The selected tab gets the focus size, white text and its rounded background, and the
        // other gets the normal size, dark text and no background. Tab clicks that switch pages
        // are only set while open is true.
        mBinding.vpTouch.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mBinding.tvTitle.setTextSize(position == 0 ? tvSizeFoc : tvSize);
                mBinding.tvTitle.setBackgroundResource(position == 0 ? R.drawable.bg_r20_29_left : 0);
                mBinding.tvTitle.setTextColor(Utils.color(position == 0 ? R.color.color_fff : R.color.color_29));
                mBinding.tvTitleRight.setTextSize(position == 0 ? tvSize : tvSizeFoc);
                mBinding.tvTitleRight.setBackgroundResource(position == 0 ? 0 : R.drawable.bg_r20_29_right);
                mBinding.tvTitleRight.setTextColor(Utils.color(position == 0 ? R.color.color_29 : R.color.color_fff));
            }
        });
        toRequestTouchData();
        requestCheckUpdate();
    }

    /**
     * Skipped for single buds. It asks the server with the model id, software version and
     * language. If an update is offered and Utils.isUpdate accepts the stored record for this
     * device, a dialog is queued in listDalog.
     */
    private void requestCheckUpdate() {
        if (Utils.isSingleBuds()) return;
        String local = LanguageUtil.getLanguageCode();
        DeviceData deviceData = BluetoothInteractiveManager.shared().getDeviceData();
        String version = deviceData.getSoftwareVersion();
        startRxApiCall(getRxApiService().checkForUpdates(deviceData.getModelId(), version, local), new ApiResultCallback<OTAModel>() {
            @Override
            public void onSuccess(OTAModel data) {
                // Skips the dialog when the binding is null.
                if (mBinding == null) return;
                String modelDesc = SpUtls.get("model_" + deviceData.getDeviceId());
                if (data.getUpdate() && Utils.isUpdate(modelDesc, data.version))
                    listDalog.add(Utils.confirm(new String[]{getString(R.string.ver_has_new), StringUtils.format(getString(R.string.update_firmware_content), data.getVersion()), getString(R.string.ok), getString(R.string.cancel)},
                                new Listnener(true) {
                                    @Override
                                    public void onResult() {
                                        // Confirming opens the firmware update screen and closes
                                        // this one.
                                        BleSetSupAct.start(mContext);//跳转到固件更新
                                        finish();
                                    }

                                    @Override
                                    public void onCancel() {
                                        // Cancelling stores "version:currentMillis" under
                                        // model_<deviceId>; later checks pass this record to
                                        // Utils.isUpdate.
                                        SpUtls.put("model_" + deviceData.getDeviceId(), data.version + ":" + System.currentTimeMillis());
                                    }
                                }).show(mContext));
            }

            @Override
            public boolean showError() {
                return false;
            }

        }, false);
    }

    /**
     * Breaker Pro and Antman devices have a touch on/off switch, so its state is read first. The
     * touch data is fetched inside that callback, so it is requested only after the switch read
     * succeeds. Other devices have no switch and are treated as always on.
     */
    private void toRequestTouchData() {
        if (BluetoothInteractiveManager.shared().isBreakerPro()||
                BluetoothInteractiveManager.shared().getDeviceData().isAntman()) {
            BluetoothCommandHelper.getNor(BleCmdType.GET_TOUCH_SW).to(RxLife.toMain(this)).subscribe(p1 -> {
                // The first response byte is the switch state, and 1 means on.
                byte status = p1.data[0];
                // Set before the change listener is attached, so showing the device state does not
                // send it back as a write.
                mBinding.swTouch.setChecked(status == 1);
                open = status == 1;

                updateOpen();
                mBinding.swTouch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Sends 1 to turn touch control on and 0 to turn it off.
                        byte[] status = {isChecked ? (byte) 1 : 0};
                        BluetoothCommandHelper.setNor(BleCmdType.SET_TOUCH_SW, status)
                                .doOnError(e -> {
                                    Utils.toast(getString(R.string.set_no));
                                    // Reverts the switch without firing the listener, so the
                                    // failure does not trigger a second write in the opposite
                                    // direction.
                                    mBinding.swTouch.setCheckedImmediatelyNoEvent(!isChecked);
                                })
                                .to(RxLife.toMain(mContext))
                                .subscribe(entan -> {
                                    // open and the visible views change only after the device
                                    // accepts the write.
                                    open = isChecked;
                                    updateOpen();
                                }, e -> {
                                });
                    }
                });
                BluetoothCommandHelper.getTouchData().to(RxLife.toMain(BleSetTouchRunnerAct.this)).subscribe(p -> {
                    // A null result keeps the data already shown.
                    if (p != null) {
                        mBleTouchData = p;
                        // Rebinding both pages makes every wheel move to its default from the new
                        // data.
                        adapterRvs[0].notifyDataSetChanged();
                        adapterRvs[1].notifyDataSetChanged();
                    }
                }, BleSetTouchRunnerAct.this::processCommandException);
            }, this::processCommandException);
        } else {
            // Switch and description are hidden and the pager is shown, because these devices
            // cannot turn touch off.
            open = true;
            mBinding.swTouch.setChecked(open);
            mBinding.vgDesc.setVisibility(View.GONE);
            mBinding.swTouch.setVisibility(View.GONE);
            mBinding.vpTouch.setVisibility(View.VISIBLE);
            updateOpen();
            BluetoothCommandHelper.getTouchData().to(RxLife.toMain(BleSetTouchRunnerAct.this)).subscribe(p -> {
                if (p != null) {
                    mBleTouchData = p;
                    adapterRvs[0].notifyDataSetChanged();
                    adapterRvs[1].notifyDataSetChanged();
                }
            }, BleSetTouchRunnerAct.this::processCommandException);
        }
    }


    /**
     * Writes the whole mBleTouchData object. Success needs no action, and a failure goes to
     * processCommandException with a toast callback for the failed setting.
     */
    private void toUpdateTouch() {
        BluetoothCommandHelper.setTouchData(mBleTouchData)
                .to(RxLife.toMain(BleSetTouchRunnerAct.this))
                .subscribe(response -> {
                }, e -> processCommandException(e, () -> com.belvenor.oladanceearphone.util.Utils.toast(R.string.error_tip_ble_setting_failed)));
    }


    /**
     * When on, the tab bar is fully opaque, clicking a tab switches pages and the pager replaces
     * the description. When off, the tab bar is half transparent, tab clicks are removed and the
     * description is shown instead.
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


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() > 1) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
