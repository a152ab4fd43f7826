/*
 * Lets the current user set their own nickname within a group. The current nickname comes from the
 * intent extra "GROUP_NAME_CARD" and the group from "groupInfo"; the field is always editable, and
 * each edit updates a 30-limit counter and the colour of the right done title. Tapping done
 * validates the text and passes it, with the whole GroupInfo, to GroupManagerPresenter; on success
 * the static listener gets the new text and the screen closes, while a failure shows a toast. The
 * IGroupMemberLayout methods do nothing here.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.page.group;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.sollaria.module_base.base_util.ThrottleFirstUtils;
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
import com.tencent.qcloud.tuikit.tuigroup.databinding.ActivityGroupNickNameBinding;
import com.tencent.qcloud.tuikit.tuigroup.interfaces.IGroupMemberLayout;
import com.tencent.qcloud.tuikit.tuigroup.presenter.GroupInfoPresenter;
import com.tencent.qcloud.tuikit.tuigroup.presenter.GroupManagerPresenter;

import java.nio.charset.StandardCharsets;

public class SetGroupNickNameAct extends BaseLightActivity implements IGroupMemberLayout {

    private ActivityGroupNickNameBinding mBinding;

    private GroupInfo groupInfo;
    private GroupManagerPresenter presenter;
    /**
     * Built in initDataInfo with this activity passed in as its IGroupMemberLayout.
     */
    private GroupInfoPresenter groupInfoPresenter = null;
    /**
     * Nickname from the intent, used only to pre-fill the field; may be null or empty.
     */
    private String nickName;

    @Override
    protected void initView() {
        super.initView();
        mBinding = ActivityGroupNickNameBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setStatusBarLightColor();
        LiveEventManager.pointSend("SollariaEarphone.DSGroupNameVC");
    }

    @Override
    protected void initDataInfo() {
        super.initDataInfo();
        nickName = getIntent().getStringExtra("GROUP_NAME_CARD");
        groupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        presenter = new GroupManagerPresenter();
        groupInfoPresenter = new GroupInfoPresenter(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();

        mBinding.groupNoticeTitleBar.setBackgroundColor(Utils.getApp().getColor(R.color.white));
        mBinding.groupNoticeTitleBar.setTitle(getResources().getString(R.string.tim_group_nick_in_group), ITitleBarLayout.Position.MIDDLE);
        mBinding.groupNoticeTitleBar.getRightIcon().setVisibility(View.GONE);
        // Set up with no check on GroupInfo, so the field and done title are always available; the
        // done title starts grey until text exists.
        mBinding.groupNoticeText.setEnabled(true);
        mBinding.groupNoticeTitleBar.setTitle(getResources().getString(R.string.finish_done), ITitleBarLayout.Position.RIGHT);
        mBinding.groupNoticeTitleBar.getRightTitle().setTextColor(getColor(R.color.color_b2b2b2));

        // 设置返回按钮
        mBinding.groupNoticeTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // When a nickname exists, fills the field, puts the cursor at its end, shows its length
        // against 30 and darkens the done title; otherwise the field starts empty.
        if(!TextUtils.isEmpty(nickName)){
            mBinding.groupNoticeText.setText(nickName);
            mBinding.groupNoticeText.setText(nickName);
            mBinding.groupNoticeText.setSelection(nickName.length());
            mBinding.groupNoticeTitleBar.getRightTitle().setTextColor(getColor(R.color.color_292929));
            TencentEmojiUtils.showIosContentLen(nickName, mBinding.tvCount, 30);
            mBinding.groupNoticeTitleBar.getRightTitle().setTextColor(getColor(R.color.color_292929));
        }
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        mBinding.groupNoticeTitleBar.getRightGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap when isThrottleFirst returns false, so rapid repeated taps do
                // not each start a request.
                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }
                hideSoftInput();
                modifyMyGroupNickname(mBinding.groupNoticeText.getText().toString());
            }
        });

        mBinding.groupNoticeText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit; empty text greys the done title, matching the silent return
                // in modifyMyGroupNickname.
                TencentEmojiUtils.showContentLen(editable.toString(), mBinding.tvCount, 30);
                if (TextUtils.isEmpty(editable.toString())) {
                    mBinding.groupNoticeTitleBar.getRightTitle().setTextColor(getColor(R.color.color_b2b2b2));
                } else {
                    mBinding.groupNoticeTitleBar.getRightTitle().setTextColor(getColor(R.color.color_292929));
                }
            }
        });
    }

    /**
     * Static, so one listener is shared by every instance of this screen and stays set after it
     * closes.
     */
    private static OnGroupNoticeChangedListener changedListener;

    public static void setOnGroupNoticeChangedListener(OnGroupNoticeChangedListener listener) {
        changedListener = listener;
    }

    public interface OnGroupNoticeChangedListener{

        void onChanged(String groupNotice);
    }

    private void modifyMyGroupNickname(final String groupNotice) {

        // Empty text returns without a message; a getIOSLength over 30 shows a toast, so a
        // nickname measuring 30 is sent and one measuring 31 is not.
        if (TextUtils.isEmpty(groupNotice)) return;
        if (TencentEmojiUtils.getIOSLength(groupNotice)  > 30) {
            ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_input_len));
            return;
        }

        // Encoded as UTF-8, then decoded with the platform default charset, which on Android is
        // UTF-8, to form the string sent.
        byte[] originalBytes = groupNotice.getBytes(StandardCharsets.UTF_8);

        // This class does not write the new nickname into groupInfo; only the listener receives it
        // before the screen closes.
        presenter.modifyMyGroupNickname(groupInfo, new String(originalBytes), new IUIKitCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                if(changedListener != null){
                    changedListener.onChanged(groupNotice);
                }
                ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_group_nick_in_group_ok));
                finish();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Shows the raw code and message and keeps the screen open for another attempt.
                ToastUtil.toastShortMessage("errCode " + errCode + " errMsg " + errMsg);
            }
        });
    }

    @Override
    public TitleBarLayout getTitleBar() {
        return null;
    }

    @Override
    public void setParentLayout(Object parent) {

    }

    /**
     * Left empty, so group changes reported through these callbacks do not refresh this screen.
     */
    @Override
    public void onGroupInfoChanged(GroupInfo info) {

    }

    @Override
    public void onGroupInfoModified(Object groupInfo, int modifyType) {

    }

}
