/*
 * Shows the confirmation page after a report is sent. initView inflates the layout, sets a light
 * status bar and sends a page-view event. initTitle sets a white title bar with the report title,
 * and its back button closes the page. initTitle uses mBinding, which is created in initView.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.page.group;

import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.databinding.ActivityReportSuccessBinding;

public class ReportSuccessAct extends BaseLightActivity {
    // 使用Databinding实现布局绑定
    private ActivityReportSuccessBinding mBinding;


    @Override
    protected void initView() {
        super.initView();
        // 绑定布局
        mBinding = ActivityReportSuccessBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // 设置浅色状态栏
        setStatusBarLightColor();
        // 发送上报成功页面的埋点数据
        LiveEventManager.pointSend("SollariaEarphone.DSReportSucVC");
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // 设置标题栏的背景颜色和标题文字
        mBinding.groupTitleBar.setBackgroundColor(Utils.getApp().getColor(R.color.white));
        mBinding.groupTitleBar.setTitle(TUIUtils.getString(R.string.tim_report_user), ITitleBarLayout.Position.MIDDLE);
        // 返回按钮事件
        mBinding.groupTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击"返回"按钮时结束当前Activity
                finish();
            }
        });
    }
}
