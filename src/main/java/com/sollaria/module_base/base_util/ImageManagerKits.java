/*
 * The launch methods store the pick's state in static fields before launching. The one registered
 * result callback reads those fields to decide how to read the returned intent. If a camera file
 * is set, the camera wrote the picture there; otherwise the returned URIs are copied into cache
 * files, up to sMaxCount. Because the state is static and shared, starting a second pick before
 * the first result arrives overwrites it.
 */
package com.sollaria.module_base.base_util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.elvishew.xlog.XLog;
import com.lzy.imagepicker.bean.ImageItem;
import com.sollaria.module_base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures with the system camera or gallery and hands them back as local files. Register
 * the launcher while the screen is created, then start it with toCamara or toPhoto; the callback
 * gets one ImageItem per picture, its path a file in the app's cache.
 */
public class ImageManagerKits {

    /**
     * The callback is called only for an OK result, and the list it gets may be empty.
     */
    public interface Callback {
        void onSelectedImage(List<ImageItem> images);
    }

    /**
     * The file the camera writes to, and the most pictures the running pick may return. One
     * picker is open at a time.
     */
    private static File sCameraFile;
    private static int sMaxCount = 1;

    /**
     * As the activity result API requires, call this before the caller reaches STARTED. A result
     * that isn't OK skips the callback and leaves the static state as it is.
     */
    public static ActivityResultLauncher<Intent> registerImagePicker(ActivityResultCaller caller, Callback callback) {
        return caller.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() != Activity.RESULT_OK) {
                return;
            }
            callback.onSelectedImage(readResult(result.getData()));
        });
    }

    public static void toCamara(ActivityResultLauncher<Intent> launcher, Context context) {
        sCameraFile = newImageFile(context, ".jpg");
        // FileProvider.getUriForFile needs a provider declared under the authority
        // "<package>.provider" that covers the cache "images" folder; otherwise the call throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", sCameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write to, and read, the URI it was given.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        launcher.launch(intent);
    }

    /**
     * Gallery pick of up to maxCount pictures.
     */
    public static void toPhoto(ActivityResultLauncher<Intent> launcher, Context context, int maxCount) {
        // Clearing the camera file is what makes readResult treat the next result as a gallery
        // pick.
        sCameraFile = null;
        // Zero or negative counts are raised to 1.
        sMaxCount = Math.max(1, maxCount);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Multiple selection is only requested when more than one picture is allowed; readResult
        // applies the limit in any case.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, sMaxCount > 1);
        launcher.launch(intent);
    }

    /**
     * One picture holding a QR code, from the camera or the gallery.
     */
    public static void jumpToSelectQrCode(Activity activity, boolean camera, ActivityResultLauncher<Intent> launcher) {
        if (camera) {
            toCamara(launcher, activity);
        } else {
            // A QR code is read from a single picture, so the gallery pick is limited to one.
            toPhoto(launcher, activity, 1);
        }
    }

    private static List<ImageItem> readResult(Intent data) {
        Context context = BaseApplication.getInstance();
        List<ImageItem> items = new ArrayList<>();
        if (sCameraFile != null) {
            // If the camera wrote nothing the list comes back empty; the reset below stops a later
            // gallery result from being read as a camera shot.
            if (sCameraFile.length() > 0) {
                items.add(item(sCameraFile));
            }
            sCameraFile = null;
            return items;
        }
        List<Uri> uris = new ArrayList<>();
        // Multi-select results arrive as ClipData and a single pick as getData(); ClipData wins
        // when both are present.
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            // For example, with sMaxCount 3 and 5 URIs, only the first 3 successful copies are
            // kept. A failed copy doesn't count, so a later URI can take its place.
            if (items.size() >= sMaxCount) {
                break;
            }
            File file = newImageFile(context, ".jpg");
            // Each URI is streamed into its own cache file, so the callback gets plain file paths.
            // A copy that fails is logged and left out of the list.
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                items.add(item(file));
            } catch (Exception e) {
                XLog.e("image pick: " + uri, e);
            }
        }
        return items;
    }

    private static ImageItem item(File file) {
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        return item;
    }

    private static File newImageFile(Context context, String suffix) {
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        // nanoTime keeps the names distinct when the loop creates several files in quick
        // succession.
        return new File(dir, "img_" + System.nanoTime() + suffix);
    }
}
