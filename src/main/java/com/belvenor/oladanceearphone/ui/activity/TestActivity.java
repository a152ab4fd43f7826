/*
 * Test screen that hosts OTAFragment. onCreate inflates the layout and uses FragmentUtils with the
 * support fragment manager to replace the contents of the layoutTest container with a new
 * OTAFragment.
 */
package com.belvenor.oladanceearphone.ui.activity;

import android.os.Bundle;

import com.blankj.utilcode.util.FragmentUtils;
import com.belvenor.oladanceearphone.databinding.ActivityTestBinding;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.ui.ota.OTAFragment;

public class TestActivity extends BaseActivity {
    private ActivityTestBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityTestBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Each call to onCreate puts a fresh OTAFragment instance into the container.
        FragmentUtils.replace(getSupportFragmentManager(),
                OTAFragment.newInstance(),
                mBinding.layoutTest.getId());

    }
}
