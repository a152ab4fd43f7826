/*
 * Shows an image received from the other party inside a chat row. The image view is sized to fit a
 * 540-pixel box with the image's aspect ratio kept. The image comes from the original-image path
 * or the data path when either exists. Otherwise the first image entry of type 0 is downloaded to
 * a path built from its UUID, and it is displayed when the download finishes. mBoundMsg and
 * downloadEles keep that asynchronous download tied to the message the recycled holder shows now.
 * Taps open the full-screen viewer, or report a click in multi-select mode, and highlighting tints
 * the loaded drawable.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuicore.util.ImageUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageReceiverBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.imagevideoscan.ImageVideoScanActivity;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 对方发送的图片
 */
public class ImageMessageReceiverHolder extends MessageCommonHolder {
    /**
     * Length in pixels of the image view's longer side; it is also used for both sides when the
     * message's dimensions are unknown.
     */
    private static final int DEFAULT_MAX_SIZE = 540;
    /**
     * Corner radius handed to GlideEngine for every image loaded by this holder.
     */
    private static final int DEFAULT_RADIUS = 10;

    /**
     * UUIDs of downloads this holder has started and not yet finished; entries are removed in both
     * onError and onSuccess, so a failed download can be retried on the next bind.
     */
    private final List<String> downloadEles = new ArrayList<>();
    private ImageView contentImage;
    private TextView videoDurationText;
    private ImageView videoPlayBtn;
    /**
     * Path last loaded into contentImage by the download branch; it is reset to null when that
     * load fails.
     */
    private String mImagePath = null;
    /**
     * Message currently bound; download callbacks compare against it because the holder may have
     * been rebound to another message before they fire.
     */
    private ImageMessageReceiverBean mBoundMsg = null;

    public ImageMessageReceiverHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initItemVariableLayout() {
        super.initItemVariableLayout();
        contentImage = itemView.findViewById(R.id.content_image_iv);
        videoPlayBtn = itemView.findViewById(R.id.video_play_btn);
        videoDurationText = itemView.findViewById(R.id.video_duration_tv);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_image;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // The cast assumes this holder is only bound with ImageMessageReceiverBean instances.
        performImage((ImageMessageReceiverBean) msg, position);
    }

    /**
     * Scales the longer side to 540 and the other side in proportion, with integer division
     * truncating: 1080x720 gives 540x360, 720x1080 gives 360x540, and a square falls to the else
     * branch as 540x540. If either dimension is 0 the result is 540x540, which also keeps the
     * divisions from dividing by zero. The passed params object is changed and returned.
     */
    private ViewGroup.LayoutParams getImageParams(ViewGroup.LayoutParams params, ImageMessageReceiverBean msg) {
        if (msg.getImgWidth() == 0 || msg.getImgHeight() == 0) {
            params.width = DEFAULT_MAX_SIZE;
            params.height = DEFAULT_MAX_SIZE;
            return params;
        }
        if (msg.getImgWidth() > msg.getImgHeight()) {
            params.width = DEFAULT_MAX_SIZE;
            params.height = (DEFAULT_MAX_SIZE) * msg.getImgHeight() / msg.getImgWidth();
        } else {
            params.width = (DEFAULT_MAX_SIZE) * msg.getImgWidth() / msg.getImgHeight();
            params.height = DEFAULT_MAX_SIZE;
        }
        return params;
    }

