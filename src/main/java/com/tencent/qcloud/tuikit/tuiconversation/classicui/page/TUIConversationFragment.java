/*
 * Shows the signed-in user's conversation list and routes its gestures. The ConversationPresenter
 * created in initData delivers lists to showConversations, and each delivered list is also saved
 * as JSON through MMKVKits. Loading is started from onResume when a user is logged in, and again
 * when the IM login event arrives. Row buttons and the long-press MenuPop both toggle pin or mute
 * from the row's current state, while every delete path goes through a confirmation dialog.
 * onDestroyView closes the menu and destroys the presenter.
 */
package com.tencent.qcloud.tuikit.tuiconversation.classicui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.sollaria.module_base.base_util.DialogKits;
import com.sollaria.module_base.base_util.GsonBaseUtil;
import com.sollaria.module_base.config.LiveBusConfig;
import com.sollaria.module_base.databinding.BaseDialogConfirmBinding;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.action.PopActionClickListener;
import com.tencent.qcloud.tuicore.component.action.PopMenuAction;
import com.tencent.qcloud.tuicore.component.fragments.BaseFragment;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.manager.MMKVKits;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.TencentKit;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuiconversation.R;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationListLayout;
import com.tencent.qcloud.tuikit.tuiconversation.databinding.ConversationLayoutBinding;
import com.tencent.qcloud.tuikit.tuiconversation.menu.MenuPop;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The conversation tab: the signed-in user's conversations. A tap opens the chat, the row buttons
 * or a long press pin, mute or delete the conversation.
 */
public class TUIConversationFragment extends BaseFragment {
    /**
     * Set in onCreateView; showConversations returns early while it is null.
     */
    private ConversationLayoutBinding mBinding;
    private ConversationPresenter presenter;
    /**
     * The long-press menu, replaced on each long press; hideMenuPopWindows closes it.
     */
    private MenuPop mMenuPop;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = ConversationLayoutBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initData() {
        presenter = new ConversationPresenter();
        presenter.setConversationListCallback(new IUIKitCallback<List<ConversationInfo>>() {
            @Override
            public void onSuccess(List<ConversationInfo> data) {
                showConversations(data);
                // Stored as JSON, which works because ConversationInfo keeps plain fields; Gson
                // skips the transient select flag.
                MMKVKits.saveLastConversationList(GsonBaseUtil.GsonString(data));
            }
        });
    }

