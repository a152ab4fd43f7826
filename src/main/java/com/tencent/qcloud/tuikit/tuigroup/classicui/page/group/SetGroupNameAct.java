/*
 * Lets a user view a group's name and, with manage rights, change it. The GroupInfo from the
 * intent decides whether the field is editable and seeds it; each edit updates a 30-limit counter
 * and the colour of the right done title. Tapping done validates the text and sends it through
 * GroupManagerPresenter; on success the local GroupInfo and the static listener get the new name
 * and the screen closes, while a failure shows a toast.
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
import com.tencent.qcloud.tuikit.tuigroup.databinding.ActivityGroupNameBinding;
import com.tencent.qcloud.tuikit.tuigroup.presenter.GroupManagerPresenter;

public class SetGroupNameAct extends BaseLightActivity {

    /**
     * Inflated in initView; every later step reaches the widgets through it, so it must exist
     * before initTitle or initEvent run.
     */
    private ActivityGroupNameBinding mBinding;

    private GroupInfo groupInfo;
    private GroupManagerPresenter presenter;



    @Override
    protected void initView() {
        super.initView();
        mBinding = ActivityGroupNameBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setStatusBarLightColor();
        LiveEventManager.pointSend("SollariaEarphone.DSGroupNameVC");
    }

    @Override
    protected void initDataInfo() {
        super.initDataInfo();
        // Expects a serialized GroupInfo under this key; initTitle reads its rights and name, and
        // a successful rename writes the new name back into it.
        groupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        presenter = new GroupManagerPresenter();
    }

    @Override
    protected void initTitle() {
        super.initTitle();

        mBinding.groupNoticeTitleBar.setBackgroundColor(Utils.getApp().getColor(R.color.white));
        mBinding.groupNoticeTitleBar.setTitle(getResources().getString(R.string.tim_group_name), ITitleBarLayout.Position.MIDDLE);
        mBinding.groupNoticeTitleBar.getRightIcon().setVisibility(View.GONE);
        // Without manage rights the field is disabled, the counter hidden and no done label is set
        // on the right title.
        if (groupInfo.isCanManagerGroup()) {
            mBinding.groupNoticeText.setEnabled(true);
            mBinding.groupNoticeTitleBar.setTitle(getResources().getString(R.string.finish_done), ITitleBarLayout.Position.RIGHT);
            mBinding.groupNoticeTitleBar.getRightTitle().setTextColor(getColor(R.color.color_b2b2b2));
            mBinding.tvCount.setVisibility(View.VISIBLE);
        } else {
            mBinding.groupNoticeText.setEnabled(false);
            mBinding.tvCount.setVisibility(View.GONE);
        }

        // 设置返回按钮
        mBinding.groupNoticeTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pre-fills the current name with the cursor at its end and shows its length against 30,
        // so the done title starts dark instead of grey.
        if(!TextUtils.isEmpty(groupInfo.getGroupName())){
            mBinding.groupNoticeText.setText(groupInfo.getGroupName());
            mBinding.groupNoticeText.setSelection(groupInfo.getGroupName().length());
            mBinding.groupNoticeTitleBar.getRightTitle().setTextColor(getColor(R.color.color_292929));
            TencentEmojiUtils.showIosContentLen(groupInfo.getGroupName(), mBinding.tvCount, 30);
            mBinding.groupNoticeTitleBar.getRightTitle().setTextColor(getColor(R.color.color_292929));
        }
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        mBinding.groupNoticeTitleBar.getRightGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap when isThrottleFirst returns false, keeping rapid repeated taps
                // from each starting a request.
                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }
                hideSoftInput();
                modifyGroupName(mBinding.groupNoticeText.getText().toString());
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
                // Runs on every edit: the done title is grey for empty text, matching the silent
                // return in modifyGroupName.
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
     * Static, so one listener is shared by every instance and stays set after the screen closes;
     * set it before opening the screen to hear about a rename.
     */
    private static OnGroupNoticeChangedListener changedListener;

    public static void setOnGroupNoticeChangedListener(OnGroupNoticeChangedListener listener) {
        changedListener = listener;
    }

    public interface OnGroupNoticeChangedListener{

        void onChanged(String groupNotice);
    }

    private void modifyGroupName(final String groupNotice) {

        if (TextUtils.isEmpty(groupNotice)) {
            return;
        }

        // Measured with getIOSLength, not String.length: a name measuring 31 shows the length
        // toast and is not sent, one measuring 30 is sent.
        if (TencentEmojiUtils.getIOSLength(groupNotice)  > 30) {
            ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_input_len));
            return;
        }
        presenter.modifyGroupName(groupInfo.getId(), groupNotice, new IUIKitCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                // Updates the local copy before notifying the listener, then closes the screen.
                groupInfo.setGroupName(groupNotice);
                if(changedListener != null){
                    changedListener.onChanged(groupNotice);
                }

                ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_group_nickName_ok));
                finish();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // The screen stays open, so the user can edit and tap done again.
                ToastUtil.toastShortMessage("errCode " + errCode + " errMsg " + errMsg);
            }
        });
    }
}
