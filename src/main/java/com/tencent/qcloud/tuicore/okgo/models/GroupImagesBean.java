package com.tencent.qcloud.tuicore.okgo.models;

/**
 * A picture of a group album. The album list also holds title rows (title true, only a date)
 * that head the pictures of one day; select marks pictures picked for deletion.
 */
public class GroupImagesBean {
    private long id;
    private String userId;
    private String url;
    private String desc;
    private String createTime;
    private boolean title;
    private boolean select;

    public long getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
