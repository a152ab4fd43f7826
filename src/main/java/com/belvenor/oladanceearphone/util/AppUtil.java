package com.belvenor.oladanceearphone.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The app's helpers for uploads, files and images, on top of the base module's AppUtil.
 */
public class AppUtil extends com.sollaria.module_base.base_util.AppUtil {

    /**
     * A form body with one file part per path, each under the field name.
     */
    public static MultipartBody filesToMultipartBody(String name, List<String> paths) {
        return filesToMultipartBodyB(name, paths).build();
    }

    /**
     * As filesToMultipartBody, left open for more form fields.
     */
    public static MultipartBody.Builder filesToMultipartBodyB(String name, List<String> paths) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : paths) {
            File file = new File(path);
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            builder.addFormDataPart(name, file.getName(), RequestBody.create(file, mediaType));
        }
        return builder;
    }

    /**
     * A copy of body with one more text field.
     */
    public static MultipartBody addFormDataPart(MultipartBody body, String name, String value) {
        MultipartBody.Builder builder = new MultipartBody.Builder(body.boundary()).setType(body.type());
        for (MultipartBody.Part part : body.parts()) {
            builder.addPart(part);
        }
        return builder.addFormDataPart(name, value).build();
    }

    /**
     * The avatar upload body: the picture at path under the field name.
     */
    public static MultipartBody getAvatar(String name, String path) {
        return filesToMultipartBody(name, Collections.singletonList(path));
    }

    /**
     * The last path segment of the URL, without query or fragment.
     */
    public static String getFileNameByUrl(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return name == null ? "" : name;
    }

    /**
     * Copies the asset file to destPath.
     */
    public static void copyAssets(Context context, String assetName, String destPath) throws IOException {
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }

    /**
     * The name as the earbuds store it, UTF-8; null stays null.
     */
    public static byte[] nameToBytes(String name) {
        return name == null ? null : name.getBytes(StandardCharsets.UTF_8);
    }

    public static String nonnullString(String text) {
        return text == null ? "" : text;
    }

    /**
     * errorRes shows when the URL is empty or fails to load.
     */
    public static void setImageByGlide(Context context, String url, int errorRes, ImageView iv) {
        Glide.with(context).load(url).error(errorRes).into(iv);
    }
}
