/*
 * Shows and edits a group's settings page. The group id arrives in the fragment arguments,
 * initData asks GroupInfoPresenter to load that group, and the presenter calls back
 * onGroupInfoChanged, which stores the GroupInfo, shows or hides rows by the user's role and fills
 * them in. Each click handler in initEvent does nothing until that GroupInfo is loaded and ignores
 * rapid repeat taps; it then opens another screen, asks for confirmation in a dialog, or calls the
 * presenter. Editing screens report back through static listeners set just before launch, and most
 * of those replies reload the group so onGroupInfoChanged redraws the page.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.page.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.sollaria.module_base.base_util.DialogKits;
import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.sollaria.module_base.base_util.TimeUtil;
import com.sollaria.module_base.config.LiveBusConfig;
import com.sollaria.module_base.databinding.BaseDialogConfirmBinding;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.fragments.BaseFragment;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.livebus.LiveEventInfo;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuigroup.classicui.interfaces.IGroupMemberListener;
import com.tencent.qcloud.tuikit.tuigroup.classicui.page.GroupMemberActivity;
import com.tencent.qcloud.tuikit.tuigroup.classicui.page.SetGroupManagerActivity;
import com.tencent.qcloud.tuikit.tuigroup.classicui.view.GroupInfoAdapter;
import com.tencent.qcloud.tuikit.tuigroup.databinding.GroupInfoNewLayoutBinding;
import com.tencent.qcloud.tuikit.tuigroup.interfaces.IGroupMemberLayout;
import com.tencent.qcloud.tuikit.tuigroup.presenter.GroupInfoPresenter;
import com.tencent.qcloud.tuikit.tuigroup.util.TUIGroupUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 群设置
 */
public class GroupInfoNewFragment extends BaseFragment implements IGroupMemberLayout, IGroupMemberListener {

