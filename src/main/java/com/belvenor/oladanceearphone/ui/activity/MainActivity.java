/*
 * Hosts a four-tab main screen: a ViewPager2 with swiping disabled holds the home, conversation,
 * contact and account fragments, and only the bottom tab views move it. switchFragment stores the
 * chosen tab, resets all tab icons and underlines, highlights one tab, and toggles voice
 * communication. Tabs 1 and 2 start communication when logged in and isCommunication is off; tabs
 * 0 and 3 clear the flag and leave the last room. Starting and stopping run through scoEnable and
 * scoNormalEnable, which share compositeDisposable and mRxInterval and act after a 200 ms delay.
 * Bluetooth proxies and a headset listener set up in onCreate are released in onDestroy.
 */
package com.belvenor.oladanceearphone.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.elvishew.xlog.XLog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollaria.module_base.config.LiveBusConfig;
import com.sollaria.module_base.rxjava.RxInterval;
import com.sollaria.module_base.rxjava.RxJavaTools;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.application.AppApplication;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.bus.MsgEvent;
import com.belvenor.oladanceearphone.bus.event.UserInvalidEvent;
import com.belvenor.oladanceearphone.databinding.ActivityMainBinding;
import com.belvenor.oladanceearphone.manager.ConnectManager;
import com.belvenor.oladanceearphone.manager.DeviceManager;
import com.belvenor.oladanceearphone.manager.SessionManager;
import com.belvenor.oladanceearphone.ui.MainBaseAct;
import com.belvenor.oladanceearphone.ui.fragment.AccountFragmentNew;
import com.belvenor.oladanceearphone.ui.fragment.HomeFragment;
import com.belvenor.oladanceearphone.util.ToastUtil;
import com.belvenor.oladanceearphone.util.Utils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.CoreAudioPlayer;
import com.tencent.qcloud.tuicore.headset.HeadSetManager;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuicore.manager.MMKVKits;
import com.tencent.qcloud.tuicore.manager.TuiBTChatManager;
import com.tencent.qcloud.tuicore.manager.ZegoAudioRoomManager;
import com.tencent.qcloud.tuicore.util.TencentKit;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.TUIContactFragment;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.service.zego.RtcZegoService;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.util.TUIConversationUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */
public class MainActivity extends MainBaseAct {

    /**
     * Inflated in onCreate before any other view work; initFragment, switchFragment and every
     * observer reach the views only through it.
     */
    private ActivityMainBinding mBinding;

    /**
     * Kept so switchFragment can close each fragment's popup menus when the user leaves its tab;
     * null until initFragment runs.
     */
    private AccountFragmentNew accountFragmentNew;
    private TUIConversationFragment tuiConversationFragment;
    private TUIContactFragment tUIContactFragment;
    // 点击返回
    private long mBackPressed;
    /**
     * Window in milliseconds for the second back press. Example: a first press at 5000 stores
     * 5000; a press at 5800 passes 5000 + 1000 > 5800 and exits; a press at 6200 fails, shows the
     * toast again and restarts the window.
     */
    private static final int TIME_EXIT = 1000;
    /**
     * Fetched in onCreate; scoEnable and scoNormalEnable fetch it again if it is null, and
     * onServiceDisconnected clears the headset proxy only when it is set.
     */
    private AudioManager mAudioManager = null;
    /**
     * Holds the current delay timer; scoEnable and scoNormalEnable clear it and replace it so that
     * only the timer from the latest tab switch can fire.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * The pending 200 ms delay; it is disposed before a new one is built.
     */
    private RxInterval mRxInterval;

