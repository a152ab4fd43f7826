/*
 * Shows a static screen: it inflates its layout, sets a back-enabled title and reports a page-view
 * event, with no interaction of its own.
 */
package com.belvenor.oladanceearphone.ui.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.databinding.ActAboutWxBinding;
import com.belvenor.oladanceearphone.ui.BaseActivity;

/**
 * 微信公共号
 */
public class AboutWxAct extends BaseActivity {

    ActAboutWxBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActAboutWxBinding.inflate(getLayoutInflater());
        View root = mBinding.getRoot();
        super.setContentView(root);

        initBackTitle(getString(R.string.wx_about));
        // The tag passed to pointSend identifies this screen in the reported events.
        pointSend("SollariaEarphone.MineOfficialAccountVC");

    }
}
