/*
 * Shows each remembered device as a page in a ViewPager, keeps the shown page in step with that
 * device's Bluetooth connection, and routes taps to the per-device settings screens. The list
 * comes from DeviceManager, or from the server when the cache is empty and a session exists, and
 * updateConnectedDevices rebuilds the pages only when the ids change. Selecting a page sets
 * currentData, which every other path reads. A Handler drives two repeating tasks: runConnet, a 5
 * s poll that keeps the manager pointed at currentData and reconnects it, and runLoad, which spins
 * the loading icon. EventBus events in onMsg trigger updateDeviceUi, which queries the device and
 * redraws the page, dropping any reply whose id no longer matches currentData.
 */
package com.belvenor.oladanceearphone.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.clj.fastble.BleManager;
import com.jakewharton.rxbinding4.view.RxView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.sollaria.module_base.config.LiveBusConfig;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.application.AppApplication;
import com.belvenor.oladanceearphone.bluetooth.BleUtil;
import com.belvenor.oladanceearphone.bluetooth.BluetoothPermissionState;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BleCmdType;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BtnCommand;
import com.belvenor.oladanceearphone.bluetooth.config.BluetoothConfig;
import com.belvenor.oladanceearphone.bluetooth.entity.AncModeType;
import com.belvenor.oladanceearphone.bluetooth.entity.BleBatteryChargingStatus;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDeviceInfo;
import com.belvenor.oladanceearphone.bluetooth.entity.BleNorInfo;
import com.belvenor.oladanceearphone.bluetooth.entity.BleSystemData;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.handler.BleConnectionStatus;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.bus.MsgEvent;
import com.belvenor.oladanceearphone.bus.event.BlePairOneEvent;
import com.belvenor.oladanceearphone.bus.event.BleUpdateDataEvent;
import com.belvenor.oladanceearphone.databinding.DialogAntManSpatialBinding;
import com.belvenor.oladanceearphone.databinding.FragmentHomeBinding;
import com.belvenor.oladanceearphone.databinding.PpwUserMoreBinding;
import com.belvenor.oladanceearphone.databinding.ViewHomeDevBinding;
import com.belvenor.oladanceearphone.databinding.ViewHomeDevBtnBinding;
import com.belvenor.oladanceearphone.databinding.ViewHomeDevRunnerBinding;
import com.belvenor.oladanceearphone.listener.Listnener;
import com.belvenor.oladanceearphone.listener.PageChangeListener;
import com.belvenor.oladanceearphone.listener.PagerAdapterEz;
import com.belvenor.oladanceearphone.manager.ConnectManager;
import com.belvenor.oladanceearphone.manager.DeviceManager;
import com.belvenor.oladanceearphone.manager.SessionManager;
import com.belvenor.oladanceearphone.model.DeviceModel;
import com.belvenor.oladanceearphone.model.DummyModel;
import com.belvenor.oladanceearphone.ui.BaseFragment;
import com.belvenor.oladanceearphone.ui.activity.SearchBleAct;
import com.belvenor.oladanceearphone.ui.activity.device.BleSetAct;
import com.belvenor.oladanceearphone.ui.activity.device.BleSetProtectAct;
import com.belvenor.oladanceearphone.ui.activity.device.book.BleSetBookBtnAct;
import com.belvenor.oladanceearphone.ui.activity.device.deviceinfo.BleSetSupAct;
import com.belvenor.oladanceearphone.ui.activity.device.deviceinfo.BleSetSupErrorBtnAct;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.BleMeetingTypeActivity;
import com.belvenor.oladanceearphone.ui.activity.device.touch.BleSetTouchAct;
import com.belvenor.oladanceearphone.ui.activity.setting.LangAct;
import com.belvenor.oladanceearphone.ui.dialog.EffectDialog;
import com.belvenor.oladanceearphone.ui.ota.OTAModel;
import com.belvenor.oladanceearphone.util.LanguageUtil;
import com.belvenor.oladanceearphone.util.ScreenAdapterUtils;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.belvenor.oladanceearphone.util.ToastUtil;
import com.belvenor.oladanceearphone.util.Utils;
import com.rxjava.rxlife.RxLife;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.manager.MMKVKits;
import com.tencent.qcloud.tuicore.manager.ZegoAudioRoomManager;
import com.tencent.qcloud.tuicore.util.TencentKit;

import im.zego.zegoexpress.constants.ZegoPublisherState;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mActivity, mContext, isAllViewCreated, startRxApiCall and getRxApiService are inherited from
 * BaseFragment; they are not declared here.
 */
public class HomeFragment extends BaseFragment {
    /**
     * Bound in initViewBinding from the inflated root. Every UI method below reads it, so none of
     * them may run before that call.
     */
    private FragmentHomeBinding mBinding;
    private String TAG = "HomeFragment";
    /**
     * Battery percentage at or below which a bud's bar and text turn red in the two-bud layout,
     * e.g. 5 shows red and 6 shows normal. The runner layout uses its own threshold of 10 instead.
     */
    private int MIN_BAT = 5;

    /**
     * Sets an empty argument bundle; the fragment reads no arguments and gets all its state from
     * the managers and preferences.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered guard keeps a repeated onCreate from registering twice, which EventBus
        // rejects. onDestroy removes the registration with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each Bluetooth state change re-runs checkPm, so the enable and permission prompts follow
        // the adapter state. The subscription is made on the io scheduler, results come back on
        // the main thread through RxLife.toMain, which also ends it with this fragment, and errors
        // are ignored.
        mBluManager.observeBluetoothStateChange()
                .subscribeOn(Schedulers.io())
                .to(RxLife.toMain(this))
                .subscribe(
                        blePermissionState -> {
                            checkPm();
                        },
                        throwable -> {
                        }
                );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ScreenAdapterUtils picks the layout resource, so whichever layout it returns must carry
        // the ids that FragmentHomeBinding.bind expects in initViewBinding.
        return inflater.inflate(ScreenAdapterUtils.getHomeFragment(), container, false);
    }

    @Override
    protected void initUI() {
        bindClickEvent();
        // Passing false lets getConnectedDevices fall back to the server list when the local cache
        // is empty and a user is logged in.
        getConnectedDevices(false);
        mBinding.vgTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving KEY_Single_TIP keeps the single-bud tip hidden for good, because
                // updateDeviceUiOws shows vgTip only while this flag is false.
                SpUtls.put("KEY_Single_TIP", true);
                mBinding.vgTip.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initViewBinding(View rootView) {
        mBinding = FragmentHomeBinding.bind(rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the pages only if the stored device ids changed while the fragment was away;
        // otherwise updateConnectedDevices returns early.
        updateConnectedDevices(DeviceManager.shared().getConnectedDevices());
        // Restarts the spinner loop that onPause stopped. It then ticks every MAX_DURATION_LOAD ms
        // until isLoading is cleared.
        if (isLoading) {
            handler.removeCallbacks(runLoad);
            handler.postDelayed(runLoad, MAX_DURATION_LOAD);
        }
        // In either connection state the 5 s poll is restarted one second after resuming.
        // removeCallbacks first ensures that only one copy of runConnet is ever pending.
        if (mBluManager._currentConnectionStateHolder().mCurrentConnectionState == BleConnectionStatus.DISCONNECTED) {
            handler.removeCallbacks(runConnet);
            handler.postDelayed(runConnet, 1000);
        } else {
            handler.removeCallbacks(runConnet);
            handler.postDelayed(runConnet, 1000);
        }
        // Re-checks Bluetooth and location after returning, for example from the system settings
        // screens opened with request codes 101 or 102.
        checkPm();

        // If the manager now points at another device than the shown page, it is switched back to
        // currentData so that commands and polling target the visible device.
        if (currentData != null && !TextUtils.isEmpty(currentData.getDeviceId())) {
            DeviceData currentDeviceData = mBluManager.getDeviceData();
            String currentDeviceId = null;
            if (currentDeviceData != null) {
                currentDeviceId = currentDeviceData.getDeviceId();
            }
            if (!TextUtils.equals(currentData.getDeviceId(), currentDeviceId)) {
                mBluManager.configureConnectExistDevice(currentData);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.i("设备连接：onPause");
        // Stops the 5 s poll and the spinner while the fragment is not in the foreground.
        handler.removeCallbacks(runConnet);
        handler.removeCallbacks(runLoad);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the spinner loop and the EventBus registration, so that no event or tick reaches
        // views of a destroyed fragment.
        handler.removeCallbacks(runLoad);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    ///////////点击事件/////////
    private void bindClickEvent() {
        // The add button accepts at most one click per second and is disposed with this fragment
        // through RxLife. With Bluetooth off it shows one enable prompt, and an open dialogGoSet
        // blocks a second one. Otherwise showLocationDialog(true) checks the location permission
        // and service and, once both pass, opens the search screen through addDevice.
        RxView.clicks(mBinding.ivAdd)
                .throttleFirst(1, TimeUnit.SECONDS)
                .to(RxLife.to(this))
                .subscribe(
                        new Consumer<Unit>() {
                            @Override
                            public void accept(Unit unit) throws Throwable {
                                if (!BleManager.getInstance().isBlueEnable()) {
                                    if (dialogGoSet != null && dialogGoSet.isShow()) {
                                        return;
                                    }
                                    dialogGoSet = Utils.confirm(new String[]{getString(R.string.ble_open), getString(R.string.ble_open_msg)}, new Listnener(true) {
                                        @Override
                                        public void onResult() {

                                            Utils.goBleSetting(mActivity, 101);
                                        }
                                    }).show(mActivity);
                                } else {
                                    //检查定位权限
                                    showLocationDialog(true);
                                }
                            }
                        }
                );
    }

    //检查权限
    public void checkPm() {
        // Does nothing while no device is selected, so a user with an empty list is not prompted
        // here; the add button runs its own check.
        if (currentData == null) {
            return;
        }
        // With Bluetooth off, this shows the enable prompt unless one is already on screen, so
        // repeated state changes don't stack dialogs.
        if (!BleManager.getInstance().isBlueEnable()) {
            if (dialogGoSet != null && dialogGoSet.isShow()) {
                return;
            }
            dialogGoSet = Utils.confirm(new String[]{getString(R.string.ble_open), getString(R.string.ble_open_msg)}, new Listnener(true) {
                @Override
                public void onResult() {
                    Utils.goBleSetting(mActivity, 101);

                }
            }).show(mActivity);
        } else {
            // Bluetooth is on by now, so any leftover enable prompt is closed. The false argument
            // makes the location check stop after the permission step without opening the search
            // screen.
            if (dialogGoSet != null) {
                dialogGoSet.dismiss();
            }
            //检查定位权限
            showLocationDialog(false);
        }
    }


    //添加设备
    private void addDevice() {
        // Switches the manager into new-device mode before the search screen starts, so that the
        // search does not act on the shown device.
        mBluManager.configureConnectNewDevice();
        startActivity(new Intent(mActivity, SearchBleAct.class));
        Animatoo.animateSlideLeft(mContext);
    }


    /**
     * Snapshot of the list the pager shows. Page indexes, the llBar indicator children and
     * currentPos all refer to this order.
     */
    List<DeviceData> listData = new ArrayList<>();
    /**
     * Index into listData of the shown page. A value of -1 marks that the list size changed, and
     * the next rebuild resets it to the first page.
     */
    int currentPos = 0;
    /**
     * Static, so it outlives this fragment instance. While false, the next rebuild restores the
     * page saved under KEY_LAST_DEVICE_ID and then sets it true. Deleting a device or choosing one
     * in search sets it back to false.
     */
    public static boolean isLastDevice;

    /**
     * Rebuilds the pager, the page indicator and the title from connectedDevices. The last step is
     * deferred 100 ms so the pager has created its pages before one is selected and redrawn. A
     * null or empty list switches the screen to the no-device state.
     */
    private void updateConnectedDevices(List<DeviceData> connectedDevices) {
        try {
            // Logging only. The catch covers a null connectedDevices, whose size() call would
            // throw here.
            LogUtils.i("更新设备信息:connectedDevices:size:" + connectedDevices.size());
            LogUtils.i("更新设备信息:listData:size:" + listData.size());
        } catch (Exception e) {
        }
        // The rebuild is skipped when both lists hold the same ids in the same order: [A,B]
        // against [A,B] returns early, while [A,B] against [B,A] or [A] rebuilds. A null list
        // throws inside the try, forces a rebuild, and then takes the empty branch.
        boolean need = true;
        try {
            if (listData.size() == connectedDevices.size()) {
                need = false;
                for (int i = 0; i < listData.size(); i++) {
                    if (!TextUtils.equals(listData.get(i).getDeviceId(), connectedDevices.get(i).getDeviceId())) {
                        need = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            need = true;
        }
        LogUtils.i("更新设备信息:need:" + need);
        if (!need) {
            return;
        }
        // Indicator bars are always recreated further down, so the old ones are cleared before any
        // early return.
        mBinding.llBar.removeAllViews();
        // The no-device state. Clearing currentData also idles runConnet and checkPm, since both
        // return while it is null.
        if (connectedDevices == null || connectedDevices.size() == 0) {
            listData.clear();
            mBinding.viewNoDev.setVisibility(View.VISIBLE);
            mBinding.vpDev.setVisibility(View.GONE);
            mBinding.homeFos.setVisibility(View.GONE);
            mBinding.ivSpatialBg.setVisibility(View.GONE);
            mBinding.tvDevName.setText(R.string.no_add_dev);
            mBinding.tvDevMac.setVisibility(View.GONE);
            mBinding.vgTip.setVisibility(View.GONE);
            currentData = null;
            return;
        }


        // A change in count invalidates the old index, so -1 tells the code below to start from
        // the first page. When only the order changed, currentData's new index is looked up
        // instead.
        if (connectedDevices.size() != listData.size()) {
            currentPos = -1;
        }
        listData.clear();
        listData.addAll(connectedDevices);
        mBinding.viewNoDev.setVisibility(View.GONE);
        mBinding.vpDev.setVisibility(View.VISIBLE);
        mBinding.homeFos.setVisibility(View.GONE);
        mBinding.svgaFocusPlay.setVisibility(View.GONE);
        mBinding.svgaSpatialPlay.setVisibility(View.GONE);
        mBinding.ivSpatialBg.setVisibility(View.GONE);

        // connectedDevices is captured here, so the listener indexes the same list that listData
        // was copied from. Each selection makes that device current, saves it as the page to
        // restore, sets the title, hides overlays from the previous page and polls at once.
        PageChangeListener listener = new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LogUtils.iTag(TAG, "记住上次位置:onPageSelected:" + position);
                DeviceData deviceData = connectedDevices.get(position);
                currentData = deviceData;
                currentPos = position;
                // The selected page becomes the one restored on the next first build;
                // showDeleteDeviceDialog and onBlePairOne also write this key.
                SpUtls.put("KEY_LAST_DEVICE_ID", deviceData.getDeviceId());
                String devName = deviceData.getDeviceName();
                if (deviceData.isBtn()) {
                    // Button devices show a fixed title and their MAC address under it instead of
                    // a device name.
                    mBinding.tvDevName.setText("OWS Button");
                    mBinding.tvDevMac.setVisibility(View.VISIBLE);
                    mBinding.tvDevMac.setText(deviceData.getMacAddress());
                } else {
                    mBinding.tvDevName.setText(devName);
                    mBinding.tvDevMac.setVisibility(View.GONE);
                    Utils.marquee(mBinding.tvDevName);
                }
                // Button and runner pages never show the single-bud tip.
                if (deviceData.isBtn() || deviceData.isRunner()) {
                    mBinding.vgTip.setVisibility(View.GONE);
                }
                // Rebinds the button if needed, then cancels any running shrink animation from the
                // previous page; releaseAnim also removes its end listener, so that callback
                // cannot change the new page's overlays.
                autoBtn();
                releaseAnim();
                mBinding.homeFos.setVisibility(View.GONE);
                mBinding.svgaFocusPlay.setVisibility(View.GONE);
                mBinding.svgaSpatialPlay.setVisibility(View.GONE);
                mBinding.ivSpatialBg.setVisibility(View.GONE);
                Utils.marquee(mBinding.tvDevName);
                LogUtils.iTag(TAG, "主页面更新UI：切换页面:" + currentData.getDeviceName());
                updateDeviceUi();
                // Runs a poll immediately so the manager switches to the new device without
                // waiting up to 5 s.
                handler.removeCallbacks(runConnet);
                handler.post(runConnet);
                // Highlights the indicator bar at the new position and dims the rest. llBar holds
                // one child per device only when there are two or more devices.
                for (int i = 0; i < connectedDevices.size(); i++) {
                    if (i == position) {
                        mBinding.llBar.getChildAt(i).setBackgroundResource(R.drawable.bg_r20_29);
                    } else {
                        mBinding.llBar.getChildAt(i).setBackgroundResource(R.drawable.bg_r20_ec);
                    }
                }
            }
        };
        // Clearing first keeps rebuilds from stacking listeners that would each index an outdated
        // captured list.
        mBinding.vpDev.clearOnPageChangeListeners();
        mBinding.vpDev.addOnPageChangeListener(listener);

        // Pages are built from listData on demand. Each page wires its own click handlers to the
        // DeviceData it was created for.
        PagerAdapterEz pagerAdapterEz = new PagerAdapterEz() {
            @Override
            public int getCount() {
                return listData.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                DeviceData deviceData = listData.get(position);
                if (deviceData.isBtn()) {
                    View view = btnView(deviceData);
                    container.addView(view);
                    return view;
                } else if (deviceData.isRunner()) {
                    View view = runnerView(deviceData);
                    container.addView(view);
                    return view;
                } else {
                    View view = commonView(deviceData);
                    container.addView(view);
                    return view;
                }
            }

            //////////////////////跑步耳机/////////////////////
            private View runnerView(DeviceData deviceData) {
                // The icons map to startBleSet types: ivEar 1, ivEffect 2, ivFinger 0, ivSet 3. A
                // tap is dropped whenever ThrottleFirstUtils.isThrottleFirst() returns false.
                View view = View.inflate(getLifecycleActivity(), ScreenAdapterUtils.getHomeRunnerDeviceView(), null);
                final ViewHomeDevRunnerBinding binding = ViewHomeDevRunnerBinding.bind(view);
                binding.ivEar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ThrottleFirstUtils.isThrottleFirst()) {
                            return;
                        }
                        startBleSet(deviceData, 1);
                    }
                });
                binding.ivEffect.setOnClickListener(v -> {
                    if (!ThrottleFirstUtils.isThrottleFirst()) {
                        return;
                    }
                    startBleSet(deviceData, 2);
                });

