/*
 * Base activity for the main screens, wiring app-wide LiveEventBus events to actions tied to this
 * activity's lifecycle. In onCreate it subscribes to five events: a push notification that opens
 * the last stored conversation, a foreground/background switch that restarts device connections, a
 * request to start the background talk service, a user-invalid signal that logs the account out,
 * and analytics point sends. Each onResume re-reads pending scan-error log files and uploads them
 * one request per file, deleting each file only when its upload succeeds. The flags isLoginOut and
 * isService stop repeated events from starting a second logout or a second service check while one
 * is still running. onDestroy cancels the app's notifications and disposes the upload tasks.
 */
package com.belvenor.oladanceearphone.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollaria.module_base.base_manage.ActivityUtil;
import com.sollaria.module_base.config.LiveBusConfig;
import com.sollaria.module_base.event.liveBus.UserInvalidBean;
import com.sollaria.module_base.rxjava.RxCommon;
import com.sollaria.module_base.rxjava.RxJavaTools;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.application.AppApplication;
import com.belvenor.oladanceearphone.bluetooth.ScanExceptionLogHelper;
import com.belvenor.oladanceearphone.manager.ConnectManager;
import com.belvenor.oladanceearphone.manager.SessionManager;
import com.belvenor.oladanceearphone.model.DummyModel;
import com.belvenor.oladanceearphone.ui.activity.MainActivity;
import com.belvenor.oladanceearphone.ui.login.LoginAct;
import com.belvenor.oladanceearphone.util.AppUtil;
import com.belvenor.oladanceearphone.util.DeviceIdUtil;
import com.belvenor.oladanceearphone.util.Utils;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.qcloud.tuicore.component.CoreAudioPlayer;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.livebus.LiveConvesationNofity;
import com.tencent.qcloud.tuicore.livebus.LivePointInfo;
import com.tencent.qcloud.tuicore.livebus.LiveTalkSwitchEvent;
import com.tencent.qcloud.tuicore.manager.MMKVKits;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.TencentKit;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.service.zego.RtcZegoService;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.util.TUIConversationUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class MainBaseAct extends BaseActivity {
    private V2TIMConversationListener conversationEventForMarkObserver;
    /**
     * isPause is false from onResume until the next onPause and true after it, so subclasses can
     * tell whether the activity is in the foreground.
     */
    protected boolean isCommunication, isPause;
    /**
     * Filled lazily in onCreate only when still null, so a value a subclass set earlier is kept;
     * onDestroy uses it to cancel notifications.
     */
    protected NotificationManager mNotificationManager;
    //是否已处理登录失效
    private boolean isLoginOut;

    /**
     * Handed to every RxCommon log-reading task and disposed in onDestroy, separate from the
     * compositeDisposable used by bindRtcService.
     */
    private CompositeDisposable uploadlogCompositeDisposable=new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Observers are registered with this activity as LifecycleOwner, so LiveEventBus delivers
        // to them only while the activity is alive.
        userInfoEvent();
        pointSend();

        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) this.getSystemService(
                    Context.NOTIFICATION_SERVICE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a log file whose upload failed earlier is tried again the next
        // time the activity comes back.
        _uploadScanErrorLog();
        reqCheckUpdate();
        TencentKit.get().loadFriendApplicationList();
        TencentKit.get().bindRtcAndLogin();
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancelAll removes every notification this app has posted, not only those raised by this
        // activity.
        if (mNotificationManager != null) {
            mNotificationManager.cancelAll();
        }
        // The isDisposed check keeps dispose from running a second time on the same container.
        if (!uploadlogCompositeDisposable.isDisposed()){
            uploadlogCompositeDisposable.dispose();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    /**
     * 注册推送、前后台切换、对讲服务和登录失效事件
     */
    public void userInfoEvent() {
        //推送通知跳转聊天页
        LiveEventBus.get(LiveBusConfig.RTC.RTC_PUSH_NOTIFY_INFO, LiveConvesationNofity.class).observe(this, new Observer<LiveConvesationNofity>() {
            @Override
            public void onChanged(LiveConvesationNofity liveEvent) {
                // The event payload is ignored; toChat finds the conversation from the last
                // conversation id stored in MMKV.
                toChat();
            }
        });
        //前后台切换后重新连接设备
        LiveEventBus.get(LiveBusConfig.USER.APP_BACK_TASK, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                // Only the value 1 records state 1; any other value, for example 0 or 2, records
                // 0. Both branches then stop and restart device connections so the new state takes
                // effect.
                if(position==1){
                    ConnectManager.shared().setAppBackGroup(1);
                    ConnectManager.shared().stopConnectDevices();
                    ConnectManager.shared().startConnectDevices();
                }else{
                    ConnectManager.shared().setAppBackGroup(0);
                    ConnectManager.shared().stopConnectDevices();
                    ConnectManager.shared().startConnectDevices();
                }

            }
        });


        //启动后台对讲服务
        LiveEventBus.get(LiveBusConfig.RTC.RTC_START_SERVICE, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer t) {
                // The payload is ignored; bindRtcService itself drops requests that arrive while a
                // check is already pending.
                bindRtcService();
            }
        });

        LiveEventBus.get(LiveBusConfig.USER.USER_INVALID, UserInvalidBean.class).observe(this, new Observer<UserInvalidBean>() {
            @Override
            public void onChanged(UserInvalidBean userInvalidBean) {
                // The logout proceeds only when the login screen is not on top, no logout is
                // already running, and the session still reports a login. A burst of USER_INVALID
                // posts therefore triggers it once.
                if (!(AppApplication.app.topAct() instanceof LoginAct) && !isLoginOut && SessionManager.shared().login()) {
                    LogUtils.i("退出登陆事件:" + userInvalidBean.actionName);

                    // Set before the asynchronous clearUser, so further USER_INVALID posts
                    // arriving meanwhile are ignored; the callbacks reset it once the account is exited.
                    isLoginOut = true;
                    doOnUserInvalid();

                    // Both callbacks run the same steps, so the account is exited, the flag reset
                    // and every activity except MainActivity finished whether clearing the Tencent
                    // user succeeds or fails.
                    TencentKit.get().clearUser(new TUICallback() {
                        @Override
                        public void onSuccess() {
                            LiveEventBus.get(LiveBusConfig.RTC.RTC_STOP_CONVERSATION_STREAM).post(1);

                            SessionManager.shared().exitAccount();
                            // This is the only place isLoginOut is cleared, and it happens after
                            // exitAccount, so a later logout can start only once the account has
                            // been exited.
                            isLoginOut = false;
                            LiveTalkSwitchEvent switchEvent = new LiveTalkSwitchEvent();
                            switchEvent.action = 0;
                            switchEvent.event = "talk_switch";
                            LiveEventBus.get(LiveBusConfig.RTC.RTC_SWITCH_SCO, LiveTalkSwitchEvent.class).post(switchEvent);
                            // MainActivity is kept alive; all other activities in the stack are
                            // finished.
                            ActivityUtil.finishExcept(MainActivity.class);
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            LiveEventBus.get(LiveBusConfig.RTC.RTC_STOP_CONVERSATION_STREAM).post(1);
                            SessionManager.shared().exitAccount();
                            isLoginOut = false;
                            LiveTalkSwitchEvent switchEvent = new LiveTalkSwitchEvent();
                            switchEvent.action = 0;
                            switchEvent.event = "talk_switch";
                            LiveEventBus.get(LiveBusConfig.RTC.RTC_SWITCH_SCO, LiveTalkSwitchEvent.class).post(switchEvent);
                            ActivityUtil.finishExcept(MainActivity.class);
                        }
                    });
                }
            }
        });
    }


    //上传扫描类型的日志文件
    private void _uploadScanErrorLog(){
        // The handler returns an empty list rather than null when there is no log file or no path,
        // so success sees an empty list and uploads nothing.
        RxJavaTools.createObservable(new RxCommon<List<String>>(uploadlogCompositeDisposable){
            @Override
            public List<String> handler() {
                Log.i("调试日志","扫描连接错误日志-开始上传");
                if (!ScanExceptionLogHelper.isFileExists()){
                    Log.i("调试日志","扫描连接错误日志-当前没有日志");
                    return new ArrayList<>();
                }
                List<String> wholePath = ScanExceptionLogHelper.getWholePath();
                if (wholePath.isEmpty()){
                    Log.i("调试日志","扫描连接错误日志-当前没有日志");
                    return new ArrayList<>();
                }
                return wholePath;
            }

            @Override
            public void success(List<String> wholePath) {
                if (wholePath != null && !wholePath.isEmpty()) {
                    // Each path gets its own single-file multipart body under the part name
                    // "files" and its own request. With three log files, three uploads run, and a
                    // failure in one does not affect the others.
                    for (String path:wholePath){
                        List<String> pathList = new ArrayList<>();
                        pathList.add(path);
                        MultipartBody multipartBody = AppUtil.filesToMultipartBody("files", pathList);
                        uploadScanErrorLog(multipartBody, path);
                    }
                }
            }

            @Override
            public void failure(Throwable e) {
            }
        });

    }

    private void uploadScanErrorLog(MultipartBody multipartBody, String path) {
        String devId = DeviceIdUtil.getDeviceIdIfNeed(mContext);
        // The device id is attached as a "uuid" form part; the result is reassigned because the
        // call returns a body rather than changing the one passed in.
        multipartBody = AppUtil.addFormDataPart(multipartBody, "uuid", devId);

        startRxApiCall(getRxApiService().uploadScanErrorLog(multipartBody), new ApiResultCallback<DummyModel>() {
            @Override
            public void onSuccess(DummyModel dummyModel) {
                Utils.LogE("扫描连接错误日志上传成功");
                Log.i("调试日志","扫描连接错误日志上传成功");
                //删除本地日志文件
                ScanExceptionLogHelper.deleteLocal(path);
            }

            @Override
            public void onFail(int errCode, String msg) {
                Log.i("调试日志","调试日志:errorCode:"+errCode);
                Utils.LogE(msg);
            }

            @Override
            public boolean showError() {
                // Returning false here and in showLoading keeps this background upload from
                // showing an error message or a loading dialog.
                return false;
            }

            @Override
            public boolean showLoading() {
                return false;
            }
        });
    }


    /**
     * Subscribes to point-send events and forwards each non-null event's userKey to the
     * pointSend(String) overload; null events are dropped.
     */
    private void pointSend() {
        //发送埋点数据
        LiveEventBus.get(LiveBusConfig.USER.USER_POINT_SEND, LivePointInfo.class).observe(this, new Observer<LivePointInfo>() {
            @Override
            public void onChanged(LivePointInfo pointInfo) {
                if(pointInfo!=null){
                    LogUtils.i("发送埋点数据:"+pointInfo.userKey);
                    pointSend(pointInfo.userKey);
                }

            }
        });
    }

    /**
     * 去聊天页
     */
    private void toChat() {
        // This post happens before the lookup, so it is sent even when no matching conversation is
        // found.
        LiveEventBus.get(LiveBusConfig.USER.CREATE_GROUP_FROM_CHAT).post(1);
        String conversationId = MMKVKits.getLastConversationId();
        List<ConversationInfo> conversationInfoList = TUIConversationUtils.getConversationList();
        ConversationInfo conversationInfo = null;
        // Linear search for the first conversation whose id equals the stored last conversation
        // id. TextUtils.equals treats two nulls as equal, so a null stored id matches a
        // conversation with a null id.
        if (conversationInfoList != null && !conversationInfoList.isEmpty()) {
            for (ConversationInfo info : conversationInfoList) {
                if (TextUtils.equals(info.getId(), conversationId)) {
                    conversationInfo = info;
                    break;
                }
            }
        }
        // When no conversation matches, nothing further happens.
        if (conversationInfo != null) {
            // While a main talk is active the chat is not opened; only a toast is shown.
            if (TencentKit.get().isMainTalk()) {
                ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_rtc_talking));
                return;
            }
            // The previous conversation's talk positions are cleared and IM audio is stopped
            // before switching, so playback from the old chat does not carry over.
            String prevConversationId = MMKVKits.getCurrentConversation();
            TencentKit.get().clearTalkPositions(prevConversationId);
            CoreAudioPlayer.getInstance().stopImPlay();
            Bundle args = new Bundle();
            // chatType is 2 for a group and 1 for a one-to-one chat; the same isGroup test picks
            // the target activity below.
            args.putInt("chatType", conversationInfo.isGroup() ? 2 : 1);
            args.putString("chatId", conversationInfo.getId());
            args.putString("conversationID", conversationInfo.getConversationId());
            args.putBoolean("CONVERSATION_MUTE", conversationInfo.isShowDisturbIcon());
            args.putString("chatName", conversationInfo.getTitle());
            args.putString("CHAT_CREATE", "0");
            // Draft text and time are added only when a draft exists.
            if (conversationInfo.getDraft() != null) {
                args.putString("draftText", conversationInfo.getDraft().getDraftText());
                args.putLong("draftTime", conversationInfo.getDraft().getDraftTime());
            }
            args.putBoolean("isTopChat", conversationInfo.isTop());
            args.putString("faceUrl", conversationInfo.getIconPath());
            if (conversationInfo.isGroup()) { // 是否是群聊会话
                args.putString("RTC_TYPE", "1");
                args.putString("groupType", conversationInfo.getGroupType());
                args.putSerializable("atInfoList", (Serializable) conversationInfo.getGroupAtInfoList());
            }

            Intent chatIntent = null;
            if (conversationInfo.isGroup()) {
                chatIntent = new Intent(this, TUIGroupChatActivity.class);
            } else {
                chatIntent = new Intent(this, TUIC2CChatActivity.class);
            }
            // NEW_TASK allows the start to work from a notification path; BROUGHT_TO_FRONT marks
            // the flags the chat screen receives.
            chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            chatIntent.putExtras(args);
            startActivity(chatIntent);
        }
    }

    /**
     * True while a service-running check is pending. It is reset in both success and failure, so a
     * later RTC_START_SERVICE event can try again.
     */
    private boolean isService;

    protected void bindRtcService() {
        if (isService) {
            return;
        }
        isService = true;
        LogUtils.i("启动后台对讲服务：开始启动:" + isService);
        // Uses the base compositeDisposable, not the upload container, so this check is tied to
        // that container's disposal.
        RxJavaTools.createObservable(new RxCommon<Boolean>(compositeDisposable) {
            @Override
            public Boolean handler() {
                return ServiceUtils.isServiceRunning(RtcZegoService.class);
            }

            @Override
            public void failure(Throwable e) {
                isService = false;
            }

            @Override
            public void success(Boolean baseJson) {
                isService = false;
                LogUtils.i("启动后台对讲服务：主界面:" + isService + "  baseJson：" + baseJson);
                // The service is started only when the check reports it is not running; if it is
                // already running, nothing is done.
                if (!baseJson) {
                    LogUtils.i("启动后台对讲服务：已启动");
                    try {
                        Intent intent1 = new Intent(mContext, RtcZegoService.class);
                        intent1.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

                        // From API 26 on, Android requires startForegroundService for this start,
                        // and the started service must then call startForeground promptly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(intent1);
                        } else {
                            startService(intent1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }


}
