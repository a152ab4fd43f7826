/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls. */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationResult {
    long nextSeq;
    boolean finished;
    List<V2TIMConversation> conversationList;

    public long getNextSeq() {
        return nextSeq;
    }

    public boolean isFinished() {
        return finished;
    }

    public List<V2TIMConversation> getConversationList() {
        return conversationList;
    }
}