    /**
     * Bound in initViewBinding. Every view access in this class goes through it, so nothing here
     * may touch a view before that method has run.
     */
    private GroupInfoNewLayoutBinding mBinding;
    /**
     * Created in initViewBinding with this fragment as its view, which is how loadGroupInfo
     * results come back to onGroupInfoChanged; initData and every reload depend on it already
     * existing.
     */
    private GroupInfoPresenter groupInfoPresenter = null;
    /**
     * Read from the "group_id" argument in initData and reused for every reload. It stays null
     * when the fragment has no arguments.
     */
    private String groupId;
    /**
     * Grid of member avatars. It is given this fragment as its callback, so member actions arrive
     * at the forward methods below.
     */
    private GroupInfoAdapter mMemberAdapter;
    /**
     * Null until the presenter's first onGroupInfoChanged callback. The click handlers test it
     * first and return early while it is null, so taps made before loading finishes are dropped.
     */
    private GroupInfo groupInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout inflated here is the one initViewBinding later binds to
        // GroupInfoNewLayoutBinding, so the two must name the same layout.
        return inflater.inflate(R.layout.group_info_new_layout, container, false);
    }

    @Override
    protected void initViewBinding(View view) {
        super.initViewBinding(view);

        // Binding must come first: every later line in this method and in initEvent reaches its
        // views through mBinding.
        mBinding = GroupInfoNewLayoutBinding.bind(view);

        mBinding.groupInfoTitleBar.setBackgroundColor(TUIUtils.getColor(R.color.white));
        mBinding.groupInfoTitleBar.setTitle(TUIUtils.getString(R.string.tim_group_setting), ITitleBarLayout.Position.MIDDLE);
        mBinding.groupInfoTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow closes the whole host activity, not just this fragment.
                mActivity.finish();
            }
        });

        // Makes the embedded member grid non-focusable.
        mBinding.groupMembers.setFocusable(false);

        // The presenter needs this fragment as its view to deliver onGroupInfoChanged, so it is
        // built here, before initData asks it to load anything.
        groupInfoPresenter = new GroupInfoPresenter(this);

        mMemberAdapter = new GroupInfoAdapter();
        // Registering this fragment lets the adapter call forwardListMember, forwardAddMember and
        // forwardDeleteMember.
        mMemberAdapter.setManagerCallBack(this);
        mBinding.groupMembers.setAdapter(mMemberAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        // Without arguments there is no group id, so the user gets a toast and nothing is loaded;
        // every row handler then stays inert because groupInfo never leaves null.
        Bundle arguments = getArguments();
        if (arguments == null) {
            ToastUtil.toastShortMessage( "groupId is empty. bundle is null");
            return;
        }

        groupId = arguments.getString("group_id");
        // Asynchronous: the result arrives later in onGroupInfoChanged, not as a return value.
        groupInfoPresenter.loadGroupInfo(groupId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        // Observed with this fragment as lifecycle owner, so events stop arriving once the
        // fragment's lifecycle ends.
        LiveEventBus.get("GROUP_MANAGER_SET", LiveEventInfo.class).observe(this, new Observer<LiveEventInfo>() {
            @Override
            public void onChanged(LiveEventInfo eventInfo) {
                // Only action type 1 counts. It tells listeners of the group-name-change channel
                // (posting an empty string) and reloads this group so the manager row reflects the
                // new state.
                if (eventInfo.getActionType() == 1){
                    LiveEventBus.get(LiveBusConfig.GROUP.GROUP_NAME_CHANGE).post("");
                    groupInfoPresenter.loadGroupInfo(groupId);
                }
            }
        });

        //设置群管理员
        mBinding.controlManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupInfo == null){
                    return;
                }

                // Groups of type "AVChatRoom" or "Work" get a toast instead of the manager screen.
                // This check runs before the throttle check, so the toast shows even on rapid
                // repeat taps.
                if (TextUtils.equals(groupInfo.getGroupType(), "AVChatRoom") || TextUtils.equals(groupInfo.getGroupType(), "Work")){
                    ToastUtil.toastShortMessage(getString(R.string.group_not_support_set_manager));
                    return;
                }

                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }

                Intent intent = new Intent(mActivity, SetGroupManagerActivity.class);
                // The whole GroupInfo goes in the intent extra, so the target screen receives the
                // group as it was loaded, not a fresh copy.
                intent.putExtra("groupInfo", groupInfo);
                startActivity(intent);
            }
        });

        //全部群成员
        mBinding.controlMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupInfo == null){
                    return;
                }

                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean("isSelectMode",false);
                // "groupOwner" is set from isCanManagerGroup, not from isOwner, so managers also
                // open the full member list in the managing mode.
                if (groupInfo.isCanManagerGroup()){
                    bundle.putBoolean("groupOwner",true);
                }else {
                    bundle.putBoolean("groupOwner",false);
                }
                // The raw role value is passed as well, letting the member list tell owner and
                // manager apart.
                bundle.putInt("GROUP_ROLE",groupInfo.getRole());
                bundle.putString("groupId",groupInfo.getId());
                TUICore.startActivity("GroupAllMembersAct",bundle);
            }
        });

        //清空聊天记录
        mBinding.tvClearMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupInfo == null){
                    return;
                }

                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }

                // Nothing is cleared until the user taps confirm; cancel only closes the dialog.
                DialogKits.centerDialog().setCustomView(new OnBindView<CustomDialog>(R.layout.base_dialog_confirm){
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        BaseDialogConfirmBinding binding = BaseDialogConfirmBinding.bind(v);

                        binding.tvTitle.setText(R.string.warning);
                        binding.tvMsg.setText(R.string.tim_group_clear_msg);
                        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                                // Clearing is not done here: the group id is sent as a TUICore
                                // event under "eventGroup"/"eventSubKeyGroupClearMessage" for
                                // whichever component handles it, and this page itself does not
                                // change.
                                Map<String, Object> param = new HashMap<>();
                                param.put("groupId", groupInfo.getId());
                                TUICore.notifyEvent("eventGroup", "eventSubKeyGroupClearMessage", param);
                            }
                        });
                    }

                }).show(getLifecycleActivity());
            }
        });

        //退出群组
        mBinding.tvQuitGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupInfo == null){
                    return;
                }

                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }

                DialogKits.centerDialog().setCustomView(new OnBindView<CustomDialog>(R.layout.base_dialog_confirm){
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        BaseDialogConfirmBinding binding = BaseDialogConfirmBinding.bind(v);

                        binding.tvTitle.setText(R.string.warning);
                        binding.tvMsg.setText(R.string.tim_group_quit);
                        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                                // The activity closes whether quitting succeeds or fails. Only
                                // success also posts the group id on the kicked-tip channel so
                                // other screens can react to the user leaving.
                                groupInfoPresenter.quitGroup(new IUIKitCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void data) {
                                        mActivity.finish();

                                        // Runs after finish(); groupInfo is still held by this
                                        // callback, so reading its id here still works.
                                        LiveEventBus.get(LiveBusConfig.GROUP.GROUP_EVENT_TIP_KICKED, String.class).post(groupInfo.getId());
                                    }

                                    @Override
                                    public void onError(String module, int errCode, String errMsg) {
                                        mActivity.finish();
                                    }
                                });
                            }
                        });
                    }
                }).show(getLifecycleActivity());
            }
        });

        //解散群
        mBinding.tvDismissGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupInfo == null){
                    return;
                }

                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }

                DialogKits.centerDialog().setCustomView(new OnBindView<CustomDialog>(R.layout.base_dialog_confirm){
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        BaseDialogConfirmBinding binding = BaseDialogConfirmBinding.bind(v);

                        binding.tvTitle.setText(R.string.warning);
                        binding.tvMsg.setText(R.string.tim_group_dismiss);
                        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                                // Same pattern as quitting: the page closes on success and on
                                // error alike, with no message shown on failure.
                                groupInfoPresenter.deleteGroup(new IUIKitCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void data) {
                                        mActivity.finish();
                                    }

                                    @Override
                                    public void onError(String module, int errCode, String errMsg) {
                                        mActivity.finish();
                                    }
                                });
                            }
                        });
                    }
                }).show(getLifecycleActivity());
            }
        });

        //群公告
        mBinding.controlGroupNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupInfo == null){
                    return;
                }

                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }

                Intent intent = new Intent(getContext(), GroupNoticeActivity.class);
                // The listener is stored statically on the notice screen before it starts, so it
                // must be set before startActivity or the reply from this launch would reach an
                // older listener.
                GroupNoticeActivity.setOnGroupNoticeChangedListener(new GroupNoticeActivity.OnGroupNoticeChangedListener() {
                    @Override
                    public void onChanged(String content) {
                        // An empty reply only shows the "not set" text; groupInfo keeps its
                        // previous notice because setNotice is called only for non-empty content.
                        if (TextUtils.isEmpty(content)) {
                            mBinding.controlGroupNotice.setContent(getResources().getString(R.string.tim_group_not_setting));
                        } else {
                            groupInfo.setNotice(content);
                            mBinding.controlGroupNotice.setContent(content);
                        }
                    }
                });
                intent.putExtra("groupInfo", groupInfo);
                // FLAG_ACTIVITY_NEW_TASK is added to this and the other editing intents before
                // they are started from mActivity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
            }
        });

        //群聊名称
        mBinding.controlNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupInfo == null){
                    return;
                }

                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }

                Intent intent = new Intent(getContext(), SetGroupNameAct.class);
                SetGroupNameAct.setOnGroupNoticeChangedListener(new SetGroupNameAct.OnGroupNoticeChangedListener() {
                    @Override
                    public void onChanged(String content) {
                        // The new name is shown at once from the reply, then a full reload
                        // replaces it with whatever the presenter loads.
                        groupInfo.setGroupName(content);
                        mBinding.controlNickName.setName(content);

                        groupInfoPresenter.loadGroupInfo(groupId);
                    }
                });
                intent.putExtra("groupInfo", groupInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
            }
        });


        //我在群内的昵称
        mBinding.controlNickInGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupInfo == null){
                    return;
                }

                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }

                Intent intent = new Intent(getContext(), SetGroupNickNameAct.class);
                SetGroupNickNameAct.setOnGroupNoticeChangedListener(new SetGroupNickNameAct.OnGroupNoticeChangedListener() {
                    @Override
                    public void onChanged(String content) {
                        // The presenter is given the new name card before the row text is set and
                        // the group is reloaded, so the reload reads the updated value.
                        groupInfoPresenter.setSelfGroupMemberInfo(content);
                        mBinding.controlNickInGroup.setContent(content);

                        //重新加载群资料
                        groupInfoPresenter.loadGroupInfo(groupId);
                    }
                });

                // The name card sent is whatever the row currently shows, which can be the login
                // nickname fallback set in onGroupInfoChanged rather than a stored card.
                intent.putExtra("GROUP_NAME_CARD",mBinding.controlNickInGroup.getContent());
                intent.putExtra("groupInfo", groupInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
            }
        });

        //群介绍
        mBinding.controlGroupIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupInfo == null){
                    return;
                }

                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }

                Intent intent = new Intent(getContext(), SetGroupIntroAct.class);
                SetGroupIntroAct.setOnGroupInfoChangedListener(new SetGroupIntroAct.OnGroupInfoChangedListener() {
                    @Override
                    public void onChanged(String content) {
                        // Only local state and the row change here; no reload follows, unlike the
                        // name and ownership editors.
                        groupInfo.setIntroduction(content);
                        mBinding.controlGroupIntro.setContent(content);
                    }
                });
                intent.putExtra("groupInfo", groupInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
            }
        });

        //转让群
        mBinding.controlChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupInfo == null){
                    return;
                }

                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }

                Intent intent = new Intent(getContext(), GroupChangeOwnerAct.class);
                GroupChangeOwnerAct.setOnGroupNoticeChangedListener(new GroupChangeOwnerAct.OnGroupInfoChangedListener() {
                    @Override
                    public void onChanged() {
                        // A change of owner changes this user's role, so the page is reloaded and
                        // onGroupInfoChanged re-runs the role-based row visibility.
                        groupInfoPresenter.loadGroupInfo(groupId);
                    }
                });
                // Only the group id is passed here, not the whole GroupInfo, so the target screen
                // loads its own data.
                intent.putExtra("group_id", groupInfo.getId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
            }
        });

        //群管理员
        mBinding.controlManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupInfo == null){
                    return;
                }

                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }

                Intent intent = new Intent(getContext(), GroupManagerListAct.class);
                GroupChangeOwnerAct.setOnGroupNoticeChangedListener(new GroupChangeOwnerAct.OnGroupInfoChangedListener() {
                    @Override
                    public void onChanged() {
                        groupInfoPresenter.loadGroupInfo(groupId);
                    }
                });
                intent.putExtra("group_id", groupInfo.getId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
            }
        });

        //群资料
        mBinding.controlGroupInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupInfo == null){
                    return;
                }

                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }

                Bundle bundle = new Bundle();
                // The QR and profile screen, and the report and album screens below, are opened
                // through TUICore by registered name with just the group id in a Bundle.
                bundle.putString("groupId",groupInfo.getId());
                TUICore.startActivity("GroupQrInfoAct",bundle);
            }
        });
        
        //举报
        mBinding.controlReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupInfo == null){
                    return;
                }

                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("groupId",groupInfo.getId());
                TUICore.startActivity("ReportGroupAct",bundle);
            }
        });

        //群相册
        mBinding.controlGroupAlum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupInfo == null){
                    return;
                }

                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }

                Bundle bundle = new Bundle();
                // The album screen receives only the owner flag; managers who are not the owner
                // get false.
                bundle.putBoolean("isOwner",groupInfo.isOwner());
                bundle.putString("groupId",groupInfo.getId());
                TUICore.startActivity("GroupAlbumAct",bundle);
            }
        });
    }


    @Override
    public void onGroupInfoChanged(GroupInfo info) {
        // Stored before anything else because getConversation and the create-time, pin and mute
        // rows below read the field, not the parameter.
        groupInfo = info;

        // Starts an asynchronous lookup; its callback may change the pin row after this method has
        // already returned.
        getConversation();

        // The owner sees the name editor, manager, transfer and dismiss rows and never the quit or
        // report rows. Everyone else sees quit and report, never transfer or dismiss. The name
        // editor appears for non-owners only when isCanManagerGroup is true.
        if (info.isOwner()){
            //群名称
            mBinding.controlNickName.setVisibility(View.VISIBLE);
            mBinding.controlNickName.setCanNav(true);
            mBinding.controlNickName.setEnabled(true);
            // The same width is set in the manager branch below so the name row lays out alike for
            // both roles.
            mBinding.controlNickName.setNavTextWidth(60);

            mBinding.controlManager.setVisibility(View.VISIBLE);
            mBinding.line.setVisibility(View.VISIBLE);

            mBinding.controlChange.setVisibility(View.VISIBLE);
            mBinding.tvDismissGroup.setVisibility(View.VISIBLE);
            mBinding.controlGroupNotice.setVisibility(View.VISIBLE);
            mBinding.controlGroupIntro.setVisibility(View.VISIBLE);
            mBinding.controlNickInGroup.setBottomLineGone(false);
            mBinding.tvQuitGroup.setVisibility(View.GONE);
            mBinding.controlReport.setVisibility(View.GONE);
            mBinding.controlChange.setBottomLineGone(true);
        }else{
            if (info.isCanManagerGroup()){
                //群名称
                mBinding.controlNickName.setVisibility(View.VISIBLE);
                mBinding.controlNickName.setCanNav(true);
                mBinding.controlNickName.setEnabled(true);
                mBinding.controlNickName.setNavTextWidth(60);
            }else {
                //群名称
                mBinding.controlNickName.setVisibility(View.GONE);
                mBinding.controlNickName.setCanNav(false);
                mBinding.controlNickName.setEnabled(false);
            }

            mBinding.controlManager.setVisibility(View.GONE);
            mBinding.line.setVisibility(View.GONE);

            //退出群聊
            mBinding.tvQuitGroup.setVisibility(View.VISIBLE);
            mBinding.controlChange.setVisibility(View.GONE);
            mBinding.tvDismissGroup.setVisibility(View.GONE);
            mBinding.controlReport.setVisibility(View.VISIBLE);
            mBinding.controlGroupNotice.setVisibility(View.VISIBLE);
            mBinding.controlGroupIntro.setVisibility(View.VISIBLE);
        }

        // Hands the fresh GroupInfo back to the presenter, so later presenter calls such as
        // getNickName, quitGroup and deleteGroup work on this data.
        groupInfoPresenter.setGroupInfo(info);

        //群聊名称
        mBinding.controlNickName.setName(info.getGroupName());

        //群成员
        mMemberAdapter.setDataSource(info);

        //群成员数量
        String memberCount;
        // A null member list counts as zero. For example, 5 loaded members turn into the string
        // "5", which fills the member-count template.
        if(info.getMemberDetails() != null){
            memberCount = String.format(TUIUtils.getString(R.string.tim_group_member_count), "" + info.getMemberDetails().size());
        }else {
            memberCount = String.format(TUIUtils.getString(R.string.tim_group_member_count), "" + 0);
        }
        mBinding.controlMember.setContent(memberCount);

        //群资料
        mBinding.controlGroupInfo.setImageIconGone(false);
        // The row shows the group id passed through TUIUtils.handlerGroupName rather than the raw
        // id.
        mBinding.controlGroupInfo.setContent(TUIUtils.handlerGroupName(info.getId()));

        //群公告
        if(!TextUtils.isEmpty(info.getNotice())){
            mBinding.controlGroupNotice.setContent(info.getNotice());
        }else if (!info.isOwner()){
            info.isSettingManager();
        }

        // The manager row shows "done setting" or "not setting" according to isSettingManager.
        if (info.isSettingManager()){
            mBinding.controlManager.setContent(TUIUtils.getString(R.string.tim_group_done_setting));
        }else{
            mBinding.controlManager.setContent(TUIUtils.getString(R.string.tim_group_not_setting));
        }

        //群介绍
        mBinding.controlGroupIntro.setContent(info.getIntroduction());

        // Prefers the user's name card in this group as the presenter reports it; when that is
        // empty, the login nickname is shown instead.
        String nickName = groupInfoPresenter.getNickName();
        if(!TextUtils.isEmpty(nickName)){
            mBinding.controlNickInGroup.setContent(nickName);
        }else{
            mBinding.controlNickInGroup.setContent(TUILogin.getNickName());
        }

        //群类型
        mBinding.controlGroupType.setContent(TUIGroupUtils.convertGroupText(info.getGroupType()));

        //群创建时间
        mBinding.controlCreateTime.setContent(TimeUtil.ShowDateMonthToStr(groupInfo.getCreateTime()));
        mBinding.controlCreateTime.setNavTextWidth(100);

        //置顶设置
        setGroupChat();

        //免打扰设置
        setGroupMute();
    }

    @Override
    public void onGroupInfoModified(Object content, int type) {

    }

    @Override
    public void forwardListMember(GroupInfo groupInfo) {
        // Opens the member list in plain browsing mode (isSelectMode false) with only the group
        // id.
        Intent intent = new Intent(getContext(), GroupMemberActivity.class);
        intent.putExtra("isSelectMode",false);
        intent.putExtra("groupId",groupInfo.getId());
        startActivity(intent);
    }

    @Override
    public void forwardAddMember(GroupInfo groupInfo) {
        Bundle bundle = new Bundle();

        // The group id comes from the fragment's field while the member accounts come from the
        // parameter's member details.
        bundle.putString("groupId", groupId);
        ArrayList<String> list = new ArrayList<>();
        // Every current member's account is passed as "selectedList" so the invite screen can mark
        // people already in the group.
        for (GroupMemberInfo info : groupInfo.getMemberDetails()) {
            list.add(info.getAccount());
        }
        bundle.putStringArrayList("selectedList", list);
        TUICore.startActivity("inviteGroupMemberAct",bundle);
    }

    @Override
    public void forwardDeleteMember(GroupInfo groupInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupInfo.getId());
        // The id comes from the parameter but the role comes from the loaded field, so this call
        // needs onGroupInfoChanged to have run at least once.
        bundle.putInt("GROUP_ROLE",this.groupInfo.getRole());
        TUICore.startActivity("RemoveGroupMemberAct",bundle);
    }

    /**
     * Shows the pin state from groupInfo, then installs a listener that sends each toggle to the
     * presenter for this group id.
     */
    private void setGroupChat() {
        mBinding.controlChat.setChecked(groupInfo.isTopChat());
        mBinding.controlChat.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (groupInfo == null){
                    return;
                }
                // The switch is not turned back when the call fails; the user only sees a toast
                // built from module, error code and message.
                groupInfoPresenter.setTopConversation(groupInfo.getId(), isChecked, new IUIKitCallback<Void>() {
                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        ToastUtil.toastShortMessage(module + ", Error code = " + errCode + ", desc = " + errMsg);
                    }

                    @Override
                    public void onSuccess(Void data) {
                    }
                });
            }
        });
    }

    /**
     * Same pattern as pinning: the switch starts from getMessageReceiveOption and each toggle goes
     * to setGroupNotDisturb.
     */
    private void setGroupMute() {
        mBinding.controlMute.setChecked(groupInfo.getMessageReceiveOption());

        mBinding.controlMute.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (groupInfo == null){
                    return;
                }
                // The whole GroupInfo is passed here rather than the id alone, unlike the pin
                // call.
                groupInfoPresenter.setGroupNotDisturb(groupInfo, isChecked, new IUIKitCallback<Void>() {
                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        // On failure only a toast appears; the switch keeps the state the user
                        // chose.
                        ToastUtil.toastShortMessage(module + ", Error code = " + errCode + ", desc = " + errMsg);
                    }

                    @Override
                    public void onSuccess(Void data) {
                    }
                });
            }
        });
    }

    @Override
    public void setParentLayout(Object parent) {

    }

    @Override
    public TitleBarLayout getTitleBar() {
        // This fragment exposes no title bar through the interface and returns null; its own bar
        // is reached only through mBinding.
        return null;
    }

    /**
     * Looks up the group's conversation to decide whether to show the pin row. It reads groupInfo,
     * so it may only run after that field is set.
     */
    public void getConversation(){
        // Conversation ids for groups are built as "group_" followed by the group id.
        V2TIMManager.getConversationManager().getConversation("group_" + groupInfo.getId() , new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation v2TIMConversation) {
                // The pin row is shown only when the conversation already has a last message. A
                // null conversation or no message leaves the row unchanged.
                if (v2TIMConversation != null && v2TIMConversation.getLastMessage() != null){
                    mBinding.controlChat.setVisibility(View.VISIBLE);
                    mBinding.controlMute.setBottomLineGone(false);
                }
            }

            @Override
            public void onError(int i, String s) {
                // On lookup failure the pin row is hidden and the mute row's bottom line is
                // removed, since mute is then the last visible row.
                mBinding.controlChat.setVisibility(View.GONE);
                mBinding.controlMute.setBottomLineGone(true);
            }
        });
    }
}
