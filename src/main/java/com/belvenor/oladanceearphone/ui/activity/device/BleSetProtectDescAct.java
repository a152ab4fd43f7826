/*
 * Shows the hearing-protection about page: onCreate inflates the generated
 * ActBleSetProtectDescBinding, sets its root as the content view, sets the back-bar title from a
 * string resource and calls pointSend.
 */
package com.belvenor.oladanceearphone.ui.activity.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvenor.oladanceearphone.databinding.ActBleSetProtectDescBinding;

public class BleSetProtectDescAct extends BleBaseAct {
    ActBleSetProtectDescBinding mBinding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BleSetProtectDescAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mBinding = ActBleSetProtectDescBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(com.belvenor.oladanceearphone.R.string.protect_about));
        pointSend("SollariaEarphone.DSHearingProtectionArticlesVC");
    }
}
