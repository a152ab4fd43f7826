/*
 * Shows the full member list of one group, with search and a title-bar menu for inviting or
 * removing members. initView reads the group id, the owner flag and the role from the launching
 * intent's extras, links a ContactPresenter with the list view and builds the popup menu.
 * initEvent then loads the list and sets up item taps, keyboard search and reloads. The list
 * reloads after a "GROUP_MANAGER_SET" event with action type 1 and whenever the search box is
 * emptied. The screen closes itself when a CREATE_GROUP_FROM_CHAT event arrives.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages.group;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.sollaria.module_base.config.LiveBusConfig;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.action.PopActionClickListener;
import com.tencent.qcloud.tuicore.component.action.PopMenuAction;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.livebus.LiveEventInfo;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactGroupListView;
import com.tencent.qcloud.tuikit.tuicontact.databinding.ContactGroupMembersListBinding;
import com.tencent.qcloud.tuikit.tuicontact.menu.MenuContactPop;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupAllMembersAct extends BaseLightActivity {
    private ContactGroupMembersListBinding mBinding;
    private String groupId;
    /**
     * Role from the "GROUP_ROLE" extra, passed on unchanged to the remove-member screen.
     */
    private int groupRole;


    /**
     * From the "groupOwner" extra; decides whether the remove action is added to the menu, so it
     * must be set before setConversationMenu runs.
     */
    private boolean isCanManager = false;
    private GroupMemberInfo selfInfo;
    /**
     * Created in setConversationMenu and null before it, which the right-icon click handler
     * checks.
     */
    private MenuContactPop mMenuPop;
    private ContactPresenter presenter;

    @Override
    protected void initView() {
        super.initView();
        mBinding = ContactGroupMembersListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setStatusBarLightColor();
        // getExtras() must return a bundle, so the activity has to be launched with extras.
        // Missing keys fall back to false, null and 0.
        isCanManager = getIntent().getExtras().getBoolean("groupOwner");
        groupId = getIntent().getExtras().getString("groupId");
        groupRole = getIntent().getExtras().getInt("GROUP_ROLE");
        selfInfo = new GroupMemberInfo();
        selfInfo.setAccount(ContactUtils.getLoginUser());
        selfInfo.setNickName(TUIConfig.getSelfNickName());
        presenter = new ContactPresenter();
        presenter.setIsForCall(true);
        // Presenter and list view reference each other: the list gets the presenter and group id,
        // and the presenter is told which view to drive.
        mBinding.groupCreateMemberList.setPresenter(presenter);
        mBinding.groupCreateMemberList.setGroupId(groupId);
        presenter.setContactListView(mBinding.groupCreateMemberList);

        // Called only after groupId, groupRole and isCanManager are set, because the menu's
        // listener and action list read them.
        setConversationMenu();
        LiveEventManager.pointSend("SollariaEarphone.DSGroupMembersVC");
        // The observer is bound to this activity's lifecycle. Any posted value closes the screen
        // whatever its number.
        LiveEventBus.get(LiveBusConfig.USER.CREATE_GROUP_FROM_CHAT, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer event) {
                GroupAllMembersAct.this.finish();
            }
        });


    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mBinding.groupCreateMemberList.setShowNot(true);
        mBinding.groupCreateTitleBar.setBackgroundColor(Utils.getApp().getColor(R.color.white));
        // Sets the centered title, then a right-side title; the icon set next serves as the
        // more-menu button.
        mBinding.groupCreateTitleBar.setTitle(TUIUtils.getString(R.string.tim_contact_group_all_members), ITitleBarLayout.Position.MIDDLE);
        mBinding.groupCreateTitleBar.setTitle(TUIUtils.getString(R.string.home_more), ITitleBarLayout.Position.RIGHT);
        mBinding.groupCreateTitleBar.setRightIcon(R.drawable.title_bar_more_menu_light);
        mBinding.groupCreateTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupAllMembersAct.this.finish();
            }
        });
        mBinding.groupCreateTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores clicks before the menu exists; otherwise each click toggles the popup
                // between shown and hidden.
                if (mMenuPop == null) {
                    return;
                }
                if (mMenuPop.isShowing()) {
                    mMenuPop.hide();
                } else {
                    // dp2px(0) is 0, so the popup is shown with no extra offset.
                    mMenuPop.show(SizeUtils.dp2px(0));
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        //监听 用户设置 管理员 刷新列表
        LiveEventBus.get("GROUP_MANAGER_SET", LiveEventInfo.class).observe(this, new Observer<LiveEventInfo>() {
            @Override
            public void onChanged(LiveEventInfo info) {
                // Only action type 1 reloads; every full reload on this screen passes the same
                // argument 5.
                if (info.getActionType() == 1) {
                    mBinding.groupCreateMemberList.loadDataSource(5);
                }
            }
        });
        // Initial load of the member list, done after the listener above is registered.
        mBinding.groupCreateMemberList.loadDataSource(5);
        mBinding.groupCreateMemberList.setOnItemClickListener(new ContactGroupListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contact) {

                // Rows whose id equals "MEMBER_ROLE_ADMIN" are ignored, so tapping them opens
                // nothing.
                if (TextUtils.equals(contact.getId(), "MEMBER_ROLE_ADMIN"))
                    return;
                // Same throttle gate the menu listener uses; when it returns false the tap does
                // nothing.
                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }

                Bundle bundle = new Bundle();
                // orderId wins over id as the friend id. Example: empty orderId and id "u1" send
                // friendId "u1".
                if (!TextUtils.isEmpty(contact.getOrderId())) {
                    bundle.putString("friendId", contact.getOrderId());
                } else {
                    bundle.putString("friendId", contact.getId());
                }
                // Opens the friend detail page by its registered name through TUICore.
                TUICore.startActivity("FriendsDetailAct", bundle);
            }
        });


        mBinding.edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search. Other actions return false so
                // their default handling still happens.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(mActivity);
                    // The list is cleared before searching so the query's results are shown in its
                    // place.
                    mBinding.groupCreateMemberList.clear();
                    mBinding.groupCreateMemberList.setShowNot(true);
                    mBinding.groupCreateMemberList.searchGroupMembers(groupId, mBinding.edtSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });

        mBinding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box restores the full list. Non-empty edits do nothing until the
                // search key is pressed.
                if (TextUtils.isEmpty(editable.toString())) {
                    mBinding.groupCreateMemberList.clear();
                    mBinding.groupCreateMemberList.setShowNot(true);
                    mBinding.groupCreateMemberList.loadDataSource(5);
                }

            }
        });

    }


    /**
     * Builds the title-bar popup. Invite is always offered, and remove only when isCanManager is
     * true. One shared listener tells the actions apart by comparing each action's name with the
     * localized strings.
     */
    private void setConversationMenu() {
        // Anchored to the title bar's right icon, the same view whose clicks toggle it.
        mMenuPop = new MenuContactPop(mActivity, mBinding.groupCreateTitleBar.getRightIcon());
        PopActionClickListener actionClickListener = new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }
                PopMenuAction action = (PopMenuAction) data;

                // Actions are matched by display name, so these comparisons and the names set
                // below must use the same string resources.
                if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.tim_contact_invite_member))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId", groupId);
                    // Gathers an id for every row now in the list, choosing orderId over id as
                    // item taps do, and passes them as "selectedList".
                    ArrayList<String> list = new ArrayList<>();
                    List<ContactItemBean> data1 = mBinding.groupCreateMemberList.getData();
                    if (data1 != null) {
                        for (ContactItemBean contactItemBean : data1) {
                            if (!TextUtils.isEmpty(contactItemBean.getOrderId())) {
                                list.add(contactItemBean.getOrderId());
                            } else {
                                list.add(contactItemBean.getId());
                            }

                        }


                    }
                    bundle.putStringArrayList("selectedList", list);
                    LogUtils.i("选择的成员:" + list.size());

                    TUICore.startActivity("inviteGroupMemberAct", bundle);
                } else if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.tim_contact_remove_member))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId", groupId);
                    // The remove screen gets the group id and the role read from this screen's
                    // launching intent.
                    bundle.putInt("GROUP_ROLE", groupRole);
                    TUICore.startActivity("RemoveGroupMemberAct", bundle);
                }
                // Hides the menu after any action that passed the throttle; throttled clicks
                // return earlier and leave it open.
                mMenuPop.hide();
            }
        };

        List<PopMenuAction> list = new ArrayList<>();
        PopMenuAction inviteAction = new PopMenuAction();
        inviteAction.setActionName(getResources().getString(R.string.tim_contact_invite_member));
        inviteAction.setActionClickListener(actionClickListener);
        inviteAction.setIconResId(R.drawable.tim_contact_invite_member);
        list.add(inviteAction);
        // Without this flag the menu holds only the invite action.
        if (isCanManager) {
            PopMenuAction removeAction = new PopMenuAction();
            removeAction.setActionName(getResources().getString(R.string.tim_contact_remove_member));
            removeAction.setIconResId(R.drawable.tim_contact_remove_member);
            removeAction.setActionClickListener(actionClickListener);
            list.add(removeAction);
        }


        mMenuPop.setMenuAction(list);
    }

}
