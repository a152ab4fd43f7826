/*
 * Turns an IM image message into what the chat screens read: the local path, the original image's
 * size and one ImageBean per image the service keeps. setV2TIMMessage must run first; until then
 * the list is empty and the size is zero. Each ImageBean copies the id, type and url of its image
 * and keeps the SDK image object to download from, which is transient and so lost when the bean is
 * serialised.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An image message: the local file (sender's side, or once downloaded), the size and the images
 * the service keeps (original, thumb, large).
 */
public class ImageMessageBean extends TUIMessageBean {
    private String dataPath;
    private int imgWidth;
    private int imgHeight;
    private final List<ImageBean> imageBeanList = new ArrayList<>();

    @Override
    public void setV2TIMMessage(V2TIMMessage message) {
        super.setV2TIMMessage(message);
        V2TIMImageElem elem = message.getImageElem();
        // Clearing first keeps a second call from adding the images twice; a message without an
        // image element leaves the list empty and the path and size as they were.
        imageBeanList.clear();
        if (elem == null) {
            return;
        }
        dataPath = elem.getPath();
        for (V2TIMImageElem.V2TIMImage image : elem.getImageList()) {
            imageBeanList.add(new ImageBean(image));
            // Only the original image sets the size; with no original among the images the width
            // and height stay 0 or keep the values of an earlier message.
            if (image.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                imgWidth = image.getWidth();
                imgHeight = image.getHeight();
            }
        }
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public List<ImageBean> getImageBeanList() {
        return imageBeanList;
    }

    public static class ImageBean implements Serializable {
        private final transient V2TIMImageElem.V2TIMImage image;
        private final String uuid;
        private final int type;
        private final String url;

        ImageBean(V2TIMImageElem.V2TIMImage image) {
            this.image = image;
            uuid = image.getUUID();
            type = image.getType();
            url = image.getUrl();
        }

        public String getUUID() {
            return uuid;
        }

        /**
         * 0 original, 1 thumb, 2 large.
         */
        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void downloadImage(String path, final ImageDownloadCallback callback) {
            // After serialisation image is null, since it is transient, so a deserialised bean
            // reports error -1 instead of downloading.
            if (image == null) {
                callback.onError(-1, "image not available");
                return;
            }
            image.downloadImage(path, new V2TIMDownloadCallback() {
                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                    callback.onProgress(progressInfo.getCurrentSize(), progressInfo.getTotalSize());
                }

                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String desc) {
                    callback.onError(code, desc);
                }
            });
        }

        public interface ImageDownloadCallback {
            void onProgress(long currentSize, long totalSize);

            void onSuccess();

            void onError(int code, String desc);
        }
    }
}
