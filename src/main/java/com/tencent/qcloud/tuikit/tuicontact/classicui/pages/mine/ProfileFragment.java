/*
 * Shows the signed-in user's own profile and offers logout. Once the view is bound, the server is
 * asked for the details of TUILogin's current user id, and the success callback fills the avatar,
 * name, id, gender icon, birthday or age line and region from the reply. The logout view opens a
 * dialog with sure and cancel buttons. Sure logs out through TUILogin, and on success it opens the
 * login screen with a logout flag and finishes the hosting activity.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.okgo.model.Response;
import com.sollaria.module_base.base_util.TimeUtil;
import com.ruffian.library.widget.RTextView;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.dialog.TUIKitDialog;
import com.tencent.qcloud.tuicore.component.fragments.BaseFragment;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.okgo.OkGoTools;
import com.tencent.qcloud.tuicore.okgo.callback.JsonCallback;
import com.tencent.qcloud.tuicore.okgo.models.OkGoResponse;
import com.tencent.qcloud.tuicore.okgo.respone.UserDetailData;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.databinding.ContactFriendsDetailFrBinding;

public class ProfileFragment extends BaseFragment {

    /**
     * Set in initViewBinding. Every view access in this class goes through it, so the profile
     * request is started only after it exists.
     */
    private ContactFriendsDetailFrBinding mBinding;
    /**
     * Holds the last successful profile reply. It is written and read back only inside
     * getUserInfo's success callback.
     */
    private UserDetailData mUserInfoData;

    public ProfileFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.contact_friends_detail_fr, container, false);
    }

    @Override
    protected void initViewBinding(View view) {
        super.initViewBinding(view);
        mBinding = ContactFriendsDetailFrBinding.bind(view);
        // Called after the bind because the reply handler writes straight into mBinding's views.
        getUserInfo();
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        // The tvQuitGroup view is the logout trigger on this screen.
        mBinding.tvQuitGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TUIKitDialog(getLifecycleActivity())
                        .builder()
                        .setCancelable(true)
                        .setCancelOutside(true)
                        .setTitle("您确定要退出登录么？")
                        .setDialogWidth(0.75f)
                        .setPositiveButton(getString(com.tencent.qcloud.tuicore.R.string.sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Logout is asynchronous, so nothing on screen changes until one
                                // of these callbacks runs.
                                TUILogin.logout(new TUICallback() {
                                    @Override
                                    public void onSuccess() {
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("logout", true);
                                        // The login screen is started by name through TUIUtils,
                                        // with "logout" set to true in its bundle.
                                        TUIUtils.startActivity("LoginTencentAct", bundle);
                                        // The callback can arrive after the fragment has left its
                                        // activity, when getLifecycleActivity may return null.
                                        if (getLifecycleActivity() != null) {
                                            getLifecycleActivity().finish();
                                        }
                                    }

                                    @Override
                                    public void onError(int errorCode, String errorMessage) {
                                        // On failure the user stays signed in, and only the error
                                        // code and message are shown.
                                        ToastUtil.toastLongMessage("logout fail: " + errorCode + "=" + errorMessage);
                                    }
                                });
                            }
                        }).setNegativeButton(getString(com.tencent.qcloud.tuicore.R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            }
        });
    }

    private void getUserInfo() {
        OkGoTools.searchUserInfo(TUILogin.getUserId(), new JsonCallback<OkGoResponse<UserDetailData>>() {
            @Override
            public void onSuccess(Response<OkGoResponse<UserDetailData>> response) {
                // A missing body or missing data leaves every view as it was laid out. An answer
                // that comes after the fragment left its activity is dropped: getString needs it.
                if (isAdded() && response.body() != null && response.body().data != null) {
                    mUserInfoData = response.body().data;
                    updateUIGender(mUserInfoData);
                    setHead(mUserInfoData.getImageUrl(), mUserInfoData.getNick(), mBinding.ivHead, mBinding.tvHead);
                    // The remark wins whenever it is non-empty. A null or "" remark falls back to
                    // the nick.
                    if (!TextUtils.isEmpty(mUserInfoData.getRemark())) {
                        mBinding.tvName.setText(mUserInfoData.getRemark());
                    } else {
                        mBinding.tvName.setText(mUserInfoData.getNick());
                    }
                    mBinding.tvId.setText("ID：" + mUserInfoData.getUserId());
                    //  0 不展示  1:出生年月日  2:年龄
                    if (mUserInfoData.getBirthShowMark() != 0) {
                        mBinding.tvBir.setVisibility(View.VISIBLE);
                        if (mUserInfoData.getBirthShowMark() == 1) {
                            mBinding.tvBir.setText(getString(R.string.bir) + TimeUtil.bir(mUserInfoData.getBirthday()));

                        } else {
                            mBinding.tvBir.setText(getString(R.string.age) + TimeUtil.age(mUserInfoData.getBirthday()));
                        }
                    } else {
                        mBinding.tvBir.setVisibility(View.GONE);
                    }
                    // When region display is off, the text is emptied rather than the view hidden,
                    // so the view keeps its place in the layout.
                    if (mUserInfoData.getRegionShowMark()) {
                        mBinding.tvCity.setText(getString(R.string.pos) + mUserInfoData.getRegion());
                    } else {
                        mBinding.tvCity.setText("");
                    }
                }
            }

            @Override
            public void onError(Response<OkGoResponse<UserDetailData>> response) {
                // Only delegates to JsonCallback, so on failure every view keeps its laid-out
                // default.
                super.onError(response);
            }
        });
    }

    private void updateUIGender(UserDetailData data) {
        // The switch has no default branch. A gender value outside these three cases leaves the
        // current icon in place.
        switch (data.getGenderEnum()) {
            case UNKNOWN:
                // Resource id 0 clears the drawable.
                mBinding.ivSex.setImageResource(0);
                break;
            case MALE:
                mBinding.ivSex.setImageResource(R.drawable.ic_sex_man);
                break;
            case FEMALE:
                mBinding.ivSex.setImageResource(R.drawable.ic_sex_wuman);
                break;
        }

        // The show flag is checked after the switch and overrides it. For example, MALE with
        // isSexShowMark false ends with no icon.
        if (!data.isSexShowMark()) {
            mBinding.ivSex.setImageResource(0);
        }
    }

    /**
     * Shows exactly one of the two head views: the loaded image, or a letter badge in tvHead.
     */
    private void setHead(String image, String nick, ImageView ivHead, RTextView tvHead) {
        // The placeholder avatar URL counts as no avatar: show the nick's first letter instead
        if (TextUtils.equals("https://files.example/system/hole.png", image) || TextUtils.isEmpty(image)) {
            ivHead.setImageResource(0);
            tvHead.setVisibility(View.VISIBLE);
            // The badge holds the nick's first character. For example, the nick "Alice" gives "A".
            tvHead.setText(nick.substring(0, 1));
            return;
        }
        // The badge is hidden before loading so a badge left from an earlier call does not cover
        // the image.
        tvHead.setVisibility(View.GONE);

        GlideEngine.loadImage(ivHead, image);
    }

}
