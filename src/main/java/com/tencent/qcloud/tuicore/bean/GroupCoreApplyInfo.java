package com.tencent.qcloud.tuicore.bean;

import com.tencent.imsdk.v2.V2TIMGroupApplication;

import java.io.Serializable;

/**
 * A request to join a group, with its handling status: 0 pending, 1 agreed, -1 refused.
 */
public class GroupCoreApplyInfo implements Serializable {
    private final V2TIMGroupApplication groupApplication;
    private int status;

    public GroupCoreApplyInfo(V2TIMGroupApplication groupApplication) {
        this.groupApplication = groupApplication;
    }

    public V2TIMGroupApplication getGroupApplication() {
        return groupApplication;
    }

    public String getFromUser() {
        return groupApplication.getFromUser();
    }

    public String getFromUserNickName() {
        return groupApplication.getFromUserNickName();
    }

    public String getRequestMsg() {
        return groupApplication.getRequestMsg();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isStatusHandled() {
        return status != 0;
    }
}
