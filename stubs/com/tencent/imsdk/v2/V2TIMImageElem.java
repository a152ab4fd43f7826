/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls. */
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** An image. The service keeps the sender's file: image urls are its path, and a download copies it. */
public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    final String path;
    final List<V2TIMImage> imageList;

    V2TIMImageElem(String path, List<V2TIMImage> imageList) {
        this.path = path;
        this.imageList = imageList;
    }

    static V2TIMImageElem of(String path) {
        File f = new File(path);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        String uuid = UUID.randomUUID().toString();
        List<V2TIMImage> images = new ArrayList<>();
        // All three entries carry the original file's byte size and pixel size, while the cloud
        // SDK's thumbnail and large images are scaled-down copies with their own size, width and
        // height.
        for (int type = V2TIM_IMAGE_TYPE_ORIGIN; type <= V2TIM_IMAGE_TYPE_LARGE; type++) {
            images.add(new V2TIMImage(uuid + "_" + type, type, (int) f.length(), o.outWidth, o.outHeight, f.getAbsolutePath()));
        }
        return new V2TIMImageElem(path, images);
    }

    /** The local path, on the sender's side only. */
    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    public static class V2TIMImage {
        final String uuid;
        final int type;
        final int size;
        final int width;
        final int height;
        final String source;

        V2TIMImage(String uuid, int type, int size, int width, int height, String source) {
            this.uuid = uuid;
            this.type = type;
            this.size = size;
            this.width = width;
            this.height = height;
            this.source = source;
        }

        public String getUUID() {
            return uuid;
        }

        public int getType() {
            return type;
        }

        public int getSize() {
            return size;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return source;
        }

        public void downloadImage(String path, V2TIMDownloadCallback callback) {
            IMServer.download(source, path, callback);
        }
    }
}
