/*
 * An Android screen that shows another user's profile and the actions available for a one-to-one
 * chat with them. initView reads the user id from the launching intent and links a
 * FriendProfilePresenter back to this activity. onResume then asks the presenter to load the
 * profile, and the result comes back through onDataSourceChanged, which stores the contact and
 * shapes the views. The click listeners set in initEvent read that stored contact and return early
 * until it has arrived. Pin, mute, blacklist and delete changes go through the presenter, while
 * reporting, remark editing, adding a friend and creating a group open other pages through TUICore
 * by name.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.sollaria.module_base.base_util.DialogKits;
import com.sollaria.module_base.base_util.GlideUtil;
import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.sollaria.module_base.config.LiveBusConfig;
import com.sollaria.module_base.databinding.BaseDialogConfirmBinding;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.TencentKit;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.databinding.FriendsProfileInfoNewActBinding;
import com.tencent.qcloud.tuikit.tuicontact.interfaces.IFriendProfileLayout;
import com.tencent.qcloud.tuikit.tuicontact.presenter.FriendProfilePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendProfileNewAct extends BaseLightActivity implements IFriendProfileLayout {

    private FriendsProfileInfoNewActBinding mBinding;
    /**
     * Latest profile delivered by the presenter. It stays null until the first
     * onDataSourceChanged, which is why every click handler checks it before acting.
     */
    private ContactItemBean mContactInfo;
    /**
     * User id taken from the "friendId" extra. It is used for loading, pinning, muting,
     * blacklisting, clearing messages and deleting.
     */
    private String mChatId;
    private String mConversationId;
    private FriendProfilePresenter presenter;

    @Override
    protected void initView() {
        super.initView();
        // mBinding is created and set as the content view here. initTitle and initEvent
        // dereference it, so they need this to have run first.
        mBinding = FriendsProfileInfoNewActBinding.inflate(getLayoutInflater());
        setStatusBarLightColor();
        setContentView(mBinding.getRoot());
        Intent intent = getIntent();
        mChatId = intent.getStringExtra("friendId");
        mConversationId = intent.getStringExtra("chatId");
        LogUtils.i("\u8bbe\u7f6e\u5355\u804a:mChatId:" + mChatId + " mConversationId:" + mConversationId);

        // The presenter is given this activity as its layout so it can report results back through
        // onDataSourceChanged.
        presenter = new FriendProfilePresenter();
        presenter.setFriendProfileLayout(this);

        LiveEventManager.pointSend("SollariaEarphone.DSChatUserInfoVC");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than once in initView refreshes the profile each time the
        // page comes back to the front. For example, a remark changed on FriendsRemarkAct shows up
        // on return.
        loadUserProfile(mChatId);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mBinding.groupInfoTitleBar.setBackgroundColor(Utils.getApp().getColor(R.color.white));
        mBinding.groupInfoTitleBar.setTitle(Utils.getApp().getString(R.string.tim_profile_detail), ITitleBarLayout.Position.MIDDLE);
        mBinding.groupInfoTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Close this page once a group has been created from the chat
        LiveEventBus.get(LiveBusConfig.USER.CREATE_GROUP_FROM_CHAT, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                finish();
            }
        });
        mBinding.controlReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContactInfo == null) {
                    return;
                }
                // The tap is dropped whenever isThrottleFirst returns false.
                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("friendId", mContactInfo.getId());
                TUICore.startActivity("ReportGroupAct", bundle);
            }
        });
        // Only mChatId and the new switch state are sent, so this listener does not depend on the
        // profile having loaded.
        mBinding.controlChat.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                if (presenter != null) {
                    presenter.setConversationTop(mChatId, isChecked);
                }
            }
        });
        // Checking the switch adds the user to the blacklist, and unchecking it removes them.
        mBinding.controlBlack.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                if (isChecked) {
                    addBlack();
                } else {
                    deleteBlack();
                }
            }
        });
        mBinding.controlNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContactInfo == null) {
                    return;
                }
                // Remarks can only be edited for friends. The current remark and nickname are
                // passed so the next page can show them.
                if (!mContactInfo.isFriend()) {
                    return;
                }
                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("friendId", mContactInfo.getId());
                bundle.putString("friendRemark", mContactInfo.getRemark());
                bundle.putString("FRIEND_NICK", mContactInfo.getNickName());
                TUICore.startActivity("FriendsRemarkAct", bundle);
            }
        });

        // Clearing history happens only after the user confirms in the dialog. It is done by
        // broadcasting eventSubKeyC2CClearMessage with mChatId to TUICore listeners, and this page
        // stays open afterwards.
        mBinding.tvClearMsg.setOnClickListener(view -> {
            if (mContactInfo == null) {
                return;
            }

            DialogKits.centerDialog().setCustomView(new OnBindView<CustomDialog>(R.layout.base_dialog_confirm) {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    BaseDialogConfirmBinding binding = BaseDialogConfirmBinding.bind(v);
                    binding.tvTitle.setText(R.string.warning);
                    binding.tvMsg.setText(R.string.tim_group_clear_msg);
                    binding.tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            Map<String, Object> param = new HashMap<>();
                            param.put("friendId", mChatId);
                            TUICore.notifyEvent("eventUser",
                                    "eventSubKeyC2CClearMessage", param);
                        }
                    });
                }
            }).show(mActivity);

        });
        // Deletes the friend, or opens the add-friend page for non-friends
        mBinding.tvQuitGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mContactInfo == null) {
                    return;
                }
                if (mContactInfo.isFriend()) {
                    // Deleting a friend is refused with a toast while isMainTalk reports true.
                    if (TencentKit.get().isMainTalk()) {
                        ToastUtil.toastShortMessage(TUIUtils.getString(com.tencent.qcloud.tuicore.R.string.tim_rtc_talking));
                        return;
                    }
                    DialogKits.centerDialog().setCustomView(new OnBindView<CustomDialog>(R.layout.base_dialog_confirm) {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            BaseDialogConfirmBinding binding = BaseDialogConfirmBinding.bind(v);
                            String tips = TUIUtils.getString(R.string.tim_delete_friends_tips);
                            String enSureTips;
                            // The confirmation text prefers the remark and falls back to the
                            // nickname when the remark is empty. For example, a remark of "Sam" is
                            // formatted into the tips string in place of the nickname.
                            if (!TextUtils.isEmpty(mContactInfo.getRemark())) {
                                enSureTips = String.format(tips, mContactInfo.getRemark());
                                binding.tvMsg.setText(enSureTips);
                            } else {
                                enSureTips = String.format(tips, mContactInfo.getNickName());
                                binding.tvMsg.setText(enSureTips);
                            }

                            binding.tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                            binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    delete();
                                }
                            });
                        }
                    }).show(mActivity);
                } else {
                    // This branch handles non-friends, so the same button opens the add-friend
                    // page instead. Concatenating with "" turns a null id into the text "null"
                    // rather than a null extra. The "friendRemark" extra is filled from the
                    // signature, not the remark.
                    Bundle bundle = new Bundle();
                    bundle.putString("friendId", "" + mContactInfo.getId());
                    bundle.putString("friendRemark", mContactInfo.getSignature());
                    bundle.putString("FRIEND_AVATAR", mContactInfo.getAvatarUrl());
                    bundle.putString("FRIEND_NICK", mContactInfo.getNickName());
                    TUICore.startActivity("AddNewFriendsAct", bundle);
                }
            }
        });

        // Opens group creation with this user's id and nickname passed in as extras.
        mBinding.rlAddGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mContactInfo == null) {
                    return;
                }

                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("UserId", mContactInfo.getId());
                bundle.putString("UserName", mContactInfo.getNickName());
                TUICore.startActivity("StartGroupChatNewAct", bundle);
            }
        });
    }

    /**
     * A new empty ContactItemBean is handed over on each load. Nothing is returned here; the page
     * is updated when the presenter calls onDataSourceChanged.
     */
    private void loadUserProfile(String id) {
        ContactItemBean contact = new ContactItemBean();
        presenter.getUsersInfo(id, contact);
    }

    /**
     * Called only for friends. It shows the mute switch, fetches the current receive option and
     * reflects it in the switch. The same one-element list is captured for both the read and any
     * later change.
     */
    private void updateMessageOptionView() {
        mBinding.controlMute.setVisibility(View.VISIBLE);
        final ArrayList<String> userIdList = new ArrayList<String>();
        userIdList.add(mChatId);

        presenter.getC2CReceiveMessageOpt(userIdList, new IUIKitCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                mBinding.controlMute.setChecked(data);
                // On a successful read, the state is also forwarded through LiveEventManager for
                // this conversation. If the read fails, the switch is simply shown unchecked.
                LiveEventManager.muteConversationEvent(mChatId, data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                mBinding.controlMute.setChecked(false);
            }
        });
        mBinding.controlMute.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setC2CReceiveMessageOpt(userIdList, isChecked);
            }
        });
    }

    private void addBlack() {
        // Splitting on commas means a single id becomes a one-element list, while "a,b" would give
        // [a, b]. mChatId must be non-null here or split throws.
        String[] split = mChatId.split(",");
        ArrayList<String> chatIds = new ArrayList<>(Arrays.asList(split));
        presenter.addToBlackList(chatIds);
    }

    private void deleteBlack() {
        String[] split = mChatId.split(",");
        ArrayList<String> chatIds = new ArrayList<>(Arrays.asList(split));
        presenter.deleteFromBlackList(chatIds);
    }

    /**
     * On success this shows a toast, broadcasts EVENT_SUB_KEY_DELETE_FRIEND with the id, and
     * closes the page. On failure it shows the error code and message, and the page stays open.
     */
    private void delete() {
        List<String> ids = new ArrayList<String>();
        ids.add(mChatId);
        presenter.deleteFriend(ids, new IUIKitCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_delete_friends_ok));
                Map<String, Object> param = new HashMap<>();
                param.put("friendId", mChatId);
                TUICore.notifyEvent("eventUser",
                        "EVENT_SUB_KEY_DELETE_FRIEND", param);
                finish();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastShortMessage("deleteFriend Error code = " + errCode + ", desc = " + errMsg);
            }
        });
    }

    @Override
    public void onDataSourceChanged(ContactItemBean contact) {
        // A result that arrives after the activity is destroyed is dropped before any view is
        // touched.
        if (this.isDestroyed()) {
            return;
        }
        mContactInfo = contact;
        // getConversation reads mContactInfo.getId(), so it must run after the assignment above.
        getConversation();
        // The header name shows the remark when one exists and otherwise the nickname. The remark
        // row is cleared in the second case so it never shows a stale value.
        if (!TextUtils.isEmpty(mContactInfo.getRemark())) {
            mBinding.controlNickName.setContent(mContactInfo.getRemark());
            mBinding.groupMemberName.setText(mContactInfo.getRemark());
        } else {
            mBinding.controlNickName.setContent("");
            mBinding.groupMemberName.setText(mContactInfo.getNickName());
        }
        // The pin switch state comes from the presenter's view of mChatId, not from the loaded
        // contact.
        mBinding.controlChat.setChecked(presenter.isTopConversation(mChatId));
        mBinding.tvClearMsg.setVisibility(View.VISIBLE);

        GlideUtil.getInstance().loadImage(mBinding.groupMemberIcon, contact.getAvatarUrl());
        // Friend status decides the label of tvQuitGroup ("delete friend" or "add friend"),
        // matching the branch its click handler takes. It also decides whether the remark row and
        // mute option appear. The blacklist switch is hidden in both branches.
        if (contact.isFriend()) {
            updateMessageOptionView();
            mBinding.tvQuitGroup.setText(TUIUtils.getString(R.string.tim_delete_friends));
            mBinding.controlNickName.setVisibility(View.VISIBLE);

            mBinding.controlBlack.setChecked(mContactInfo.isBlackList());
            mBinding.controlBlack.setVisibility(View.GONE);
            mBinding.controlChat.setBottomLineGone(false);
            mBinding.tvQuitGroup.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvQuitGroup.setText(TUIUtils.getString(R.string.add_friends_btn_name));
            mBinding.controlNickName.setVisibility(View.GONE);
            mBinding.controlChat.setBottomLineGone(false);
            mBinding.controlBlack.setVisibility(View.GONE);
            mBinding.tvQuitGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the pin-to-top option only when a one-to-one conversation with this user exists.
     */
    public void getConversation() {
        // The conversation id is "c2c_" plus the user id, so user "1001" maps to "c2c_1001". A
        // null conversation and an error both hide the pin row and drop the mute row's bottom
        // line, so it becomes the last visible row.
        V2TIMManager.getConversationManager().getConversation("c2c_" + mContactInfo.getId(), new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation v2TIMConversation) {
                if (v2TIMConversation != null) {
                    mBinding.controlChat.setVisibility(View.VISIBLE);
                    mBinding.controlMute.setBottomLineGone(false);
                } else {
                    mBinding.controlChat.setVisibility(View.GONE);
                    mBinding.controlMute.setBottomLineGone(true);
                }
            }

            @Override
            public void onError(int i, String s) {
                mBinding.controlChat.setVisibility(View.GONE);
                mBinding.controlMute.setBottomLineGone(true);
            }
        });
    }

}
