/*
 * Loads local image files into ImageViews through Glide so the image picker's ImageLoader calls
 * have an implementation. The grid method shows a default drawable while loading and on failure.
 * The preview method shows nothing in either case. Neither method uses the width and height hints.
 */
package com.sollaria.module_base.manager;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.sollaria.module_base.R;

import java.io.File;

/**
 * <p>文件描述：Glide图片加载方案实现<p>
 */
public class BaseGlideImageLoader implements ImageLoader {

    /**
     * DiskCacheStrategy.ALL keeps both the decoded source and the resized result on disk, so
     * scrolling back to a thumbnail can skip decoding the file again.
     */
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {//显示图片的回调
        //Glide 加载图片简单用法
        Glide.with(activity)                             //配置上下文
                .load(Uri.fromFile(new File(path)))      //设置图片路径(文件名包含%符号时也能识别和显示)
                .error(R.drawable.ic_default_image)           //设置错误图片
                .placeholder(R.drawable.ic_default_image)     //设置占位图片
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Without placeholder or error drawables, a failed preview leaves the ImageView showing
     * whatever it held before.
     */
    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {//显示图片的回调,最全屏展示看的
        //Glide 加载图片简单用法
        Glide.with(activity)                             //配置上下文
                .load(Uri.fromFile(new File(path)))      //设置图片路径(文件名包含%符号时也能识别和显示)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        //不清除缓存
    }

}
