package com.tencent.qcloud.tuicore.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.sollaria.module_base.base_util.FileUtils;
import com.tencent.qcloud.tuicore.TUILogin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    private static final String TAG = "FileUtil";

    /**
     * Copies a raw resource into the record directory under the given name, replacing any older
     * copy.
     */
    public static void copyFilesFromRaw(int rawId, String fileName) {
        File file = new File(FileUtils.createRecordeDir(), fileName);
        try (InputStream in = TUILogin.getAppContext().getResources().openRawResource(rawId);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            Log.e(TAG, "copyFilesFromRaw: " + e);
        }
    }

    /**
     * Writes the bitmap as a JPEG into the app's cache and returns its path, or null on failure.
     */
    public static String saveBitmap(Bitmap bitmap) {
        File file = new File(TUILogin.getAppContext().getCacheDir(), "share_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "saveBitmap: " + e);
            return null;
        }
    }

    /**
     * Adds the bitmap to the gallery; false when that fails.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "qr_" + System.currentTimeMillis(), null);
        return url != null;
    }

    public static Uri getUriFromPath(String path) {
        return Uri.fromFile(new File(path));
    }
}
