/*
 * Runs a group chat screen that combines instant messaging with push-to-talk audio in a Zego audio
 * room. onCreateView reads a GroupInfo from the "chatInfo" argument and calls initView, which
 * wires the presenter, message-list clicks, the settings button, the talk button, LiveEventBus
 * observers and an IM group listener. onResume loads the group's public info and then its members;
 * on the first load that chain fills the room member list and calls rtcCreateGroupRoom, which gets
 * a room id from cache or server, enters the room and runs adjustGroupIsValid for the title bar.
 * Recorded clips arrive as RECORD_SUCCESS events and are sent as audio messages, and failed sends
 * are kept and resent through the handler. onDestroy leaves the room if one was entered, clears
 * both handlers and removes the group listener.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.sollaria.module_base.base_util.WeakHandler;
import com.sollaria.module_base.config.LiveBusConfig;
import com.sollaria.module_base.rxjava.RxCommon;
import com.sollaria.module_base.rxjava.RxJavaTools;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.livebus.LiveRtcAudioSpectrumInfo;
import com.tencent.qcloud.tuicore.livebus.LiveRtcInfo;
import com.tencent.qcloud.tuicore.livebus.LiveRtcRecordInfo;
import com.tencent.qcloud.tuicore.livebus.LiveRtcUserEvent;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuicore.manager.MMKVKits;
import com.tencent.qcloud.tuicore.manager.RoomEvent;
import com.tencent.qcloud.tuicore.manager.ZegoAudioRoomManager;
import com.tencent.qcloud.tuicore.okgo.OkGoTools;
import com.tencent.qcloud.tuicore.okgo.respone.RoomInfoResp;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.TencentKit;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.RecordCustomData;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.room.RoomUserInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.classicui.interfaces.PTTEvent;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuichat.util.DeviceUtil;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

import im.zego.zegoexpress.constants.ZegoPublisherState;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 即时通信
 * 仅支持群聊fragment
 */
public class TUIGroupChatZegoFragment extends TUIBaseChatFragment {

    private static final String TAG = TUIGroupChatZegoFragment.class.getSimpleName();

    /**
     * Group passed in through the "chatInfo" argument; its id keys every presenter call, cache
     * entry and room action below, and it is set only when onCreateView finds it, which is also
     * the only path that runs initView.
     */
    private GroupInfo groupInfo;

    private GroupChatPresenter presenter;

    /**
     * Detail info rebuilt from the server on each successful loadGroupPublicInfo; while it is
     * still null, onResume asks for a full member init and enterMembers ignores join events.
     */
    private GroupInfo mGroupInfo;

    /**
     * Handles room join/leave events that the RTC_USER_EVENT observer delays by 100 ms: it updates
     * the online and room-user lists, then, only when audio is present, shows the talk panel and
     * marks the current room's stream user as speaking.
     */
    private WeakHandler weakHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            LiveRtcUserEvent userEvent = (LiveRtcUserEvent) msg.obj;
            if (userEvent != null) {
                updateGroupRoomUserOnline(userEvent.userList, userEvent.action);
                updateGroupRoomUser(userEvent.userList, userEvent.action);
                // Audio counts as present when the stream list is non-empty or this client's
                // publisher state equals PUBLISHING; for example, an empty stream list while
                // publishing still gives noAudioInRoom false.
                boolean noAudioInRoom = TencentKit.get().getStreamList().isEmpty() && !(TencentKit.get().getZegoPublisherState() == ZegoPublisherState.PUBLISHING.value());
                if (!noAudioInRoom) {
                    if (!mRoomUserInfo.isEmpty()) {
                        // The message list is scrolled only when the panel is about to go from
                        // GONE to VISIBLE, not on every event while it is already showing.
                        if (presenter != null && chatView.getChat_talk().getVisibility() == View.GONE) {
                            presenter.scrollMessage();
                        }
                        chatView.getChat_talk().setVisibility(View.VISIBLE);
                    }
                    refreshUserStatus(TencentKit.get().getRtcStreamUserId(mCurrentRoomID), true);
                }
            }
            return false;
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TUIChatLog.i(TAG, "oncreate view " + this);
        // The base view is created before any early return because the fragment returns it even
        // when no group was passed.
        baseView = super.onCreateView(inflater, container, savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments or a GroupInfo the bare base view is returned and initView never runs,
        // so no presenter, observers or group listener are set up.
        if (bundle == null) {
            return baseView;
        }
        groupInfo = (GroupInfo) bundle.getSerializable("chatInfo");
        if (groupInfo == null) {
            return baseView;
        }
        // chat_from is kept so onDestroy can tell whether the screen was opened from
        // "conversation".
        chat_from = groupInfo.getChat_from();
        LogUtils.i("聊天来源:" + chat_from);
        initView();
        return baseView;
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter is created once; a later initView reuses it, while the chat view and group
        // info are rebound each time.
        if (presenter == null) {
            presenter = new GroupChatPresenter();
            // 注册自己关注的事件
            presenter.initListener();
            this.setPresenter(presenter);
        }
        chatView.setPresenter(presenter);
        presenter.setGroupInfo(groupInfo);
        // 设置聊天面板
        chatView.setChatInfo(groupInfo);

        // The right title group stays hidden until the first member load in getGroupMemberCount
        // makes it visible.
        chatView.getTitleBar().getRightGroup().setVisibility(View.GONE);

        LogUtils.i("群信息:getCreate_group:" + groupInfo.getCreate_group());
        // When create_group is "1" the presenter posts a creation message: a group with
        // getFastGroup() == 1 passes its chat name, any other passes its create_members list.
        if (TextUtils.equals(groupInfo.getCreate_group(), "1")) {
            if (groupInfo.getFastGroup() == 1) {
                presenter.createFastGroupMessage(groupInfo.getChatName());
            } else {
                ArrayList<String> stringArrayList = groupInfo.getCreate_members();
                presenter.createGroupMessage(stringArrayList);
            }
        }


        // 设置消息列表点击事件
        chatView.getMessageLayout().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, TUIMessageBean messageBean) {

                // The popup menu is given position - 1, the same offset the other popup handlers
                // below use, while setSelectedPosition receives the raw position.
                chatView.getMessageLayout().showItemPopMenu(position - 1, messageBean, view);
            }

