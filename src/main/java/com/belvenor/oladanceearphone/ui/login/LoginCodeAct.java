/*
 * Collects a four-digit verification code for a phone number or an email address and signs the
 * user in with it. loginType, set by start (0) or startEmail (1), picks which extras are read,
 * which sign-in and resend endpoints are used, and which tip is shown. The code field holds the
 * calling code in phone mode and the language tag in email mode. Typing the fourth digit starts
 * login, which stores the returned AuthInfo, then runs a second TencentKit login before opening
 * MainActivity. A handler drives both keyboard focus on resume and a 60-second resend countdown,
 * and onDestroy clears both.
 */
package com.belvenor.oladanceearphone.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.application.AppApplication;
import com.belvenor.oladanceearphone.bus.MsgEvent;
import com.belvenor.oladanceearphone.databinding.ActLoginCodeBinding;
import com.belvenor.oladanceearphone.listener.Listnener;
import com.belvenor.oladanceearphone.listener.TextChange;
import com.belvenor.oladanceearphone.manager.LocalStorageManager;
import com.belvenor.oladanceearphone.manager.SessionManager;
import com.belvenor.oladanceearphone.model.AuthInfo;
import com.belvenor.oladanceearphone.model.DummyModel;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.ui.activity.MainActivity;
import com.belvenor.oladanceearphone.util.Utils;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.tencent.qcloud.tuicore.util.TencentKit;

import java.util.List;

/**
 * 验证码输入界面
 */
public class LoginCodeAct extends BaseActivity {

    String phone;
    ActLoginCodeBinding mBinding;
    /**
     * Calling code without plus in phone mode, language tag in email mode; login shadows it with a
     * local holding the typed digits.
     */
    String code;
    /**
     * 0 means phone, 1 means email.
     */
    int loginType = 0;
    String email;
    List<CountryCode> listCode;

