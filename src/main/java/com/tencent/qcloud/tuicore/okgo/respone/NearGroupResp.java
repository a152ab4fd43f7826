package com.tencent.qcloud.tuicore.okgo.respone;

import java.io.Serializable;

/**
 * A group recommended near the user. joinStatus 1 or 2 means joined or applied.
 */
public class NearGroupResp implements Serializable {
    private String groupId;
    private String name;
    private int joinStatus;

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }
}
