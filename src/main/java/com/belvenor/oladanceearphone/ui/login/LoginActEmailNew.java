/*
 * Asks for an email address, requests a verification code for it, then opens LoginCodeAct in email
 * mode. Taps on tvNext are throttled and bound to the activity with RxLife. Each accepted tap
 * validates the address, picks a language tag from the device locale and calls
 * sendVerifyCodeByEmail. Server failures are mapped to tip strings in tvTip, and on success the
 * address and language tag are passed on as the code screen's extras.
 */
package com.belvenor.oladanceearphone.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jakewharton.rxbinding4.view.RxView;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.databinding.ActLoginEmailBinding;
import com.belvenor.oladanceearphone.model.DummyModel;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.util.LanguageUtil;
import com.belvenor.oladanceearphone.util.Utils;
import com.rxjava.rxlife.RxLife;

import java.util.concurrent.TimeUnit;

public class LoginActEmailNew extends BaseActivity {

    ActLoginEmailBinding mBinding;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActEmailNew.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActLoginEmailBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initBackTitle(getString(R.string.login_email));
        pointSend("SollariaEarphone.DSLoginGetCodeVC");
        // throttleFirst keeps the first tap and drops any other taps within the next 3 seconds, so
        // a burst of taps sends one request.
        RxView.clicks(mBinding.tvNext).throttleFirst(3, TimeUnit.SECONDS)
                .to(RxLife.to(this)).subscribe((view) -> {
                    // Despite its name, phone holds the typed email address.
                    final String phone = mBinding.etName.getText().toString();
                    // An invalid address only sets the tip; no request is made.
                    if (!Utils.isEmail(phone)) {
                        mBinding.tvTip.setText(R.string.validation_error_email);
                        return;
                    }
                    String lan;
                    // Chinese locales send zh and every other locale sends en.
                    if (LanguageUtil.isZh(mContext)) {
                        lan = LoginLanguageType.CHINESE;
                    } else {
                        lan = LoginLanguageType.ENGLISH;
                    }
                    final String finalLan = lan;
                    // lan goes out as the second request argument and, through finalLan, becomes
                    // the code extra of LoginCodeAct, which reuses it when resending.
                    startRxApiCall(getRxApiService().sendVerifyCodeByEmail(phone, lan), new ApiResultCallback<DummyModel>() {

                        @Override
                        public boolean showError() {
                            return false;
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            // -1 marks that tvTip was already set. For example, code 1998 writes
                            // the invalid-email text directly and leaves res at -1, so the final
                            // check skips a second setText. 1999 and 4003 get their own texts, and
                            // any other code gets the generic send failure.
                            int res = -1;
                            if (code == 1999) {//操作过于频繁
                                res = R.string.api_tip_captcha_frequent;
                            } else if (code == 1998) {
                                res = -1;
                                mBinding.tvTip.setText(R.string.validation_error_email);
                            } else if (code == 4003) {//已达上限
                                res = R.string.api_tip_captcha_limit;
                            } else {
                                res = R.string.api_tip_send_captcha;
                            }
                            if (res != -1) {
                                mBinding.tvTip.setText(res);
                            }
                        }

                        @Override
                        public void onSuccess(DummyModel result) {
                            LoginCodeAct.startEmail(mContext, phone, finalLan);
                        }
                    });
                });
    }
}
