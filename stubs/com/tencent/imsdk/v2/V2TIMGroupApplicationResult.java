/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls. */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMGroupApplicationResult {
    int unreadCount;
    List<V2TIMGroupApplication> groupApplicationList;

    public int getUnreadCount() {
        return unreadCount;
    }

    public List<V2TIMGroupApplication> getGroupApplicationList() {
        return groupApplicationList;
    }
}