                binding.ivFinger.setOnClickListener(v -> {
                    if (!ThrottleFirstUtils.isThrottleFirst()) {
                        return;
                    }
                    startBleSet(deviceData, 0);
                });

                binding.ivSet.setOnClickListener(v -> {
                    if (!ThrottleFirstUtils.isThrottleFirst()) {
                        return;
                    }
                    startBleSet(deviceData, 3);
                });
                // A long press on the device image asks whether to delete this device; returning
                // true consumes the gesture.
                binding.viewDev.setOnLongClickListener((view1) -> {
                    showDeleteDeviceDialog(deviceData);
                    return true;
                });

                // A stored colour index above -1 swaps in the matching image. Otherwise the layout
                // default stays until updateDeviceUiRunner fetches the colour from the device.
                int colorType = SpUtls.getInt("KEY_DEV_COLOR" + deviceData.getDeviceId());
                if (colorType > -1) {
                    binding.ivDev.setImageResource(Utils.devImgRunner(colorType));
                }
                return view;
            }


            //////////////////////ows/////////////////////
            private View commonView(DeviceData deviceData) {
                View view = View.inflate(getLifecycleActivity(), ScreenAdapterUtils.getHomeDeviceView(), null);
                ViewHomeDevBinding binding = ViewHomeDevBinding.bind(view);
                // On screens taller than 1880 px, the two bud images move apart by px_90 each and
                // up by px_48. updateDeviceUiOws later applies the same offsets regardless of
                // height.
                int h = ScreenUtils.getAppScreenHeight();
                if (h > 1880) {
                    binding.ivDevLeft.setTranslationX(-Utils.size(R.dimen.px_90));
                    binding.ivDevRight.setTranslationX(Utils.size(R.dimen.px_90));
                    binding.ivDevLeft.setTranslationY(-Utils.size(R.dimen.px_48));
                    binding.ivDevRight.setTranslationY(-Utils.size(R.dimen.px_48));
                }
                // isBreaker() pages hide both ivEar and the meeting button. isBreakerPro() pages
                // show ivEar, which opens the protect screen. isAntman() pages use ivEar to toggle
                // the AncModeType mode.
                if (deviceData.isBreaker()) {
                    binding.ivEar.setVisibility(View.GONE);
                    binding.ivMeetingRecord.setVisibility(View.GONE);
                } else if (deviceData.isBreakerPro()) {
                    binding.ivEar.setVisibility(View.VISIBLE);
                    binding.ivMeetingRecord.setVisibility(View.GONE);
                    binding.ivEar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startBleSet(deviceData, 1);
                        }
                    });
                } else if (deviceData.isAntman()) {
                    binding.ivEar.setVisibility(View.VISIBLE);
                    binding.ivMeetingRecord.setVisibility(View.GONE);
                    // KEY_ANT_ACT_OPEN, saved from the get_dev_act_open reply, chooses the finger
                    // icon: ic_kj_nor when true, ic_home_finger otherwise. The ear icon starts as
                    // ic_cj_nor either way until updateDeviceUiOws reads the real mode.
                    boolean open = SpUtls.getBool("KEY_ANT_ACT_OPEN" + deviceData.getDeviceId());
                    if (open) {
                        binding.ivEar.setImageResource(R.mipmap.ic_cj_nor);
                        binding.ivFinger.setImageResource(R.mipmap.ic_kj_nor);
                    } else {
                        binding.ivEar.setImageResource(R.mipmap.ic_cj_nor);
                        binding.ivFinger.setImageResource(R.mipmap.ic_home_finger);
                    }
                    // Taps are limited to one per 500 ms and ignored while the shrink animation
                    // runs (isStartAnim) or while the device is not connected. These subscriptions
                    // live as long as the activity, not the page.
                    RxView.clicks(binding.ivEar)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .to(RxLife.to(mActivity))
                            .subscribe(unit -> {
                                if (isStartAnim) {
                                    return;
                                }
                                if (mBluManager.isConnected()) {
                                    openAncMode(deviceData, binding);
                                }
                            });
                }
                binding.ivEffect.setOnClickListener(v -> {
                    startBleSet(deviceData, 2);
                });

                // For an isAntman() device with KEY_ANT_ACT_OPEN true and a live connection, the
                // finger icon opens the openSpatial dialog. In every other case it opens the touch
                // settings (type 0).
                RxView.clicks(binding.ivFinger)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .to(RxLife.to(mActivity))
                        .subscribe(unit -> {
                            if (isStartAnim) {
                                return;
                            }
                            boolean open = SpUtls.getBool("KEY_ANT_ACT_OPEN" + deviceData.getDeviceId());
                            if (deviceData.isAntman() && open && mBluManager.isConnected()) {
                                openSpatial(deviceData, binding);
                            } else {
                                startBleSet(deviceData, 0);
                            }
                        });

                binding.ivSet.setOnClickListener(v -> {
                    startBleSet(deviceData, 3);
                });

                // The meeting button opens BleMeetingTypeActivity without checking the connection,
                // unlike the other icons.
                RxView.clicks(binding.ivMeetingRecord).throttleFirst(500, TimeUnit.MILLISECONDS).to(RxLife.to(mActivity)).subscribe(unit -> {
                    startActivity(new Intent(mContext, BleMeetingTypeActivity.class));
                });
                binding.viewDev.setOnLongClickListener((view1) -> {
                    showDeleteDeviceDialog(deviceData);
                    return true;
                });

                // Picks the bud images by colour index: index 0 is the right bud and 1 the left.
                // isAntman() devices use their own image set.
                int colorType = SpUtls.getInt("KEY_DEV_COLOR" + deviceData.getDeviceId());
                if (deviceData.isAntman()) {
                    binding.ivDevRight.setImageResource(Utils.devImgAnt(0, colorType));
                    binding.ivDevLeft.setImageResource(Utils.devImgAnt(1, colorType));
                } else {
                    binding.ivDevRight.setImageResource(Utils.devImg(0, colorType));
                    binding.ivDevLeft.setImageResource(Utils.devImg(1, colorType));
                }
                return view;
            }

            ///////////////////////Btn//////////////////////////
            private View btnView(DeviceData deviceData) {
                // Each action needs a throttle pass and a live connection: ivBtnUp opens the
                // firmware screen, ivAbout opens BleSetBookBtnAct, and ivBind opens the dialog
                // that picks which earphone the button controls.
                View view = View.inflate(getLifecycleActivity(), ScreenAdapterUtils.getHomeBtnDeviceView(), null);
                ViewHomeDevBtnBinding binding = ViewHomeDevBtnBinding.bind(view);
                binding.ivBtnUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ThrottleFirstUtils.isThrottleFirst()) {
                            return;
                        }
                        if (mBluManager.isConnected()) {
                            BleSetSupAct.start(mContext);
                        }
                    }
                });
                binding.ivAbout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ThrottleFirstUtils.isThrottleFirst()) {
                            return;
                        }
                        if (mBluManager.isConnected()) {
                            BleSetBookBtnAct.start(mContext);
                        }
                    }
                });
                binding.viewDev.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showDeleteDeviceDialog(deviceData);
                        return true;
                    }
                });
                binding.ivBind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ThrottleFirstUtils.isThrottleFirst()) {
                            return;
                        }
                        if (mBluManager.isConnected()) {
                            showSelectDeviceDialog();
                        }
                    }
                });
                // Shows the version cached on DeviceData; updateDeviceUiBtn reads it again from
                // the button and stores it back.
                binding.tvVersion.setText(deviceData.version);
                return view;
            }
        };
        mBinding.vpDev.setAdapter(pagerAdapterEz);
        // An offscreen limit equal to the device count keeps every page attached. updateDeviceUi
        // depends on this when it reads vpDev.getChildAt(currentPos).
        mBinding.vpDev.setOffscreenPageLimit(connectedDevices.size());

        // A value of -1 starts at the first page. Otherwise currentPos becomes currentData's index
        // in the new list, so the same device stays on screen after a reorder. If currentData is
        // no longer present, the old index stays and is clamped below.
        if (currentPos == -1) {
            currentPos = 0;
        } else {
            if (currentData != null) {
                for (int i = 0; i < listData.size(); i++) {
                    if (TextUtils.equals(currentData.getDeviceId(), listData.get(i).getDeviceId())) {
                        currentPos = i;
                        break;
                    }
                }
            }
        }


        // Indicator bars appear only for two or more devices, each px_16 by px_3 with px_2 of
        // margin on both sides. The highlight follows vpDev.getCurrentItem() until onPageSelected
        // recolours the bars.
        if (connectedDevices.size() > 1) {
            for (int j = 0; j < connectedDevices.size(); ++j) {
                View view = new View(mContext);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        Utils.size(R.dimen.px_16),
                        Utils.size(R.dimen.px_3)
                );
                param.leftMargin = Utils.size(R.dimen.px_2);
                param.rightMargin = Utils.size(R.dimen.px_2);
                view.setLayoutParams(param);
                if (mBinding.vpDev.getCurrentItem() == j) {
                    view.setBackgroundResource(R.drawable.bg_r20_29);
                } else {
                    view.setBackgroundResource(R.drawable.bg_r20_ec);
                }
                mBinding.llBar.addView(view);
            }
        }
        // Clamps a stale index, e.g. currentPos 3 after the list shrank to 2 devices becomes 0.
        if (currentPos >= connectedDevices.size() || currentPos == -1) {
            currentPos = 0;
        }

        LogUtils.i("更新设备信息:isLastDevice:" + isLastDevice);
        // On the first build the pager stays invisible until the delayed block. A saved id found
        // at index pos > 0 becomes currentPos. Index 0 or a missing id leaves currentPos as
        // computed above.
        if (!isLastDevice) {
            isLastDevice = true;
            mBinding.vpDev.setVisibility(View.INVISIBLE);
            String deviceID = SpUtls.get("KEY_LAST_DEVICE_ID");
            LogUtils.i("更新设备信息:deviceID:" + deviceID);
            if (!TextUtils.isEmpty(deviceID)) {
                int pos = -1;
                for (int i = 0; i < listData.size(); i++) {
                    LogUtils.i("更新设备信息:isLastDevice:" + listData.get(i).getDeviceId());
                    if (TextUtils.equals(deviceID, listData.get(i).getDeviceId())) {
                        pos = i;
                        break;
                    }
                }
                if (pos > 0 && pos != currentPos) {
                    currentPos = pos;
                }
            }
        }
        LogUtils.i("更新设备信息:currentPos:" + currentPos);
        // The selection runs 100 ms later, after the pager has attached its pages, so that
        // updateDeviceUi can find the page view. It also sets currentData and polls directly,
        // because setCurrentItem does not fire onPageSelected when the index is already selected.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // The list may have been emptied during the delay, in which case nothing is
                // selected.
                if (!listData.isEmpty()) {
                    mBinding.vpDev.setVisibility(View.VISIBLE);
                    DeviceData deviceData = listData.get(currentPos);
                    if (deviceData.isBtn()) {
                        mBinding.tvDevName.setText("OWS Button");
                    } else {
                        mBinding.tvDevName.setText(deviceData.getDeviceName());
                        Utils.marquee(mBinding.tvDevName);
                    }
                    if (handler != null) {
                        handler.removeCallbacks(runConnet);
                        handler.post(runConnet);
                    }
                    LogUtils.iTag(TAG, "更新设备信息:记住上次位置:currentPos:" + currentPos);
                    currentData = deviceData;
                    mBinding.vpDev.setCurrentItem(currentPos);
                    LogUtils.iTag(TAG, "更新设备信息:主页面更新UI：首次进入界面:" + currentData.getDeviceName());
                    updateDeviceUi();

                }
            }
        }, 100);
    }

    /**
     * Toggles the device between AncModeType.TRANSPARENT_TRANSMISSION_MODE and noise reduction.
     * Any cached mode other than transparent sends 1 and transparent sends 0, as the single
     * payload byte of ANC_MODE_SETTING. The cached mode changes only when the device accepts the
     * command.
     */
    private void openAncMode(DeviceData deviceData, ViewHomeDevBinding binding) {
        int value = 0;
        if (deviceData.getDeviceInfo().mode != AncModeType.TRANSPARENT_TRANSMISSION_MODE) {  //开启
            value = 1;
        } else {  //关闭
            value = 0;  //降噪模式
        }
        byte[] bts = new byte[1];
        bts[0] = (byte) value;
        // Effectively final copy of value, so the success lambda can read it.
        int finalValue = value;
        BluetoothCommandHelper.setNor(BleCmdType.ANC_MODE_SETTING, bts)
                .to(RxLife.toMain(mActivity))
                .subscribe(info -> {
                    // A payload of 1 turns transparent mode on. The buds shrink and grow back over
                    // about 2.4 s while svgaFocusPlay runs, and the end callback clears
                    // isStartAnim and shows the static homeFos overlay instead.
                    if (finalValue != 0) {
                        binding.ivEar.setImageResource(R.mipmap.ic_cj_foc);
                        deviceData.getDeviceInfo().mode = AncModeType.TRANSPARENT_TRANSMISSION_MODE;
                        mBinding.svgaFocusPlay.setVisibility(View.VISIBLE);
                        mBinding.svgaSpatialPlay.setVisibility(View.INVISIBLE);
                        mBinding.svgaFocusPlay.startAnimation();
                        startAnim(binding.ivDevLeft, binding.ivDevRight, true,
                                new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation, boolean isReverse) {
                                        super.onAnimationEnd(animation, isReverse);
                                        isStartAnim = false;
                                        mBinding.homeFos.setVisibility(View.VISIBLE);
                                        mBinding.svgaFocusPlay.stopAnimation();
                                        mBinding.svgaFocusPlay.setVisibility(View.INVISIBLE);
                                    }
                                });
                        ToastUtil.showTextToastBottom(getLifecycleActivity(), AppApplication.app.string(R.string.device_inmmersion_open), Toast.LENGTH_SHORT);
                    } else {
                        // A payload of 0 cancels any running animation and hides both focus
                        // overlays.
                        releaseAnim();
                        binding.ivEar.setImageResource(R.mipmap.ic_cj_nor);
                        mBinding.svgaFocusPlay.setVisibility(View.INVISIBLE);
                        mBinding.svgaFocusPlay.stopAnimation();
                        mBinding.homeFos.setVisibility(View.GONE);
                        deviceData.getDeviceInfo().mode = AncModeType.NOISE_REDUCTION_MODE;
                    }
                    // Saving through updateDev lets the next tap read the new mode and send the
                    // opposite value. A failed command leaves the mode unchanged, and the error is
                    // ignored.
                    mBluManager.updateDev(deviceData);
                }, throwable -> {
                });
    }

    /**
     * Raw get_dev_act reply bytes for each device id, filled by updateDeviceUiOws and edited by
     * setAntMan. openSpatial shows its dialog only for ids present here.
     */
    HashMap<String, byte[]> dataActMap = new HashMap<>();

    /**
     * Shows a three-option dialog (close, fixed, trace) built from the cached bytes of deviceData.
     * Picking an option sends it through setAntMan. The dialog is built every time but shown only
     * if bytes exist for the device.
     */
    private void openSpatial(DeviceData deviceData, ViewHomeDevBinding binding) {
        // The layout falls back to dialog_ant_man_spatial_center unless LangAct.isJP() or
        // LangAct.isDe() is true, which selects dialog_ant_man_spatial.
        int res = R.layout.dialog_ant_man_spatial_center;
        if (LangAct.isJP()) {
            res = R.layout.dialog_ant_man_spatial;
        } else if (LangAct.isDe()) {
            res = R.layout.dialog_ant_man_spatial;
        }

        CustomDialog dialog = Utils.centerDialog()
                .setCustomView(new OnBindView<CustomDialog>(res) {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        DialogAntManSpatialBinding bind = DialogAntManSpatialBinding.bind(v);

                        if (LangAct.isJP()) {
                            // Label width is 96 dp when LangAct.isJP() is true and 110 dp
                            // otherwise.
                            bind.tvA.getLayoutParams().width = SizeUtils.dp2px(96);
                        } else {
                            bind.tvA.getLayoutParams().width = SizeUtils.dp2px(110);
                        }
                        byte[] bytes = dataActMap.get(deviceData.getDeviceId());
                        // Without cached bytes, nothing is highlighted and no option listeners are
                        // set.
                        if (bytes == null) {
                            return;
                        }
                        // Byte 2 equal to 1 means on. When on, byte 4 equal to 0 highlights
                        // rlSpatialFixed and any other value highlights rlSpatialTrace. When off,
                        // only rlSpatialClose is highlighted.
                        boolean isStart = bytes[2] == 1;
                        if (!isStart) {
                            bind.rlSpatialClose.setBackgroundResource(R.drawable.bg_r_100_white20);
                            bind.rlSpatialFixed.setBackgroundColor(mActivity.getColor(R.color.transparent));
                            bind.rlSpatialTrace.setBackgroundColor(mActivity.getColor(R.color.transparent));
                        } else {
                            if (bytes[4] == 0) {
                                bind.rlSpatialFixed.setBackgroundResource(R.drawable.bg_r_100_a3ea1b);
                                bind.rlSpatialClose.setBackgroundColor(mActivity.getColor(R.color.transparent));
                                bind.rlSpatialTrace.setBackgroundColor(mActivity.getColor(R.color.transparent));
                            } else {
                                bind.rlSpatialTrace.setBackgroundResource(R.drawable.bg_r_100_a3ea1b);
                                bind.rlSpatialFixed.setBackgroundColor(mActivity.getColor(R.color.transparent));
                                bind.rlSpatialClose.setBackgroundColor(mActivity.getColor(R.color.transparent));
                            }
                        }
                        // A tap on the root backdrop closes the dialog without sending anything.
                        bind.rlRoot.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        bind.rlSpatialClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each option sends its mode through setAntMan, moves the
                                // highlight at once without waiting for the device, and closes the
                                // dialog 300 ms later so the change is visible.
                                setAntMan(deviceData, binding, 0);
                                bind.rlSpatialClose.setBackgroundResource(R.drawable.bg_r_100_white20);
                                bind.rlSpatialFixed.setBackgroundColor(mActivity.getColor(R.color.transparent));
                                bind.rlSpatialTrace.setBackgroundColor(mActivity.getColor(R.color.transparent));
                                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 300);
                            }
                        });
                        bind.rlSpatialFixed.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setAntMan(deviceData, binding, 1);
                                bind.rlSpatialFixed.setBackgroundResource(R.drawable.bg_r_100_a3ea1b);
                                bind.rlSpatialClose.setBackgroundColor(mActivity.getColor(R.color.transparent));
                                bind.rlSpatialTrace.setBackgroundColor(mActivity.getColor(R.color.transparent));
                                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 300);
                            }
                        });
                        bind.rlSpatialTrace.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setAntMan(deviceData, binding, 2);
                                bind.rlSpatialTrace.setBackgroundResource(R.drawable.bg_r_100_a3ea1b);
                                bind.rlSpatialFixed.setBackgroundColor(mActivity.getColor(R.color.transparent));
                                bind.rlSpatialClose.setBackgroundColor(mActivity.getColor(R.color.transparent));
                                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 300);
                            }
                        });
                        // 延迟显示模糊层和按钮
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bind.llBlur.setVisibility(View.VISIBLE);
                                bind.llBtn.setVisibility(View.VISIBLE);
                            }
                        }, 300);
                    }
                }).setCancelable(false);
        // The same check guards against showing an empty dialog for a device whose bytes were
        // never read.
        if (dataActMap.get(deviceData.getDeviceId()) != null) {
            dialog.show(mActivity);
        }

    }

    /**
     * Edits the cached get_dev_act bytes for the chosen mode and writes them back with
     * set_dev_act. On success it plays the shrink animation (modes 1 and 2) or clears the overlays
     * (mode 0). Errors are ignored.
     */
    private void setAntMan(DeviceData deviceData, ViewHomeDevBinding binding, int mode) {
        // Without a prior get_dev_act reply there is nothing to edit, so nothing is sent.
        byte[] bytes = dataActMap.get(deviceData.getDeviceId());
        if (bytes == null) {
            return;
        }
        // Mode 0 clears byte 2. Mode 1 sets byte 2 to 1 and byte 4 to 0. Mode 2 sets both to 1.
        // Other bytes go back unchanged. The array is the one held in dataActMap, so it is edited
        // in place before the device answers.
        if (mode == 0) {
            bytes[2] = 0;
        } else if (mode == 1) {
            bytes[2] = 1;
            bytes[4] = 0;
        } else if (mode == 2) {
            bytes[2] = 1;
            bytes[4] = 1;
        }
        BluetoothCommandHelper.setNor(BleCmdType.set_dev_act, bytes)
                .to(RxLife.toMain(mActivity))
                .subscribe(info -> {
                    // Stores the same array under the device id again once the device has accepted
                    // it.
                    dataActMap.put(deviceData.getDeviceId(), bytes);
                    // While the buds animate, ivSpatialBg is fully opaque. When the animation ends
                    // it stays visible at 0.4 alpha and svgaSpatialPlay is hidden.
                    if (mode > 0) {
                        binding.ivFinger.setImageResource(R.mipmap.ic_kj_foc);
                        mBinding.svgaSpatialPlay.setVisibility(View.VISIBLE);
                        mBinding.svgaFocusPlay.setVisibility(View.INVISIBLE);
                        mBinding.svgaSpatialPlay.startAnimation();
                        mBinding.ivSpatialBg.setAlpha(1f);
                        startAnim(binding.ivDevLeft, binding.ivDevRight, true, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation, boolean isReverse) {
                                super.onAnimationEnd(animation, isReverse);
                                isStartAnim = false;
                                mBinding.ivSpatialBg.setVisibility(View.VISIBLE);
                                mBinding.ivSpatialBg.setAlpha(0.4f);
                                mBinding.svgaSpatialPlay.stopAnimation();
                                mBinding.svgaSpatialPlay.setVisibility(View.INVISIBLE);
                            }
                        });
                        ToastUtil.showTextToastBottom(getLifecycleActivity(), AppApplication.app.string(R.string.device_spaceAudio_open), Toast.LENGTH_SHORT);
                    } else {
                        // Mode 0 cancels the animation, hides the overlay, and resets its alpha to
                        // 1 for the next time it is shown.
                        releaseAnim();
                        mBinding.svgaSpatialPlay.setVisibility(View.INVISIBLE);
                        mBinding.svgaSpatialPlay.stopAnimation();
                        mBinding.ivSpatialBg.setVisibility(View.GONE);
                        mBinding.ivSpatialBg.setAlpha(1f);
                        binding.ivFinger.setImageResource(R.mipmap.ic_kj_nor);
                    }
                }, throwable -> {
                });
    }


    //单ows设备设置
    private void startBleSet(DeviceData deviceData, int type) {
        // type picks the screen: 0 touch controls, 1 BleSetProtectAct, 2 the sound effect sheet, 3
        // BleSetAct. The manager is pointed at deviceData first, and nothing opens unless it is
        // then connected.
        mBluManager.configureConnectExistDevice(deviceData);
        if (mBluManager.isConnected()) {
            if (type == 0) {//按键
                // Touch settings are refused with a warning while Utils.checkSingle() returns
                // true. The dialog only informs; both of its callbacks are empty.
                if (Utils.checkSingle()) {
                    Utils.confirm_1(new String[]{getString(R.string.warning), getString(R.string.error_tip_single_buds_operate), getString(R.string.ok)}, new Listnener() {
                        @Override
                        public void onResult(Object o) {

                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show(mActivity);
                    return;
                }
                BleSetTouchAct.start(mContext);
            } else if (type == 1) {
                //佩戴感应
                BleSetProtectAct.start(mContext);
            } else if (type == 2) {//音效EQ
                // The effects sheet has the same Utils.checkSingle() guard as touch settings.
                if (Utils.checkSingle()) {
                    Utils.confirm_1(new String[]{getString(R.string.warning), getString(R.string.error_tip_single_buds_operate), getString(R.string.ok)}, new Listnener() {
                        @Override
                        public void onResult(Object o) {

                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show(mActivity);
                    return;
                }
                // Before the effects sheet opens, the server is asked whether a firmware update
                // exists for the connected device's model and software version in the app
                // language. Its loading indicator is turned off.
                String lang_code = LanguageUtil.getLanguageCode();
                DeviceData dev = BluetoothInteractiveManager.shared().getDeviceData();
                String version = dev.getSoftwareVersion();
                startRxApiCall(getRxApiService().checkForUpdates(dev.getModelId(), version, lang_code), new ApiResultCallback<OTAModel>() {

                    @Override
                    public boolean showLoading() {
                        return false;
                    }

                    @Override
                    public void onFail(int statusCode, String message) {
                        // If the update check fails, the effects sheet opens anyway, but only when
                        // one is not already showing.
                        if (dialogEffect != null && dialogEffect.isShow()) {
                            return;
                        }
                        mEffectDialog = new EffectDialog(mActivity);
                        dialogEffect = Utils.bottomDialog()
                                .setCustomView(mEffectDialog)
                                .show(mActivity);
                    }

                    @Override
                    public void onSuccess(OTAModel data) {
                        DeviceData device = BluetoothInteractiveManager.shared().getDeviceData();
                        // model_<id> holds the "version:millis" text written when the user
                        // cancelled an update prompt. Utils.isUpdate compares it with the offered
                        // version to decide whether to prompt again.
                        String ver = SpUtls.get("model_" + device.getDeviceId());
                        if (data.getUpdate() && Utils.isUpdate(ver, data.version)) {
                            //更新
                            String msg = StringUtils.format(getString(R.string.update_firmware_content), data.getVersion());
                            // Confirming opens the firmware screen instead of the effects sheet.
                            Utils.confirm(new String[]{getString(R.string.ver_has_new), msg, getString(R.string.ok), getString(R.string.cancel)}, new Listnener(true) {
                                @Override
                                public void onResult() {
                                    BleSetSupAct.start(mContext);
                                }

                                @Override
                                public void onCancel() {
                                    // Cancelling records the offered version and the time under
                                    // model_<id>, then opens the effects sheet.
                                    SpUtls.put("model_" + device.getDeviceId(), data.version + ":" + System.currentTimeMillis());
                                    if (dialogEffect != null && dialogEffect.isShow()) {
                                        return;
                                    }
                                    mEffectDialog = new EffectDialog(mActivity);
                                    dialogEffect = Utils.bottomDialog()
                                            .setCustomView(mEffectDialog)
                                            .show(mActivity);
                                }
                            }).show(mActivity);
                        } else {
                            // No update is pending, so the effects sheet opens directly, once.
                            if (dialogEffect != null && dialogEffect.isShow()) {
                                return;
                            }
                            mEffectDialog = new EffectDialog(mActivity);
                            dialogEffect = Utils.bottomDialog()
                                    .setCustomView(mEffectDialog)
                                    .show(mActivity);
                        }
                    }
                }, false);
            } else if (type == 3) {//设置
                startActivity(new Intent(mActivity, BleSetAct.class));
            }
        }
    }

    /**
     * The device of the shown page, or null when the list is empty. Every async reply compares its
     * id with this one before touching a view, so that replies meant for an earlier page are
     * dropped.
     */
    DeviceData currentData;
    /**
     * True from the start of a shrink animation until its end callback or releaseAnim. Click
     * handlers and the overlay updates in updateDeviceUiOws check it so they don't interrupt the
     * animation.
     */
    boolean isStartAnim;


    //更新设备页面
    private void updateDeviceUi() {

        // Redraws the shown page for currentData. It first re-finds currentData's index, but only
        // when currentPos already lies inside the list, then takes the pager child at that index.
        // Any miss returns without drawing.
        if (currentData == null) {
            return;
        }
        boolean isContainer = false;
        if (!listData.isEmpty() && listData.size() > currentPos && currentPos >= 0) {
            for (int i = 0; i < listData.size(); i++) {
                DeviceData deviceData = listData.get(i);
                if (TextUtils.equals(deviceData.getDeviceId(), currentData.getDeviceId())) {
                    isContainer = true;
                    LogUtils.i("更新设备信息：当前设备:currentPos:" + currentPos + "  i:" + i + "  mac:" + deviceData.getDeviceId());
                    // Corrects currentPos when the list order moved currentData, e.g. currentPos 0
                    // but the id now at index 2 sets it to 2.
                    if (currentPos != i) {
                        currentPos = i;
                    }
                    break;
                }
            }
        }
        if (!isContainer) {
            LogUtils.i("更新设备信息：当前设备:isContainer:" + isContainer);
            return;
        }

        LogUtils.i("当前设备:currentPos:" + currentPos);
        View view = null;
        try {
            // Relies on the offscreen limit set in updateConnectedDevices, which keeps every page
            // attached as a pager child.
            view = mBinding.vpDev.getChildAt(currentPos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (view == null) {
            return;
        }
        // Rebinds the button if needed and points the manager at currentData before any status
        // query is sent.
        autoBtn();
        mBluManager.configureConnectExistDevice(currentData);
        // The layout handler follows the device type. Exceptions, for example from binding a view
        // of another layout, are printed and swallowed.
        try {
            if (currentData.isBtn()) {
                updateDeviceUiBtn(currentData, view);
            } else if (currentData.isRunner()) {
                updateDeviceUiRunner(currentData, view);
            } else {
                updateDeviceUiOws(currentData, view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //OWS
    private void updateDeviceUiOws(DeviceData deviceData, View view) throws Exception {
        // Applies the same bud offsets that commonView sets for tall screens, here regardless of
        // screen height.
        ViewHomeDevBinding binding = ViewHomeDevBinding.bind(view);
        binding.ivDevLeft.setTranslationX(-Utils.size(R.dimen.px_90));
        binding.ivDevRight.setTranslationX(Utils.size(R.dimen.px_90));
        binding.ivDevLeft.setTranslationY(-Utils.size(R.dimen.px_48));
        binding.ivDevRight.setTranslationY(-Utils.size(R.dimen.px_48));

        // The logo lights up only when this device is the one bound to the button and a button is
        // connected.
        String bid = SpUtls.get("KEY_BIND_BTN_DEVICE");
        if (TextUtils.equals(bid, deviceData.getDeviceId()) && BluetoothInteractiveManager.shared().isConnectBtn()) {
            binding.ivLogo.setImageResource(R.mipmap.ic_logo_light);
        } else {
            binding.ivLogo.setImageResource(R.mipmap.ic_logo);
        }
        // Three states follow: connected (query and draw live data), working (connecting: dim and
        // spin), and anything else (disconnected: dim, spin and show viewNoConnet).
        if (mBluManager.isConnected()) {
            binding.viewNoConnet.setVisibility(View.GONE);
            binding.llSetting.setVisibility(View.VISIBLE);
            binding.rlMore.setVisibility(View.INVISIBLE);
            if (currentData != null) {
                mBinding.tvDevName.setText(currentData.getDeviceName());
            } else {
                mBinding.tvDevName.setText("");
            }
            mBinding.avLoading.setVisibility(View.GONE);
            mBinding.tvDevMac.setVisibility(View.GONE);
            // A connected device ends the loading spinner.
            handler.removeCallbacks(runLoad);
            isLoading = false;
            // Switches the manager's command path before the status queries below are sent.
            mBluManager.switchUseCommandAndOtaManager();
            Utils.LogE("isConnected");
            BluetoothCommandHelper.getDeviceInfo(deviceData)
                    .to(RxLife.toMain(this))
                    .subscribe(info -> {
                        Utils.LogE("CONNECTED:" + info.getDeviceName());
                        Utils.LogE("CONNECTED:" + info.id);
                        // A reply for a device that is no longer shown is dropped.
                        if (currentData != null && TextUtils.equals(currentData.getDeviceId(), info.id)) {
                        } else {
                            LogUtils.iTag(TAG, "如果当前连接的不是现在的，就不处理");
                            return;
                        }
                        // On isAntman() devices the ear icon reflects whether transparent mode is
                        // on. The homeFos overlay is not shown mid-animation, because the
                        // animation's end callback shows it.
                        if (currentData.isAntman()) {
                            boolean antModel = info.mode == AncModeType.TRANSPARENT_TRANSMISSION_MODE;
                            if (antModel) {
                                binding.ivEar.setImageResource(R.mipmap.ic_cj_foc);
                                if (!isStartAnim) {
                                    mBinding.homeFos.setVisibility(View.VISIBLE);
                                }
                            } else {
                                binding.ivEar.setImageResource(R.mipmap.ic_cj_nor);
                                mBinding.homeFos.setVisibility(View.GONE);
                            }
                        } else {
                            binding.ivEar.setImageResource(R.mipmap.ic_home_ear);
                            binding.ivFinger.setImageResource(R.mipmap.ic_home_finger);
                        }
                        if (currentData != null && TextUtils.equals(currentData.getDeviceId(), info.id)) {
                            // Pushes the fresh info into the manager. The title is rewritten only
                            // when the name differs, so the marquee does not restart on every
                            // poll.
                            mBluManager.updateBudsDeviceInfoAfterConnected(info, false);

                            if (!TextUtils.equals(mBinding.tvDevName.getText().toString(), info.getDeviceName())) {
                                mBinding.tvDevName.setText(info.getDeviceName());
                                Utils.marquee(mBinding.tvDevName);
                            }
                        }

                        // Bud battery percentages from the device; zero is drawn as "--" with a
                        // low label below. With both buds above zero the single-bud tip is hidden.
                        int leftEarBattery = info.barLeft();
                        int rightEarBattery = info.barRight();
                        if (leftEarBattery > 0 && rightEarBattery > 0) {
                            mBinding.vgTip.setVisibility(View.GONE);
                        }

                        // A single right bud dims the other side. When LangAct.isAr() is true the
                        // mirrored layout swaps which image and label are the right side. The tip
                        // appears unless the user dismissed it through KEY_Single_TIP.
                        if (info.isSingleRightBuds()) {
                            if (LangAct.isAr()) {
                                binding.ivDevRight.setAlpha(0.3f);
                                binding.tvEarRight.setTextColor(mContext.getColor(R.color.color_b2));
                            } else {
                                binding.ivDevLeft.setAlpha(0.3f);
                                binding.tvEarLeft.setTextColor(mContext.getColor(R.color.color_b2));
                            }
                            boolean isShowTip = SpUtls.getBool("KEY_Single_TIP");
                            if (!isShowTip) {
                                mBinding.vgTip.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (LangAct.isAr()) {
                                binding.ivDevRight.setAlpha(1f);
                                binding.tvEarRight.setTextColor(mContext.getColor(R.color.color_29));
                            } else {
                                binding.ivDevLeft.setAlpha(1f);
                                binding.tvEarLeft.setTextColor(mContext.getColor(R.color.color_29));
                            }
                        }
                        // Bar width is px_70 scaled by the percentage using integer maths, e.g. if
                        // px_70 resolves to 140 px, 37% gives 140*37/100 = 51 px. At MIN_BAT or
                        // below the bar is red.
                        binding.viewBaLeft.setBackgroundResource(leftEarBattery <= MIN_BAT ? R.drawable.bg_r10_fc5f5f : R.drawable.bg_r10_a3ea1b);
                        binding.viewBaLeft.getLayoutParams().width = (int) (Utils.size(R.dimen.px_70) * leftEarBattery / 100);
                        binding.viewBaLeft.requestLayout();

                        // The same dimming rule as above, for a single left bud.
                        if (info.isSingleLeftBuds()) {
                            if (LangAct.isAr()) {
                                binding.ivDevLeft.setAlpha(0.3f);
                                binding.tvEarLeft.setTextColor(mContext.getColor(R.color.color_b2));
                            } else {
                                binding.ivDevRight.setAlpha(0.3f);
                                binding.tvEarRight.setTextColor(mContext.getColor(R.color.color_b2));
                            }
                            boolean isShowTip = SpUtls.getBool("KEY_Single_TIP");
                            if (!isShowTip) {
                                mBinding.vgTip.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (LangAct.isAr()) {
                                binding.ivDevLeft.setAlpha(1f);
                                binding.tvEarLeft.setTextColor(mContext.getColor(R.color.color_29));
                            } else {
                                binding.ivDevRight.setAlpha(1f);
                                binding.tvEarRight.setTextColor(mContext.getColor(R.color.color_29));
                            }
                        }
                        binding.viewBaRight.setBackgroundResource(rightEarBattery <= MIN_BAT ? R.drawable.bg_r10_fc5f5f : R.drawable.bg_r10_a3ea1b);
                        binding.viewBaRight.getLayoutParams().width = (int) (Utils.size(R.dimen.px_70) * rightEarBattery / 100);
                        binding.viewBaRight.requestLayout();
                        // A battery of 0 hides the percentage and the charging icon and shows the
                        // low label instead.
                        binding.tvBaLeft.setText(leftEarBattery == 0 ? "--" : (leftEarBattery + "%"));
                        if (leftEarBattery == 0) {
                            binding.tvBaLeft.setVisibility(View.GONE);
                            binding.tvBaLeftLow.setVisibility(View.VISIBLE);
                            binding.ivBaIn.setVisibility(View.GONE);
                        } else {
                            binding.tvBaLeft.setVisibility(View.VISIBLE);
                            binding.tvBaLeftLow.setVisibility(View.GONE);
                        }
                        binding.tvBaRight.setText(rightEarBattery == 0 ? "--" : (rightEarBattery + "%"));
                        if (rightEarBattery == 0) {
                            binding.tvBaRight.setVisibility(View.GONE);
                            binding.tvBaRightLow.setVisibility(View.VISIBLE);
                            binding.ivBaInR.setVisibility(View.GONE);
                        } else {
                            binding.tvBaRight.setVisibility(View.VISIBLE);
                            binding.tvBaRightLow.setVisibility(View.GONE);
                        }
                        LogUtils.i("设备信息:rightEarBattery:" + rightEarBattery);
                        LogUtils.i("设备信息:leftEarBattery:" + leftEarBattery);
                        // Cached charging flags give an immediate charging icon and green colour
                        // before the live battery query below overwrites them. A value of 1 means
                        // charging, and it counts only when the battery is above zero.
                        int leftStatusCache = SpUtls.getInt("KEY_DEV_Charging_Status_left" + deviceData.getDeviceId());
                        LogUtils.i("设备信息:leftStatusCache:" + leftStatusCache);
                        if (leftStatusCache == 1 && leftEarBattery > 0) {
                            if (!currentData.isBreaker()) {
                                binding.ivBaIn.setVisibility(View.VISIBLE);
                            }
                            binding.viewBaLeft.setBackgroundResource(R.drawable.bg_r10_a3ea1b);
                            binding.tvBaLeft.setTextColor(Utils.color(R.color.color_A3EA1B));
                        } else {
                            binding.ivBaIn.setVisibility(View.GONE);
                            // When not charging, the text is red only for 0 to MIN_BAT; negative
                            // values and values above MIN_BAT stay normal.
                            if (leftEarBattery < 0 || leftEarBattery > MIN_BAT) {
                                binding.tvBaLeft.setTextColor(Utils.color(R.color.color_29));
                            } else {
                                binding.tvBaLeft.setTextColor(Utils.color(R.color.color_FC5F5F));
                            }
                        }
                        int rightStatusCache = SpUtls.getInt("KEY_DEV_Charging_Status_Right" + deviceData.getDeviceId());
                        LogUtils.i("设备信息:rightStatusCache:" + rightStatusCache);
                        if (rightStatusCache == 1 && rightEarBattery > 0) {
                            if (!currentData.isBreaker()) {
                                binding.ivBaInR.setVisibility(View.VISIBLE);
                            }
                            binding.viewBaRight.setBackgroundResource(R.drawable.bg_r10_a3ea1b);
                            binding.tvBaRight.setTextColor(Utils.color(R.color.color_A3EA1B));
                        } else {
                            binding.ivBaInR.setVisibility(View.GONE);
                            if (rightEarBattery < 0 || rightEarBattery > MIN_BAT) {
                                binding.tvBaRight.setTextColor(Utils.color(R.color.color_29));
                            } else {
                                binding.tvBaRight.setTextColor(Utils.color(R.color.color_FC5F5F));
                            }
                        }

                        // Live charging status is saved to preferences per bud as 1 or 0, so the
                        // next redraw can show it at once, and then the same icon and colour rules
                        // are applied again.
                        BluetoothCommandHelper.getBatteryInfo()
                                .to(RxLife.toMain(this))
                                .subscribe(info1 -> {
                                    if (currentData != null && TextUtils.equals(currentData.getDeviceId(), info1.id)) {
                                    } else {
                                        return;
                                    }
                                    BleBatteryChargingStatus leftEarBatteryChargeStatus = info1.getLeftEarBatteryChargeStatus();
                                    BleBatteryChargingStatus rightEarBatteryChargeStatus = info1.getRightEarBatteryChargeStatus();
                                    if (leftEarBatteryChargeStatus == BleBatteryChargingStatus.CHARGING) {
                                        SpUtls.put("KEY_DEV_Charging_Status_left" + deviceData.getDeviceId(), 1);
                                    } else {
                                        SpUtls.put("KEY_DEV_Charging_Status_left" + deviceData.getDeviceId(), 0);
                                    }
                                    if (rightEarBatteryChargeStatus == BleBatteryChargingStatus.CHARGING) {
                                        SpUtls.put("KEY_DEV_Charging_Status_Right" + deviceData.getDeviceId(), 1);
                                    } else {
                                        SpUtls.put("KEY_DEV_Charging_Status_Right" + deviceData.getDeviceId(), 0);
                                    }
                                    if (leftEarBatteryChargeStatus == BleBatteryChargingStatus.CHARGING && leftEarBattery > 0) {
                                        if (!currentData.isBreaker()) {
                                            binding.ivBaIn.setVisibility(View.VISIBLE);
                                        }
                                        LogUtils.i("设备信息:leftStatus CHARGING");
                                        binding.viewBaLeft.setBackgroundResource(R.drawable.bg_r10_a3ea1b);
                                        binding.tvBaLeft.setTextColor(Utils.color(R.color.color_A3EA1B));
                                    } else {
                                        binding.ivBaIn.setVisibility(View.GONE);
                                        LogUtils.i("设备信息:leftStatus unCHARGING");
                                        if (leftEarBattery < 0 || leftEarBattery > MIN_BAT) {
                                            binding.tvBaLeft.setTextColor(Utils.color(R.color.color_29));
                                        } else {
                                            binding.tvBaLeft.setTextColor(Utils.color(R.color.color_FC5F5F));
                                        }
                                    }
                                    if (rightEarBatteryChargeStatus == BleBatteryChargingStatus.CHARGING && rightEarBattery > 0) {
                                        if (!currentData.isBreaker()) {
                                            binding.ivBaInR.setVisibility(View.VISIBLE);
                                        }
                                        LogUtils.i("设备信息:rightStatus CHARGING");
                                        binding.viewBaRight.setBackgroundResource(R.drawable.bg_r10_a3ea1b);
                                        binding.tvBaRight.setTextColor(Utils.color(R.color.color_A3EA1B));
                                    } else {
                                        binding.ivBaInR.setVisibility(View.GONE);
                                        LogUtils.i("设备信息:rightStatus unCHARGING");
                                        if (rightEarBattery < 0 || rightEarBattery > MIN_BAT) {
                                            binding.tvBaRight.setTextColor(Utils.color(R.color.color_29));
                                        } else {
                                            binding.tvBaRight.setTextColor(Utils.color(R.color.color_FC5F5F));
                                        }
                                    }
                                    // A cached colour index above -1 sets the bud images without
                                    // asking the device. isAntman() devices then decide how to
                                    // refresh the finger icon.
                                    int colorType = SpUtls.getDeviceColor("KEY_DEV_COLOR" + deviceData.getDeviceId());
                                    if (colorType > -1) {
                                        LogUtils.i("缓存设备信息:color_type_cache:" + colorType);
                                        if (deviceData.isAntman()) {
                                            binding.ivDevRight.setImageResource(Utils.devImgAnt(0, colorType));
                                            binding.ivDevLeft.setImageResource(Utils.devImgAnt(1, colorType));
                                        } else {
                                            binding.ivDevRight.setImageResource(Utils.devImg(0, colorType));
                                            binding.ivDevLeft.setImageResource(Utils.devImg(1, colorType));
                                        }
                                        if (deviceData.isAntman()) {
                                            // KEY_ANT_ACT_OPEN_MODEL of 2 reads get_dev_act
                                            // directly. A value of 0 (unknown) first asks
                                            // get_dev_act_open and caches 2 or 1. Any other value
                                            // keeps the plain finger icon without queries.
                                            int get_dev_act_open = SpUtls.getInt("KEY_ANT_ACT_OPEN_MODEL" + currentData.getDeviceId());
                                            if (get_dev_act_open == 2) {
                                                LogUtils.i("缓存设备信息:get_dev_act_open:" + get_dev_act_open);
                                                BluetoothCommandHelper.getNor(BleCmdType.get_dev_act)
                                                        .to(RxLife.toMain(mActivity))
                                                        .subscribe(new Consumer<BleNorInfo>() {
                                                            @Override
                                                            public void accept(BleNorInfo info) throws Throwable {
                                                                if (currentData != null && TextUtils.equals(currentData.getDeviceId(), info.id)) {
                                                                } else {
                                                                    return;
                                                                }
                                                                byte[] bytes = info.data;
                                                                // Caches the reply for openSpatial. Byte 2 equal to
                                                                // 1 lights the finger icon and, when no animation
                                                                // runs, shows ivSpatialBg.
                                                                dataActMap.put(info.id, bytes);
                                                                boolean isStart = bytes[2] == 1;
                                                                if (!isStartAnim) {
                                                                    mBinding.ivSpatialBg.setVisibility(isStart ? View.VISIBLE : View.GONE);
                                                                }
                                                                binding.ivFinger.setImageResource(isStart ? R.mipmap.ic_kj_foc : R.mipmap.ic_kj_nor);
                                                            }
                                                        });
                                            } else if (get_dev_act_open == 0) {
                                                LogUtils.i("缓存设备信息:get_dev_act_open:没有缓存数据");
                                                BluetoothCommandHelper.getNor(BleCmdType.get_dev_act_open)
                                                        .to(RxLife.toMain(this))
                                                        .subscribe(new Consumer<BleNorInfo>() {
                                                            @Override
                                                            public void accept(BleNorInfo info2) throws Throwable {
                                                                if (currentData != null && TextUtils.equals(currentData.getDeviceId(), info2.id)) {
                                                                } else {
                                                                    return;
                                                                }
                                                                byte[] dat_cmd = info2.data;
                                                                // A first byte that is not zero means open. The
                                                                // result is cached both as the 2/1 model value and
                                                                // as the KEY_ANT_ACT_OPEN flag that commonView
                                                                // reads.
                                                                boolean open = dat_cmd[0] != 0;
                                                                LogUtils.i("缓存设备信息:get_dev_act_open:" + open);
                                                                SpUtls.put("KEY_ANT_ACT_OPEN_MODEL" + currentData.getDeviceId(), open ? 2 : 1);
                                                                SpUtls.put("KEY_ANT_ACT_OPEN" + currentData.getDeviceId(), open);
                                                                if (open) {
                                                                    BluetoothCommandHelper.getNor(BleCmdType.get_dev_act)
                                                                            .to(RxLife.toMain(mActivity))
                                                                            .subscribe(new Consumer<BleNorInfo>() {
                                                                                @Override
                                                                                public void accept(BleNorInfo info3) throws Throwable {
                                                                                    if (currentData != null && TextUtils.equals(currentData.getDeviceId(), info3.id)) {
                                                                                    } else {
                                                                                        return;
                                                                                    }
                                                                                    byte[] bytes = info3.data;
                                                                                    dataActMap.put(info3.id, bytes);
                                                                                    boolean isStart = bytes[2] == 1;
                                                                                    if (!isStartAnim) {
                                                                                        mBinding.ivSpatialBg.setVisibility(isStart ? View.VISIBLE : View.GONE);
                                                                                    }
                                                                                    binding.ivFinger.setImageResource(isStart ? R.mipmap.ic_kj_foc : R.mipmap.ic_kj_nor);
                                                                                }
                                                                            });
                                                                } else {
                                                                    binding.ivFinger.setImageResource(R.mipmap.ic_home_finger);
                                                                }
                                                            }
                                                        });
                                            } else {
                                                LogUtils.i("缓存设备信息:get_dev_act_open:不支持陀螺仪");
                                                binding.ivFinger.setImageResource(R.mipmap.ic_home_finger);
                                            }
                                        }
                                    } else {
                                        // isBreaker() devices get colour index 0 without a query.
                                        if (deviceData.isBreaker()) {
                                            binding.ivDevRight.setImageResource(Utils.devImg(0, 0));
                                            binding.ivDevLeft.setImageResource(Utils.devImg(1, 0));
                                            return;
                                        }
                                        // No cached colour: the first reply byte becomes the
                                        // colour index, stored as a signed byte value.
                                        BluetoothCommandHelper.getNor(BleCmdType.get_dev_color)
                                                .to(RxLife.toMain(this))
                                                .subscribe(data -> {
                                                    if (currentData != null && TextUtils.equals(currentData.getDeviceId(), data.id)) {
                                                    } else {
                                                        return;
                                                    }
                                                    byte[] dat = data.data;
                                                    int color = dat[0];
                                                    SpUtls.put("KEY_DEV_COLOR" + deviceData.getDeviceId(), color);
                                                    if (deviceData.isAntman()) {
                                                        binding.ivDevRight.setImageResource(Utils.devImgAnt(0, color));
                                                        binding.ivDevLeft.setImageResource(Utils.devImgAnt(1, color));
                                                    } else {
                                                        binding.ivDevRight.setImageResource(Utils.devImg(0, color));
                                                        binding.ivDevLeft.setImageResource(Utils.devImg(1, color));
                                                    }
                                                    // isAntman() devices then read get_dev_act_open and,
                                                    // when open, get_dev_act, with the same icon rules
                                                    // as the cached branch.
                                                    if (deviceData.isAntman()) {
                                                        BluetoothCommandHelper.getNor(BleCmdType.get_dev_act_open)
                                                                .to(RxLife.toMain(this))
                                                                .subscribe(new Consumer<BleNorInfo>() {
                                                                    @Override
                                                                    public void accept(BleNorInfo info2) throws Throwable {
                                                                        if (currentData != null && TextUtils.equals(currentData.getDeviceId(), data.id)) {
                                                                        } else {
                                                                            return;
                                                                        }
                                                                        byte[] bytes = info2.data;
                                                                        boolean open = bytes[0] != 0;
                                                                        SpUtls.put("KEY_ANT_ACT_OPEN" + currentData.getDeviceId(), open);
                                                                        if (open) {
                                                                            BluetoothCommandHelper.getNor(BleCmdType.get_dev_act)
                                                                                    .to(RxLife.toMain(mActivity))
                                                                                    .subscribe(new Consumer<BleNorInfo>() {
                                                                                        @Override
                                                                                        public void accept(BleNorInfo info3) throws Throwable {
                                                                                            if (currentData != null && TextUtils.equals(currentData.getDeviceId(), info3.id)) {
                                                                                            } else {
                                                                                                return;
                                                                                            }
                                                                                            byte[] bytes = info3.data;
                                                                                            dataActMap.put(info3.id, bytes);
                                                                                            boolean isStart = bytes[2] == 1;
                                                                                            if (!isStartAnim) {
                                                                                                mBinding.ivSpatialBg.setVisibility(isStart ? View.VISIBLE : View.GONE);
                                                                                            }
                                                                                            binding.ivFinger.setImageResource(isStart ? R.mipmap.ic_kj_foc : R.mipmap.ic_kj_nor);
                                                                                        }
                                                                                    });
                                                                        } else {
                                                                            binding.ivFinger.setImageResource(R.mipmap.ic_home_finger);
                                                                        }
                                                                    }
                                                                });
                                                    }
                                                });
                                    }
                                });


                    }, throwable -> {
                        // Failures of the device info query go to processCommandException.
                        processCommandException(throwable);
                    });
        } else if (mBluManager.isWorking()) {
            LogUtils.i("连接状态:工作中");
            mBinding.vgTip.setVisibility(View.GONE);
            binding.ivDevLeft.setAlpha(0.3f);
            binding.ivDevRight.setAlpha(0.3f);
            binding.tvEarRight.setTextColor(mContext.getColor(R.color.color_b2));
            binding.tvEarLeft.setTextColor(mContext.getColor(R.color.color_b2));

            boolean open = SpUtls.getBool("KEY_ANT_ACT_OPEN" + deviceData.getDeviceId());
            if (currentData.isAntman()) {
                if (open) {
                    binding.ivFinger.setImageResource(R.mipmap.ic_kj_nor);
                } else {
                    binding.ivFinger.setImageResource(R.mipmap.ic_home_finger);
                }
                binding.ivEar.setImageResource(R.mipmap.ic_cj_nor);
                mBinding.ivSpatialBg.setVisibility(View.GONE);
                mBinding.homeFos.setVisibility(View.GONE);
            } else {
                binding.ivEar.setImageResource(R.mipmap.ic_home_ear);
                binding.ivFinger.setImageResource(R.mipmap.ic_home_finger);
                mBinding.ivSpatialBg.setVisibility(View.GONE);
                mBinding.homeFos.setVisibility(View.GONE);
            }

            binding.viewBaRight.setBackgroundResource(R.drawable.bg_r10_a3ea1b);
            binding.viewBaRight.getLayoutParams().width = 0;
            binding.viewBaRight.requestLayout();

            binding.viewBaLeft.setBackgroundResource(R.drawable.bg_r10_a3ea1b);
            binding.viewBaLeft.getLayoutParams().width = 0;
            binding.viewBaLeft.requestLayout();

            binding.tvBaLeftLow.setVisibility(View.GONE);
            binding.tvBaRightLow.setVisibility(View.GONE);
            binding.tvBaLeft.setText("");
            binding.tvBaRight.setText("");
            binding.ivBaInR.setVisibility(View.GONE);
            binding.ivBaIn.setVisibility(View.GONE);

            binding.llSetting.setVisibility(View.INVISIBLE);
            binding.rlMore.setVisibility(View.VISIBLE);
            binding.ivMore.setVisibility(View.VISIBLE);

            // isLoading keeps repeated redraws from restarting the spinner. It starts after 200
            // ms.
            if (!isLoading) {
                mBinding.avLoading.setVisibility(View.VISIBLE);
                isLoading = true;
                handler.removeCallbacks(runLoad);
                handler.postDelayed(runLoad, 200);
            }
        } else {
            // Same reset as the working state, plus the not-connected overlay and the default more
            // icon.
            LogUtils.i("连接状态:已断开");
            mBinding.vgTip.setVisibility(View.GONE);
            binding.viewNoConnet.setVisibility(View.VISIBLE);
            binding.ivDevLeft.setAlpha(0.3f);
            binding.ivDevRight.setAlpha(0.3f);
            binding.tvEarRight.setTextColor(mContext.getColor(R.color.color_b2));
            binding.tvEarLeft.setTextColor(mContext.getColor(R.color.color_b2));

            boolean open = SpUtls.getBool("KEY_ANT_ACT_OPEN" + deviceData.getDeviceId());
            if (currentData.isAntman()) {
                if (open) {
                    binding.ivFinger.setImageResource(R.mipmap.ic_kj_nor);
                } else {
                    binding.ivFinger.setImageResource(R.mipmap.ic_home_finger);
                }
                binding.ivEar.setImageResource(R.mipmap.ic_cj_nor);
                mBinding.ivSpatialBg.setVisibility(View.GONE);
                mBinding.homeFos.setVisibility(View.GONE);
            } else {
                binding.ivEar.setImageResource(R.mipmap.ic_home_ear);
                binding.ivFinger.setImageResource(R.mipmap.ic_home_finger);
                mBinding.ivSpatialBg.setVisibility(View.GONE);
                mBinding.homeFos.setVisibility(View.GONE);
            }

            binding.viewBaRight.setBackgroundResource(R.drawable.bg_r10_a3ea1b);
            binding.viewBaRight.getLayoutParams().width = 0;
            binding.viewBaRight.requestLayout();

            binding.viewBaLeft.setBackgroundResource(R.drawable.bg_r10_a3ea1b);
            binding.viewBaLeft.getLayoutParams().width = 0;
            binding.viewBaLeft.requestLayout();

            binding.tvBaLeftLow.setVisibility(View.GONE);
            binding.tvBaRightLow.setVisibility(View.GONE);
            binding.tvBaLeft.setText("");
            binding.tvBaRight.setText("");
            binding.ivBaInR.setVisibility(View.GONE);
            binding.ivBaIn.setVisibility(View.GONE);

            binding.llSetting.setVisibility(View.INVISIBLE);
            binding.rlMore.setVisibility(View.VISIBLE);
            binding.ivMore.setImageResource(R.mipmap.ic_more);
            binding.ivMore.setVisibility(View.VISIBLE);

            if (!isLoading) {
                mBinding.avLoading.setVisibility(View.VISIBLE);
                isLoading = true;
                handler.removeCallbacks(runLoad);
                handler.postDelayed(runLoad, 200);
            }
        }

        // The more menu hides its first row but keeps a reconnect handler on ll_add, and ll_jian
        // asks for deletion.
        binding.rlMore.setOnClickListener(view1 -> {
            if (!ThrottleFirstUtils.isThrottleFirst()) {
                return;
            }
            View ppwView = View.inflate(mActivity, R.layout.ppw_user_more, null);
            PpwUserMoreBinding ppwUserMoreBinding = PpwUserMoreBinding.bind(ppwView);
            ppwUserMoreBinding.llAdd.setVisibility(View.GONE);
            ppwUserMoreBinding.tvAdd.setText(R.string.dev_aga);
            ((TextView) ppwView.findViewById(R.id.tv_jian)).setText(R.string.delete_device);
            PopupWindow ppw = Utils.showTopPpw(getContext(), binding.ivSet, ppwView);
            ppwView.findViewById(R.id.ll_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ppw.dismiss();
                    // Reconnect runs only when no connection attempt is in progress.
                    // isBreakerPro() devices connect directly; others close the old connection
                    // first.
                    if (!mBluManager.isWorking()) {
                        if (deviceData.isBreakerPro()) {
                            mBluManager.connectDevice(deviceData);
                        } else {
                            mBluManager.closeConnection(deviceData);
                            mBluManager.connectDevice(deviceData);
                        }
                    }
                }
            });
            ppwView.findViewById(R.id.ll_jian).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ppw.dismiss();
                    showDeleteDeviceDialog(deviceData);
                }
            });
        });

    }


    // runner
    private void updateDeviceUiRunner(DeviceData deviceData, View view) throws Exception {
        // Runner variant of updateDeviceUiOws: a single device image and a single battery bar.
        final ViewHomeDevRunnerBinding binding = ViewHomeDevRunnerBinding.bind(view);
        if (mBluManager.isConnected()) {
            String bid = SpUtls.get("KEY_BIND_BTN_DEVICE");
            if (TextUtils.equals(bid, deviceData.getDeviceId()) && BluetoothInteractiveManager.shared().isConnectBtn()) {
                binding.ivLogo.setImageResource(R.mipmap.ic_logo_light);
            } else {
                binding.ivLogo.setImageResource(R.mipmap.ic_logo);
            }
            // getIntByDefault is expected to return -1 when nothing is stored, which is the value
            // tested for the query further down.
            int colorType = SpUtls.getIntByDefault("KEY_DEV_COLOR" + deviceData.getDeviceId());
            if (colorType > -1) {
                binding.ivDev.setImageResource(Utils.devImgRunner(colorType));
            }
            mBinding.vgTip.setVisibility(View.GONE);
            binding.viewNoConnet.setVisibility(View.GONE);
            binding.ivSet.setVisibility(View.VISIBLE);
            binding.ivEar.setVisibility(View.GONE);

            binding.rlMore.setVisibility(View.INVISIBLE);
            binding.ivDev.setAlpha(1f);
            binding.ivMore.setVisibility(View.VISIBLE);
            if (currentData != null) {
                mBinding.tvDevName.setText(currentData.getDeviceName());
            } else {
                mBinding.tvDevName.setText("");
            }
            mBinding.avLoading.setVisibility(View.GONE);
            mBinding.tvDevMac.setVisibility(View.GONE);
            handler.removeCallbacks(runLoad);
            isLoading = false;
            mBluManager.switchUseCommandAndOtaManager();
            Utils.LogE("isConnected");
            BluetoothCommandHelper.getDeviceInfo(deviceData)
                    .to(RxLife.toMain(this))
                    .subscribe(info -> {
                        Utils.LogE("CONNECTED:" + info.getDeviceName());
                        Utils.LogE("CONNECTED:" + info.id);
                        Utils.LogE("CONNECTED:" + info.getBtStatus());
                        if (currentData != null && TextUtils.equals(currentData.getDeviceId(), info.id)) {

                        } else {
                            return;
                        }
                        mBluManager.updateBudsDeviceInfoAfterConnected(info, false);
                        if (currentData != null && TextUtils.equals(currentData.getDeviceId(), info.id)) {
                            mBinding.tvDevName.setText(info.getDeviceName());
                        }
                        int barLeft = info.barLeft();
                        // The runner bar turns red at 10% or below and spans px_100 at 100%, using
                        // the same integer maths as the two-bud bars.
                        binding.viewBaLeft.setBackgroundResource(barLeft <= 10 ? R.drawable.bg_r10_fc5f5f : R.drawable.bg_r10_a3ea1b);
                        binding.viewBaLeft.getLayoutParams().width = (int) (Utils.size(R.dimen.px_100) * barLeft / 100);
                        binding.viewBaLeft.requestLayout();
                        binding.tvBat.setText(barLeft + "%");
                        int color_type_cache = SpUtls.getIntByDefault("KEY_DEV_COLOR" + deviceData.getDeviceId());
                        LogUtils.i("设备信息:颜色信息:colorType:" + color_type_cache);
                        // A colour index of -1 means none is cached yet: the first byte of the
                        // get_dev_color reply is stored and drawn.
                        if (color_type_cache == -1) {
                            BluetoothCommandHelper.getNor(BleCmdType.get_dev_color)
                                    .to(RxLife.toMain(this))
                                    .subscribe(info1 -> {
                                        if (currentData != null && TextUtils.equals(currentData.getDeviceId(), info1.id)) {

                                        } else {
                                            return;
                                        }
                                        byte[] data = info1.data;
                                        int color = data[0];
                                        SpUtls.put("KEY_DEV_COLOR" + deviceData.getDeviceId(), color);
                                        binding.ivDev.setImageResource(Utils.devImgRunner(color));
                                    });
                        } else {
                            binding.ivDev.setImageResource(Utils.devImgRunner(color_type_cache));
                        }
                    });
        } else if (mBluManager.isWorking()) {
            // Connecting: dim the image, hide settings, show the more menu, and start the spinner
            // once.
            mBinding.vgTip.setVisibility(View.GONE);
            binding.ivDev.setAlpha(0.3f);
            binding.ivSet.setVisibility(View.INVISIBLE);
            binding.rlMore.setVisibility(View.VISIBLE);
            binding.ivMore.setVisibility(View.VISIBLE);
            if (!isLoading) {
                mBinding.avLoading.setVisibility(View.VISIBLE);
                isLoading = true;
                handler.removeCallbacks(runLoad);
                handler.postDelayed(runLoad, 200);
            }
        } else {
            // Disconnected: same as connecting, plus the not-connected overlay and the default
            // more icon.
            mBinding.vgTip.setVisibility(View.GONE);
            binding.viewNoConnet.setVisibility(View.VISIBLE);
            binding.ivDev.setAlpha(0.3f);
            binding.ivSet.setVisibility(View.INVISIBLE);

            binding.rlMore.setVisibility(View.VISIBLE);
            binding.ivMore.setImageResource(R.mipmap.ic_more);
            binding.ivMore.setVisibility(View.VISIBLE);
            if (!isLoading) {
                mBinding.avLoading.setVisibility(View.VISIBLE);
                isLoading = true;
                handler.removeCallbacks(runLoad);
                handler.postDelayed(runLoad, 200);
            }
        }
        // Same menu as the two-bud layout, anchored to ivMore instead of ivSet.
        binding.rlMore.setOnClickListener(view1 -> {
            if (!ThrottleFirstUtils.isThrottleFirst()) {
                return;
            }
            View ppwView = View.inflate(mActivity, R.layout.ppw_user_more, null);
            PpwUserMoreBinding ppwUserMoreBinding = PpwUserMoreBinding.bind(ppwView);
            ppwUserMoreBinding.llAdd.setVisibility(View.GONE);
            ppwUserMoreBinding.tvAdd.setText(R.string.dev_aga);
            ((TextView) ppwView.findViewById(R.id.tv_jian)).setText(R.string.delete_device);
            PopupWindow ppw = Utils.showTopPpw(getContext(), binding.ivMore, ppwView);
            ppwView.findViewById(R.id.ll_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ppw.dismiss();
                    if (!mBluManager.isWorking()) {
                        if (deviceData.isBreakerPro()) {
                            mBluManager.connectDevice(deviceData);
                        } else {
                            mBluManager.closeConnection(deviceData);
                            mBluManager.connectDevice(deviceData);
                        }
                    }
                }
            });
            ppwView.findViewById(R.id.ll_jian).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ppw.dismiss();
                    showDeleteDeviceDialog(deviceData);
                }
            });
        });
    }

    /**
     * Button variant: shows the cached version, checks the server for an update, then reads the
     * version and the battery from the button in sequence.
     */
    private void updateDeviceUiBtn(DeviceData deviceData, View view) throws Exception {
        final ViewHomeDevBtnBinding binding = ViewHomeDevBtnBinding.bind(view);
        if (mBluManager.isConnected()) {
            // A connected button makes any pending firmware-update prompt from MSG_BTN_DFU
            // unnecessary, so it is closed.
            if (dialogDfu != null && dialogDfu.isShow()) {
                dialogDfu.dismiss();
            }
            binding.viewNoConnet.setVisibility(View.GONE);
            binding.ivDev.setAlpha(1f);
            // Prepares the get_btn_version command used by transmitCommand below.
            BtnCommand command = new BtnCommand();
            command.setCmd(BleCmdType.get_btn_version.getType());
            binding.tvVersion.setText(deviceData.version);
            TextUtils.isEmpty(deviceData.version);

            mBinding.vgTip.setVisibility(View.GONE);
            mBinding.tvDevName.setText("OWS Button");
            mBinding.tvDevMac.setVisibility(View.VISIBLE);
            mBinding.tvDevMac.setText(deviceData.getDeviceId());
            mBinding.avLoading.setVisibility(View.GONE);
            isLoading = false;
            handler.removeCallbacks(runLoad);

            String lang_code = LanguageUtil.getLanguageCode();
            String version = deviceData.version;
            // The server is asked only for a non-empty version that does not start with "1.",
            // passed through BluetoothConfig.handleVersion. viewHasNew shows the result.
            if (!TextUtils.isEmpty(version) && !version.startsWith("1.")) {
                startRxApiCall(getRxApiService().checkForUpdates(deviceData.getModelId(), BluetoothConfig.handleVersion(version), lang_code),
                        new ApiResultCallback<OTAModel>() {
                            @Override
                            public void onSuccess(OTAModel data) {
                                if (data.getUpdate()) {
                                    binding.viewHasNew.setVisibility(View.VISIBLE);
                                } else {
                                    binding.viewHasNew.setVisibility(View.GONE);
                                }
                            }

                        }, false);
            }
            mBluManager.transmitCommand(deviceData, command, BleNorInfo.class)
                    .to(RxLife.toMain(mActivity))
                    .subscribe(new Consumer<BleNorInfo>() {
                        @Override
                        public void accept(BleNorInfo info) throws Throwable {
                            // A reply for another device is dropped before anything is updated.
                            if (currentData != null && TextUtils.equals(currentData.getDeviceId(), info.id)) {

                            } else {
                                return;
                            }
                            String id = info.id;
                            byte[] dat_cmd = info.data;
                            // The reply bytes are the version text in UTF-8, trimmed of padding.
                            String version = new String(dat_cmd, StandardCharsets.UTF_8).trim();
                            Utils.LogE("获取btn版本：" + version);
                            deviceData.version = version;
                            binding.tvVersion.setText(version);
                            // The version is saved on the device record before the battery query
                            // is chained.
                            mBluManager.updateDev(deviceData);
                            BtnCommand command = new BtnCommand();
                            command.setCmd(BleCmdType.get_btn_bat.getType());
                            command.setCmd(BleCmdType.get_btn_bat.getType());
                            mBluManager.transmitCommand(deviceData, command, BleNorInfo.class)
                                    .to(RxLife.toMain(mActivity))
                                    .subscribe(new Consumer<BleNorInfo>() {
                                        @Override
                                        public void accept(BleNorInfo info) throws Throwable {
                                            byte[] data = info.data;
                                            // Bytes 0 to 3 and 4 to 5 are split. Bytes 1 and 0, in
                                            // that order, form the number, and bytes 4 to 5 are
                                            // appended as text to form the displayed value.
                                            byte[] data1 = ArrayUtils.subArray(data, 0, 4);
                                            byte[] data2 = ArrayUtils.subArray(data, 4, 6);
                                            int charge = Utils.bytes2Int(new byte[]{data1[1], data1[0]});
                                            String value = charge + new String(data2, StandardCharsets.UTF_8);
                                            // The bar turns red when the number is 2300 or less.
                                            binding.viewBaLeft.setBackgroundResource(charge <= 2300 ? R.drawable.bg_r10_fc5f5f : R.drawable.bg_r10_a3ea1b);
                                            Utils.LogE("电压：" + value);
                                            Utils.LogE("电压：leftEarBattery:" + charge);
                                            binding.tvBat.setText(value);
                                            deviceData.bat = value;
                                            mBluManager.updateDev(deviceData);
                                        }
                                    });
                        }
                    });

        } else {
            // Not connected: dim the image, show the overlay and start the spinner once.
            binding.viewNoConnet.setVisibility(View.VISIBLE);
            binding.ivDev.setAlpha(0.3f);

            if (!isLoading) {
                mBinding.avLoading.setVisibility(View.VISIBLE);
                isLoading = true;
                handler.removeCallbacks(runLoad);
                handler.postDelayed(runLoad, 200);
            }
        }

    }


    ///////////按钮自动绑定///////////////
    private void autoBtn() {
        // With a button connected, keeps KEY_BIND_BTN_DEVICE pointing at a connected device that
        // supports binding. If the stored id is empty or that device is gone, the first supporting
        // device takes its place. With no supporting device, the key is left unchanged.
        if (BluetoothInteractiveManager.shared().isConnectBtn()) {
            List<DeviceData> datas = BluetoothInteractiveManager.shared().allConnectedDeviceData(true);
            boolean boundButtonConnected = false;
            if (!datas.isEmpty()) {
                String bid = SpUtls.get("KEY_BIND_BTN_DEVICE");
                if (!TextUtils.isEmpty(bid)) {
                    for (DeviceData dev : datas) {
                        if (BluetoothConfig.isSupportBindBtn(dev) && TextUtils.equals(bid, dev.getDeviceId())) {
                            boundButtonConnected = true;
                            break;
                        }
                    }
                }
                if (!boundButtonConnected) {
                    for (DeviceData dev : datas) {
                        if (BluetoothConfig.isSupportBindBtn(dev)) {
                            SpUtls.put("KEY_BIND_BTN_DEVICE", dev.getDeviceId());
                            return;
                        }
                    }
                }
            }
        }
    }


    /////////////////选择绑定设备///////////////////
    private void showSelectDeviceDialog() {
        // Bottom sheet listing the connected devices that support binding, with the stored one
        // ticked. Selection writes KEY_BIND_BTN_DEVICE directly.
        Utils.bottomDialog()
                .setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_list_select_ble) {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        v.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        // An empty listener on the inner panel consumes taps so they don't reach
                        // the root, which dismisses.
                        v.findViewById(R.id.vg_bg).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        List<DeviceData> selectDevices = new ArrayList<>();
                        RecyclerView rv = v.findViewById(R.id.rv_list);
                        rv.setLayoutManager(new LinearLayoutManager(mContext));
                        BaseQuickAdapter<DeviceData, BaseViewHolder> adapter = new BaseQuickAdapter<DeviceData, BaseViewHolder>(R.layout.item_select_ble) {
                            @Override
                            protected void convert(BaseViewHolder holder, DeviceData item) {
                                holder.setText(R.id.tv_name, item.getDeviceName());
                                if (item.isAntman()) {
                                    holder.setImageResource(R.id.iv_wifi, R.mipmap.ic_ear_ant_man);
                                } else if (item.isRunner()) {
                                    holder.setImageResource(R.id.iv_wifi, R.mipmap.runner_ear);
                                } else {
                                    holder.setImageResource(R.id.iv_wifi, R.mipmap.ic_ear);
                                }

                                if (item.isSelect()) {
                                    holder.setImageResource(R.id.tv_type, R.mipmap.ic_choose_select);
                                } else {
                                    holder.setImageResource(R.id.tv_type, R.mipmap.ic_choose_no_b2);
                                }
                            }
                        };
                        rv.setAdapter(adapter);
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                                // Changes apply only when two or more devices are listed. Tapping
                                // the ticked one clears the binding to an empty id, and tapping
                                // another ticks it and unticks the rest.
                                if (selectDevices.size() > 1) {
                                    for (int j = 0; j < selectDevices.size(); j++) {
                                        if (i == j) {
                                            if (selectDevices.get(j).isSelect()) {
                                                selectDevices.get(j).setSelect(false);
                                                SpUtls.put("KEY_BIND_BTN_DEVICE", "");
                                            } else {
                                                selectDevices.get(j).setSelect(true);
                                                SpUtls.put("KEY_BIND_BTN_DEVICE", selectDevices.get(j).getDeviceId());
                                            }
                                        } else {
                                            selectDevices.get(j).setSelect(false);
                                        }
                                    }
                                    baseQuickAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                        // The list is filled after the adapter is attached, and each row's tick
                        // comes from the stored binding.
                        List<DeviceData> datas = BluetoothInteractiveManager.shared().allConnectedDeviceData(true);
                        for (DeviceData dev : datas) {
                            if (BluetoothConfig.isSupportBindBtn(dev)) {
                                if (TextUtils.equals(SpUtls.get("KEY_BIND_BTN_DEVICE"), dev.getDeviceId())) {
                                    dev.setSelect(true);
                                } else {
                                    dev.setSelect(false);
                                }
                                selectDevices.add(dev);
                            }
                        }
                        adapter.setNewInstance(selectDevices);
                    }
                })
                .show(mActivity);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlePairOne(BlePairOneEvent event) {
        LogUtils.iTag(TAG, "组队切换：" + GsonUtils.toJson(event));
        if (listData == null || listData.isEmpty()) {
            return;
        }

        for (DeviceData deviceData : listData) {
            if (TextUtils.equals(deviceData.getDeviceId(), event.deviceId_right)) {
                mBluManager.closeConnection(deviceData);
                reqDelNetConnectedDevice(deviceData);
                DeviceManager.shared().deleteConnectedDevice(deviceData);
            }
        }
        SpUtls.put("KEY_LAST_DEVICE_ID", event.deviceId_left);
        getConnectedDevices(true);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleCurrentDeviceDataChangeEvent(BleUpdateDataEvent event) {
        // Redraws only when the manager's current device is the one shown, so updates for other
        // devices don't repaint this page.
        DeviceData connectDev = DeviceManager.shared().getCurrentDeviceData();
        if (connectDev != null && currentData != null && TextUtils.equals(connectDev.getDeviceId(), currentData.getDeviceId())) {
            LogUtils.iTag(TAG, "主页面更新UI:onBleCurrentDeviceDataChangeEvent");
            updateDeviceUi();
        }
    }


    /////////////////////接收事件//////////////////


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(MsgEvent event) {
        // Handles connection, button, talk, firmware and search events. Disconnect and release
        // codes also run the cleanup after the switch.
        switch (event.code) {
            case MsgEvent.MSG_BLE_CONNETED:
            case MsgEvent.MSG_BLE_DISCONNECTED:
            case MsgEvent.MSG_BLE_CONNECTING:
            case MsgEvent.MSG_TIP_CONNET_BLE: {
                String id = (String) event.data;
                LogUtils.iTag(TAG, "状态改变更新设备信息:" + id);
                // For code 102 the matching device's connection details are sent to the server.
                if (102 == event.code) {
                    if (!listData.isEmpty()) {
                        for (int i = 0; i < listData.size(); i++) {
                            if (TextUtils.equals(id, listData.get(i).getDeviceId())) {
                                DeviceData deviceData = listData.get(i);
                                if (deviceData != null) {
                                    requestSendActivationDate(deviceData);
                                }
                                break;
                            }
                        }
                    }
                }
                // Redraws the page only when the event is for the shown device, and tells the talk
                // screens through RTC_BTN_UPDATE.
                if (currentData != null && TextUtils.equals(currentData.getDeviceId(), id)) {
                    LogUtils.iTag(TAG, "主页面更新UI:状态改变更新设备信息");
                    updateDeviceUi();
                    LiveEventBus.get(LiveBusConfig.RTC.RTC_BTN_UPDATE).post(1);
                    // Code 102 closes any Bluetooth prompt. Code 109 shows a connect-failed prompt
                    // when the fragment is resumed and none is already open.
                    if (102 == event.code) {
                        if (dialogGoSet != null && dialogGoSet.isShow()) {
                            dialogGoSet.dismiss();
                        }
                    } else if (109 == event.code) {
                        if (dialogGoSet != null && dialogGoSet.isShow()) {
                            return;
                        }
                        if (isResumed()) {
                            dialogGoSet = Utils.confirm(new String[]{getString(R.string.ble_connet_no), getString(R.string.ble_connet_no_msg)}, new Listnener(true) {
                                @Override
                                public void onResult() {
                                    Utils.goBleSetting(mActivity, 101);
                                }
                            }).show(mActivity);
                        }
                    }
                } else {
                    // For code 102 on a device that is not shown, its info is refreshed one second
                    // later and stored through updateDev.
                    if (102 == event.code) {
                        for (int i = 0; i < listData.size(); i++) {
                            if (TextUtils.equals(id, listData.get(i).getDeviceId())) {
                                DeviceData deviceData = listData.get(i);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        BluetoothCommandHelper.getDeviceInfo(deviceData)
                                                .to(RxLife.toMain(mActivity))
                                                .subscribe(new Consumer<BleDeviceInfo>() {
                                                    @Override
                                                    public void accept(BleDeviceInfo info) throws Throwable {
                                                        mBluManager.updateDev(info);
                                                    }
                                                });
                                    }
                                }, 1000);
                                break;
                            }
                        }
                    }
                }
                break;
            }
            case MsgEvent.MSG_BLE_RELEASED: {
                // After a release with a button connected and at least two devices, the first
                // device that supports binding becomes the button's target.
                if (BluetoothInteractiveManager.shared().isConnectBtn()) {
                    List<DeviceData> datas = BluetoothInteractiveManager.shared().allConnectedDeviceData(true);
                    if (datas.size() >= 2) {
                        for (DeviceData dev : datas) {
                            if (BluetoothConfig.isSupportBindBtn(dev)) {
                                SpUtls.put("KEY_BIND_BTN_DEVICE", dev.getDeviceId());
                                break;
                            }
                        }
                    }
                }
                break;
            }
            case MsgEvent.MSG_LOGIN_OK: {
                // Fetches the device list from the server after a login.
                getNetConnectedDevices();
                break;
            }
            case MsgEvent.MSG_BTN_NOTYFY: {
                // Button notifications are 3 bytes, and the first one is the command. Commands 0
                // and 1 drive the talk feature; commands 2 to 4 are forwarded to the bound
                // earphone.
                byte[] data = (byte[]) event.data;
                if (data.length == 3) {
                    byte cmd = data[0];
                    long current = System.currentTimeMillis();
                    int btnCmdType = -1;

                    LogUtils.i("按钮指令:触摸按钮事件：cmd：" + (int) cmd);
                    switch (cmd) {
                        // Command 0 starts talking only when a user is logged in, the talk switch
                        // is on and a room is active, and only when no talk action is running
                        // (action type empty or "-1"). It records type "1", the button's MAC and
                        // the time.
                        case 0:
                            //对讲功能  单独处理
                            if (TUILogin.isUserLogined()
                                    && MMKVKits.isTalkSwitch()
                                    && (MMKVKits.isOpenRtc() || ZegoAudioRoomManager.isChatRoom())) {
                                String macAddress = event.macAddress;
                                String actionType = TencentKit.get().getActionType();
                                LogUtils.i("触摸按钮事件：macAddress：" + macAddress);
                                LogUtils.i("触摸按钮事件：isChatRoom：" + ZegoAudioRoomManager.isChatRoom());
                                if (TextUtils.isEmpty(actionType) || TextUtils.equals(actionType, "-1")) {
                                    LiveEventBus.get(LiveBusConfig.RTC.RTC_BUTTON_TALK).post(0);
                                    TencentKit.get().setActionType("1");
                                    TencentKit.get().setCurrentActionType("1");
                                    TencentKit.get().setActionDownOrUp(true);
                                    TencentKit.get().setActionMac(macAddress);
                                    TencentKit.get().setActionTime(System.currentTimeMillis());
                                }
                            }
                            break;
                        // Command 1 ends a talk started by command 0 (type "1") and only from the
                        // same button's MAC, then posts 1 to RTC_BUTTON_TALK.
                        case 1:
                            //对讲功能  单独处理
                            String macAddress = event.macAddress;
                            String actionMac = TencentKit.get().getActionMac();
                            String actionType = TencentKit.get().getActionType();
                            LogUtils.i("触摸按钮事件：actionType：" + actionType);
                            LogUtils.i("触摸按钮事件：actionMac：" + actionMac);
                            if (TextUtils.equals(actionType, "1")) {
                                if (TextUtils.equals(actionMac, macAddress)) {
                                    TencentKit.get().setActionTime(System.currentTimeMillis());
                                    TencentKit.get().setActionMac("");
                                    TencentKit.get().setActionDownOrUp(false);
                                    LiveEventBus.get(LiveBusConfig.RTC.RTC_BUTTON_TALK).post(1);
                                }
                            }
                            break;
                        // Commands 2, 3 and 4 map to payload bytes 0, 1 and 2.
                        case 2:
                            btnCmdType = 0;
                            break;
                        case 3:
                            btnCmdType = 1;
                            break;
                        case 4:
                            btnCmdType = 2;
                            break;
                    }
                    // Rebinds if needed, then sends the payload to the bound device with
                    // send_btn_cmd. If no bound id exists or the bound device is not connected, a
                    // toast asks the user to bind one.
                    if (btnCmdType != -1) {
                        byte[] bts = new byte[1];
                        bts[0] = (byte) btnCmdType;
                        autoBtn();
                        List<DeviceData> datas = mBluManager.allConnectedDeviceData(true);
                        String bid = SpUtls.get("KEY_BIND_BTN_DEVICE");
                        if (!TextUtils.isEmpty(bid)) {
                            boolean isSuc = false;
                            for (int i = 0; i < datas.size(); i++) {
                                if (TextUtils.equals(datas.get(i).getDeviceId(), bid)) {
                                    DeviceData dev = datas.get(i);
                                    //需要绑定设备了
                                    if (BluetoothConfig.isSupportBindBtn(dev)) {
                                        // Nothing is sent while the talk publisher is active. The
                                        // return also skips the code-specific cleanup at the end
                                        // of onMsg, which does not apply to this event.
                                        if (TencentKit.get().getZegoPublisherState() == ZegoPublisherState.PUBLISHING.value()) {
                                            LogUtils.i("按钮指令：正在对讲中");
                                            return;
                                        }
                                        isSuc = true;
                                        BluetoothCommandHelper.setNor(dev, BleCmdType.send_btn_cmd, bts)
                                                .to(RxLife.toMain(this))
                                                .subscribe(new Consumer<BleNorInfo>() {
                                                    @Override
                                                    public void accept(BleNorInfo info) throws Throwable {
                                                        long time = System.currentTimeMillis() - current;
                                                        LogUtils.i("按钮指令:duration：" + time);
                                                    }
                                                });
                                    }
                                    break;
                                }
                            }
                            if (!isSuc) {
                                Utils.toast(getString(R.string.btn_bing_device));
                            }
                        } else {
                            Utils.toast(getString(R.string.btn_bing_device));
                        }
                    }
                }
                break;
            }

            // Talk triggered from an earphone: event.data true starts a talk (type "2") when none
            // is running, and false ends it when the type is "2" and the MAC matches.
            case MsgEvent.MSG_SPEAK_OPEN: {
                LogUtils.i("触摸按钮事件：isOpenRtc：" + MMKVKits.isOpenRtc());
                LogUtils.i("触摸按钮事件：isChatRoom：" + ZegoAudioRoomManager.isChatRoom());
                if (TUILogin.isUserLogined()
                        && MMKVKits.isTalkSwitch()
                        && (MMKVKits.isOpenRtc() || ZegoAudioRoomManager.isChatRoom())) {
                    boolean type = (boolean) event.data;
                    String macAddress = event.macAddress;
                    String actionType = TencentKit.get().getActionType();
                    LogUtils.i("按钮指令：macAddress：" + macAddress);
                    LogUtils.i("按钮指令：actionType：" + actionType);
                    if (type) {
                        if (TextUtils.isEmpty(actionType) || TextUtils.equals(actionType, "-1")) {
                            LiveEventBus.get(LiveBusConfig.RTC.RTC_BUTTON_TALK).post(0);
                            TencentKit.get().setActionType("2");
                            TencentKit.get().setCurrentActionType("2");
                            TencentKit.get().setActionDownOrUp(true);
                            TencentKit.get().setActionTime(System.currentTimeMillis());
                            TencentKit.get().setActionMac(macAddress);
                        }
                        return;
                    } else {
                        String actionMac = TencentKit.get().getActionMac();
                        LogUtils.i("触摸按钮事件：actionType：" + actionType);
                        LogUtils.i("触摸按钮事件：actionMac：" + actionMac);
                        if (TextUtils.equals(actionType, "2")) {
                            if (TextUtils.equals(actionMac, macAddress)) {
                                TencentKit.get().setActionTime(System.currentTimeMillis());
                                TencentKit.get().setActionMac("");
                                TencentKit.get().setActionDownOrUp(false);
                                LiveEventBus.get(LiveBusConfig.RTC.RTC_BUTTON_TALK).post(1);
                            }
                        }
                    }
                }
                break;
            }
            // Offers a firmware update for a button only on main tab 0, only when no prompt is
            // showing and the error-upgrade screen is not already open. The button's MAC and name
            // go to that screen.
            case MsgEvent.MSG_BTN_DFU: {
                if (dialogDfu != null && dialogDfu.isShow()) {
                    return;
                }
                if (BleSetSupErrorBtnAct.isSupErrorBtn) {
                    return;
                }
                if (MMKVKits.getMainPos() == 0) {
                    dialogDfu = Utils.confirm_1(new String[]{getString(R.string.ver_has_new), getString(R.string.update_tip)}, new Listnener(true) {
                        @Override
                        public void onResult() {
                            Intent intent = new Intent(mContext, BleSetSupErrorBtnAct.class);
                            intent.putExtra("mac", (String) event.data);
                            intent.putExtra("deviceName", event.deviceName);
                            intent.putExtra("from_type", "home");
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel() {

                        }
                    })
                            .show(mActivity);
                }
                break;
            }

            case MsgEvent.MSG_SEARCH_SELECT:
                // Selects the device chosen in search. A found id is saved as the page to restore,
                // and the page switches 200 ms later. An unknown id keeps the current page.
                String currentDevID = (String) event.data;
                LogUtils.i("存在为连接的设备:id:222:" + currentDevID);
                if (listData != null && !listData.isEmpty()) {
                    int pos = -1;
                    if (!TextUtils.isEmpty(currentDevID)) {
                        for (int i = 0; i < listData.size(); i++) {
                            if (TextUtils.equals(currentDevID, listData.get(i).getDeviceId())) {
                                pos = i;
                                break;
                            }
                        }
                        if (pos >= 0) {
                            isLastDevice = false;
                            SpUtls.put("KEY_LAST_DEVICE_ID", currentDevID);
                        }
                        if (pos > -1 && pos != currentPos) {
                            currentPos = pos;
                        }

                    }

                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.i("存在为连接的设备:id:更新数据:" + currentDevID);
                            mBinding.vpDev.setVisibility(View.VISIBLE);
                            DeviceData deviceData = listData.get(currentPos);
                            mBinding.tvDevName.setText(deviceData.getDeviceName());
                            Utils.marquee(mBinding.tvDevName);
                            mBinding.vpDev.setCurrentItem(currentPos);
                            currentData = deviceData;
                            updateDeviceUi();
                        }
                    }, 200);
                }
                break;

            case MsgEvent.MSG_CUSTOM_UPDATE:
                // Reloads the custom EQ into an open effects sheet.
                if (dialogEffect != null && dialogEffect.isShow()) {
                    mEffectDialog.getCustomEq();
                }
                break;
            default:
                break;
        }
        // On release or disconnect, the button binding is re-checked. If the lost device was the
        // one holding a talk action of type "1" or "2", the action is cleared and a release (1) is
        // posted to RTC_BUTTON_TALK.
        if (event.code == MsgEvent.MSG_BLE_RELEASED || event.code == MsgEvent.MSG_BLE_DISCONNECTED) {
            autoBtn();
            String macAddress = (String) event.data;
            String actionMacAddress = TencentKit.get().getActionMac();
            String actionType = TencentKit.get().getActionType();
            LogUtils.i("通知RTC设备断开连接:macAddress:" + macAddress);
            LogUtils.i("通知RTC设备断开连接:actionMacAddress:" + actionMacAddress);
            LogUtils.i("通知RTC设备断开连接:actionType:" + actionType);
            if (TextUtils.equals(macAddress, actionMacAddress)) {
                if (TextUtils.equals(actionType, "1") || TextUtils.equals(actionType, "2")) {
                    TencentKit.get().setActionTime(0);
                    TencentKit.get().setActionMac("");
                    LiveEventBus.get(LiveBusConfig.RTC.RTC_BUTTON_TALK).post(1);
                }
            }
        }
    }

    /////////////////加载动画布局///////////////
    private boolean isLoading;
    /**
     * Tick interval of the spinner in milliseconds.
     */
    private long MAX_DURATION_LOAD = 20;
    /**
     * Each tick turns the spinner by 3.6 degrees, so 100 ticks make a full turn, roughly 2 s at 20
     * ms per tick. The loop stops once isLoading is false; the spinner is hidden here only for an
     * empty list, since the connected branches hide it themselves.
     */
    Runnable runLoad = new Runnable() {
        @Override
        public void run() {
            if (isLoading && !listData.isEmpty()) {
                handler.postDelayed(runLoad, MAX_DURATION_LOAD);
                float r = mBinding.avLoading.getRotation();
                r = r + 3.6f;
                mBinding.avLoading.setRotation(r);
            } else {
                if (listData.isEmpty()) {
                    mBinding.avLoading.setVisibility(View.GONE);
                }
            }
        }
    };

    //////////////////连接设备//////////////
    Handler handler = new Handler();

    /**
     * Shared manager instance, used for connection state, device commands and the currently
     * targeted device.
     */
    private final BluetoothInteractiveManager mBluManager = BluetoothInteractiveManager.shared();
    /**
     * The connection poll. It keeps the manager pointed at currentData, flags a scan that has made
     * no progress, and on each tick redraws a connected device or reconnects a disconnected one
     * according to its type.
     */
    Runnable runConnet = new Runnable() {
        @Override
        public void run() {
            // Rescheduling happens first, so the 5 s loop continues even when a check below
            // returns early.
            handler.postDelayed(runConnet, 5000);
            // Nothing happens until Bluetooth permissions are ready and a device is shown.
            if (mBluManager.getBluetoothPermissionState() != BluetoothPermissionState.READY) {
                return;
            }
            if (currentData == null) {
                return;
            }
            DeviceData currentDev = mBluManager.getDeviceData();
            String id = null;
            if (currentDev != null) {
                id = currentDev.getDeviceId();
            }
            // Re-points the manager when it targets another device than the page.
            if (!TextUtils.equals(currentData.getDeviceId(), id) &&
                    !TextUtils.isEmpty(currentData.getDeviceId())) {
                mBluManager.configureConnectExistDevice(currentData);
            }
            BleConnectionStatus ble = mBluManager._currentConnectionStateHolder().mCurrentConnectionState;
            Utils.LogE("mCurrentConnectionState:" + ble + "--id:" + id);
            // A scan for the same MAC seen on consecutive polls is counted. First poll: the MAC is
            // stored. Second: the count becomes 1. Third: the count reaches 2 and the state is
            // forced to SCANNING_TIMEOUT, about 10 s after the scan was first seen. Any other
            // state resets the counter.
            if (ble == BleConnectionStatus.SCANNING) {
                if (TextUtils.equals(scanId, mBluManager._currentConnectionStateHolder().getMacAddress())) {
                    scanCount++;
                    if (scanCount >= 2) {
                        scanId = "";
                        scanCount = 0;
                        mBluManager._currentConnectionStateHolder().mCurrentConnectionState = BleConnectionStatus.SCANNING_TIMEOUT;
                    }
                }
                scanId = mBluManager._currentConnectionStateHolder().getMacAddress();

            } else {
                scanId = "";
                scanCount = 0;
            }
            // When connected, isBtn() and isBreaker() devices stop the scan, and the page is
            // redrawn only while resumed.
            if (mBluManager.isConnected()) {
                if (currentData.isBtn() || currentData.isBreaker()) {
                    ConnectManager.shared().startOrStopScan(false);
                }
                if (isResumed()) {
                    updateDeviceUi();
                }
            } else if (!mBluManager.isWorking()) {
                if (currentData != null) {
                    // isBreakerPro(), isRunner() and isAntman() devices reconnect only when the
                    // system reports the MAC as a connected Bluetooth device; otherwise the page
                    // is redrawn as disconnected.
                    if (currentData.isBreakerPro() || currentData.isRunner() || currentData.isAntman()) {
                        if (BleUtil.getConnectedBtDevice().contains(currentData.getDeviceId())) {
                            Utils.LogE("mCurrentConnectionState:检查是否有配对" + ble + "--id:" + id);
                            mBluManager.connectDevice(currentData);
                        } else {
                            Utils.LogE("mCurrentConnectionState:刷新界面" + ble + "--id:" + id);
                            updateDeviceUi();
                        }
                    } else {
                        // isBreaker() and isBtn() devices restart scanning and connect the
                        // manager's current device.
                        if (currentData.isBreaker() || currentData.isBtn()) {
                            if (currentData.isBtn() || currentData.isBreaker()) {
                                DeviceData devCurrent = BluetoothInteractiveManager.shared().getDeviceData();
                                Utils.LogE("mCurrentConnectionState:ble 扫描：" + ble + "--id:" + devCurrent.getDeviceId());
                                currentData.noScan = false;
                                ConnectManager.shared().startOrStopScan(true);
                                mBluManager.connectDevice(devCurrent);
                            } else {
                                mBluManager.closeConnection(currentData);
                                mBluManager.connectDevice(currentData);
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Count and MAC of the scan seen on earlier polls, used for the scan timeout in runConnet.
     */
    int scanCount;
    String scanId;

    /**
     * After confirmation, deletes the device locally and on the server, chooses the page to
     * restore next, and rebuilds the list from the local cache.
     */
    private void showDeleteDeviceDialog(DeviceData data) {
        Utils.confirm(Utils.delDevStr(mActivity), new Listnener(true) {
            @Override
            public void onResult() {
                // Deleting the button stops the poll, closes every connection and clears the
                // binding.
                if (data.isBtn()) {
                    if (handler != null)
                        handler.removeCallbacks(runConnet);
                    mBinding.tvDevMac.setVisibility(View.GONE);
                    mBluManager.closeConnection(data);
                    mBluManager.closeAllConnection();
                    SpUtls.put("KEY_BIND_BTN_DEVICE", "");
                } else {
                    // Deleting the bound earphone moves the binding to the first other device that
                    // supports it, or clears it when there is none.
                    mBluManager.closeConnection(data);
                    String bstr = SpUtls.get("KEY_BIND_BTN_DEVICE");
                    if (TextUtils.equals(bstr, data.getDeviceId())) {
                        boolean find = false;
                        List<DeviceData> datas = mBluManager.allConnectedDeviceData(false);
                        if (datas.size() >= 1) {
                            for (DeviceData dev : datas) {
                                if (BluetoothConfig.isSupportBindBtn(dev)) {
                                    SpUtls.put("KEY_BIND_BTN_DEVICE", dev.getDeviceId());
                                    find = true;
                                    break;
                                }
                            }
                        }
                        if (!find) {
                            SpUtls.put("KEY_BIND_BTN_DEVICE", "");
                        }
                    }
                }
                reqDelNetConnectedDevice(data);
                ConnectManager.shared().deleteDeviceCache(data);
                DeviceManager.shared().deleteConnectedDevice(data);
                //删除后记住最新位置
                if (currentPos >= 0 && currentPos < listData.size()) {
                    isLastDevice = false;
                    if (currentPos == listData.size() - 1) {
                        SpUtls.put("KEY_LAST_DEVICE_ID", "");
                    } else if (currentPos == 0) {
                        SpUtls.put("KEY_LAST_DEVICE_ID", listData.get(currentPos + 1).getDeviceId());
                    } else {
                        SpUtls.put("KEY_LAST_DEVICE_ID", listData.get(currentPos - 1).getDeviceId());
                    }
                }
                getConnectedDevices(true);
            }
        }).show(mActivity);
    }

    /**
     * With local false and an empty cache, a logged-in user gets the server list, which also
     * updates the cache. In every other case the cached list is shown directly.
     */
    private void getConnectedDevices(boolean local) {
        List<DeviceData> connectedDevices = DeviceManager.shared().getConnectedDevices();
        if (!local && (connectedDevices == null || connectedDevices.size() == 0) && SessionManager.shared().login()) {
            getNetConnectedDevices();
        } else {
            updateConnectedDevices(connectedDevices);
        }
    }

    private void getNetConnectedDevices() {
        // Loading and error UI are turned off. A failure shows the empty state, and a success
        // caches and connects each device and then shows the cache.
        startRxApiCall(getRxApiService().getConnectedDevices(""), new ApiResultCallback<List<DeviceModel>>() {

            @Override
            public boolean showLoading() {
                return false;
            }

            @Override
            public boolean showError() {
                return false;
            }

            @Override
            public void onFail(int statusCode, String message) {
                super.onFail(statusCode, message);
                // Replies that arrive before the views exist are ignored.
                if (!isAllViewCreated) {
                    return;
                }
                updateConnectedDevices(null);
            }

            @Override
            public void onSuccess(List<DeviceModel> data) {
                if (!isAllViewCreated) {
                    return;
                }
                // Each server record becomes a DeviceData with its MAC as the id, its key, its
                // model and its name. It is cached and a connection is started.
                for (DeviceModel deviceModel : data) {
                    BleSystemData bleSystemData = new BleSystemData();
                    BleDeviceInfo deviceInfo = new BleDeviceInfo();
                    bleSystemData.setDeviceId(deviceModel.getMacAddress());
                    bleSystemData.setDeviceKey(deviceModel.getDeviceKey());
                    bleSystemData.setModelId(deviceModel.getModelId());
                    deviceInfo.setDeviceName(deviceModel.getDeviceName());
                    DeviceData deviceData = new DeviceData(bleSystemData, deviceInfo);
                    deviceData.name = deviceModel.getDeviceName();
                    DeviceManager.shared().updateConnectedDevice(deviceData, false);
                    BluetoothInteractiveManager.shared().connectDevice(deviceData);
                }
                List<DeviceData> connectedDevices = DeviceManager.shared().getConnectedDevices();
                updateConnectedDevices(connectedDevices);
            }
        }, false);
    }

    //激活时间上传
    private void requestSendActivationDate(DeviceData dev) {
        // Sends the device's id, name, model, last connection and activation times together with
        // the phone's brand and model. Errors are not shown.
        String deviceId = dev.getDeviceId();
        String activation_time = dev.getDisplayCreateTime();
        String last_connection_time = dev.getDisplayLastConnectTime();
        String deviceName = dev.getDeviceName();
        int modelId = dev.getModelId();
        String phoneInfo = Build.BRAND + ">" + Build.MODEL;
        // An account id of 0 is sent when no user is logged in.
        Long accountId = 0L;
        if (SessionManager.shared().login()) {
            accountId = SessionManager.shared().getAccountId();
        }
        startRxApiCall(getRxApiService().connectDevice(accountId, deviceId, deviceName, modelId, last_connection_time, activation_time, phoneInfo), new ApiResultCallback<DummyModel>() {
            @Override
            public boolean showError() {
                return false;
            }

            @Override
            public void onSuccess(DummyModel data) {
                Utils.LogE("设备连接日志发送成功");
            }
        }, false);
    }

    /**
     * Removes the device from the server list for logged-in users. The results are ignored.
     */
    private void reqDelNetConnectedDevice(DeviceData dev) {
        if (!SessionManager.shared().login()) {
            return;
        }
        startRxApiCall(getRxApiService().deleteDevice(dev.getDeviceId()), new ApiResultCallback<DummyModel>() {

            @Override
            public boolean showError() {
                return false;
            }

            @Override
            public boolean showLoading() {
                return false;
            }

            @Override
            public void onFail(int statusCode, String message) {

            }

            @Override
            public void onSuccess(DummyModel data) {

            }
        }, true);
    }

    /**
     * Animators of the current shrink cycle, kept so that startAnim and releaseAnim can cancel
     * them.
     */
    ObjectAnimator ivDevLeftObjectAnimator;
    ObjectAnimator ivDevRightObjectAnimator;

    ObjectAnimator ivDevLeftOutObjectAnimator;
    ObjectAnimator ivDevRightOutObjectAnimator;

    /**
     * With isStart true, the buds shrink to 0.9 over 1000 ms and then grow back over 800 ms
     * starting at 1600 ms, so listenerAdapter fires after about 2400 ms. With isStart false,
     * everything is cancelled and cleared.
     */
    private void startAnim(ImageView ivDevLeft, ImageView ivDevRight, boolean isStart, AnimatorListenerAdapter listenerAdapter) {
        if (isStart) {
            if (ivDevLeftObjectAnimator != null) {
                ivDevLeftObjectAnimator.cancel();
            }
            if (ivDevRightObjectAnimator != null) {
                ivDevRightObjectAnimator.cancel();
            }

            if (ivDevLeftOutObjectAnimator != null) {
                ivDevLeftOutObjectAnimator.cancel();
            }
            if (ivDevRightOutObjectAnimator != null) {
                // Listeners are removed before cancel, because cancel triggers onAnimationEnd and
                // an old callback would otherwise reset the overlays of a new cycle.
                ivDevRightOutObjectAnimator.removeAllListeners();
                ivDevRightOutObjectAnimator.cancel();
            }
            // Set before starting, so clicks are ignored until the end callback clears it.
            isStartAnim = true;
            // The same holders drive both buds, so they scale together.
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f);
            ivDevLeftObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(ivDevLeft, scaleX, scaleY).setDuration(1000);
            ivDevLeftObjectAnimator.start();

            ivDevRightObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(ivDevRight, scaleX, scaleY).setDuration(1000);
            ivDevRightObjectAnimator.start();

            PropertyValuesHolder scaleX1 = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1f);
            PropertyValuesHolder scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1f);
            ivDevLeftOutObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(ivDevLeft, scaleX1, scaleY2).setDuration(800);
            // The grow-back starts 1600 ms in, leaving the buds at 0.9 for 600 ms.
            ivDevLeftOutObjectAnimator.setStartDelay(1600);

            ivDevRightOutObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(ivDevRight, scaleX1, scaleY2).setDuration(800);
            ivDevRightOutObjectAnimator.setStartDelay(1600);
            // Only the right grow-back carries the end callback, since both finish at the same
            // time.
            ivDevRightOutObjectAnimator.addListener(listenerAdapter);
            ivDevLeftOutObjectAnimator.start();
            ivDevRightOutObjectAnimator.start();
        } else {
            isStartAnim = false;
            if (ivDevLeftObjectAnimator != null) {
                ivDevLeftObjectAnimator.cancel();
                ivDevLeftObjectAnimator = null;
            }
            if (ivDevRightObjectAnimator != null) {
                ivDevRightObjectAnimator.cancel();
                ivDevRightObjectAnimator = null;
            }

            if (ivDevLeftOutObjectAnimator != null) {
                ivDevLeftOutObjectAnimator.cancel();
                ivDevLeftOutObjectAnimator = null;
            }
            if (ivDevRightOutObjectAnimator != null) {
                ivDevRightOutObjectAnimator.removeAllListeners();
                ivDevRightOutObjectAnimator.cancel();
                ivDevRightOutObjectAnimator = null;
            }
        }
    }

    /**
     * Cancels and clears all four animators and clears isStartAnim. The end callback is removed
     * first, so a cancelled cycle leaves the overlays as the caller sets them.
     */
    private void releaseAnim() {
        isStartAnim = false;
        if (ivDevLeftObjectAnimator != null) {
            ivDevLeftObjectAnimator.cancel();
            ivDevLeftObjectAnimator = null;
        }
        if (ivDevRightObjectAnimator != null) {
            ivDevRightObjectAnimator.cancel();
            ivDevRightObjectAnimator = null;
        }

        if (ivDevLeftOutObjectAnimator != null) {
            ivDevLeftOutObjectAnimator.cancel();
            ivDevLeftOutObjectAnimator = null;
        }
        if (ivDevRightOutObjectAnimator != null) {
            ivDevRightOutObjectAnimator.removeAllListeners();
            ivDevRightOutObjectAnimator.cancel();
            ivDevRightOutObjectAnimator = null;
        }
    }

    /**
     * Kept so an open dialog can be detected, to avoid showing a duplicate, or so it can be closed
     * later.
     */
    EffectDialog mEffectDialog;
    CustomDialog dialogDfu;
    CustomDialog dialogEffect;
    CustomDialog dialogGoSet;
    CustomDialog dialogLocation;


    /**
     * Without location permission, an explanation dialog comes first and the check goes on only
     * when it returns result 1. A dialog already on screen blocks a second one.
     */
    private void showLocationDialog(boolean isAdd) {
        if (Utils.isCheckLocationPerm(mContext)) {
            checkLocation(isAdd);
        } else {
            if (dialogLocation != null && dialogLocation.isShow()) {
                return;
            }
            dialogLocation = Utils.confirm(new String[]{getString(R.string.location_req_title), getString(R.string.location_req_content), getString(R.string.ok), getString(R.string.cancel)}, new Listnener(true) {
                        @Override
                        public void onResult(int result) {
                            super.onResult(result);
                            if (result == 1) {
                                checkLocation(isAdd);
                            }
                        }
                    })
                    .show(mActivity);

        }
    }

    /**
     * With location services on, the Bluetooth permission request runs and, for the add path, the
     * search screen opens once it is granted. A refusal shows a toast.
     */
    private void checkLocation(boolean isAdd) {
        if (Utils.isLocServiceEnable(mContext)) {
            Utils.bleCheckPerm(this, new Listnener() {
                @Override
                public void onResult() {
                    if (isAdd) {
                        addDevice();
                    }
                }

                @Override
                public void onCancel() {
                    Utils.toast(getString(R.string.ble_pm_no_tip));
                }
            }, true);
        } else {
            // With location services off, a dialog offers the location settings screen, falling
            // back to general settings if that activity is missing, and shows a toast if neither
            // can open. Request code 102 goes to the activity.
            Utils.confirm(new String[]{getString(R.string.no_loca_title), getString(R.string.no_loca_msg)}, new Listnener(true) {
                @Override
                public void onResult(Object o) {
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {

                        mActivity.startActivityForResult(intent, 102);
                    } catch (ActivityNotFoundException ex) {
                        intent.setAction(android.provider.Settings.ACTION_SETTINGS);
                        try {
                            mActivity.startActivityForResult(intent, 102);
                        } catch (Exception e) {
                            Utils.toast(getString(R.string.no_loca_title));
                        }
                    }
                }

                @Override
                public void onCancel() {

                }
            }).show(mActivity);
        }
    }
}
