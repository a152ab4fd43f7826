/*
 * Shows one incoming friend application and lets the user accept or refuse it. initView reads the
 * FriendApplicationBean from the "content" extra and fills in the time and greeting. It then asks
 * the server for the applicant's nick, region and avatar, retrying failed lookups, and styles the
 * agree control by whether the application is already accepted. Both the agree and refuse clicks
 * go through doResponse, which calls NewFriendPresenter. On success the screen closes; on failure
 * it toasts the error code and message.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages.newfriends;

import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.model.Response;
import com.sollaria.module_base.base_util.TimeUtil;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.okgo.OkGoTools;
import com.tencent.qcloud.tuicore.okgo.callback.JsonCallback;
import com.tencent.qcloud.tuicore.okgo.models.OkGoResponse;
import com.tencent.qcloud.tuicore.okgo.respone.UserDetailData;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.bean.FriendApplicationBean;
import com.tencent.qcloud.tuikit.tuicontact.databinding.NewFriendsApplyInfoActivityBinding;
import com.tencent.qcloud.tuikit.tuicontact.presenter.NewFriendPresenter;

public class NewFriendsApplyAct extends BaseLightActivity {
    private NewFriendsApplyInfoActivityBinding mBinding;
    private NewFriendPresenter presenter;

    private FriendApplicationBean friendApplicationBean; // 展示用的好友添加对象
    /**
     * Counts consecutive failed profile lookups. It is reset to 0 on success.
     */
    private int tryCount;

    @Override
    protected void initView() {
        super.initView();
        setStatusBarLightColor();
        presenter = new NewFriendPresenter();
        friendApplicationBean = (FriendApplicationBean) getIntent().getExtras().getSerializable("content");
        mBinding = NewFriendsApplyInfoActivityBinding.inflate(getLayoutInflater());
        if (friendApplicationBean != null) {
            setContentView(mBinding.getRoot());
            // The application's add time is formatted for display by TimeUtil.ShowDateStr.
            mBinding.tvTime.setText(TimeUtil.ShowDateStr(friendApplicationBean.getFriendApplication().getAddTime()));
            mBinding.tvAddWord.setText(friendApplicationBean.getFriendApplication().getAddWording());
            // The lookup runs asynchronously, so the name, region and avatar fill in after the
            // accept state below is already drawn.
            searchUserInfo();

            // For an accepted application the agree row stays visible but disabled, reads as
            // accepted, and the cancel view is hidden. A pending one gets an enabled agree row and
            // a visible cancel view.
            if (friendApplicationBean.isAccept()) {
                mBinding.llAgree.setVisibility(View.VISIBLE);
                mBinding.tvSendApply.setBackgroundResource(R.drawable.btn_common_round_64_disable);
                mBinding.llAgree.setEnabled(false);
                mBinding.tvAgree.setText(TUIUtils.getString(R.string.accepted));
                mBinding.tvCancel.setVisibility(View.GONE);
            } else {
                mBinding.llAgree.setVisibility(View.VISIBLE);
                mBinding.llAgree.setEnabled(true);
                mBinding.tvSendApply.setBackgroundResource(R.drawable.btn_common_round_64_nor);
                mBinding.tvAgree.setText(TUIUtils.getString(R.string.agree));
                mBinding.tvCancel.setVisibility(View.VISIBLE);
            }
        }
    }

    private void searchUserInfo() {
        OkGoTools.searchUserInfo(friendApplicationBean.getUserId(), new JsonCallback<OkGoResponse<UserDetailData>>() {
            @Override
            public void onSuccess(Response<OkGoResponse<UserDetailData>> response) {
                // Resetting here gives a later lookup its own full set of retries.
                tryCount = 0;
                // The applicant's nick becomes the name and their region fills the description
                // line.
                mBinding.name.setText(response.body().data.getNick());
                mBinding.description.setText(response.body().data.getRegion());
                GlideEngine.loadUserIcon(mBinding.avatar, response.body().data.getImageUrl());
            }

            @Override
            public void onError(Response<OkGoResponse<UserDetailData>> response) {
                super.onError(response);
                // Trace: the first and second failures raise tryCount to 1 and 2 and re-request.
                // The third failure makes it 3 and stops. So a run of failures makes at most three
                // requests, and the views keep their defaults.
                tryCount++;
                if (tryCount < 3) {
                    //重新请求
                    searchUserInfo();
                }
            }
        });
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mBinding.newFriendTitlebar.setBackgroundColor(Utils.getApp().getColor(R.color.white));
        mBinding.newFriendTitlebar.setTitle(TUIUtils.getString(R.string.no_friend_apply), ITitleBarLayout.Position.MIDDLE);
        // The left title-bar action closes this screen.
        mBinding.newFriendTitlebar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mBinding.llAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Answers are sent only for a pending application. This click check and the
                // disabled llAgree both block answering an accepted one again.
                if (friendApplicationBean != null && !friendApplicationBean.isAccept()) {
                    doResponse(true);
                }

            }
        });
        mBinding.llRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (friendApplicationBean != null && !friendApplicationBean.isAccept()) {
                    doResponse(false);
                }
            }
        });
    }

    /**
     * true accepts and false refuses the same application. Both paths close the screen on success
     * and stay open on error.
     */
    private void doResponse(boolean accept) {
        if (presenter != null) {
            if (accept) {
                presenter.acceptFriendApplication(friendApplicationBean, new IUIKitCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        finish();
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        // The screen stays open after a failed answer, so the user can tap again.
                        ToastUtil.toastShortMessage("Error code = " + errCode + ", desc = " + errMsg);
                    }
                });
            } else {
                presenter.refuseFriendApplication(friendApplicationBean, new IUIKitCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        finish();
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        ToastUtil.toastShortMessage("Error code = " + errCode + ", desc = " + errMsg);
                    }
                });
            }
        }
    }
}