    @Override
    protected void initEvent() {
        mBinding.conversationList.setOnConversationListener(new ConversationListLayout.OnConversationListener() {
            @Override
            public void onItemClick(View view, ConversationInfo info) {
                startChat(info);
            }

            @Override
            public void onItemLongClick(View view, ConversationInfo info) {
                showItemMenu(view, info);
            }

            @Override
            public void onTopClick(ConversationInfo info) {
                // Toggles from the row's current flag: a pinned row asks to unpin, and an unpinned
                // one asks to pin.
                presenter.setConversationTop(info, !info.isTop());
            }

            @Override
            public void onMuteClick(ConversationInfo info) {
                // showDisturbIcon is the row's current mute state, so a muted row asks to unmute.
                presenter.setConversationMute(info, !info.isShowDisturbIcon());
            }

            @Override
            public void onDeleteClick(ConversationInfo info) {
                confirmDelete(info);
            }
        });
        // The talk service logs in to the IM service; the list loads once it has.
        LiveEventBus.get(LiveBusConfig.SERVICE.TIM_LOGIN_SUC, Integer.class)
                .observe(getViewLifecycleOwner(), value -> presenter.loadConversationList());
        // A new talk conversation moves the voice mark.
        LiveEventBus.get(LiveBusConfig.SERVICE.TIM_CONVERSATION_TOP)
                .observe(getViewLifecycleOwner(), value -> mBinding.conversationList.refresh());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-out user sees an empty list and the empty view, not the rows from before.
        if (TUILogin.isUserLogined()) {
            presenter.loadConversationList();
        } else {
            showConversations(new ArrayList<>());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any open menu before the presenter is destroyed.
        hideMenuPopWindows();
        presenter.destroy();
    }

    private void showConversations(List<ConversationInfo> list) {
        // Delivery can come after the view is gone, and then there is nothing to fill.
        if (mBinding == null) {
            return;
        }
        mBinding.conversationList.setDataSource(list);
        // The empty placeholder shows only when the list has no rows.
        mBinding.llEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Closes the long-press menu, if it is open.
     */
    public void hideMenuPopWindows() {
        if (mMenuPop != null && mMenuPop.isShowing()) {
            mMenuPop.hide();
        }
    }

    private void startChat(ConversationInfo info) {
        // Another chat can't be opened while this user is talking.
        if (TencentKit.get().isMainTalk()) {
            ToastUtil.toastShortMessage(TUIUtils.getString(com.tencent.qcloud.tuicore.R.string.tim_rtc_talking));
            return;
        }
        Bundle args = new Bundle();
        // chatType 2 marks a group chat and 1 a one-to-one chat; the chat screen reads the keys
        // set here.
        args.putInt("chatType", info.isGroup() ? 2 : 1);
        args.putString("chatId", info.getId());
        args.putString("conversationID", info.getConversationId());
        args.putBoolean("CONVERSATION_MUTE", info.isShowDisturbIcon());
        args.putString("chatName", info.getTitle());
        args.putString("CHAT_CREATE", "0");
        // Draft keys are added only when a draft exists, so the chat screen finds them absent
        // otherwise.
        if (info.getDraft() != null) {
            args.putString("draftText", info.getDraft().getDraftText());
            args.putLong("draftTime", info.getDraft().getDraftTime());
        }
        args.putBoolean("isTopChat", info.isTop());
        args.putString("faceUrl", info.getIconPath());
        if (info.isGroup()) {
            args.putString("RTC_TYPE", "1");
            args.putString("groupType", info.getGroupType());
            // The cast works because getGroupAtInfoList returns an ArrayList, which is
            // Serializable; that list is always empty.
            args.putSerializable("atInfoList", (Serializable) info.getGroupAtInfoList());
            // TUICore starts activities by registered name, so the group or one-to-one chat screen
            // is chosen here.
            TUICore.startActivity(getContext(), "TUIGroupChatActivity", args);
        } else {
            TUICore.startActivity(getContext(), "TUIC2CChatActivity", args);
        }
    }

    private void showItemMenu(View anchor, ConversationInfo info) {
        hideMenuPopWindows();
        mMenuPop = new MenuPop(getActivity(), anchor);
        // Positions follow the order the actions are added below: 0 pins or unpins, 1 mutes or
        // unmutes, and any other position deletes.
        PopActionClickListener listener = (position, data) -> {
            mMenuPop.hide();
            if (position == 0) {
                presenter.setConversationTop(info, !info.isTop());
            } else if (position == 1) {
                presenter.setConversationMute(info, !info.isShowDisturbIcon());
            } else {
                confirmDelete(info);
            }
        };
        List<PopMenuAction> actions = new ArrayList<>();
        // Labels follow the current state, so a pinned row offers "cancel top" and a muted row
        // offers "unmute".
        actions.add(action(getString(info.isTop() ? R.string.conversation_cancel_top : R.string.conversation_top), listener));
        actions.add(action(getString(info.isShowDisturbIcon() ? R.string.conversation_unmute : R.string.mute), listener));
        actions.add(action(getString(R.string.delete), listener));
        mMenuPop.setMenuAction(actions);
        mMenuPop.show();
    }

    private static PopMenuAction action(String name, PopActionClickListener listener) {
        PopMenuAction action = new PopMenuAction();
        action.setActionName(name);
        action.setActionClickListener(listener);
        return action;
    }

    private void confirmDelete(ConversationInfo info) {
        // The conversation is deleted only after confirm is pressed; cancel just dismisses the
        // dialog.
        DialogKits.centerDialog().setCustomView(new OnBindView<CustomDialog>(R.layout.base_dialog_confirm) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                BaseDialogConfirmBinding binding = BaseDialogConfirmBinding.bind(v);
                binding.tvMsg.setText(R.string.del_ok);
                binding.tvCancel.setOnClickListener(view -> dialog.dismiss());
                binding.tvConfirm.setOnClickListener(view -> {
                    dialog.dismiss();
                    presenter.deleteConversation(info);
                });
            }
        }).show(getActivity());
    }
}
