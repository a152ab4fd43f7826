/*
 * Shows the entry screen for signing in, where the user must tick an agreement row before choosing
 * email or phone login. Tapping the row flips the enabled state of ivAgree and its image, and both
 * login buttons read that state. When ivAgree is disabled they call pointSend with a screen tag
 * and open the matching login screen; otherwise they show the agree_user toast. The two underlined
 * texts open the privacy and user-agreement web pages.
 */
package com.belvenor.oladanceearphone.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.databinding.ActLoginBinding;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.ui.activity.WebAct;
import com.belvenor.oladanceearphone.util.Utils;

public class LoginAct extends BaseActivity {

    ActLoginBinding mBinding;

    /**
     * Opens this screen from any context; no extras are passed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginAct.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActLoginBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        setStatusBarLightF6Color();

        // setFlags replaces all paint flags with the underline flag alone rather than adding it to
        // the existing ones.
        mBinding.tvAgreePri.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mBinding.tvAgreeUser.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mBinding.tvAgreePri.setOnClickListener(view -> {
            WebAct.startPri(mContext);
        });
        mBinding.tvAgreeUser.setOnClickListener(view -> {
            WebAct.startUser(mContext);
        });
        // An enabled ivAgree means the terms are not yet accepted
        mBinding.vgAgree.setOnClickListener(view -> {
            // Each tap sets the image to match the new state: ic_choose_base when disabled
            // (accepted), ic_choose_no_base when enabled.
            if (mBinding.ivAgree.isEnabled()) {
                mBinding.ivAgree.setEnabled(false);
                mBinding.ivAgree.setImageResource(R.mipmap.ic_choose_base);
            } else {
                mBinding.ivAgree.setEnabled(true);
                mBinding.ivAgree.setImageResource(R.mipmap.ic_choose_no_base);
            }
        });
        mBinding.tvLoginEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons go on only when ivAgree is disabled, the accepted state set by the
                // row above.
                if (!mBinding.ivAgree.isEnabled()) {
                    pointSend("SollariaEarphone.DSLoginViewController");
                    LoginActEmailNew.start(mContext);
                } else {
                    Utils.toast(getString(R.string.agree_user));
                }

            }
        });
        mBinding.tvLoginPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mBinding.ivAgree.isEnabled()) {
                    pointSend("SollariaEarphone.DSLoginViewController");
                    LoginActPhoneNew.start(mContext);
                } else {
                    Utils.toast(getString(R.string.agree_user));
                }

            }
        });
    }
}
