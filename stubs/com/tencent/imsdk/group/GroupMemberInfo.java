/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls. */
package com.tencent.imsdk.group;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

/** Member roles, the same values as V2TIMGroupMemberFullInfo.getRole(). */
public class GroupMemberInfo {
    public static final int MEMBER_ROLE_MEMBER = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
    public static final int MEMBER_ROLE_ADMINISTRATOR = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
    public static final int MEMBER_ROLE_OWNER = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER;
}
