/*
 * Plain mutable holder for a group's id, name and introduction; every field starts null and is set
 * only through its setter, with no checks or defaults.
 */
package com.tencent.qcloud.tuikit.tuicontact.bean;

/**
 * A group's public profile as the contact screens show it.
 */
public class GroupInfo {
    private String id;
    private String groupName;
    private String introduction;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
