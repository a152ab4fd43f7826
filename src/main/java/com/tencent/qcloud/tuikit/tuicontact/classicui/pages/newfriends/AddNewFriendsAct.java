/*
 * Screen for sending a friend request to one user. The target's id, nick, avatar and remark arrive
 * as intent extras read in initDataInfo. The title bar is reduced to a centred title. The intro
 * field's length is shown live against MAX_LEN and checked again before sending. Sending hands the
 * target id, the typed name and the intro to FriendProfilePresenter.addFriend. Its callback either
 * toasts success and closes the screen, or toasts the error text and keeps the screen open.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages.newfriends;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.TencentEmojiUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.databinding.ContactAddNewFriendsBinding;
import com.tencent.qcloud.tuikit.tuicontact.presenter.FriendProfilePresenter;

public class AddNewFriendsAct extends BaseLightActivity {
    private ContactAddNewFriendsBinding mBinding;
    /**
     * Created in initDataInfo and used only by the send button.
     */
    private FriendProfilePresenter presenter;
    private String nickName;
    private String avatar;
    private String remark;
    /**
     * Taken from the "friendId" extra. It is the id the request is sent to.
     */
    private String userId;

    /**
     * The same 30-unit limit drives the live counter and the check before sending, and both
     * measure text through TencentEmojiUtils.
     */
    private int MAX_LEN = 30;

    @Override
    protected void initView() {
        super.initView();
        // Every later init step reads mBinding, so it is created and set as the content view here.
        mBinding = ContactAddNewFriendsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setStatusBarLightColor();
    }

    @Override
    protected void initDataInfo() {
        super.initDataInfo();
        presenter = new FriendProfilePresenter();
        nickName = getIntent().getExtras().getString("FRIEND_NICK");
        avatar = getIntent().getExtras().getString("FRIEND_AVATAR");
        remark = getIntent().getExtras().getString("friendRemark");
        userId = getIntent().getExtras().getString("friendId");
        // The nick becomes the header name and the remark extra becomes the description line under
        // it.
        mBinding.name.setText(nickName);
        mBinding.description.setText(remark);
        GlideEngine.loadUserIcon(mBinding.avatar, avatar);
        // Reports a fixed event name through LiveEventManager each time this screen's data is set
        // up.
        LiveEventManager.pointSend("SollariaEarphone.DSSendAddFriendVC");
    }

    @Override
    protected void initTitle() {
        super.initTitle();

        mBinding.newFriendTitlebar.setBackgroundColor(Utils.getApp().getColor(R.color.white));
        // With both side groups hidden the bar has no back control. Leaving goes through tvCancel
        // or the system back.
        mBinding.newFriendTitlebar.getLeftGroup().setVisibility(View.GONE);
        mBinding.newFriendTitlebar.getRightGroup().setVisibility(View.GONE);
        mBinding.newFriendTitlebar.setTitle(TUIUtils.getString(R.string.add_friends_btn_name), ITitleBarLayout.Position.MIDDLE);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mBinding.edtIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                // The counter is refreshed after every edit, so it tracks pasted text as well as
                // typing.
                TencentEmojiUtils.showContentLen(s.toString(), mBinding.tvCount, MAX_LEN);
            }
        });
        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBinding.tvSendApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String desc = mBinding.edtIntro.getText().toString();
                String name = mBinding.edtName.getText().toString();
                // An empty intro skips the length check and is sent as is. An intro measuring 31
                // by getIOSLength gets a toast, and no request is sent.
                if (!TextUtils.isEmpty(desc) && TencentEmojiUtils.getIOSLength(desc) > MAX_LEN) {
                    ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_input_len));
                    return;
                }
                // The third argument is passed as an empty string. The typed name and intro go out
                // unchanged.
                presenter.addFriend(userId, name, "", desc, new IUIKitCallback<Pair<Integer, String>>() {

                    @Override
                    public void onSuccess(Pair<Integer, String> ret) {
                        super.onSuccess(ret);
                        ToastUtil.toastShortMessage(TUIUtils.getString(R.string.add_friends_request_ok));
                        // The screen closes only on success. On error it stays open with the input
                        // intact, so the user can send again.
                        finish();
                    }

                    @Override
                    public void onError(int errCode, String errorInfo, Pair<Integer, String> ret) {
                        super.onError(errCode, errorInfo, ret);
                        ToastUtil.toastShortMessage(errorInfo);
                    }
                });
            }
        });
    }


}
