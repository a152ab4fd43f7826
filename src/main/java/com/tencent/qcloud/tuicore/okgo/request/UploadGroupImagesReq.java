/*
 * Names a group album, a description and picture ids, with plain getters and setters and no
 * checks.
 */
package com.tencent.qcloud.tuicore.okgo.request;

import java.util.List;

/**
 * Adds uploaded pictures (by id) with a description to a group album.
 */
public class UploadGroupImagesReq {
    private String groupId;
    private String desc;
    /**
     * Server ids of pictures uploaded first; null until set, so readers must check.
     */
    private List<Long> images;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<Long> getImages() {
        return images;
    }

    public void setImages(List<Long> images) {
        this.images = images;
    }
}
