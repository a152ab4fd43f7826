/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls. */
package com.tencent.imsdk.v2;

public class V2TIMFriendAddApplication {
    final String userID;
    String addWording = "";
    String friendRemark = "";
    String addSource = "";
    int addType = V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH;

    public V2TIMFriendAddApplication(String userID) {
        this.userID = userID;
    }

    public void setAddWording(String addWording) {
        this.addWording = addWording;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public void setAddSource(String addSource) {
        this.addSource = addSource;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }
}
