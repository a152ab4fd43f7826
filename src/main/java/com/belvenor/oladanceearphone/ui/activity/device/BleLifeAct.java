/*
 * Shows the ear-life screen: it inflates its layout, sets the back-title bar with the ear-life
 * title and does nothing else.
 */
package com.belvenor.oladanceearphone.ui.activity.device;

import android.os.Bundle;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.databinding.ActBleLifeBinding;

public class BleLifeAct extends BleBaseAct {
    ActBleLifeBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActBleLifeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.ear_life));
    }
}
