/*
 * Lets a user pick ordinary members of a group and promote them to group managers, with at most
 * three managers in all. searchMembers loads the member list through GroupInfoPresenter and keeps
 * only plain-role members that match the search box. It restores each row's check mark from
 * UserCacheIdList, the set of picked accounts that survives reloads. A row tap toggles the member
 * in that list and refreshes the title count and the Done button. Done copies the picks into
 * UserIdList, which setGroupManager drains one account per server call, each success starting the
 * next; after the last one it posts a GROUP_MANAGER_SET event and closes.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.page.group;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.sollaria.module_base.config.LiveBusConfig;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.livebus.LiveEventInfo;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuigroup.classicui.view.GroupMemberInfoAdapter;
import com.tencent.qcloud.tuikit.tuigroup.databinding.SelectMemberListActBinding;
import com.tencent.qcloud.tuikit.tuigroup.interfaces.IGroupMemberLayout;
import com.tencent.qcloud.tuikit.tuigroup.presenter.GroupInfoPresenter;
import com.tencent.qcloud.tuikit.tuigroup.presenter.GroupManagerPresenter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SelectGroupMemberAct extends BaseLightActivity implements IGroupMemberLayout {

    private SelectMemberListActBinding mBinding;
    private GroupInfoPresenter mGroupInfoPresenter;
    /**
     * Rows currently shown. searchMembers rebuilds this list in place and hands it to the adapter,
     * so the positions the click listeners receive index into it.
     */
    private List<GroupMemberInfo> mDatas = new ArrayList<>();



    private GroupMemberInfoAdapter memberInfoAdapter;
    private String groupID;
    private GroupManagerPresenter mGroupManagerPresenter;
    //群管理员数量
    private int totalNum=0;
    /**
     * Work queue for one Done press. It is filled from UserCacheIdList and consumed from the tail
     * by setGroupManager, so accounts are promoted in reverse pick order.
     */
    private LinkedList<String> UserIdList = new LinkedList<>();
    /**
     * Accounts picked so far, independent of the current search filter. searchMembers reads it to
     * re-check rows, and its size drives the title count and the Done state.
     */
    private List<String> UserCacheIdList = new ArrayList<>();


    @Override
    protected void initView() {
        super.initView();
        mBinding = SelectMemberListActBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setStatusBarLightColor();
        LiveEventManager.pointSend("SollariaEarphone.DSGroupSeletAdminVC");
        // Defaults to 0 when the extra is absent. The title and the Done cap check both add this
        // number to the current picks.
        totalNum = getIntent().getIntExtra("size",0);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mBinding.recycler.setLayoutManager(manager);
        memberInfoAdapter = new GroupMemberInfoAdapter(mDatas);
        memberInfoAdapter.setCanCheck(true);
        mBinding.recycler.setAdapter(memberInfoAdapter);
        mGroupInfoPresenter = new GroupInfoPresenter(this);
        mGroupManagerPresenter = new GroupManagerPresenter();
        memberInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Toggles the row and mirrors the change in UserCacheIdList. remove takes the
                // String overload here, so it drops the first occurrence of the account rather
                // than an index.
                boolean isSelected = mDatas.get(position).isSelected();
                mDatas.get(position).setSelected(!isSelected);
                if (!isSelected){
                    UserCacheIdList.add(mDatas.get(position).getAccount());
                }else {
                    UserCacheIdList.remove(mDatas.get(position).getAccount());
                }
                memberInfoAdapter.notifyDataSetChanged();
                int size = UserCacheIdList.size();
                if (size>0){
                    mBinding.groupNoticeTitleBar.getRightGroup().setEnabled(true);
                    mBinding.groupNoticeTitleBar.getRightTitle().setTextColor(getColor(R.color.color_292929));

                }else {
                    mBinding.groupNoticeTitleBar.getRightGroup().setEnabled(false);
                    mBinding.groupNoticeTitleBar.getRightTitle().setTextColor(getColor(R.color.color_b2b2b2));
                }
                // The title shows picks plus existing managers against the cap, e.g. totalNum 1
                // with two picks gives "(3/3)". Picking is not blocked here; the cap is checked
                // only when Done is pressed.
                mBinding.groupNoticeTitleBar.setTitle(getResources().getString(R.string.tim_group_manager_title)+"("+(size+totalNum)+"/3)",ITitleBarLayout.Position.MIDDLE);
            }
        });

        memberInfoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only a tap on the avatar opens the member's profile, keyed by account; other
                // child views do nothing here.
                if (view.getId() == R.id.group_member_icon) {
                    Bundle bundle = new Bundle();
                    bundle.putString("friendId", mDatas.get(position).getAccount());
                    TUICore.startActivity("FriendsDetailAct", bundle);
                }
            }
        });


        // Closes this screen whenever a CREATE_GROUP_FROM_CHAT event arrives; the observer is
        // bound to this activity's lifecycle.
        LiveEventBus.get(LiveBusConfig.USER.CREATE_GROUP_FROM_CHAT, Integer.class)
                .observe(this, integer -> {
                    finish();
                });

    }

    @Override
    public void setParentLayout(Object parent) {
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mBinding.groupNoticeTitleBar.setBackgroundColor(Utils.getApp().getColor(R.color.white));
        // Reads totalNum and mBinding, both set in initView, so initView must have run before
        // this.
        mBinding.groupNoticeTitleBar.setTitle(getResources().getString(R.string.tim_group_manager_title)+"("+totalNum+"/3)",ITitleBarLayout.Position.MIDDLE);
        mBinding.groupNoticeTitleBar.setTitle(getResources().getString(R.string.finish_done),ITitleBarLayout.Position.RIGHT);
        mBinding.groupNoticeTitleBar.getRightTitle().setTextColor(getColor(R.color.color_b2b2b2));
        mBinding.groupNoticeTitleBar.getRightIcon().setVisibility(View.GONE);
        mBinding.groupNoticeTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Done starts disabled; the row click listener enables it once at least one account is
        // picked.
        mBinding.groupNoticeTitleBar.getRightGroup().setEnabled(false);
        mBinding.groupNoticeTitleBar.getRightGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early for taps the throttle rejects, so one quick double tap cannot
                // start two promotion chains.
                if (!ThrottleFirstUtils.isThrottleFirst()) return;
                UserIdList.clear();
                // Built from every picked account, including rows hidden by the current search.
                UserIdList.addAll(UserCacheIdList);
                if (UserIdList.size()==0){
                    ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_group_manager_add_tips));
                    return;
                }
                // With totalNum 1, two picks pass (1+2=3) but three picks are refused (1+3=4).
                if (UserIdList.size()+totalNum>3) {
                    ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_group_manager_add_size_tips));
                    return;
                }
                // Starts the chain with the last account; the rest are taken one by one in
                // setGroupManager's success callback.
                String userId = UserIdList.removeLast();
                setGroupManager(userId);

            }
        });

    }


    @Override
    protected void initDataInfo() {
        super.initDataInfo();
        // groupID must be set before searchMembers runs, since searchMembers passes it to the
        // presenter.
        groupID = getIntent().getStringExtra("group_id");
        searchMembers();
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        mBinding.edtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's search action filters the list; plain typing does not
                // trigger a reload.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(mActivity);
                    searchMembers();
                    return true;
                }
                return false;
            }
        });

        mBinding.edtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box reloads the full list; non-empty edits wait for the search
                // action.
                if (TextUtils.isEmpty(s.toString())) {
                    searchMembers();
                }
            }
        });
    }


    private void searchMembers() {
        // Each search fetches the whole group again rather than filtering mDatas, then applies the
        // keyword locally.
        mGroupInfoPresenter.loadGroupInfo(groupID, new IUIKitCallback<List<com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo>>() {
            @Override
            public void onSuccess(List<com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo> data) {
                super.onSuccess(data);
                mDatas.clear();
                for (com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo member : data) {
                    // Any member whose role is not MEMBER_ROLE_MEMBER is skipped, so only plain
                    // members can be picked.
                    if (member.getMemberType() != com.tencent.imsdk.group.GroupMemberInfo.MEMBER_ROLE_MEMBER) {
                        continue;
                    }
                    String key = mBinding.edtKeyword.getText().toString();
                    if (!TextUtils.isEmpty(key)) {
                        // A member matches on an exact account ID, or when the keyword is a
                        // case-sensitive substring of the friend remark, name card or nickname;
                        // empty fields are skipped.
                        if (TextUtils.equals(member.getAccount(), key)
                                || (!TextUtils.isEmpty(member.getFriendRemark()) && member.getFriendRemark().contains(key))
                                || (!TextUtils.isEmpty(member.getNameCard()) && member.getNameCard().contains(key))
                                || (!TextUtils.isEmpty(member.getNickName()) && member.getNickName().contains(key))) {
                            // Re-applies the check mark for accounts picked under an earlier
                            // filter, so selections stay visible across searches.
                            if (UserCacheIdList.contains(member.getAccount())){
                                member.setSelected(true);
                            }
                            mDatas.add(member);
                        }
                    } else {
                        if (UserCacheIdList.contains(member.getAccount())){
                            member.setSelected(true);
                        }
                        mDatas.add(member);
                    }
                }
                // Pushes the rebuilt rows to the adapter; no match leaves the list empty.
                memberInfoAdapter.replaceData(mDatas);
            }

            // Load errors are shown; the current list stays as it was.
            @Override
            public void onError(String module, int errCode, String errMsg) {
                super.onError(module, errCode, errMsg);
                ToastUtil.toastShortMessage( "errCode " + errCode + " errMsg " + errMsg );
            }

            @Override
            public void onError(int errCode, String errMsg, List<com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo> data) {
                super.onError(errCode, errMsg, data);
            }
        });
    }


    /**
     * Promotes one account. On success it either takes the next account from UserIdList or, once
     * the queue is empty, shows a toast, posts GROUP_MANAGER_SET with action type 1 and finishes.
     * On error the chain stops after a long toast and the remaining accounts are not sent; a new
     * Done press rebuilds the queue from UserCacheIdList.
     */
    private void setGroupManager(String userId) {
        mGroupManagerPresenter.setGroupManager(groupID,userId, new IUIKitCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);
                if (UserIdList.isEmpty()){
                    ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_group_manager_add_ok));
                    LiveEventInfo liveEventInfo = new LiveEventInfo();
                    liveEventInfo.setActionType(1);
                    liveEventInfo.setMessage("添加管理员成功");
                    LiveEventBus.get("GROUP_MANAGER_SET").post(liveEventInfo);
                    finish();
                }else {
                    String userId = UserIdList.removeLast();
                    setGroupManager(userId);
                }

            }
            @Override
            public void onError(int errCode, String errMsg, Void data) {
                super.onError(errCode, errMsg,data);
                ToastUtil.toastLongMessage("errCode:" + errCode + " errMsg:" + errMsg);
            }
        });
    }

    @Override
    public void onGroupInfoChanged(GroupInfo groupInfo) {

    }

    @Override
    public void onGroupInfoModified(Object msg, int type) {

    }

    @Override
    public TitleBarLayout getTitleBar() {
        return null;
    }
}
