/*
 * Carries a report: the reporting user, the reported group or user, a description and the ids of
 * pictures uploaded beforehand, each with a plain getter and setter.
 */
package com.tencent.qcloud.tuicore.okgo.request;

import java.util.List;

/**
 * A report about a group or a user, with the ids of uploaded pictures.
 */
public class ReportTeamReq {
    private String groupId;
    private String userId;
    private String userIdTo;
    private String desc;
    /**
     * Ids of pictures that are already uploaded, not the files; null until setImages is called.
     */
    private List<Long> images;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserIdTo() {
        return userIdTo;
    }

    public void setUserIdTo(String userIdTo) {
        this.userIdTo = userIdTo;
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
