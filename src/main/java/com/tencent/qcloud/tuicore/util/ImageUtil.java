package com.tencent.qcloud.tuicore.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.tencent.qcloud.tuicore.TUILogin;

import java.io.File;

public class ImageUtil {

    /**
     * Where a downloaded message image is kept: one file per image id and size type.
     */
    public static String generateImagePath(String uuid, int imageType) {
        File dir = new File(TUILogin.getAppContext().getCacheDir(), "image");
        dir.mkdirs();
        return new File(dir, uuid + "_" + imageType).getAbsolutePath();
    }

    /**
     * Draws the laid-out view into a new bitmap of its size.
     */
    public static Bitmap getViewScreenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
