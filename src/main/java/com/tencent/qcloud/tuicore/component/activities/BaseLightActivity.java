/*
 * Base activity for the kit screens. It applies the app language before super.onCreate, prepares
 * the empty layout and then calls the four hooks. It also tracks whether the screen is in front,
 * holds one loading dialog at a time, and disposes the shared subscription container on destroy.
 */
package com.tencent.qcloud.tuicore.component.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.sollaria.module_base.base_util.DialogKits;
import com.tencent.qcloud.tuicore.TUIThemeManager;
import com.tencent.qcloud.tuicore.databinding.ViewCommonEmptyLayoutBinding;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the kit screens. onCreate runs the hooks in order: initView (set the content there),
 * initDataInfo (the extras, which the titles read), initTitle, initEvent. mEmptyLayout is a ready
 * "no data" view for lists, showing mEmptyTextView.
 */
public class BaseLightActivity extends AppCompatActivity {
    protected AppCompatActivity mActivity;
    protected Context mContext;
    /**
     * Subscriptions added here are disposed in onDestroy; by RxJava's rules any added after that
     * are disposed at once.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    protected View mEmptyLayout;
    protected TextView mEmptyTextView;
    /** True while the screen is in front (between onResume and onPause). */
    protected boolean isVisiable;
    private CustomDialog mLoadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that views inflated during creation already use the app's
        // locale.
        TUIThemeManager.getInstance().applyLanguage(this);
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        // Inflated without a parent, so a subclass can attach it wherever its list needs it.
        ViewCommonEmptyLayoutBinding emptyBinding = ViewCommonEmptyLayoutBinding.inflate(getLayoutInflater());
        mEmptyLayout = emptyBinding.getRoot();
        mEmptyTextView = emptyBinding.tvContent;
        // The hooks run in this fixed order once per creation; initView sets the content view, so
        // the later hooks can find the views.
        initView();
        initDataInfo();
        initTitle();
        initEvent();
    }

    protected void initView() {
    }

    protected void initTitle() {
    }

    protected void initEvent() {
    }

    protected void initDataInfo() {
    }

    /**
     * White status bar with dark icons.
     */
    protected void setStatusBarLightColor() {
        // fitsSystemWindows keeps the content below the white status bar instead of behind it.
        ImmersionBar.with(this)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    protected void showLoadDialog() {
        // The earlier dialog is closed first, so repeated calls never leave one on screen with no
        // reference to dismiss it.
        dismissLoadDialog();
        mLoadDialog = DialogKits.showAppLoadingDialog();
    }

    protected void dismissLoadDialog() {
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
            mLoadDialog = null;
        }
    }

    protected void hideSoftInput() {
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    protected void onDestroy() {
        // Closes any loading dialog still open, so it does not outlive the screen.
        dismissLoadDialog();
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisiable = true;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so code running during the pause already sees the screen
        // as not in front.
        isVisiable = false;
        super.onPause();
    }
}
