package com.belvenor.oladanceearphone.model;

/**
 * An uploaded image (photo wall, feedback attachment) as the server returns it.
 */
public class UrlModel {
    private long id;
    private String url;
    private String thumbnailUrl;
    /**
     * Path of the file on this phone, when the image was picked here; null otherwise.
     */
    private String localPath;

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getLocalPath() {
        return localPath;
    }
}
