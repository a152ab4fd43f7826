/*
 * Launch screen that either closes itself or moves the user on to MainActivity. On a fresh start
 * it shows the privacy and user agreement dialog when the device language is Chinese, and skips it
 * otherwise. Agreeing, or skipping the dialog, calls next, which initialises the Tencent kit and
 * posts jump 50 ms later. jump resets a few stored flags, opens MainActivity with no transition
 * and finishes, and finish also drops any jump still pending.
 */
package com.belvenor.oladanceearphone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.belvenor.oladanceearphone.application.AppApplication;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.ui.activity.setting.LangAct;
import com.belvenor.oladanceearphone.util.DialogUtil;
import com.belvenor.oladanceearphone.util.LanguageUtil;
import com.tencent.qcloud.tuicore.manager.MMKVKits;
import com.tencent.qcloud.tuicore.util.TencentKit;

public class SplashActivity extends BaseActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // LangAct.initLang runs before super so that it takes effect before the base context is
        // attached.
        LangAct.initLang();
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 如不是第一次启动APP，则完成此Activity
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        setupPrivacyDialog();
    }

    private Handler handler = new Handler();

    private void next() {
        // Removing the callback first means repeated calls to next leave only one jump pending.
        handler.removeCallbacks(runnable);
        TencentKit.get().initTencent(AppApplication.app,"release");

        handler.postDelayed(runnable, 50);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            jump();
        }
    };

    @Override
    public void finish() {
        super.finish();
        // This keeps a queued jump from running after the activity has finished, for example after
        // the early finish in onCreate.
        handler.removeCallbacks(runnable);
    }


    /**
     * 添加隐私条款展示框
     */
    private void setupPrivacyDialog() {
        if (LanguageUtil.isZh(mContext)) {
            DialogUtil.showPrivacyPolicyAndUserAgreementDialog(new DialogUtil.AgreePrivacyPolicyCallback() {
                @Override
                public void onAgree() {
                    next();
                }
            });
        } else {
            next();
        }

    }

    private void jump() {
        MMKVKits.saveOpenRtc(0);                        // 默认关闭实时音频
        MMKVKits.saveMainPos(0);
        // TextUtils.equals("0", "1") is always false, so both log flags are always saved as 0.
        if (TextUtils.equals("0", "1")) {
            MMKVKits.showFileLog(1);
            MMKVKits.saveLog2File(1);
        } else {
            MMKVKits.showFileLog(0);
            MMKVKits.saveLog2File(0);
        }

        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        // Passing 0 for both animations shows MainActivity without a transition.
        overridePendingTransition(0, 0);
        finish();
    }
}
