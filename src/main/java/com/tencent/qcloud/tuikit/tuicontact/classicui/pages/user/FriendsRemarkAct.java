/*
 * Lets the user edit the remark (alias) shown for one friend. initDataInfo reads the friend's ID,
 * current remark and nickname from the launching intent. initTitle fills the edit box and title
 * bar from those fields, so it needs initView and initDataInfo to have run first. initEvent keeps
 * the character counter and the colour of the right-hand "done" title in step with the text.
 * Tapping done runs modifyRemark, which checks the text, sends a friend-update request from the
 * logged-in user, broadcasts the new remark through TUICore on success and closes the screen.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.model.Response;
import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuicore.okgo.OkGoTools;
import com.tencent.qcloud.tuicore.okgo.callback.JsonCallback;
import com.tencent.qcloud.tuicore.okgo.models.SimpleResponse;
import com.tencent.qcloud.tuicore.okgo.request.FriendsUpdateReq;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.TencentEmojiUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.databinding.ActivityFriendsRemarkBinding;
import com.tencent.qcloud.tuikit.tuicontact.presenter.FriendProfilePresenter;

import java.util.HashMap;
import java.util.Map;

public class FriendsRemarkAct extends BaseLightActivity {
    private ActivityFriendsRemarkBinding mBinding;

    private FriendProfilePresenter presenter;

    /**
     * Upper bound on the remark as measured by TencentEmojiUtils.getIOSLength; the same value
     * drives the counter in tvCount and the check in modifyRemark.
     */
    private int MAX_LEN = 30;
    private String userId;
    private String remark;
    private String nickName;

    @Override
    protected void initView() {
        super.initView();
        mBinding = ActivityFriendsRemarkBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setStatusBarLightColor();
        LiveEventManager.pointSend("SollariaEarphone.DSGroupNameVC");
    }

    @Override
    protected void initDataInfo() {
        super.initDataInfo();
        presenter = new FriendProfilePresenter();
        // The keys "friendId", "friendRemark" and "FRIEND_NICK" must match what the caller put in
        // the intent; a missing key leaves the field null.
        userId = getIntent().getStringExtra("friendId");
        remark = getIntent().getStringExtra("friendRemark");
        nickName = getIntent().getStringExtra("FRIEND_NICK");
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mBinding.groupNoticeText.setText(remark);
        mBinding.groupNoticeTitleBar.setBackgroundColor(Utils.getApp().getColor(R.color.white));
        mBinding.groupNoticeTitleBar.setTitle(getResources().getString(R.string.tim_remark_friends), ITitleBarLayout.Position.MIDDLE);
        mBinding.groupNoticeTitleBar.getRightIcon().setVisibility(View.GONE);
        mBinding.groupNoticeTitleBar.setTitle(getResources().getString(R.string.finish_done), ITitleBarLayout.Position.RIGHT);
        // The done title starts grey and turns dark only once there is text, matching
        // afterTextChanged below.
        mBinding.groupNoticeTitleBar.getRightTitle().setTextColor(getColor(R.color.color_b2b2b2));
        mBinding.groupNoticeTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.groupNoticeTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that isThrottleFirst rejects return before modifyRemark, so a rapid double
                // tap does not send two update requests.
                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }
                modifyRemark();
            }
        });
        // With an existing remark the cursor moves to its end, the done title darkens and the
        // counter is filled; a null or empty remark keeps the grey state.
        if (!TextUtils.isEmpty(remark)) {
            mBinding.groupNoticeText.setText(remark);
            mBinding.groupNoticeText.setSelection(remark.length());
            mBinding.groupNoticeTitleBar.getRightTitle().setTextColor(getColor(R.color.color_292929));
            TencentEmojiUtils.showIosContentLen(remark, mBinding.tvCount, MAX_LEN);
        }
        String nick = String.format(TUIUtils.getString(R.string.friends_nick), nickName);
        mBinding.tvNick.setText(nick);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mBinding.groupNoticeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit: refreshes the counter against MAX_LEN and sets the done
                // colour to grey for empty text and dark otherwise.
                TencentEmojiUtils.showContentLen(editable.toString(), mBinding.tvCount, MAX_LEN);
                if (TextUtils.isEmpty(editable.toString())) {
                    mBinding.groupNoticeTitleBar.getRightTitle().setTextColor(getColor(R.color.color_b2b2b2));
                } else {
                    mBinding.groupNoticeTitleBar.getRightTitle().setTextColor(getColor(R.color.color_292929));
                }
            }
        });
    }

    /**
     * The local shadows the remark field; the success callback captures this local, so the
     * broadcast carries exactly the submitted text.
     */
    private void modifyRemark() {
        String remark = mBinding.groupNoticeText.getText().toString();
        // Empty text returns silently, so this screen cannot clear a remark.
        if (TextUtils.isEmpty(remark)) {
            return;
        }
        // For example, text whose getIOSLength is 31 exceeds 30, shows the length toast and sends
        // nothing; a length of 30 passes.
        if (TencentEmojiUtils.getIOSLength(remark) > MAX_LEN) {
            ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_input_len));
            return;
        }
        FriendsUpdateReq req = new FriendsUpdateReq();
        req.setRemark(remark);
        req.setFrom_Account(TUILogin.getLoginUser());
        req.setTo_Account(userId);
        // Only onSuccess is overridden, so the screen stays open when the request fails.
        OkGoTools.friendUpdate(req, new JsonCallback<SimpleResponse>() {
            @Override
            public void onSuccess(Response<SimpleResponse> response) {
                Map<String, Object> param = new HashMap<>();
                param.put("friendId", userId);
                param.put("friendRemark", remark);
                // Listeners of eventFriendInfoChanged / eventFriendRemarkChanged get the friend ID
                // and the new remark in the map before the activity finishes.
                TUICore.notifyEvent("eventFriendInfoChanged", "eventFriendRemarkChanged", param);
                finish();
            }
        });
    }
}
