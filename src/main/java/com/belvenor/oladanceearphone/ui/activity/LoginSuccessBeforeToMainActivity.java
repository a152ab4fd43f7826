/*
 * Screen shown after login succeeds. It shows its layout with a transparent status bar, then after
 * 4000 ms opens MainActivity and closes every other activity, this one included. onDestroy removes
 * the pending callback, so leaving earlier cancels the jump.
 */
package com.belvenor.oladanceearphone.ui.activity;

import android.os.Bundle;
import android.os.Handler;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.belvenor.oladanceearphone.databinding.ActivityLoginSuccessBeforeToMainBinding;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.util.LanguageUtil;
import com.draletec.yutils.ActivityUtil;

public class LoginSuccessBeforeToMainActivity extends BaseActivity {
    private ActivityLoginSuccessBeforeToMainBinding mBinding;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityLoginSuccessBeforeToMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        LanguageUtil.isZh(mContext);

        BarUtils.transparentStatusBar(this);

        // The no-argument Handler uses the looper of the creating thread, here the main thread in
        // onCreate.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

                ActivityUtil.start(MainActivity.class);
                // Finishes every activity except MainActivity, which also closes this screen.
                ActivityUtils.finishOtherActivities(MainActivity.class);

            }
        }, 4000);

    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // A null token removes every pending callback and message on this Handler.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}
