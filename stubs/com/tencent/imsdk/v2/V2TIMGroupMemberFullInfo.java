/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls. */
package com.tencent.imsdk.v2;

/** A member with role. As the argument of setGroupMemberInfo, it names the member and the new name card. */
public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0;
    public static final int V2TIM_GROUP_MEMBER_FILTER_OWNER = 1;
    public static final int V2TIM_GROUP_MEMBER_FILTER_ADMIN = 2;
    public static final int V2TIM_GROUP_MEMBER_FILTER_COMMON = 4;
    public static final int V2TIM_GROUP_MEMBER_ROLE_MEMBER = 200;
    public static final int V2TIM_GROUP_MEMBER_ROLE_ADMIN = 300;
    public static final int V2TIM_GROUP_MEMBER_ROLE_OWNER = 400;

    int role;
    long joinTime;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    public int getRole() {
        return role;
    }

    /** Seconds since the epoch. */
    public long getJoinTime() {
        return joinTime;
    }
}