            @Override
            public void onUserIconClick(View view, int position, TUIMessageBean messageBean) {
                if (messageBean == null) {
                    return;
                }

                // 点击的不是自己时打开好友详情
                if (!TextUtils.equals(TUILogin.getUserId(), messageBean.getSender())) {
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setId(messageBean.getSender());
                    Bundle bundle = new Bundle();
                    bundle.putString("friendId", messageBean.getSender());
                    TUICore.startActivity("FriendsDetailAct", bundle);
                }
            }

            @Override
            public void onUserIconLongClick(View view, int position, TUIMessageBean messageBean) {
                // Long-pressing an avatar passes the sender's nickname and id to addInputText on
                // the input layout.
                String id = messageBean.getV2TIMMessage().getSender();
                String name = messageBean.getV2TIMMessage().getNickName();
                chatView.getInputLayout().addInputText(name, id);
            }

            @Override
            public void onReEditRevokeMessage(View view, int position, TUIMessageBean messageBean) {
                if (messageBean == null) {
                    return;
                }

                int msgType = messageBean.getMsgType();

                // 1 为文本消息，撤回后把文本放回输入框
                if (msgType == 1) {
                    chatView.getInputLayout().appendText(messageBean.getV2TIMMessage().getTextElem().getText());
                } else {
                    // Other message types are not put back into the input box and are only logged.
                    TUIChatLog.e(TAG, "error type: " + msgType);
                }
            }

            @Override
            public void onTextSelected(View view, int position, TUIMessageBean messageBean) {
                // 设置选中效果
                chatView.getMessageLayout().setSelectedPosition(position);
                chatView.getMessageLayout().showItemPopMenu(position - 1, messageBean, view);
            }

