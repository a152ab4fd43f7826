package com.tencent.qcloud.tuicore.bean;

import java.io.Serializable;

/**
 * One picture of a user's image wall.
 */
public class ImageUrlBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
