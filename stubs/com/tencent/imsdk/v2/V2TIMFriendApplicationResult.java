/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls. */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMFriendApplicationResult {
    int unreadCount;
    List<V2TIMFriendApplication> friendApplicationList;

    public int getUnreadCount() {
        return unreadCount;
    }

    public List<V2TIMFriendApplication> getFriendApplicationList() {
        return friendApplicationList;
    }
}