            @Override
            public void onTranslationLongClick(View view, int position, TUIMessageBean messageBean) {
                chatView.getMessageLayout().showTranslationItemPopMenu(position - 1, messageBean, view);
            }
        });

        // The right title text becomes the settings entry; it opens TopicInfoActivity for topic
        // groups and GroupInfoActivity otherwise, passing the chat background thumbnail only to
        // the latter.
        chatView.getTitleBar().setTitle(TUIUtils.getString(R.string.chat_settings), ITitleBarLayout.Position.RIGHT);
        chatView.getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Settings cannot be opened while the talk button is transmitting; a toast is
                // shown and the throttle check is not reached.
                if (mPocBtn.isTalking()) {
                    ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_rtc_talking));
                    return;
                }

                // 防止重复点击
                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }
                if (TUIChatUtils.isTopicGroup(groupInfo.getId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("topic_id", groupInfo.getId());
                    TUICore.startActivity(getContext(), "TopicInfoActivity", bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("group_id", groupInfo.getId());
                    bundle.putString("chatBackgroundUri", mChatBackgroundThumbnailUrl);
                    TUICore.startActivity(getContext(), "GroupInfoActivity", bundle);
                }
            }
        });

        mPocBtn.setPttEvent(new PTTEvent() {
            @Override
            public void OnPushUp() {
                // On release this user's speaking state is cleared and the talk mask hidden.
                refreshUserStatus(TUILogin.getUserId(), false);
                mIvTalkMask.setVisibility(View.GONE);
            }

            @Override
            public void OnPushDown() {
                // Pressing shows the mask and talk panel and moves this group's conversation to
                // the top, but only when the room user list is non-empty.
                if (!mRoomUserInfo.isEmpty()) {
                    if (presenter != null && chatView.getChat_talk().getVisibility() == View.GONE) {
                        presenter.scrollMessage();
                    }
                    mIvTalkMask.setVisibility(View.VISIBLE);
                    chatView.getChat_talk().setVisibility(View.VISIBLE);
                    LiveEventManager.topConversation(groupInfo.getId());
                }
            }

            @Override
            public void OnTouchDown() {
                // Any touch on the button first calls onEmptyClick on the input layout.
                chatView.getInputLayout().onEmptyClick();
            }
        });

        // Every observer registered in initLiveEvent uses observe(this, ...), so LiveEventBus ties
        // it to this fragment's lifecycle.
        initLiveEvent();

    }

    private void initLiveEvent() {

        // After a successful room login the button gets its active background if the talk switch
        // is on; if the switch is off the room is left again.
        ZegoAudioRoomManager.get().setRoomEvent(new RoomEvent() {
            @Override
            public void OnLoginSuccess() {
                if (MMKVKits.isTalkSwitch()) {
                    mPocBtn.setBackgroundResource();
                } else {
                    ZegoAudioRoomManager.get().exitLastRoom();
                }
            }

            @Override
            public void OnLoginOutEvent() {

            }
        });

        //录制成功后，准备上层数据
        LiveEventBus.get(LiveBusConfig.AUDIO.RECORD_SUCCESS, LiveRtcRecordInfo.class).observe(this, new Observer<LiveRtcRecordInfo>() {
            @Override
            public void onChanged(LiveRtcRecordInfo liveRtcInfo) {

                if (presenter != null) {
                    RecordCustomData data = new RecordCustomData();
                    LogUtils.i("ZEGO: 按钮事件：RECORD_SUCCESS:ActionType：" + TencentKit.get().getCurrentActionType());
                    data.setType(TencentKit.get().getCurrentActionType());

                    // The clip length is capped at 60,000 ms: a 75,000 ms recording is sent with a
                    // 60,000 ms duration.
                    long millisecond = liveRtcInfo.duration;
                    if (millisecond > 60 * 1000) {
                        millisecond = 60 * 1000;
                    }
                    LogUtils.i("按钮事件:按钮复位:RECORD_SUCCESS:" + TencentKit.get().getActionType());
                    // When isActionDownOrUp() is false the action type returns to "-1" with an
                    // empty action MAC; "-1" is the value onDestroy checks before stopping the
                    // conversation stream.
                    if (!TencentKit.get().isActionDownOrUp()) {
                        TencentKit.get().setActionType("-1");
                        TencentKit.get().setActionMac("");
                    }
                    // The action time is stamped on every record success, whether or not a message
                    // is sent below.
                    TencentKit.get().setActionTime(System.currentTimeMillis());
                    if (!TextUtils.isEmpty(liveRtcInfo.filePath)) {
                        File file = new File(liveRtcInfo.filePath);
                        if (file.exists()) {
                            // The custom data JSON carries the action type read above; the message
                            // is built for any existing file but sent only if the file is
                            // non-empty and at least 1000 ms long, so a 700 ms clip is dropped.
                            TUIMessageBean messageInfo = ChatMessageBuilder.buildAudioMessageCustomData(liveRtcInfo.filePath, millisecond, GsonUtils.toJson(data));
                            if (presenter != null && file.length() > 0 && millisecond >= 1000) {
                                sendAudioMessage(messageInfo, false);
                                presenter.scrollMessage();
                            }
                        }
                    }

                }
            }
        });

        //对讲按键事件
        LiveEventBus.get(LiveBusConfig.RTC.RTC_BUTTON_TALK, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A value of 1 stops talking; any other value calls onEmptyClick and starts a
                // press through startHandlerDown(0).
                if (integer == 1) {
                    mPocBtn.stopTalk();
                } else {
                    chatView.getInputLayout().onEmptyClick();
                    mPocBtn.startHandlerDown(0);
                }
            }
        });

        //断流刷新
        LiveEventBus.get(LiveBusConfig.RTC.RTC_PUSH_AGAIN, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Only the value 1 triggers pushOnAgain; other values are ignored.
                if (integer == 1) {
                    mPocBtn.pushOnAgain();
                }
            }
        });

        LiveEventBus.get(LiveBusConfig.RTC.RTC_PUSH_STREAM, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Only the value 1 calls afterPushStream on the button.
                if (integer == 1) {
                    mPocBtn.afterPushStream();
                }
            }
        });

        //监听音频状态
        LiveEventBus.get(LiveBusConfig.RTC.RTC_PUSH_AudioSpectrum, LiveRtcAudioSpectrumInfo.class).observe(this, new Observer<LiveRtcAudioSpectrumInfo>() {
            @Override
            public void onChanged(LiveRtcAudioSpectrumInfo liveRtcAudioSpectrumInfo) {
                // The spectrum floats are converted to bytes before being handed to
                // setAudioSpectrum.
                byte[] datas = DeviceUtil.FloatArrayToByteArray(liveRtcAudioSpectrumInfo.audioSpectrum);
                mPocBtn.setAudioSpectrum(datas);

            }
        });

        //监听对讲中的状态，刷新背景
        LiveEventBus.get(LiveBusConfig.RTC.RTC_PUSH_NOTIFY, LiveRtcInfo.class).observe(this, new Observer<LiveRtcInfo>() {
            @Override
            public void onChanged(LiveRtcInfo liveRtcInfo) {
                // While a stream plays, the talk panel is shown and the listed users are marked
                // speaking; when it stops they are unmarked only if this client is not pushing, so
                // a remote stop does not clear state during this client's own push.
                if (liveRtcInfo.isPlay) {
                    if (!mRoomUserInfo.isEmpty()) {
                        if (presenter != null && chatView.getChat_talk().getVisibility() == View.GONE) {
                            presenter.scrollMessage();
                        }
                        chatView.getChat_talk().setVisibility(View.VISIBLE);
                    }
                    refreshUserStatus(liveRtcInfo.userMoreIds, true);
                } else {
                    if (!mPocBtn.isPushStatus()) {
                        refreshUserStatus(liveRtcInfo.userMoreIds, false);
                    }
                }
            }
        });

        //聊天室有用户加入或者退出
        LiveEventBus.get(LiveBusConfig.RTC.RTC_USER_EVENT, LiveRtcUserEvent.class)
                .observe(this, new Observer<LiveRtcUserEvent>() {
                    @Override
                    public void onChanged(LiveRtcUserEvent liveRtcUserEvent) {
                        // Events are queued on weakHandler with a 100 ms delay instead of handled
                        // here; the null check skips them once onDestroy has dropped the handler.
                        if (weakHandler != null) {
                            Message message = Message.obtain();
                            message.obj = liveRtcUserEvent;
                            weakHandler.sendMessageDelayed(message, 100);
                        }
                    }
                });

        LiveEventBus.get(LiveBusConfig.GROUP.GROUP_EVENT_TIP_JOINED, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String groupId) {
                // A join tip for this group reloads public info with a full member init, which
                // again leads through getGroupMemberCount to rtcCreateGroupRoom.
                if (!TextUtils.isEmpty(groupId)) {
                    if (TextUtils.equals(groupId, groupInfo.getId())) {
                        loadGroupPublicInfo(true);
                    }
                }

            }
        });

        //耳机断开连接
        LiveEventBus.get(LiveBusConfig.RTC.RTC_EAR_HANG_UP, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 1) {
                    //耳机断开
                    mPocBtn.releaseRtcHangUp();
                }
            }
        });

        //翻译文本回调
        LiveEventBus.get(LiveBusConfig.SERVICE.IM_SEND_SHARE_MESSAGE, TUIMessageBean.class).observe(this, new Observer<TUIMessageBean>() {
            @Override
            public void onChanged(TUIMessageBean tuiMessageBean) {
                // Status 3 goes to updateTranslationMessage and status 1 to addMessageInfo; any
                // other status is ignored.
                if (tuiMessageBean.getStatus() == 3) {
                    presenter.updateTranslationMessage(tuiMessageBean);
                } else if (tuiMessageBean.getStatus() == 1) {
                    presenter.addMessageInfo(tuiMessageBean);
                }
            }
        });

        // The listener is kept in a field so onDestroy can remove it from V2TIMManager; each
        // handler filters events by group id.
        mV2TIMGroupListener = new V2TIMGroupListener() {


            @Override
            public void onReceiveJoinApplication(String groupID, V2TIMGroupMemberInfo member, String opReason) {
                super.onReceiveJoinApplication(groupID, member, opReason);
                // Join applications for this group reload the apply list, guarded against a null
                // chat view.
                if (TextUtils.equals(groupID, groupInfo.getId())) {
                    if (chatView != null) {
                        chatView.loadApplyList();
                    }
                }
            }


            @Override
            public void onMemberInfoChanged(String groupID, List<V2TIMGroupMemberChangeInfo> v2TIMGroupMemberChangeInfoList) {
                super.onMemberInfoChanged(groupID, v2TIMGroupMemberChangeInfoList);
            }

            @Override
            public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberEnter(groupID, memberList);
                // Joins and invitations both feed enterMembers, which adds newcomers to the full
                // member list.
                enterMembers(groupID, memberList);

            }

            @Override
            public void onMemberInvited(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberInvited(groupID, opUser, memberList);
                enterMembers(groupID, memberList);
            }

            @Override
            public void onMemberKicked(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberKicked(groupID, opUser, memberList);
                //处理被踢人员问题
                if (memberList != null && !memberList.isEmpty()) {
                    for (V2TIMGroupMemberInfo itemInfo : memberList) {
                        // If this user is among the kicked members the talk button is disabled;
                        // the loop stops at the first match.
                        if (TextUtils.equals(itemInfo.getUserID(), TUILogin.getUserId())) {
                            //将按钮设置不给说话，等待重新让按钮初始化
                            mPocBtn.setIsdDisable(true);
                            return;
                        }
                    }
                }
            }
        };
        V2TIMManager.getInstance().addGroupListener(mV2TIMGroupListener);


    }

    /**
     * Room id from the last successful rtcCreateGroupRoom; onDestroy tears the room down only when
     * it is non-empty.
     */
    private String mCurrentRoomID;

    /**
     * Converts IM member records to RoomUserInfo and appends those whose account is not yet in
     * mAllRoomUserInfo; the display name falls back from friend remark to name card to nickname to
     * account, so a member with no remark but name card "A" is listed as "A". Events arriving
     * before mGroupInfo is loaded, or for another group, are dropped.
     */
    private void enterMembers(String group, List<V2TIMGroupMemberInfo> memberList) {
        if (mGroupInfo == null || !TextUtils.equals(group, mGroupInfo.getId())) {
            return;
        }
        if (memberList == null || memberList.isEmpty()) {
            return;
        }
        List<GroupMemberInfo> memberInfos = new ArrayList<>();
        for (int i = 0; i < memberList.size(); i++) {
            GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
            groupMemberInfo = groupMemberInfo.covertTIMGroupMemberInfo(memberList.get(i));
            memberInfos.add(groupMemberInfo);
        }

        for (GroupMemberInfo memberInfo : memberInfos) {
            RoomUserInfo rtcRoomInfo = new RoomUserInfo();
            if (!TextUtils.isEmpty(memberInfo.getFriendRemark())) {
                rtcRoomInfo.setUserName(memberInfo.getFriendRemark());
            } else if (!TextUtils.isEmpty(memberInfo.getNameCard())) {
                rtcRoomInfo.setUserName(memberInfo.getNameCard());
            } else if (!TextUtils.isEmpty(memberInfo.getNickName())) {
                rtcRoomInfo.setUserName(memberInfo.getNickName());
            } else {
                rtcRoomInfo.setUserName(memberInfo.getAccount());
            }
            rtcRoomInfo.setUserId(memberInfo.getAccount());
            rtcRoomInfo.setAvatar(memberInfo.getIconUrl());
            boolean isExit = false;
            // The duplicate check is a linear scan by user id, so a member already present keeps
            // its earlier name and avatar.
            for (RoomUserInfo userInfo : mAllRoomUserInfo) {
                if (TextUtils.equals(userInfo.getUserId(), memberInfo.getAccount())) {
                    isExit = true;
                    break;
                }
            }
            if (!isExit) {
                mAllRoomUserInfo.add(rtcRoomInfo);
            }

        }
    }

    private V2TIMGroupListener mV2TIMGroupListener;

    public void setPresenter(GroupChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public GroupChatPresenter getPresenter() {
        return presenter;
    }

    @Override
    public ChatInfo getChatInfo() {
        return groupInfo;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refreshes group info; only while mGroupInfo is still null does it also
        // initialise room users and enter the room.
        loadGroupPublicInfo(mGroupInfo == null);
    }

    /**
     * Set inside adjustGroupIsValid's handler and passed to showLocation on the title bar.
     */
    private boolean isFastGroup;

    /**
     * Retry counter shared by loadGroupPublicInfo, getGroupMemberCount and room-id failures; each
     * retries while it is below 3, and success paths and rtcCreateGroupRoom reset it to 0.
     */
    private int tryCount;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown runs only if a room was entered; an action type other than "-1" makes it post a
        // stop of the conversation stream first.
        if (!TextUtils.isEmpty(mCurrentRoomID)) {
            if (!TextUtils.equals(TencentKit.get().getActionType(), "-1")) {
                LiveEventBus.get(LiveBusConfig.RTC.RTC_STOP_CONVERSATION_STREAM).post(1);
            }
            TencentKit.get().setMainTalk(false);
            //退出房间
            if (MMKVKits.isTalkSwitch()) {
                ZegoAudioRoomManager.get().stopAudio();
                ZegoAudioRoomManager.get().setRoomId("");
                // The return-conversation event fires only when chat_from is not "conversation"; a
                // null or empty chat_from also fires it.
                if (TextUtils.isEmpty(chat_from) || !chat_from.equals("conversation")) {
                    LiveEventManager.returnConversationEvent(groupInfo.getId());
                }

            }
        }
        // Both handlers drop pending messages and are nulled, so delayed user events, room retries
        // and resends posted later are skipped by their null checks.
        if (weakHandler != null) {
            weakHandler.removeCallbacksAndMessages(null);
            weakHandler = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (mV2TIMGroupListener != null) {
            V2TIMManager.getInstance().removeGroupListener(mV2TIMGroupListener);
        }
    }

    /**
     * Message 1 re-runs rtcCreateGroupRoom after a running talk action was stopped; message 2
     * takes the next failed audio message from getErrorAudioMessage and resends it with isFocus
     * true.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                rtcCreateGroupRoom();
            } else if (msg.what == 2) {
                TUIMessageBean messageInfo = getErrorAudioMessage();
                if (messageInfo != null) {
                    sendAudioMessage(messageInfo, true);
                }
            }
            return false;
        }
    });

    private void rtcCreateGroupRoom() {

        // With the talk switch off the button is disabled and shows the switch-closed text, any
        // previous room is left, and no room id is fetched.
        if (!MMKVKits.isTalkSwitch()) {
            mPocBtn.setIsdDisable(true);
            mPocBtn.setBackgroundDisResource();
            mPocBtn.setText(TUIUtils.getString(R.string.tim_talk_switch_close));
            ZegoAudioRoomManager.get().exitLastRoom();
            return;
        }

        String actionType = TencentKit.get().getActionType();
        // For action type "1" or "2" the stream is stopped and this method runs again 200 ms later
        // through handler message 1, repeating until the action type is something else.
        if (TextUtils.equals(actionType, "1") || TextUtils.equals(actionType, "2")) {
            //当前是按下或者抬起中
            LiveEventBus.get(LiveBusConfig.RTC.RTC_STOP_CONVERSATION_STREAM).post(1);
            if (handler != null) {
                handler.sendEmptyMessageDelayed(1, 200);
            }
        } else {
            // Otherwise the conversation is registered and the engine created before the room id
            // lookup starts.
            LiveEventManager.existConversationEvent(groupInfo.getId());
            ZegoAudioRoomManager.get().createEngine();
            //获取房间号失败时最多重试3次
            tryCount = 0;
            RxJavaTools.createObservable(new RxCommon<RoomInfoResp>(compositeDisposable) {
                @Override
                public RoomInfoResp handler() {
                    RoomInfoResp resp = new RoomInfoResp();
                    // The room id is cached per group; only a cache miss calls the server, up to 3
                    // synchronous attempts, where code -1 counts as failure. For example, -1 then
                    // a valid id saves that id and ends the loop after two attempts; three
                    // failures leave resp at -1, which success() ignores.
                    String roomId = MMKVKits.getChatRoomId(groupInfo.getId());
                    LogUtils.i("RTC:获取房间号:缓存的:roomID:" + roomId);
                    if (TextUtils.isEmpty(roomId)) {
                        resp.code = -1;
                        LogUtils.i("RTC:获取房间号:通过网络获取");
                        // This local counter is separate from the field tryCount.
                        int tryCount = 0;
                        boolean success = false;
                        while (!success && tryCount < 3) {
                            RoomInfoResp infoResp = OkGoTools.rtcCreateGroupRoomSync(groupInfo.getId());
                            if (infoResp.code != -1) {
                                resp.setData(infoResp.data);
                                resp.setCode(infoResp.code);
                                MMKVKits.saveChatRoomId(infoResp.data, groupInfo.getId());
                                success = true;
                            }
                            tryCount++;
                        }

                    } else {
                        // A cached id is reported with code 0 so success() treats it like a server
                        // result.
                        resp.code = 0;
                        resp.data = roomId;
                    }
                    return resp;
                }

                @Override
                public void failure(Throwable e) {
                    if (e != null) {
                        LogUtils.i("RTC:获取房间号:Throwable:" + e.getMessage());
                    }
                    // A thrown failure restarts the whole method while the field counter is below
                    // 3.
                    if (tryCount < 3) {
                        int nextCount = tryCount + 1;
                        rtcCreateGroupRoom();
                        tryCount = nextCount;
                    }

                }

                @Override
                public void success(RoomInfoResp bean) {
                    if (bean != null) {
                        if (bean.code == -1) {
                            return;
                        }
                        // The id goes to the button and the room manager before entering; the
                        // title bar shows the last known isFastGroup, which adjustGroupIsValid
                        // refreshes afterwards.
                        mCurrentRoomID = bean.data;
                        LogUtils.i("RTC:获取房间号:roomID:" + mCurrentRoomID);
                        //将roomId送给按钮
                        mPocBtn.setRoomId(mCurrentRoomID);
                        chatView.getTitleBar().showLocation(isFastGroup);
                        // The room manager gets an empty chat user plus the group id and name for
                        // this group room.
                        String userId = "";
                        ZegoAudioRoomManager.get().setChat_user(userId);
                        ZegoAudioRoomManager.get().setGroupId(groupInfo.getId());
                        ZegoAudioRoomManager.get().setRoomId(mCurrentRoomID);
                        ZegoAudioRoomManager.get().setRoomName(groupInfo.getChatName());
                        String roomId = ZegoAudioRoomManager.get().getRoomId();
                        //加入房间前清空数据
                        TencentKit.get().clearStreamList();
                        //加入房间
                        ZegoAudioRoomManager.get().enterRoom(roomId);
                        adjustGroupIsValid();

                    }
                }
            });

        }
    }


    /**
     * Sets the talk button from the talk switch, then fetches public info; success rebuilds
     * mGroupInfo, resets tryCount and calls getGroupMemberCount with the same isInitMember.
     */
    private void loadGroupPublicInfo(boolean isInitMember) {
        if (!MMKVKits.isTalkSwitch()) {
            mPocBtn.setIsdDisable(true);
            mPocBtn.setBackgroundDisResource();
            mPocBtn.setText(TUIUtils.getString(R.string.tim_talk_switch_close));
            ZegoAudioRoomManager.get().exitLastRoom();
        } else {
            mPocBtn.setText(TUIUtils.getString(R.string.talk_btn));
        }

        presenter.loadGroupPublicInfo(groupInfo.getId(), new IUIKitCallback<V2TIMGroupInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupInfoResult data) {
                super.onSuccess(data);
                mGroupInfo = new GroupInfo();
                mGroupInfo.covertTIMGroupDetailInfo(data);
                tryCount = 0;
                getGroupMemberCount(isInitMember);
            }

            @Override
            public void onError(int error, String errorMessage, V2TIMGroupInfoResult data) {
                super.onError(error, errorMessage, data);
                // For this code the button is greyed and a toast shown without retrying; any other
                // error retries while tryCount is below 3.
                if (error == 10010) {
                    //群不存在
                    mPocBtn.setBackgroundDisResource();
                    ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_group_not_exist));
                } else {
                    if (tryCount < 3) {
                        tryCount++;
                        loadGroupPublicInfo(isInitMember);
                    }
                }

            }
        });
    }

    /**
     * Loads members, merges them into mAllRoomUserInfo with the same name fallback and duplicate
     * check as enterMembers, and titles the chat from its name and member count; a null or empty
     * list changes nothing and leaves tryCount as is.
     */
    private void getGroupMemberCount(final boolean isInitMember) {
        presenter.loadGroupMembers(groupInfo.getId(), new IUIKitCallback<List<GroupMemberInfo>>() {
            @Override
            public void onSuccess(List<GroupMemberInfo> data) {
                super.onSuccess(data);
                if (data != null && !data.isEmpty()) {
                    Map<String, Object> map = new HashMap<>();
                    // The TUI_MAIN service is called with METHOD_BIND_BUTTON and an empty map; the
                    // talk icon is shown only when it returns true.
                    boolean buttonConnected = (boolean) TUICore.callService("TUI_MAIN", "METHOD_BIND_BUTTON", map);
                    if (buttonConnected) {
                        titleBar.getTalkIcon().setVisibility(View.VISIBLE);
                    } else {
                        titleBar.getTalkIcon().setVisibility(View.GONE);
                    }
                    for (GroupMemberInfo memberInfo : data) {
                        RoomUserInfo rtcRoomInfo = new RoomUserInfo();
                        if (!TextUtils.isEmpty(memberInfo.getFriendRemark())) {
                            rtcRoomInfo.setUserName(memberInfo.getFriendRemark());
                        } else if (!TextUtils.isEmpty(memberInfo.getNameCard())) {
                            rtcRoomInfo.setUserName(memberInfo.getNameCard());
                        } else if (!TextUtils.isEmpty(memberInfo.getNickName())) {
                            rtcRoomInfo.setUserName(memberInfo.getNickName());
                        } else {
                            rtcRoomInfo.setUserName(memberInfo.getAccount());
                        }
                        rtcRoomInfo.setUserId(memberInfo.getAccount());
                        rtcRoomInfo.setAvatar(memberInfo.getIconUrl());
                        boolean isExit = false;
                        for (RoomUserInfo userInfo : mAllRoomUserInfo) {
                            if (TextUtils.equals(userInfo.getUserId(), memberInfo.getAccount())) {
                                isExit = true;
                                break;
                            }
                        }
                        if (!isExit) {
                            mAllRoomUserInfo.add(rtcRoomInfo);
                        }
                    }
                    MMKVKits.clearDisConversation(groupInfo.getId());
                    mChatName = TUIUtils.handlerChatName(groupInfo.getChatName(), data.size());
                    chatView.getTitleBar().setTitle(mChatName, ITitleBarLayout.Position.MIDDLE);
                    // Only the initial load sets up room users, tops the conversation when
                    // rtc_type is "1", reveals the talk panel and settings, and creates the room;
                    // later resumes only refresh members and title.
                    if (isInitMember) {
                        initRoomUser();
                    }
                    if (isInitMember) {
                        if (TextUtils.equals(groupInfo.getRtc_type(), "1")) {
                            LiveEventManager.topConversation(groupInfo.getId());
                        }
                    }

                    if (isInitMember) {
                        mUserTalkTips.setVisibility(View.GONE);
                        chatView.getTitleBar().getRightGroup().setVisibility(View.VISIBLE);
                        chatView.getChat_talk().setVisibility(View.VISIBLE);
                        rtcCreateGroupRoom();
                    }
                    tryCount = 0;

                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                super.onError(module, errCode, errMsg);
                // The same code skips retrying and greys the button; other errors retry through
                // the shared tryCount while it is below 3.
                if (errCode == 10010) {
                    //群不存在
                    mPocBtn.setBackgroundDisResource();
                } else {
                    if (tryCount < 3) {
                        tryCount++;
                        getGroupMemberCount(isInitMember);
                    }
                }

            }
        });
    }


    /***
     * 查询是否为调度群
     */
    private void adjustGroupIsValid() {
        RxJavaTools.createObservable(new RxCommon<Boolean>(compositeDisposable) {
            @Override
            public Boolean handler() {
                // A cached "2" skips the network and yields false; anything else is fetched,
                // cached and yields true only for "1". For example, an empty cache and a server
                // result of "1" saves "1" and shows the location icon.
                String result = MMKVKits.getAdjustGroupIsValid(groupInfo.getId());
                if (TextUtils.isEmpty(result) || !TextUtils.equals(result, "2")) {
                    result = OkGoTools.adjustGroupIsValid(groupInfo.getId());
                    MMKVKits.saveAdjustGroupIsValid(result, groupInfo.getId());
                    if (!TextUtils.isEmpty(result) && TextUtils.equals(result, "1")) {
                        isFastGroup = true;
                    } else {
                        isFastGroup = false;
                    }
                } else {
                    isFastGroup = false;
                }
                return isFastGroup;
            }

            // On failure isFastGroup and the title bar are left as they were.
            @Override
            public void failure(Throwable e) {

            }

            @Override
            public void success(Boolean bean) {
                chatView.getTitleBar().showLocation(isFastGroup);
            }
        });

    }


    /**
     * Sends an audio message and drives resending: each success removes that id from
     * mErrorAudioMessageMap and schedules handler message 2 after 200 ms to resend the next failed
     * one. A failure records the message once by id; an id already in mErrorAudioMessageId is
     * neither stored nor rescheduled again.
     */
    protected void sendAudioMessage(TUIMessageBean messageInfo, boolean isFocus) {
        GroupChatPresenter presenter = getPresenter();
        presenter.sendMessage(messageInfo, isFocus, new IUIKitCallback<TUIMessageBean>() {
            @Override
            public void onSuccess(TUIMessageBean data) {
                super.onSuccess(data);
                if (data != null && mErrorAudioMessageMap != null) {
                    TUIMessageBean messageInfo = mErrorAudioMessageMap.get(data.getId());
                    if (messageInfo != null) {
                        mErrorAudioMessageMap.remove(data.getId());
                    }
                }
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(2, 200);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                super.onError(module, errCode, errMsg);
                if (mErrorAudioMessageMap != null && !mErrorAudioMessageId.contains(messageInfo.getId())) {
                    mErrorAudioMessageMap.put(messageInfo.getId(), messageInfo);
                    mErrorAudioMessageId.add(messageInfo.getId());
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(2, 200);
                    }
                }
            }
        });
    }


}
