/*
 * Mutable holder for one group join request: the sender's id, nickname and request text as plain
 * strings, next to the IM SDK application object they describe. The setters are independent, so
 * nothing keeps the strings in step with the stored application, and whoever fills the bean has to
 * set both.
 */
package com.tencent.qcloud.tuikit.tuicontact.bean;

import com.tencent.imsdk.v2.V2TIMGroupApplication;

/**
 * A request to join a group, handed to the presenter to accept or refuse.
 */
public class ContactGroupApplyInfo {
    private String fromUser;
    private String fromUserNickName;
    private String requestMsg;
    private V2TIMGroupApplication timGroupApplication;

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public void setFromUserNickName(String fromUserNickName) {
        this.fromUserNickName = fromUserNickName;
    }

    public String getRequestMsg() {
        return requestMsg;
    }

    public void setRequestMsg(String requestMsg) {
        this.requestMsg = requestMsg;
    }

    public V2TIMGroupApplication getTimGroupApplication() {
        return timGroupApplication;
    }

    public void setTimGroupApplication(V2TIMGroupApplication timGroupApplication) {
        this.timGroupApplication = timGroupApplication;
    }
}
