/*
 * Shows a web page under a title. The three static starters put a title and a URL into the intent;
 * startUser and startPri take both from string resources and LangAct.url. onCreate reads the pair
 * back, but an integer webType extra of 1 or 2 replaces it with the user agreement or the privacy
 * page, and any other value keeps what the intent carried. The page is loaded into the bound
 * WebView and a page-view event is sent through pointSend.
 */
package com.belvenor.oladanceearphone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.databinding.ActWebBinding;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.ui.activity.setting.LangAct;

public class WebAct extends BaseActivity {

    ActWebBinding mBind;

    /**
     * LangAct.url(false) gives the user agreement address and url(true) the privacy address, the
     * same mapping that webType 1 and 2 use in onCreate.
     */
    public static void startUser(BaseActivity context) {
        context.startActivity(new Intent(context, WebAct.class)
                .putExtra("title", context.getResources().getString(R.string.account_profile_user_agreement))
                .putExtra("url", LangAct.url(false))
        );
    }

    public static void startPri(BaseActivity context) {
        context.startActivity(new Intent(context, WebAct.class)
                .putExtra("title", context.getResources().getString(R.string.account_profile_privacy))
                .putExtra("url", LangAct.url(true))
        );
    }

    public static void start(Context context, String title, String url) {
        context.startActivity(new Intent(context, WebAct.class)
                .putExtra("title", title)
                .putExtra("url", url)
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = ActWebBinding.inflate(getLayoutInflater());
        setContentView(mBind.getRoot());
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        if (getIntent().getExtras() != null) {
            // getInt returns 0 when webType is absent, which matches neither branch and leaves the
            // title and URL from the intent.
            int type = getIntent().getExtras().getInt("webType");

            if (type == 2) {
                title = getResources().getString(R.string.account_profile_privacy);
                url = LangAct.url(true);
            } else if (type == 1) {
                title = getResources().getString(R.string.account_profile_user_agreement);
                url = LangAct.url(false);
            }
        }
        initBackTitle(title);
        mBind.webView.loadUrl(url);

        pointSend("SollariaEarphone.NavWebViewController");
    }

}
