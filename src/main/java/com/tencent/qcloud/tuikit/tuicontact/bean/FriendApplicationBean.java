/*
 * Wraps one IM SDK friend application together with a locally kept accepted flag. The application
 * is fixed at construction, and getUserId reads the sender's id from it, so a null application
 * makes that call throw.
 */
package com.tencent.qcloud.tuikit.tuicontact.bean;

import com.tencent.imsdk.v2.V2TIMFriendApplication;

import java.io.Serializable;

/**
 * A friend request sent to this user. It travels to NewFriendsApplyAct as an Intent extra.
 */
public class FriendApplicationBean implements Serializable {
    private final V2TIMFriendApplication friendApplication;
    private boolean accept;

    public FriendApplicationBean(V2TIMFriendApplication friendApplication) {
        this.friendApplication = friendApplication;
    }

    public V2TIMFriendApplication getFriendApplication() {
        return friendApplication;
    }

    public String getUserId() {
        return friendApplication.getUserID();
    }

    public boolean isAccept() {
        return accept;
    }

    public void setAccept(boolean accept) {
        this.accept = accept;
    }
}
