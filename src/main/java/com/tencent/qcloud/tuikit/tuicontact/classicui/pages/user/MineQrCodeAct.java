/*
 * Shows the logged-in user's own QR card, with options to share it to a conversation or save it as
 * an image. All setup runs in onCreate: it starts an OkGo request for the user's profile, wires
 * the title bar and buttons, then builds the QR bitmap and shows it in both QR views. Profile
 * fields are written to paired views, one plain and one ending in View. Share and save use a
 * screenshot of llShareView. onDestroy recycles the QR bitmap and cancels OkGo requests tagged
 * with the user ID.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages.user;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.sollaria.module_base.rxjava.RxCommon;
import com.sollaria.module_base.rxjava.RxJavaTools;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuicore.okgo.OkGoTools;
import com.tencent.qcloud.tuicore.okgo.callback.JsonCallback;
import com.tencent.qcloud.tuicore.okgo.models.OkGoResponse;
import com.tencent.qcloud.tuicore.okgo.respone.UserDetailData;
import com.tencent.qcloud.tuicore.util.FileUtil;
import com.tencent.qcloud.tuicore.util.ImageUtil;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.databinding.ContactMineQrActivityBinding;

public class MineQrCodeAct extends BaseLightActivity {
    private ContactMineQrActivityBinding mBinding;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ContactMineQrActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setStatusBarLightColor();
        // Only starts the request; its callback writes into mBinding, which is already inflated at
        // this point.
        getUserInfo();
        initTitleBar();

        // Built right after the request starts, so the QR shows on screen before the profile
        // arrives.
        bitmap = TUIUtils.createMineQr();
        mBinding.ivQr.setImageBitmap(bitmap);
        mBinding.ivQrView.setImageBitmap(bitmap);

        LiveEventManager.pointSend("SollariaEarphone.DSUserQRCodeVC");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // cancelTag runs only for a non-empty user ID and stops requests under that tag once the
        // page is gone.
        if (!TextUtils.isEmpty(TUILogin.getUserId())) {
            OkGo.getInstance().cancelTag(TUILogin.getUserId());
        }
    }

    private void initTitleBar() {
        mBinding.addFriendTitlebar.setBackgroundColor(Utils.getApp().getColor(R.color.white));
        mBinding.addFriendTitlebar.setTitle(Utils.getApp().getString(R.string.tim_contact_qr_mine), ITitleBarLayout.Position.MIDDLE);
        mBinding.addFriendTitlebar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.tvSendApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }
                // The saved screenshot path goes to SelectConversationAct under the key "context".
                String path = FileUtil.saveBitmap(ImageUtil.getViewScreenShot(mBinding.llShareView));
                Bundle bundle = new Bundle();
                bundle.putString("context", path);
                TUICore.startActivity("SelectConversationAct", bundle);
            }
        });
        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }
                // Screenshot taken at tap time; it shadows the field, goes to the save job and is
                // not recycled in onDestroy.
                final Bitmap bitmap = ImageUtil.getViewScreenShot(mBinding.llShareView);
                RxJavaTools.createObservable(new RxCommon<Boolean>(mCompositeDisposable) {
                    @Override
                    public Boolean handler() {
                        return FileUtil.saveBitmap(mActivity, bitmap);
                    }

                    @Override
                    public void success(Boolean result) {
                        // A false from FileUtil.saveBitmap shows the same save-failed toast as an
                        // exception in failure.
                        if (result) {
                            ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_mine_qr_save_ok));
                        } else {
                            ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_mine_qr_save_fail));
                        }
                    }

                    @Override
                    public void failure(Throwable e) {
                        ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_mine_qr_save_fail));
                    }
                });
            }
        });
    }

    private void getUserInfo() {
        OkGoTools.searchUserInfo(TUILogin.getUserId(), new JsonCallback<OkGoResponse<UserDetailData>>() {
            @Override
            public void onSuccess(Response<OkGoResponse<UserDetailData>> response) {
                // Returns without touching the views when the body or its data is null, so the
                // layout's placeholder text and images stay.
                if (response.body() == null || response.body().data == null) {
                    return;
                }
                // Each profile field is written to both the plain view and its View twin.
                mBinding.tvUserId.setText(response.body().data.getUserId());
                mBinding.tvUserIdView.setText(response.body().data.getUserId());

                mBinding.tvUserName.setText(response.body().data.getNick());
                mBinding.tvUserNameView.setText(response.body().data.getNick());

                // Both avatar views load the same URL.
                GlideEngine.loadImage(mBinding.ivAvatar, response.body().data.getImageUrl());
                GlideEngine.loadImage(mBinding.ivAvatarView, response.body().data.getImageUrl());
            }

            @Override
            public void onError(Response<OkGoResponse<UserDetailData>> response) {
                // Only delegates to JsonCallback, so a failed lookup leaves the profile views
                // unfilled.
                super.onError(response);
            }
        });
    }
}
