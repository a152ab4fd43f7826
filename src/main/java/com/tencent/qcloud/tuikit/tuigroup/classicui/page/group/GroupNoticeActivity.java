/*
 * Shows a group's notice and lets a user who can manage the group change it. initView builds the
 * binding, reads the group and creates the presenter; initTitle and initEvent use all three, so
 * they must run after it. Managers get an editable field with a length counter and a confirm
 * action on the right, while others get plain text and no listeners. On confirm the text is
 * checked against MAX_LEN and sent through GroupManagerPresenter. Only a server success updates
 * the group object, tells the static listener and closes the screen.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.page.group;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.TencentEmojiUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.databinding.ActivityGroupNoticeBinding;
import com.tencent.qcloud.tuikit.tuigroup.presenter.GroupManagerPresenter;

/**
 * The group notice ("groupInfo" extra). The owner and admins edit it (up to 240, an empty text
 * clears it); the others read it. The static listener hears the saved notice.
 */
public class GroupNoticeActivity extends BaseLightActivity {
    /**
     * The limit is measured with TencentEmojiUtils' iOS-style length, both for the counter and for
     * the check made before sending.
     */
    private static final int MAX_LEN = 240;

    private ActivityGroupNoticeBinding mBinding;
    private GroupInfo groupInfo;
    private GroupManagerPresenter presenter;

    public interface OnGroupNoticeChangedListener {
        void onChanged(String content);
    }

    /**
     * Static, so one listener serves every instance of this screen; each call to
     * setOnGroupNoticeChangedListener replaces it, and it stays set after the screen closes.
     */
    private static OnGroupNoticeChangedListener changedListener;

    public static void setOnGroupNoticeChangedListener(OnGroupNoticeChangedListener listener) {
        changedListener = listener;
    }

    @Override
    protected void initView() {
        super.initView();
        mBinding = ActivityGroupNoticeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setStatusBarLightColor();
        // Not null-checked here, yet initTitle and initEvent call into it, so whoever starts this
        // screen has to pass the extra.
        groupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        presenter = new GroupManagerPresenter();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mBinding.groupNoticeTitleBar.setTitle(getString(R.string.tim_contact_group_notice), ITitleBarLayout.Position.MIDDLE);
        // The right icon is hidden in every case; for managers a text action takes its place
        // below.
        mBinding.groupNoticeTitleBar.getRightIcon().setVisibility(View.GONE);
        mBinding.groupNoticeTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A null notice becomes empty text, so the length calls and setSelection below always get
        // a string.
        String notice = groupInfo.getNotice() == null ? "" : groupInfo.getNotice();
        mBinding.groupNoticeContent.setText(notice);
        if (groupInfo.isCanManagerGroup()) {
            mBinding.groupNoticeTitleBar.setTitle(getString(R.string.sure), ITitleBarLayout.Position.RIGHT);
            mBinding.groupNoticeText.setText(notice);
            // Puts the cursor after the existing text, so typing continues at its end.
            mBinding.groupNoticeText.setSelection(notice.length());
            TencentEmojiUtils.showIosContentLen(notice, mBinding.tvCount, MAX_LEN);
            mBinding.groupNoticeContent.setVisibility(View.GONE);
        } else {
            mBinding.groupNoticeText.setVisibility(View.GONE);
            mBinding.tvCount.setVisibility(View.GONE);
            mBinding.groupNoticeContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Without manage rights no listeners are added, so the screen stays read-only.
        if (!groupInfo.isCanManagerGroup()) {
            return;
        }
        mBinding.groupNoticeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is recomputed from the whole text after every edit.
                TencentEmojiUtils.showContentLen(s.toString(), mBinding.tvCount, MAX_LEN);
            }
        });
        mBinding.groupNoticeTitleBar.getRightGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ThrottleFirstUtils does not let through are dropped; only the ones it
                // passes send the notice.
                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }
                hideSoftInput();
                modifyNotice(mBinding.groupNoticeText.getText().toString());
            }
        });
    }

    private void modifyNotice(final String notice) {
        // Empty text skips the length check and is sent as it is, which clears the notice; text
        // counted at 241 units instead shows the toast and sends nothing.
        if (!TextUtils.isEmpty(notice) && TencentEmojiUtils.getIOSLength(notice) > MAX_LEN) {
            ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_input_len));
            return;
        }
        presenter.modifyGroupNotice(groupInfo.getId(), notice, new IUIKitCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                // Updates the GroupInfo read from the extra; the screen that opened this one
                // learns the new text only through changedListener.
                groupInfo.setNotice(notice);
                if (changedListener != null) {
                    changedListener.onChanged(notice);
                }
                finish();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // On failure the screen stays open with the typed text, so the user can confirm
                // again.
                ToastUtil.toastShortMessage("modifyGroupNotice error , errCode " + errCode + " errMsg " + errMsg);
            }
        });
    }
}
