/*
 * Lets the user ask to join a group, with an optional message of up to 100 counted characters.
 * initView inflates the layout, reads the group ID and creates the presenter with this activity as
 * its layout. initTitle then uses both to request the group's public info and member avatars, so
 * it must run after initView. The presenter reports the loaded info through onGroupInfoChanged.
 * The send button passes the text to joinGroup, closing the screen on success and showing the
 * error code in a toast otherwise.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.page.group;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.TencentEmojiUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.databinding.ActGroupApplyLayoutBinding;
import com.tencent.qcloud.tuikit.tuigroup.interfaces.IGroupMemberLayout;
import com.tencent.qcloud.tuikit.tuigroup.presenter.GroupInfoPresenter;

public class GroupJoinActivity extends BaseLightActivity implements IGroupMemberLayout {

    private GroupInfoPresenter mGroupInfoPresenter;
    private ActGroupApplyLayoutBinding mBinding;

    private String mGroupId;

    @Override
    protected void initView() {
        super.initView();
        mBinding = ActGroupApplyLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Expects the launching intent to carry a "groupId" extra; every later load and the join
        // request use this value.
        mGroupId = getIntent().getExtras().getString("groupId");
        mGroupInfoPresenter = new GroupInfoPresenter(this);
        setStatusBarLightColor();//设置状态栏字体颜色
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mBinding.groupTitleBar.setBackgroundColor(Utils.getApp().getColor(R.color.white));
        mBinding.groupTitleBar.setTitle(getResources().getString(R.string.tim_group_join_group), ITitleBarLayout.Position.MIDDLE);
        mBinding.groupTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mGroupInfoPresenter.loadGroupPublicInfo(mGroupId);
        mBinding.ivAvatar.setType(2);
        mBinding.ivAvatar.getGroupMemberIconList(mGroupId);
        LiveEventManager.pointSend("SollariaEarphone.DSGroupApplicationVC");
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mBinding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes the counter on every edit against the same limit of 100 that the send
                // button enforces.
                TencentEmojiUtils.showContentLen(s.toString(), mBinding.tvCount, 100);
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
                String content = mBinding.editText.getText().toString();
                // Only non-empty text is measured; an empty message skips the check and is still
                // sent with the join request.
                if (!TextUtils.isEmpty(content)) {
                    // Length is counted by TencentEmojiUtils.getIOSLength rather than
                    // String.length, so the limit follows that counting; above 100 nothing is sent
                    // and a toast is shown.
                    if (TencentEmojiUtils.getIOSLength(content) > 100) {
                        ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_input_len));
                        return;
                    }
                }
                mGroupInfoPresenter.joinGroup(mGroupId, content, new IUIKitCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        super.onSuccess(data);
                        ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_group_join_ok));
                        // The screen closes only on success; after either error callback it stays
                        // open so the user can retry.
                        finish();
                    }

                    @Override
                    public void onError(int code, String desc, Void ext) {
                        super.onError(code, desc, ext);
                        // The callback has two onError overloads and both show the same toast, so
                        // the message appears whichever one the presenter calls.
                        ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onError(String module, int code, String desc) {
                        super.onError(module, code, desc);
                        ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
                    }
                });
            }
        });
    }


    @Override
    public TitleBarLayout getTitleBar() {
        return null;
    }

    @Override
    public void onGroupInfoChanged(GroupInfo groupInfo) {
        // Receives the public info requested in initTitle and fills the header with the group's
        // name and introduction.
        mBinding.tvName.setText(groupInfo.getGroupName());
        mBinding.tvSign.setText(groupInfo.getIntroduction());
    }

    @Override
    public void setParentLayout(Object parent) {

    }

    @Override
    public void onGroupInfoModified(Object content, int type) {

    }
		
}
