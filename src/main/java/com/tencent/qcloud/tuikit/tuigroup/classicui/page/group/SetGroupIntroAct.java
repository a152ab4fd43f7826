/*
 * Shows a group's introduction and, for users who may manage the group, lets them edit and save
 * it. initDataInfo reads the GroupInfo from the serialized intent extra groupInfo. initTitle then
 * uses it to choose between an editable field with a length counter and a read-only text view, so
 * initDataInfo must run before initTitle. Saving checks the text against a 240 limit measured by
 * TencentEmojiUtils.getIOSLength and sends it through GroupManagerPresenter. On success it updates
 * the local GroupInfo, tells the static listener and closes.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.page.group;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.TencentEmojiUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.databinding.ActivityGroupIntroBinding;
import com.tencent.qcloud.tuikit.tuigroup.presenter.GroupManagerPresenter;

public class SetGroupIntroAct extends BaseLightActivity {


    private ActivityGroupIntroBinding mBinding;
    private GroupInfo groupInfo;
    private GroupManagerPresenter presenter;

    public interface OnGroupInfoChangedListener{
        void onChanged(String intro);
    }
    /**
     * Static, so one listener serves every instance and stays set after an activity closes, until
     * another setOnGroupInfoChangedListener call replaces it.
     */
    private static  OnGroupInfoChangedListener changedListener;
    public static void setOnGroupInfoChangedListener(OnGroupInfoChangedListener showListListener) {
        changedListener = showListListener;
    }
    @Override
    protected void initView() {
        super.initView();
        mBinding = ActivityGroupIntroBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setStatusBarLightColor();
        LiveEventManager.pointSend("SollariaEarphone.DSGroupTextViewVC");
    }

    @Override
    protected void initDataInfo() {
        super.initDataInfo();
        groupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        presenter = new GroupManagerPresenter();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mBinding.groupNoticeTitleBar.setBackgroundColor(Utils.getApp().getColor(R.color.white));
        mBinding.groupNoticeTitleBar.setTitle(getResources().getString(R.string.tim_contact_group_intro),ITitleBarLayout.Position.MIDDLE);
        mBinding.groupNoticeTitleBar.getRightIcon().setVisibility(View.GONE);
        // Managers get the editable field, the counter and a Sure title on the right. Others see
        // only the read-only content view, and no right title is set for them.
        if (groupInfo.isCanManagerGroup()){
            mBinding.groupNoticeText.setEnabled(true);
            mBinding.groupNoticeTitleBar.setTitle(getResources().getString(R.string.sure),ITitleBarLayout.Position.RIGHT);
            mBinding.groupNoticeTitleBar.getRightTitle().setTextColor(getColor(R.color.color_b2b2b2));
            mBinding.tvCount.setVisibility(View.VISIBLE);
            mBinding.groupNoticeContent.setVisibility(View.GONE);
        }else {
            mBinding.groupNoticeText.setEnabled(false);
            mBinding.tvCount.setVisibility(View.GONE);
            mBinding.groupNoticeText.setVisibility(View.GONE);
            mBinding.groupNoticeContent.setVisibility(View.VISIBLE);
        }
        mBinding.groupNoticeTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (!TextUtils.isEmpty(groupInfo.getIntroduction())) {
            mBinding.groupNoticeText.setText(groupInfo.getIntroduction());
            mBinding.groupNoticeContent.setText(groupInfo.getIntroduction());
            // Puts the cursor after the prefilled text.
            mBinding.groupNoticeText.setSelection(groupInfo.getIntroduction().length());
            mBinding.groupNoticeTitleBar.getRightTitle().setTextColor(getColor(R.color.color_292929));
            // Starts the counter from the existing introduction against the 240 limit. With an
            // empty introduction the counter is left as laid out until the user types.
            TencentEmojiUtils.showIosContentLen(groupInfo.getIntroduction(),mBinding.tvCount,240);
            mBinding.groupNoticeTitleBar.getRightTitle().setTextColor(getColor(R.color.color_292929));
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        mBinding.groupNoticeTitleBar.getRightGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early for taps the throttle rejects, so a quick double tap sends only
                // one update.
                if (!ThrottleFirstUtils.isThrottleFirst()) return;
                hideSoftInput();
                // Sends whatever the field holds. The grey title color does not disable the click,
                // so empty text is filtered inside modifyGroupName.
                modifyGroupName(mBinding.groupNoticeText.getText().toString());
            }
        });

        mBinding.groupNoticeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes the counter on every edit and turns the Sure title dark only while the
                // field holds text.
                TencentEmojiUtils.showContentLen(s.toString(),mBinding.tvCount,240);
                if (TextUtils.isEmpty(s.toString())){
                    mBinding.groupNoticeTitleBar.getRightTitle().setTextColor(getColor(R.color.color_b2b2b2));
                }else {
                    mBinding.groupNoticeTitleBar.getRightTitle().setTextColor(getColor(R.color.color_292929));
                }
            }
        });

    }


    /**
     * Empty text returns with no message, and text over 240 by getIOSLength is refused with a
     * toast, so nothing reaches the presenter in either case.
     */
    private void modifyGroupName(String groupNotice) {
        if (TextUtils.isEmpty(groupNotice)) return;
        int ioSLength = TencentEmojiUtils.getIOSLength(groupNotice);
        if (ioSLength > 240) {
            ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_input_len));
            return;
        }
        presenter.modifyGroupIntroduction(groupInfo.getId(), groupNotice, new IUIKitCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                // Updates the in-memory GroupInfo before notifying the listener, which receives
                // the newly saved text.
                groupInfo.setIntroduction(groupNotice);
                if (changedListener!=null){
                    changedListener.onChanged(groupNotice);

                }
                ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_group_intro_ok));
                finish();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastShortMessage("modifyGroupNotice error , errCode " + errCode + " errMsg " + errMsg);
            }
        });
    }


}
