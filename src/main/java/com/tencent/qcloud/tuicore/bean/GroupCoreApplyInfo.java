package com.tencent.qcloud.tuicore.bean;

import com.tencent.imsdk.v2.V2TIMGroupApplication;

import java.io.Serializable;

/**
 * A request to join a group, with the status the kit gave it here: 0 none yet, 1 agreed, -1 refused;
 * the service's own handling of it is in the application.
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

    /**
     * Answered here, or already handled when it was loaded.
     */
    public boolean isStatusHandled() {
        return status != 0 || groupApplication.getHandleStatus() != V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED;
    }
}
