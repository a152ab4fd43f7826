package com.belvenor.oladanceearphone.util;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.sollaria.module_base.base_util.ImageManagerKits;

/**
 * The app's name for the base module's picture picker, plus the avatar pick.
 */
public class ImagePickerUtil extends ImageManagerKits {

    /**
     * One picture from the gallery.
     */
    public static void jumpToSelectAvatar(ActivityResultLauncher<Intent> launcher, Context context) {
        jumpToSelectAvatar(launcher, context, false);
    }

    /**
     * One picture, from the camera or the gallery.
     */
    public static void jumpToSelectAvatar(ActivityResultLauncher<Intent> launcher, Context context, boolean camera) {
        if (camera) {
            toCamara(launcher, context);
        } else {
            toPhoto(launcher, context, 1);
        }
    }
}
