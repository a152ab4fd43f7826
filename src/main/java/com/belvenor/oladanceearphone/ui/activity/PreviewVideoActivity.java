/*
 * Shows a full-screen video preview. onCreate reads the video path from the launching intent,
 * turns it into a URI, attaches a MediaController and starts playback at once. The title bar's
 * left button closes the screen, and playback is paused when the activity is destroyed.
 */
package com.belvenor.oladanceearphone.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.bar.OnTitleBarListener;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.databinding.ActivityPreviewVideoBinding;

public class PreviewVideoActivity extends AppCompatActivity {
    public static final String ARGS_VIDEO_PATH = "ARGS_VIDEO_PATH";
    public static final String ARGS_IMAGE_PATH = "ARGS_IMAGE_PATH";
    private ActivityPreviewVideoBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FEATURE_NO_TITLE has to be requested before any content view is set, so these window
        // calls come ahead of setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_preview_video);

        mBinding = ActivityPreviewVideoBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initTitleBar();

        // The key equals ARGS_VIDEO_PATH; the extra must be present and non-empty, because its
        // first character is read next.
        String videoPath = getIntent().getStringExtra("ARGS_VIDEO_PATH");

        Uri uri;

        // 绝对路径按本地文件处理
        if (videoPath.charAt(0) == '/') {
            uri = Uri.parse("file://" + videoPath);
        } else {
            uri = Uri.parse(videoPath);
        }

        // The MediaController supplies play, pause and seek controls for the VideoView.
        MediaController mediaController = new MediaController(this);
        mBinding.videoLocal.setMediaController(mediaController);
        mBinding.videoLocal.setVideoURI(uri);
        // start() can be called before the video is prepared, and VideoView begins playing once it
        // is ready.
        mBinding.videoLocal.start();

        setVideoView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBinding.videoLocal.pause();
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

    private void setVideoView() {

    }
}
