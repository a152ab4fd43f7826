/*
 * Shows Toasty toasts that use the same resource colours and text size 13, and differ only in
 * where they appear on screen. Each method sets the text size on Toasty's shared Config before
 * building its toast, so the setting also carries over to later Toasty toasts elsewhere. The first
 * method centres the toast, the second places it by a fraction of screen height, and the third
 * places it by a fixed dp offset.
 */
package com.belvenor.oladanceearphone.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.belvenor.oladanceearphone.R;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

import es.dmoral.toasty.Toasty;

public class ToastUtil {

    public static void showTextToast(Context context, String msg, int duration) {

        int bgColor = Utils.color(R.color.black10);
        int tintColor = Utils.color(R.color.app_primary_white);
        Toasty.Config.getInstance()
                .setTextSize(13)
                .apply();
        Toast toast = Toasty.custom(context, msg, null, bgColor, tintColor, duration, false, false);
        // Centred on the screen with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showTextToastBottom(Context context, String msg, int duration) {
        int bgColor = Utils.color(R.color.black10);
        int tintColor = Utils.color(R.color.app_primary_white);
        Toasty.Config.getInstance()
                .setTextSize(13)
                .apply();
        Toast toast = Toasty.custom(context, msg, null, bgColor, tintColor, duration, false, true);
        // The offset is measured down from the top at 46% of the app screen height; for example, a
        // 2000 px screen gives 920 px.
        int height = (int) (ScreenUtils.getAppScreenHeight() * 0.46F);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, height);
        toast.show();
    }



    public static void showTextToastLogin(Context context, String msg, int duration) {
        int bgColor = Utils.color(R.color.black10);
        int tintColor = Utils.color(R.color.app_primary_white);
        Toasty.Config.getInstance()
                .setTextSize(13)
                .apply();
        Toast toast = Toasty.custom(context, msg, null, bgColor, tintColor, duration, false, true);
        // A fixed 280 dp from the top, converted to pixels, whatever the screen height.
        int height = ScreenUtil.dip2px(280);

        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, height);
        toast.show();
    }


}
