package com.tencent.qcloud.tuicore.livebus;

/**
 * Bus payload with an action code and an optional message.
 */
public class LiveEventInfo {
    private int actionType;
    private String message;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
