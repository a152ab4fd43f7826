/*
 * Shows the privacy statement or the user agreement, depending on a PrivacyType. switchThis puts
 * only the type's id into a Bundle and starts the activity. onCreate reads the id back and
 * resolves it to a type, closing the screen if none matches. The type then supplies the title bar
 * text and the URL loaded into a WebView that keeps link navigation inside itself.
 */
package com.belvenor.oladanceearphone.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvishew.xlog.XLog;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.belvenor.oladanceearphone.databinding.ActivityProfilePrivacyBinding;
import com.belvenor.oladanceearphone.model.PrivacyType;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.draletec.yutils.ActivityUtil;

/**
 * 个人——隐私声明、用户协议
 */
public class ProfilePrivacyActivity extends BaseActivity {
    private static final String BUNDLE_KEY_TYPE_ID = "BUNDLE_KEY_TYPE_ID";

    /**
     * Only the integer id crosses the intent, so it must map back to a type through
     * PrivacyType.get in onCreate.
     */
    public static void switchThis(PrivacyType type) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_TYPE_ID, type.getId());
        ActivityUtil.start(ProfilePrivacyActivity.class, bundle);
    }

    /**
     * This default is always replaced in onCreate by the type resolved from the intent.
     */
    private PrivacyType mType = PrivacyType.PRIVACY;
    private ActivityProfilePrivacyBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActivityProfilePrivacyBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // A missing extra falls back to the PRIVACY id, so a null type comes only from an id that
        // PrivacyType.get cannot resolve.
        int typeId = getIntent().getIntExtra(BUNDLE_KEY_TYPE_ID, PrivacyType.PRIVACY.getId());
        mType = PrivacyType.get(typeId);
        if (mType == null) {
            XLog.e("类型错误");
            finish();
            // Returning here skips initTitleBar and setupWebView, which both dereference mType.
            return;
        }

        initTitleBar();
        setupWebView();
    }

    private void initTitleBar() {
        TitleBar titleBar = mBinding.titleBar;
        titleBar.setTitle(mType.getTitle());
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    private void setupWebView() {
        WebView mWebView = mBinding.webView;
        WebSettings settings = mWebView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);//显示网络图片
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same WebView and returning true keeps navigation inside
                // the page instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });

        // The URL comes from the resolved type, so the choice of page rests entirely on the id
        // passed to switchThis.
        mWebView.loadUrl(mType.getAssetsUrl());
    }
}