    // Any message focuses the code field and shows the keyboard
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            mBinding.etName.requestFocus();
            KeyboardUtils.showSoftInput(mBinding.etName);
            return false;
        }
    });

    public static void start(Context context, String phone, String code) {
        Intent intent = new Intent(context, LoginCodeAct.class);
        intent.putExtra("phone", phone);
        intent.putExtra("loginType", 0);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    public static void startEmail(Context context, String email, String code) {
        Intent intent = new Intent(context, LoginCodeAct.class);
        intent.putExtra("email", email);
        intent.putExtra("loginType", 1);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActLoginCodeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        pointSend("SollariaEarphone.LoginVerifyVC");
        // A missing extra defaults to 0, the phone branch.
        loginType = getIntent().getIntExtra("loginType", 0);
        if (loginType == 1) {
            email = getIntent().getStringExtra("email");
            code = getIntent().getStringExtra("code");
            initBackTitle(getString(R.string.login_email));
            mBinding.tvTip.setText(String.format(getString(R.string.email_send), email));
        } else {
            initBackTitle(getString(R.string.login_phone));
            phone = getIntent().getStringExtra("phone");
            code = getIntent().getStringExtra("code");
            // phone_send is formatted with the calling code first and the number second.
            mBinding.tvTip.setText(String.format(getString(R.string.phone_send), code, phone));
        }
        // etName takes the raw input, and each of the first four children of vgCode mirrors one
        // character, so vgCode must have at least four TextView children.
        mBinding.etName.addTextChangedListener(new TextChange() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int len = s.length();
                // Longer input is cut to four characters. The setText fires this listener again
                // with length 4, which fills the boxes and logs in, so return avoids doing it
                // twice. For example, pasting 123456 leaves 1234 and sends one login.
                if (len > 4) {
                    mBinding.etName.setText(s.subSequence(0, 4));
                    return;
                }
                for (int i = 0; i < 4; i++) {
                    TextView tv = (TextView) mBinding.vgCode.getChildAt(i);
                    if (len > i) {
                        tv.setText("" + s.charAt(i));
                    } else {
                        tv.setText("");
                    }
                }
                // Login starts each time the length reaches 4, so deleting a digit and typing
                // another sends a new attempt.
                if (len == 4) {
                    login();
                }
            }
        });
        // The countdown starts one second after creation, since the previous screen has just sent
        // a code.
        handler.postDelayed(run, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (handler != null) {
            // Message 1, sent 100 ms after each resume, focuses the field and opens the keyboard.
            handler.sendEmptyMessageDelayed(1, 100);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(mBinding.etName);
        if (handler != null) {
            // Drops a focus message still pending, so the keyboard is not reopened after pausing.
            handler.removeMessages(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending message and the countdown runnable, so none of
            // them touches the views after destruction.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void login() {
        // Shadows the field code; this is the typed four-digit code.
        final String code = mBinding.etName.getText().toString();
        showLoadingDialog();
        startRxApiCall(loginType == 0 ? getRxApiService().signInByMobile(phone, code) : getRxApiService().signInByEmail(email, code), new ApiResultCallback<AuthInfo>() {
            @Override
            public boolean showError() {
                return false;
            }

            @Override
            public void onSuccess(AuthInfo result) {
                // The auth info is stored and handed as JSON to TencentKit before the second
                // login; the loading dialog stays up until that login finishes.
                SessionManager.shared().setCurrentAuthInfo(result);
                TencentKit.get().bindUser(GsonUtils.toJson(result));
                loginInLoginUi();
            }

            @Override
            public void onFail(int code, String msg) {
                int res;
                // 1007 means a wrong code; every other failure is shown as a network problem.
                if (code == 1007) {
                    res = R.string.verification_code_error;
                } else {
                    res = R.string.please_check_the_network;
                }
                dismissLoadingDialog();
                mBinding.tvTip.setText(res);
                mBinding.tvTip.setTextColor(Utils.color(R.color.color_FC5F5F));
            }
        });
    }

    private void loginInLoginUi() {
        // On success MainActivity is started, MSG_LOGIN_OK is posted and AppApplication.finishAll
        // is called, in that order, and the saved connected devices are then removed. On error the
        // converted message is shown in red.
        TencentKit.get().loginInLoginUi(new TUICallback() {
            @Override
            public void onSuccess() {
                dismissLoadingDialog();
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                new MsgEvent(MsgEvent.MSG_LOGIN_OK).post();
                AppApplication.finishAll();
                LocalStorageManager.shared().removeConnectedDevices();
            }

            @Override
            public void onError(int code, String desc) {
                dismissLoadingDialog();
                String tip = ErrorMessageConverter.convertIMError(code, desc);
                mBinding.tvTip.setText(tip);
                mBinding.tvTip.setTextColor(Utils.color(R.color.color_FC5F5F));
            }
        });
    }

    /**
     * Seconds left before a resend is allowed.
     */
    int time = 60;
    // Resend countdown; the button is clickable again once it reaches zero
    Runnable run = new Runnable() {
        @Override
        public void run() {
            // Each tick lowers time by one, shows it, reposts itself and keeps tvNext without a
            // listener. From 60, the first tick shows 59 and the sixtieth shows 0. The next tick,
            // at time 0, restores the listener, full opacity and the plain label, so resending
            // opens about 61 seconds after the start.
            if (time > 0) {
                time--;
                mBinding.tvNext.setAlpha(0.6f);
                mBinding.tvNext.setText(getString(R.string.send_ag) + " " + time + " " + getString(R.string.time_format_second));
                handler.postDelayed(run, 1000);
                mBinding.tvNext.setOnClickListener(null);
            } else {
                mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendSms();
                    }
                });
                mBinding.tvNext.setAlpha(1);
                mBinding.tvNext.setText(getString(R.string.send_ag));
                // Removes any other pending post of run, so the countdown stops here.
                handler.removeCallbacks(run);
            }
        }
    };

    /**
     * Counts resend taps for the life of this screen; it is never reset.
     */
    int count;

    private void sendSms() {
        // Only the second tap is intercepted: it shows the check dialog and sends nothing. The
        // first, third and later taps each send a new code.
        count++;
        if (count == 2) {
            String[] str = new String[2];
            str[0] = getString(R.string.check);
            str[1] = getString(R.string.login_check_info);
            Utils.confirm_1(str, new Listnener() {
                @Override
                public void onResult() {

                }
            }).show(mContext);
            return;
        }
        // The resend reuses the field code (the calling code or language tag) with the number or
        // address from the extras.
        startRxApiCall(loginType == 0 ? getRxApiService().sendVerifyCodeByMobile(phone, code) : getRxApiService().sendVerifyCodeByEmail(email, code), new ApiResultCallback<DummyModel>() {
            @Override
            public boolean showError() {
                return false;
            }

            @Override
            public void onFail(int code, String msg) {
                // Defaults to the generic send failure. Only phone mode maps 4005, here to
                // api_tip_phone_unvaliable rather than the phone screen's phone_err.
                int res = R.string.api_tip_send_captcha;
                if (loginType == 1) {
                    if (code == 1999) {//操作过于频繁
                        res = R.string.api_tip_captcha_frequent;
                    } else if (code == 4003) {//已达上限
                        res = R.string.api_tip_captcha_limit;
                    }
                } else {
                    if (code == 1999) {//操作过于频繁
                        res = R.string.api_tip_captcha_frequent;
                    } else if (code == 4003) {//已达上限
                        res = R.string.api_tip_captcha_limit;
                    } else if (code == 4005) {//手机号不可用
                        res = R.string.api_tip_phone_unvaliable;
                    }
                }
                mBinding.tvTip.setText(res);
                mBinding.tvTip.setTextColor(Utils.color(R.color.color_FC5F5F));
            }

            @Override
            public void onSuccess(DummyModel result) {
                // A sent code restarts the countdown from 60 and restores the grey sent tip.
                time = 60;
                handler.postDelayed(run, 1000);
                if (loginType == 0) {
                    mBinding.tvTip.setText(String.format(getString(R.string.phone_send), code, phone));
                } else {
                    mBinding.tvTip.setText(String.format(getString(R.string.email_send), email));
                }
                mBinding.tvTip.setTextColor(Utils.color(R.color.color_b2));
            }
        });
    }
}
