/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls. */
package com.tencent.imsdk.v2;

import java.util.List;

/** A notice the service puts into a group conversation when members join, are invited, quit or are kicked. */
public class V2TIMGroupTipsElem extends V2TIMElem {
    public static final int V2TIM_GROUP_TIPS_TYPE_JOIN = 1;
    public static final int V2TIM_GROUP_TIPS_TYPE_INVITE = 2;
    public static final int V2TIM_GROUP_TIPS_TYPE_QUIT = 3;
    public static final int V2TIM_GROUP_TIPS_TYPE_KICKED = 4;

    final int type;
    final String groupID;
    final V2TIMGroupMemberInfo opMember;
    final List<V2TIMGroupMemberInfo> memberList;

    V2TIMGroupTipsElem(int type, String groupID, V2TIMGroupMemberInfo opMember, List<V2TIMGroupMemberInfo> memberList) {
        this.type = type;
        this.groupID = groupID;
        this.opMember = opMember;
        this.memberList = memberList;
    }

    public int getType() {
        return type;
    }

    public String getGroupID() {
        return groupID;
    }

    public V2TIMGroupMemberInfo getOpMember() {
        return opMember;
    }

    public List<V2TIMGroupMemberInfo> getMemberList() {
        return memberList;
    }
}
