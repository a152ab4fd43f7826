/*
 * Shows the system-notice detail page: it inflates the layout and sets up a white title bar with
 * the system-notice title and a back button that closes it. It reads no Intent extras, so nothing
 * about the tapped notice reaches this page.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages.notice;

import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.databinding.SystemNoticeInfoActivityBinding;

public class SystemNoticeInfoAct extends BaseLightActivity {
    private SystemNoticeInfoActivityBinding mBinding;

    @Override
    protected void initView() {
        super.initView();
        mBinding = SystemNoticeInfoActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Here the light status bar is set after setContentView, whereas the other pages in this
        // package set it before inflating.
        setStatusBarLightColor();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mBinding.newFriendTitlebar.setBackgroundColor(Utils.getApp().getColor(R.color.white));
        mBinding.newFriendTitlebar.setTitle(TUIUtils.getString(R.string.tim_contact_system_notice),
                ITitleBarLayout.Position.MIDDLE);
        mBinding.newFriendTitlebar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
