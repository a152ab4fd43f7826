/*
 * Shows a group's QR card and lets the user share it to a conversation, save it as an image or
 * copy the group ID. initView creates the binding and the presenter that initDataInfo uses.
 * initDataInfo builds the QR bitmap from the group ID in the intent extras and loads the group's
 * name, ID and introduction asynchronously. Each value goes to two views, a plain one and one
 * whose name ends in View. Share and save both work on a screenshot of llShareView rather than on
 * the QR bitmap. The bitmap field is shared by both QR views and recycled in onDestroy.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.sollaria.module_base.rxjava.RxCommon;
import com.sollaria.module_base.rxjava.RxJavaTools;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuicore.util.FileUtil;
import com.tencent.qcloud.tuicore.util.ImageUtil;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuicontact.databinding.ContactGroupQrActivityBinding;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;

public class GroupQrInfoAct extends BaseLightActivity {
    private ContactGroupQrActivityBinding mBinding;
    private String mGroupId;
    /**
     * The single QR bitmap that both ImageViews display, so it is recycled only in onDestroy.
     */
    private Bitmap bitmap;

    private ContactPresenter mContactPresenter;

    @Override
    protected void initView() {
        super.initView();
        mBinding = ContactGroupQrActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setStatusBarLightColor();
        // Must exist before initDataInfo calls loadGroupInfo on it.
        mContactPresenter = new ContactPresenter();
        LiveEventManager.pointSend("SollariaEarphone.DSGroupQRCodeVC");
    }

    @Override
    protected void initDataInfo() {
        super.initDataInfo();
        Bundle bundle = getIntent().getExtras();
        // getExtras() must be non-null and hold "groupId"; the ID then feeds the avatars, the QR
        // bitmap and loadGroupInfo.
        mGroupId = bundle.getString("groupId");
        mBinding.ivAvatarView.setType(1);
        mBinding.ivAvatar.getGroupMemberIconList(mGroupId);
        mBinding.ivAvatarView.getGroupMemberIconList(mGroupId);

        bitmap = TUIUtils.createGroupQr(mGroupId);

        mBinding.ivQr.setImageBitmap(bitmap);
        mBinding.ivQrView.setImageBitmap(bitmap);

        // The views are filled only when the group info arrives; until then the name, ID and
        // introduction views keep their layout text.
        mContactPresenter.loadGroupInfo(mGroupId, new IUIKitCallback<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo data) {
                mBinding.tvUserName.setText(data.getGroupName());
                mBinding.tvUserNameView.setText(data.getGroupName());

                // The displayed ID goes through handlerGroupName, the same transform the copy
                // button applies to mGroupId.
                mBinding.tvUserId.setText(TUIUtils.handlerGroupName(data.getId()));
                mBinding.tvUserIdView.setText(TUIUtils.handlerGroupName(data.getId()));
                String groupIntro = TUIUtils.getString(R.string.tim_contact_group_intro);
                // With an introduction both views read "<label>: <intro>"; without one only
                // tvGroupIntroView is set, to an empty string, and tvGroupIntro is left as it was.
                if (!TextUtils.isEmpty(data.getIntroduction())) {
                    mBinding.tvGroupIntro.setText(groupIntro + ": " + data.getIntroduction());
                    mBinding.tvGroupIntroView.setText(groupIntro + ": " + data.getIntroduction());
                } else {
                    mBinding.tvGroupIntroView.setText("");
                }
            }
        });
    }

    @Override
    protected void initTitle() {
        super.initTitle();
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
                // Snapshots llShareView as it looks at tap time, so the image holds whatever group
                // info has loaded by then; the saved file path goes to SelectConversationAct under
                // the key "context".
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
                // The local screenshot shadows the bitmap field; it goes to the save job and is
                // not recycled in onDestroy.
                final Bitmap bitmap = ImageUtil.getViewScreenShot(mBinding.llShareView);
                // The Boolean from handler reaches success and a thrown error reaches failure; a
                // false result and an exception show the same save-failed toast.
                RxJavaTools.createObservable(new RxCommon<Boolean>(mCompositeDisposable) {
                    @Override
                    public Boolean handler() {
                        return FileUtil.saveBitmap(mActivity, bitmap);
                    }

                    @Override
                    public void success(Boolean result) {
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

        mBinding.llCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                if (cm != null) {
                    // Copies the formatted group ID; a null clipboard service skips both the copy
                    // and the toast.
                    cm.setPrimaryClip(ClipData.newPlainText(null, TUIUtils.handlerGroupName(mGroupId)));
                    ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_group_id_copy_suc));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRecycled check prevents a second recycle; the null check covers an activity
        // destroyed before initDataInfo built the QR.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