    private void performImage(final ImageMessageReceiverBean msg, final int position) {
        // Set before any asynchronous work so that callbacks started by this bind can tell if the
        // holder was reused.
        mBoundMsg = msg;

        contentImage.setLayoutParams(this.getImageParams(contentImage.getLayoutParams(), msg));

        // The shared layout also holds video widgets, which stay hidden for a plain image.
        videoPlayBtn.setVisibility(View.GONE);
        videoDurationText.setVisibility(View.GONE);

        List<ImageMessageBean.ImageBean> imageBeanList = msg.getImageBeanList();
        String path = msg.getDataPath();

        // A non-empty original-image path takes precedence over the data path.
        String originImagePath = TUIChatUtils.getOriginImagePath(msg);
        if (!TextUtils.isEmpty(originImagePath)) {
            path = originImagePath;
        }

        // No local file: the view is cleared so a recycled row does not keep showing the previous
        // message's picture while the download runs.
        if (TextUtils.isEmpty(path)) {
            GlideEngine.clear(contentImage);
            for (int i = 0; i < imageBeanList.size(); ++i) {
                final ImageMessageBean.ImageBean img = imageBeanList.get(i);
                // Only the first entry whose type is 0 is handled, because the loop breaks right
                // after starting its download.
                if (img.getType() == 0) {
                    synchronized (downloadEles) {
                        // A download already running for this UUID is not started again. Its own
                        // onSuccess will load the image if this message is still bound.
                        if (downloadEles.contains(img.getUUID())) {
                            break;
                        }
                        downloadEles.add(img.getUUID());
                    }
                    final String path1 = ImageUtil.generateImagePath(img.getUUID(), 0);
                    if (!path1.equals(mImagePath)) {
                        GlideEngine.clear(contentImage);
                    }
                    // The callback can run after this holder has been rebound, so it uses the
                    // captured msg, img and path1 rather than fields.
                    img.downloadImage(path1, new ImageMessageBean.ImageBean.ImageDownloadCallback() {
                        @Override
                        public void onProgress(long currentSize, long totalSize) {
                            TUIChatLog.i("downloadImage progress current:", currentSize + ", total:" + totalSize);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            downloadEles.remove(img.getUUID());
                            TUIChatLog.e("MessageAdapter img getImage", code + ":" + desc);
                        }

                        @Override
                        public void onSuccess() {
                            downloadEles.remove(img.getUUID());
                            // Storing the path on the message means later binds take the
                            // direct-load branch instead of downloading again.
                            msg.setDataPath(path1);
                            // If the holder now shows a different message, the file is kept on
                            // that message but nothing is drawn here.
                            if (mBoundMsg != msg) {
                                return;
                            }
                            GlideEngine.loadCornerImageWithoutPlaceHolder(contentImage, msg.getDataPath(), new RequestListener() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                    mImagePath = null;
                                    // Returning false lets Glide carry on with its usual failure
                                    // handling for the target.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                    // Records which file the view now shows.
                                    mImagePath = path1;
                                    return false;
                                }
                            }, DEFAULT_RADIUS);
                        }
                    });
                    break;
                }
            }
        } else {
            // With a known local path the image is loaded straight away, with no listener.
            GlideEngine.loadCornerImageWithoutPlaceHolder(contentImage, path, null, DEFAULT_RADIUS);
        }

        // In multi-select mode a tap only reports a message click. Returning here also skips the
        // preview and the removal of the bubble background.
        if (this.isMultiSelectMode) {
            contentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onMessageClick(v, position, msg);
                    }
                }
            });
            return;
        }
        // Long press hands the message to the listener and returns true so the event is consumed.
        contentImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, position, msg);
                }
                return true;
            }
        });

        contentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_NEW_TASK is needed because the viewer is started from the
                // application context, not from an Activity.
                Intent intent = new Intent(TUIChatService.getAppContext(), ImageVideoScanActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // In forward mode the holder's whole message list is passed as a Serializable
                // extra, but only when that list is non-empty.
                if (isForwardMode && getDataSource() != null && !getDataSource().isEmpty()) {
                    intent.putExtra("open_messages_scan_forward", (Serializable) getDataSource());
                }
                intent.putExtra("open_message_scan", msg);
                intent.putExtra("forward_mode", isForwardMode);
                TUIChatService.getAppContext().startActivity(intent);
            }
        });
        contentImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, position, msg);
                }
                return true;
            }
        });
        // With reactions present, the bubble background and padding stay so the reactions keep
        // their frame. Otherwise the image is shown bare.
        if (msg.getMessageReactBean() != null && msg.getMessageReactBean().getReactSize() > 0) {
            return;
        }
        msgArea.setBackground(null);
        msgArea.setPadding(0, 0, 0, 0);
    }

    @Override
    public void setHighLightBackground(int textColor) {
        // SRC_ATOP paints the highlight colour over the image's opaque pixels only. Nothing
        // happens while no drawable is loaded.
        Drawable imgDrawable = contentImage.getDrawable();
        if (imgDrawable != null) {
            imgDrawable.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void clearHighLightBackground() {
        // Removing the colour filter brings back the image's own colours.
        Drawable imgDrawable = contentImage.getDrawable();
        if (imgDrawable != null) {
            imgDrawable.setColorFilter(null);
        }
    }
}
