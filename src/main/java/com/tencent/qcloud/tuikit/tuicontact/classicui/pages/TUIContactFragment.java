/*
 * Contact tab that switches between a login prompt while the app session is signed out and the
 * contact list with its add menu while signed in. initData wires one ContactPresenter and the list
 * view to each other and registers the friend listener, which onDestroyView removes again. refresh
 * decides what is visible and loads the list only when both the app session and the IM login are
 * up. It runs on every resume and on each IM login event. Row taps and menu choices open other
 * screens through TUICore by screen name.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.sollaria.module_base.config.LiveBusConfig;
import com.sollaria.module_base.manager.BaseSessionManager;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.action.PopActionClickListener;
import com.tencent.qcloud.tuicore.component.action.PopMenuAction;
import com.tencent.qcloud.tuicore.component.fragments.BaseFragment;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;
import com.tencent.qcloud.tuikit.tuicontact.databinding.ContactFragmentBinding;
import com.tencent.qcloud.tuikit.tuicontact.menu.MenuContactPop;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The contact tab: entry rows for friend requests, group requests and system notices above the
 * friends. The menu adds friends or groups, creates a group or shows the user's QR code. Signed
 * out, it shows the login buttons instead.
 */
public class TUIContactFragment extends BaseFragment {
    private ContactFragmentBinding mBinding;
    private ContactPresenter presenter;
    private ContactListView contactListView;
    private MenuContactPop mMenuPop;
    /**
     * Toggled by the agreement row and checked before either login button opens a screen. It
     * starts false in each new fragment instance and is not saved with instance state.
     */
    private boolean agreed;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = ContactFragmentBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initData() {
        presenter = new ContactPresenter();
        // Removed again in onDestroyView; the two calls form a pair.
        presenter.setFriendListListener();
        contactListView = mBinding.contactLayout.getContactListView();
        contactListView.setPresenter(presenter);
        contactListView.setShowNot(true);
        // The list view and the presenter each hold the other, so the presenter can push loaded
        // data to this view.
        presenter.setContactListView(contactListView);
        mMenuPop = new MenuContactPop(getActivity(), mBinding.ivContactMenus);
        mMenuPop.setMenuAction(menuActions());
    }

    @Override
    protected void initEvent() {
        contactListView.setOnItemClickListener((position, contact) -> onContactClick(contact));
        mBinding.ivContactMenus.setImageResource(R.drawable.contact_menus_add);
        // The menu button toggles: a tap while the menu is showing hides it instead of showing it
        // again.
        mBinding.ivContactMenus.setOnClickListener(v -> {
            if (mMenuPop.isShowing()) {
                mMenuPop.hide();
            } else {
                mMenuPop.show(0);
            }
        });
        mBinding.viewLogin.rlAgree.setOnClickListener(v -> {
            // Each tap flips the flag, and the check icon follows the new value.
            agreed = !agreed;
            mBinding.viewLogin.ivAgree.setImageResource(agreed ? R.mipmap.ic_choose_base : R.mipmap.ic_choose_no_base);
        });
        mBinding.viewLogin.tvLoginEmail.setOnClickListener(v -> startLogin("LoginActEmailNew"));
        mBinding.viewLogin.tvLoginPhone.setOnClickListener(v -> startLogin("LoginActPhoneNew"));
        // The talk service logs in to the IM service; the friends load once it has.
        LiveEventBus.get(LiveBusConfig.SERVICE.TIM_LOGIN_SUC, Integer.class)
                .observe(getViewLifecycleOwner(), value -> refresh());
        // The unread count of friend requests changed.
        LiveEventBus.get(LiveBusConfig.USER.FRIEND_CHANGE_NOTIFY, Integer.class)
                .observe(getViewLifecycleOwner(), value -> contactListView.onFriendApplicationChanged());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up a sign-in or sign-out made while the tab was not in
        // front.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The menu is hidden before the view goes away, and the friend listener registered in
        // initData is removed.
        hideMenuPopWindows();
        presenter.removeFriendListListener();
    }

    private void refresh() {
        // Guards calls that arrive while there is no binding yet, before onCreateView has run.
        if (mBinding == null) {
            return;
        }
        boolean signedIn = BaseSessionManager.shared().login();
        mBinding.viewLogin.getRoot().setVisibility(signedIn ? View.GONE : View.VISIBLE);
        mBinding.rlContent.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        mBinding.contactLayout.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        mBinding.ivContactMenus.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        // The empty view is hidden here in both states.
        mBinding.llEmpty.setVisibility(View.GONE);
        // The app session alone shows the list area, but data loads only once the IM SDK is logged
        // in too. Until then the list stays unloaded, and the IM login event calls refresh again.
        if (signedIn && TUILogin.isUserLogined()) {
            contactListView.loadDataSource(ContactPresenter.CONTACT_LIST);
        }
    }

    /**
     * Closes the menu, if it is open.
     */
    public void hideMenuPopWindows() {
        if (mMenuPop != null && mMenuPop.isShowing()) {
            mMenuPop.hide();
        }
    }

    private void startLogin(String screen) {
        // Without agreement the tap only shows a toast, and no screen opens.
        if (!agreed) {
            ToastUtil.toastShortMessage(getString(R.string.agree_user));
            return;
        }
        TUICore.startActivity(getActivity(), screen, null);
    }

    private void onContactClick(ContactItemBean contact) {
        // Taps that come too close together are dropped.
        if (!ThrottleFirstUtils.isThrottleFirst()) {
            return;
        }
        String id = contact.getId();
        // The fixed entry rows carry reserved ids from ContactPresenter. Any other id is treated
        // as a friend's user id and passed under the key friendId.
        if (ContactPresenter.ITEM_NEW_FRIENDS.equals(id)) {
            TUICore.startActivity(getActivity(), "NewFriendActivity", null);
        } else if (ContactPresenter.ITEM_GROUP_NOTICE.equals(id)) {
            TUICore.startActivity(getActivity(), "GroupNoticeAct", null);
        } else if (ContactPresenter.ITEM_SYSTEM_NOTICE.equals(id)) {
            TUICore.startActivity(getActivity(), "SystemNoticesAct", null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("friendId", id);
            TUICore.startActivity(getActivity(), "FriendsDetailAct", bundle);
        }
    }

    private List<PopMenuAction> menuActions() {
        // names and screens are parallel arrays, and the clicked position indexes screens, so
        // adding, removing or reordering an entry must change both in step.
        String[] names = {getString(R.string.add_friends_btn_name), getString(R.string.tim_create_group),
                getString(R.string.tim_contact_qr_mine)};
        String[] screens = {"AddMoreNewActivity", "StartGroupChatNewAct", "MineQrCodeAct"};
        PopActionClickListener listener = (position, data) -> {
            // The menu closes before the chosen screen opens.
            mMenuPop.hide();
            TUICore.startActivity(getActivity(), screens[position], null);
        };
        List<PopMenuAction> actions = new ArrayList<>();
        for (String name : names) {
            PopMenuAction action = new PopMenuAction();
            action.setActionName(name);
            action.setActionClickListener(listener);
            actions.add(action);
        }
        return actions;
    }
}
