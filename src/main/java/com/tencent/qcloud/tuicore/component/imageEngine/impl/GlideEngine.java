package com.tencent.qcloud.tuicore.component.imageEngine.impl;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.qcloud.tuicore.R;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.TUIThemeManager;

/**
 * Image loading of the kit, bound to the application so that a load never fails on a closed
 * screen. A source may be a URL, a path, a Uri or a resource id; avatars fall back to the theme's
 * default user icon.
 */
public class GlideEngine {

    public static void loadImage(ImageView imageView, Object source) {
        Glide.with(TUILogin.getAppContext()).load(source).into(imageView);
    }

    public static void loadUserIcon(ImageView imageView, Object source) {
        Glide.with(TUILogin.getAppContext()).load(source)
                .apply(avatarOptions(imageView.getContext()))
                .into(imageView);
    }

    public static void loadConversationImage(ImageView imageView, Object source) {
        loadUserIcon(imageView, source);
    }

    public static void loadImageSize(ImageView imageView, Object source) {
        loadImageSize(imageView.getContext(), imageView, source);
    }

    /**
     * Scales the picture to fill the view.
     */
    public static void loadImageSize(Context context, ImageView imageView, Object source) {
        Glide.with(TUILogin.getAppContext()).load(source)
                .apply(avatarOptions(context).centerCrop())
                .into(imageView);
    }

    public static void loadCornerImageWithoutPlaceHolder(ImageView imageView, String path,
                                                         RequestListener listener, float radius) {
        Glide.with(TUILogin.getAppContext()).load(path)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners((int) radius)))
                .listener(listener)
                .into(imageView);
    }

    public static void clear(ImageView imageView) {
        Glide.with(TUILogin.getAppContext()).clear(imageView);
    }

    private static RequestOptions avatarOptions(Context context) {
        int defaultIcon = TUIThemeManager.getAttrResId(context, R.attr.core_default_user_icon);
        return new RequestOptions().placeholder(defaultIcon).error(defaultIcon);
    }
}