    /**
     * Runs on the main thread. MSG_LOGIN_OK repeats the tab-1 start-communication path, so a login
     * that completes while the conversation tab is stored starts voice without another tab switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(MsgEvent event) {
        if (event.code == MsgEvent.MSG_CONNET_ALL) {
            //全部连接设备
            Utils.connetAll(mContext);
        } else if (event.code == MsgEvent.MSG_LOGIN_OK) {
            // Reads the stored tab, which switchFragment saves before acting; the flag check keeps
            // a repeated login message from starting the engine twice.
            if (MMKVKits.getMainPos() == 1 && !isCommunication) {
                isCommunication = true;
                MMKVKits.saveOpenRtc(0);
                // When already logged in, the engine is created and SCO is scheduled only if the
                // conversation list is active; otherwise bindRtcAndLogin is called and no engine
                // or SCO step runs here.
                if (TUILogin.isUserLogined()) {
                    if (TUIConversationUtils.isConversationList()) {
                        ZegoAudioRoomManager.get().createEngine();
                        scoEnable();
                    }
                } else {
                    TencentKit.get().bindRtcAndLogin();
                }
            }
        }
    }

    /**
     * After the base handling, jumps to the account tab, whose branch in switchFragment also
     * clears the communication flag and leaves the last room.
     */
    @Override
    public void onUserInvalidEvent(UserInvalidEvent event) {
        super.onUserInvalidEvent(event);
        switchFragment(3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActivityMainBinding.inflate(getLayoutInflater());
        // Crash reporting is started with the application context rather than the activity, and
        // this device is marked as a development device.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        CrashReport.setIsDevelopmentDevice(getApplicationContext(), true);

        //初始化聊天管理
        TuiBTChatManager.shared().init(this);
        // Order matters: the content view is set, then initFragment attaches the adapter, and only
        // then can switchFragment call setCurrentItem. It reopens the last stored tab.
        setContentView(mBinding.getRoot());
        initFragment();
        switchFragment(MMKVKits.getMainPos());
        bindClickEvent();

        // Registers for the buds' device events.
        DeviceManager.shared().registerEventBuds(true);

        List<DeviceData> connectedDevices = DeviceManager.shared().getConnectedDevices();
        // A null or empty list skips reconnecting; otherwise the devices are connected one at a
        // time.
        if (connectedDevices != null && !connectedDevices.isEmpty()) {
            Utils.connectOneByOne(mContext);
        }

        // Records the home page name.
        pointSend("SollariaEarphone.HomeViewController");

        // 未读好友新通知
        LiveEventBus.get(LiveBusConfig.USER.FRIEND_CHANGE_NOTIFY, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // 0 hides the unread friend badge and any other count shows it. This observer is
                // tied to the activity lifecycle.
                if (integer == 0) {
                    mBinding.ivFriendNotify.setVisibility(View.GONE);
                } else {
                    mBinding.ivFriendNotify.setVisibility(View.VISIBLE);
                }
            }
        });

        //主界面切换_liveDataBus
        LiveEventBus.get(LiveBusConfig.RTC.RTC_CONVERSATION_ALL, Integer.class)
                .observe(this, new Observer<Integer>() {
                    // Moves to the conversation tab only when the home tab is the stored tab; on
                    // any other tab the notification just logs.
                    @Override
                    public void onChanged(Integer data) {
                        LogUtils.i("蓝牙耳机开启:所有会话完成，则进行耳机通讯切换");
                        if (MMKVKits.getMainPos() == 0) {
                            switchFragment(1);
                        }

                    }
                });

        //连接蓝牙耳机
        initBlueToothHeadset();

