package com.tencent.qcloud.tuicore.okgo.respone;

import java.io.Serializable;

/**
 * A group found by the group search; teamMember tells whether the user is already in it.
 */
public class GroupInfoResp implements Serializable {
    private String groupId;
    private String name;
    private String introduction;
    private String faceurl;
    private boolean teamMember;

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getFaceurl() {
        return faceurl;
    }

    public boolean isTeamMember() {
        return teamMember;
    }
}
