/*
 * Builds the About screen: it inflates the view binding, shows the app version and wires four rows
 * to navigation. Each row's tap goes through ThrottleFirstTools, so quick repeat taps are filtered
 * before the Consumer runs. One row opens AboutWxAct and one sends a VIEW intent to an external
 * web page. The other two open WebAct pages for the privacy policy and the user agreement.
 */
package com.belvenor.oladanceearphone.ui.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.databinding.ActAboutBinding;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.ui.activity.WebAct;
import com.belvenor.oladanceearphone.util.ThrottleFirstTools;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

/**
 * 关于
 */
public class AboutAct extends BaseActivity {

    ActAboutBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActAboutBinding.inflate(getLayoutInflater());
        View root = mBinding.getRoot();
        super.setContentView(root);

        initBackTitle(getString(R.string.about_me));

        // Reports a page-view event under this screen's tag through the BaseActivity helper.
        pointSend("SollariaEarphone.MineAboutUSVC");

        String version = AppUtils.getAppVersionName();
        // Prefixes the version name with "V", so a version name of 2.1.3 shows as V2.1.3.
        mBinding.tvVersion.setText("V" + version);

        ThrottleFirstTools.ClickEvent(this, mBinding.vgWx, new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                Intent intent = new Intent(mContext, AboutWxAct.class);
                startActivity(intent);
            }
        });

        ThrottleFirstTools.ClickEvent(this, mBinding.vgH5, new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                Intent intent = new Intent();
                // A bare VIEW action with an https URI hands the page to whatever browser the
                // system picks rather than showing it in-app.
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://shop.example/");
                intent.setData(content_url);
                startActivity(intent);
            }
        });

        ThrottleFirstTools.ClickEvent(this, mBinding.vgPri, new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                WebAct.startPri(mContext);
            }
        });

        ThrottleFirstTools.ClickEvent(this, mBinding.vgUser, new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                WebAct.startUser(mContext);
            }
        });

    }
}