        // Cached for the SCO helpers.
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        //检测是否接入蓝牙耳机
        HeadSetManager.getInstance().register();
        // Only HEADSET_STATUS_BLUETOOTH marks the headset as present for the audio room; every
        // other status, including a wired one, sets it to false.
        HeadSetManager.getInstance().addListener(new HeadSetManager.OnHeadSetListener() {
            @Override
            public void onHeadsetStatusChanged(int status) {
                LogUtils.i("蓝牙耳机开启:status:" + status);
                if (status == HeadSetManager.HEADSET_STATUS_BLUETOOTH) {
                    ZegoAudioRoomManager.get().setHeadSet(true);
                } else {
                    ZegoAudioRoomManager.get().setHeadSet(false);
                }
            }
        });
    }

    /**
     * The list order defines the tab positions 0 to 3 that switchFragment and bindClickEvent use:
     * home, conversation, contact, account. The home fragment is not kept in a field, so it has no
     * popup menus to close.
     */
    private void initFragment() {
        accountFragmentNew = new AccountFragmentNew();
        tuiConversationFragment = new TUIConversationFragment();
        tUIContactFragment = new TUIContactFragment();
        List<Fragment> list = new ArrayList<>();
        //tab1 广播分发信息界面
        list.add(HomeFragment.newInstance());
        //会话界面
        list.add(tuiConversationFragment);
        list.add(tUIContactFragment);
        list.add(accountFragmentNew);
        mBinding.layoutGroup.setVisibility(View.VISIBLE);
        mBinding.layoutFriend.setVisibility(View.VISIBLE);
        // Swiping is off, so only switchFragment changes the page and its side effects always run.
        mBinding.vpMain.setUserInputEnabled(false);
        // An offscreen limit equal to the page count keeps all four pages alive while tabs change.
        mBinding.vpMain.setOffscreenPageLimit(list.size());
        // createFragment returns the prebuilt instances instead of new ones, so the fields above
        // point at the fragments actually in the pager.
        mBinding.vpMain.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return list.get(position);
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
    }

    /**
     * 按钮点击事件
     */
    private void bindClickEvent() {
        // Maps the bottom views to positions: device 0, group 1, friend 2, account 3.
        LogUtils.i("菜单项:main:bindClickEvent:");
        mBinding.layoutDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(0);
            }
        });
        mBinding.layoutGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(1);
            }
        });
        mBinding.layoutFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(2);
            }
        });
        mBinding.layoutAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(3);
            }
        });
    }

    /**
     * 切换fragment
     */
    private void switchFragment(int pos) {
        // Both arrays are indexed by tab position: res holds the selected icons and resNor the
        // unselected ones.
        int[] res = new int[]{R.mipmap.ic_tab_dev,
                R.mipmap.ic_tab_msg,
                R.mipmap.ic_tab_friend,
                R.mipmap.ic_tab_user};
        int[] resNor = new int[]{R.mipmap.ic_tab_dev_nor,
                R.mipmap.ic_tab_msg_nor,
                R.mipmap.ic_tab_friend_nor,
                R.mipmap.ic_tab_user_nor};
        // Every tab is reset first, so after a call with pos from 0 to 3 exactly one tab is
        // highlighted. Any other pos leaves all tabs unhighlighted and the page unchanged, though
        // it is still saved.
        mBinding.ivDevice.setImageResource(resNor[0]);
        mBinding.ivGroup.setImageResource(resNor[1]);
        mBinding.ivFriend.setImageResource(resNor[2]);
        mBinding.ivAccount.setImageResource(resNor[3]);
        mBinding.ivDeviceLine.setVisibility(View.GONE);
        mBinding.ivGroupLine.setVisibility(View.GONE);
        mBinding.ivFriendLine.setVisibility(View.GONE);
        mBinding.ivAccountLine.setVisibility(View.GONE);

        // Saved before the switch so that onMsg and the conversation observer read the new
        // position through getMainPos.
        MMKVKits.saveMainPos(pos);
        LogUtils.i("菜单项:main:pos:" + pos);
        switch (pos) {
            case 0:

                // Popups from the chat tabs are closed so they don't stay over the home page.
                if (tuiConversationFragment != null) {
                    tuiConversationFragment.hideMenuPopWindows();
                }

                if (tUIContactFragment != null) {
                    tUIContactFragment.hideMenuPopWindows();
                }

                mBinding.ivDeviceLine.setVisibility(View.VISIBLE);
                mBinding.ivDevice.setImageResource(res[0]);

                setStatusBarColor(R.color.color_f6, true);
                pointSend("SollariaEarphone.HomeViewController");
                // Jumps without animation, as every branch does.
                mBinding.vpMain.setCurrentItem(0, false);

                //切换到广播模式  并且显示登录退出按钮
                isCommunication = false;
                // Home leaves communication: the flag is cleared, the RTC value is stored as 0,
                // and any IM playback is stopped.
                MMKVKits.saveOpenRtc(0);

                CoreAudioPlayer.getInstance().stopImPlay();

                // Only a logged-in session posts 1 on the chat-exit bus, switches audio back
                // through scoNormalEnable when the conversation list is active, and leaves the
                // last room.
                if (SessionManager.shared().login()) {
                    //关闭通讯
                    LiveEventBus.get(LiveBusConfig.RTC.RTC_EXIST_CHAT_NOTIFY, Integer.class).post(1);
                    if (TUIConversationUtils.isConversationList()) {
                        scoNormalEnable();
                    }
                    ZegoAudioRoomManager.get().exitLastRoom();
                }

                break;
            case 1:
                //会话聊天信息界面
                if (tUIContactFragment != null) {
                    tUIContactFragment.hideMenuPopWindows();
                }

                // Starts communication at most once while the flag stays set; tabs 1 and 2 both
                // use the same path.
                if (SessionManager.shared().login()) {
                    //开启通讯
                    if (!isCommunication) {
                        isCommunication = true;
                        MMKVKits.saveOpenRtc(0);

                        if (TUILogin.isUserLogined()) {
                            if (TUIConversationUtils.isConversationList()) {
                                ZegoAudioRoomManager.get().createEngine();
                                scoEnable();
                            }
                        } else {
                            TencentKit.get().bindRtcAndLogin();
                        }
                    }

                    // The status bar style depends on whether the slide tip has been shown; when
                    // logged out, the standard bar is used instead.
                    if (!MMKVKits.isFirstSlideTips()) {
                        setStatusBlack66BarColor();
                    } else {
                        setStatusBarLightColor();

                    }

                } else {
                    setStatusBarColor(R.color.color_f6, true);
                }

                pointSend("SollariaEarphone.DSConversationsVC");
                //联系人*会话界面
                mBinding.ivGroupLine.setVisibility(View.VISIBLE);
                mBinding.ivGroup.setImageResource(res[1]);
                mBinding.vpMain.setCurrentItem(1, false);
                break;
            case 2:
                //联系人信息界面
                if (tuiConversationFragment != null) {
                    tuiConversationFragment.hideMenuPopWindows();
                }

                // Same start path as the conversation tab, but when logged in the status bar is
                // left as it is.
                if (SessionManager.shared().login()) {
                    //开启通讯
                    if (!isCommunication) {
                        isCommunication = true;
                        MMKVKits.saveOpenRtc(0);

                        if (TUILogin.isUserLogined()) {
                            if (TUIConversationUtils.isConversationList()) {
                                ZegoAudioRoomManager.get().createEngine();
                                scoEnable();
                            }
                        } else {
                            TencentKit.get().bindRtcAndLogin();
                        }
                    }

                } else {
                    setStatusBarColor(R.color.color_f6, true);
                }

                //切换广播有关信息
                CoreAudioPlayer.getInstance().stopImPlay();
                // Unlike the conversation tab, this tab also stops IM playback before recording
                // its page name.
                pointSend("SollariaEarphone.DSMailListMainVC");
                //联系人列表界面
                mBinding.ivFriendLine.setVisibility(View.VISIBLE);
                mBinding.ivFriend.setImageResource(res[2]);
                mBinding.vpMain.setCurrentItem(2, false);

                break;
            case 3:

                //我的信息界面
                if (tUIContactFragment != null) {
                    tUIContactFragment.hideMenuPopWindows();
                }

                if (tuiConversationFragment != null) {
                    tuiConversationFragment.hideMenuPopWindows();
                }
                //关闭通讯
                isCommunication = false;
                // The flag is cleared and the RTC value stored even when logged out; the room and
                // SCO teardown below still needs a login.
                MMKVKits.saveOpenRtc(0);

                if (SessionManager.shared().login()) {
                    //关闭通讯
                    LiveEventBus.get(LiveBusConfig.RTC.RTC_EXIST_CHAT_NOTIFY, Integer.class).post(1);
                    if (TUIConversationUtils.isConversationList()) {
                        scoNormalEnable();
                    }
                    ZegoAudioRoomManager.get().exitLastRoom();
                }

                CoreAudioPlayer.getInstance().stopImPlay();
                mBinding.ivAccountLine.setVisibility(View.VISIBLE);
                mBinding.ivAccount.setImageResource(res[3]);
                setStatusBarColor(R.color.color_f6, true);

                // The recorded page name depends on the login state: profile when logged in, login
                // page otherwise.
                if (SessionManager.shared().login()) {
                    pointSend("SollariaEarphone.DSMineVC");
                } else {
                    pointSend("SollariaEarphone.DSLoginViewController");
                }
                mBinding.vpMain.setCurrentItem(3, false);

                break;
        }
    }

    /**
     * Two back presses within TIME_EXIT exit the app. The room is left, connections and the
     * service are closed, and the talk action is released before System.exit ends the process.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((mBackPressed + TIME_EXIT) > System.currentTimeMillis()) {
                XLog.d("finish");
                ZegoAudioRoomManager.get().exitLastRoomByCache();
                BluetoothInteractiveManager.shared().closeAllConnection();
                ServiceUtils.stopService(RtcZegoService.class);
                TencentKit.get().releaseTalkAction();
                System.exit(0);
            } else {
                //弹出退出提示
                ToastUtil.showTextToast(mContext, AppApplication.app.string(R.string.click_back_again_to_exit_app), Toast.LENGTH_SHORT);
                mBackPressed = System.currentTimeMillis();
                XLog.d("in");
                // The first press is consumed so the base class does not finish the activity.
                return true;
            }
        }
        // Every other key goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Activity销毁回调
     */
    @Override
    protected void onDestroy() {
        // Teardown order: leave the room, destroy the engine, unregister the headset listener,
        // close and null each profile proxy, close the device connections, stop connecting, stop
        // the service and release the talk action. super runs last.
        LogUtils.i("结束主界面 Main:onDestroy");
        //通知挂断
        ZegoAudioRoomManager.get().exitLastRoomByCache();
        ZegoAudioRoomManager.get().destroyEngine();
        HeadSetManager.getInstance().unRegister();
        // Each proxy is closed only if its service connected; nulling it stops a later call from
        // closing it again.
        BluetoothAdapter btAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (bluetoothHeadset != null) {
            btAdapter.closeProfileProxy(BluetoothProfile.HEADSET, bluetoothHeadset);
            bluetoothHeadset = null;
        }
        if (a2dpProxy != null) {
            btAdapter.closeProfileProxy(BluetoothProfile.A2DP, a2dpProxy);
            a2dpProxy = null;
        }
        BluetoothInteractiveManager.shared().closeAllConnection();
        //停止连接设备
        ConnectManager.shared().stopConnectDevices();
        //结束退出服务
        ServiceUtils.stopService(RtcZegoService.class);
        TencentKit.get().releaseTalkAction();
        super.onDestroy();
    }

    /**
     * Returning from the unknown-app-sources settings rechecks install permission for localPath;
     * other request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_INSTALL_SETTING_UNKNOW_APP:
                checkInstallPermission(localPath);
                break;
        }
    }

    /**
     * Set by blueHeadsetListener when the service connects; null before that, after a disconnect,
     * and after onDestroy.
     */
    private BluetoothHeadset bluetoothHeadset;
    private BluetoothProfile a2dpProxy;
    BluetoothProfile.ServiceListener blueHeadsetListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceDisconnected(int profile) {
            // The headset proxy is dropped only while mAudioManager is set; a disconnect of the
            // A2DP service always clears its proxy.
            if (profile == BluetoothProfile.HEADSET) {
                if (mAudioManager != null) {
                    LogUtils.i("蓝牙耳机开启:onServiceDisconnected:" + profile);
                    bluetoothHeadset = null;
                }
            } else if (profile == BluetoothProfile.A2DP) {
                a2dpProxy = null;
            }

        }

        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {

            LogUtils.i("蓝牙耳机开启:onServiceConnected:" + profile);

            // The A2DP callback arrives here too. It is kept apart so that bluetoothHeadset only ever
            // holds a BluetoothHeadset.
            if (profile == BluetoothProfile.HEADSET) {
                bluetoothHeadset = (BluetoothHeadset) proxy;
            } else if (profile == BluetoothProfile.A2DP) {
                a2dpProxy = proxy;
            }
        }
    };
    /**
     * Both requests return asynchronously through blueHeadsetListener, which stores each proxy by
     * profile.
     */
    private void initBlueToothHeadset() {

        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        // Proxies are requested for both A2DP and HEADSET through the same listener, and each
        // proxy is kept in its own field.
        adapter.getProfileProxy(mContext, blueHeadsetListener, BluetoothProfile.A2DP);
        adapter.getProfileProxy(this, blueHeadsetListener,
                BluetoothProfile.HEADSET);
    }

    /**
     * 开启通讯时改变蓝牙模式为sco
     */
    private void scoEnable() {

        LogUtils.i("蓝牙耳机开启:开启sco模式");

        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }

        // Works only when SCO is available off-call. The previous timer and interval are cancelled
        // first, so rapid tab switches leave at most one pending SCO start.
        if (mAudioManager != null && mAudioManager.isBluetoothScoAvailableOffCall()) {

            if (compositeDisposable != null)
                compositeDisposable.clear();

            //tab切换
            if (mRxInterval != null)
                mRxInterval.disposable();

            // With the talk switch off, it returns after cancelling, so nothing is scheduled.
            if (!MMKVKits.isTalkSwitch())
                return;

            // A new container replaces the cleared one. The interval is set for a 200 ms duration
            // after a 200 ms initial delay; onDone opens SCO and onExcept only disposes.
            compositeDisposable = new CompositeDisposable();
            //构造时间
            mRxInterval = new RxInterval(compositeDisposable, 0L, 1L);
            mRxInterval.setDuration(200L);
            mRxInterval.setInitialDelay(200L);
            mRxInterval.setUnit(TimeUnit.MILLISECONDS);
            RxJavaTools.createInterval(mRxInterval);
            //开始倒计时
            mRxInterval.setOnRxInterval(new RxInterval.onRxInterval() {
                @Override
                public void onExcept(Throwable e) {
                    mRxInterval.disposable();
                }

                @Override
                public void onDone(int time) {
                    //计时结束
                    mRxInterval.disposable();
                    openScoModel();
                }
            });
        }
    }

    /**
     * Also clears the container when called directly. When logged in, it stores RTC 0, posts 0 on
     * the chat-exit bus (the stop path posts 1), and returns the current conversation only if the
     * talk switch is on.
     */
    public void openScoModel() {

        compositeDisposable.clear();

        if (TUILogin.isUserLogined()) {

            LogUtils.i("蓝牙耳机开启:开启sco模式");
            MMKVKits.saveOpenRtc(0);
            LiveEventBus.get(LiveBusConfig.RTC.RTC_EXIST_CHAT_NOTIFY, Integer.class).post(0);
            //通知连接耳机
            if (MMKVKits.isTalkSwitch())
                LiveEventManager.returnConversationEvent(MMKVKits.getCurrentConversation());

        }
    }

    /**
     * 切换成普通蓝牙模式
     */
    private void scoNormalEnable() {

        // Unlike scoEnable, it has no SCO-availability or talk-switch check, so a return to normal
        // mode is always scheduled.
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        //结束sco模式 改为普通模式
        if (compositeDisposable != null)
            compositeDisposable.clear();

        //tab切换
        if (mRxInterval != null)
            mRxInterval.disposable();

        compositeDisposable = new CompositeDisposable();
        //构造时间
        mRxInterval = new RxInterval(compositeDisposable, 0L, 1L);
        mRxInterval.setDuration(200L);
        mRxInterval.setInitialDelay(200L);
        mRxInterval.setUnit(TimeUnit.MILLISECONDS);
        RxJavaTools.createInterval(mRxInterval);
        //开始倒计时
        LogUtils.i(" 蓝牙耳机开启:开启扬声器：开始倒计时");
        mRxInterval.setOnRxInterval(new RxInterval.onRxInterval() {
            @Override
            public void onExcept(Throwable e) {
                mRxInterval.disposable();
            }

            @Override
            public void onDone(int time) {
                // The conversation id is read once and used for both the main-conversation event
                // and clearing the talk positions, so both act on the same conversation.
                mRxInterval.disposable();
                MMKVKits.saveOpenRtc(0);
                //初始化关闭sco模式
                LiveEventBus.get(LiveBusConfig.RTC.RTC_EXIST_CHAT_NOTIFY, Integer.class).post(1);
                String conversationId = MMKVKits.getCurrentConversation();
                LiveEventManager.MainConversationEvent(conversationId);
                //倒计时结束清除位置
                TencentKit.get().clearTalkPositions(conversationId);
            }
        });
    }

}
