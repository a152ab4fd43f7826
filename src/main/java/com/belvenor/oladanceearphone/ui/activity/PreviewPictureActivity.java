/*
 * Shows one image full screen from the ARGS_IMAGE_PATH extra, which is either a local absolute
 * path or a URL; the title bar's left button closes the screen.
 */
package com.belvenor.oladanceearphone.ui.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.view.GlideImageViewFactory;
import com.hjq.bar.OnTitleBarListener;
import com.belvenor.oladanceearphone.databinding.ActivityPreviewPictureBinding;
import com.belvenor.oladanceearphone.ui.BaseActivity;

@SuppressLint("NonConstantResourceId")
public class PreviewPictureActivity extends BaseActivity {

    private ActivityPreviewPictureBinding mBinding;
    public static final String ARGS_IMAGE_PATH = "ARGS_IMAGE_PATH";

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is removed and the fullscreen flag set before setContentView, because window
        // features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mBinding = ActivityPreviewPictureBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initTitleBar();

        // The Glide factory is set before showImage so the viewer can create its image view.
        mBinding.ivPicture.setImageViewFactory(new GlideImageViewFactory());

        String url = getIntent().getStringExtra(ARGS_IMAGE_PATH);

        if (url.charAt(0) == '/') {
            //通过本地消息返回
            mBinding.ivPicture.showImage(Uri.parse("file://" + url));
        } else {
            //通过服务器消息返回
            mBinding.ivPicture.showImage(Uri.parse(url));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the viewer's pending image loads after the activity is gone.
        BigImageViewer.imageLoader().cancelAll();
    }

    private void initTitleBar() {
        mBinding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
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
}
