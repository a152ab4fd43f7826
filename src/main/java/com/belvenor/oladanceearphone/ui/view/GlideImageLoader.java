/*
 * Adapts the image picker's loader interface to Glide, loading each path as a local file URI into
 * the given ImageView. Thumbnails get a default drawable as placeholder and error image, previews
 * get neither, and both cache every variant on disk.
 */
package com.belvenor.oladanceearphone.ui.view;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.belvenor.oladanceearphone.R;

import java.io.File;

/**
 * Glide图片加载类
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The width and height arguments are not used; Glide sizes the request from the target
        // ImageView.
        Glide.with(activity).load(Uri.fromFile(new File(path)))
                .error(R.drawable.ic_default_image)
                .placeholder(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(Uri.fromFile(new File(path)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        //这里是清除缓存的方法,根据需要自己实现
    }
}
