/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls.
 * The signed-in user's conversations ("c2c_" + user id, "group_" + group id), kept by IMServer. */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.tencent.imsdk.v2.IMServer.Conv;
import com.tencent.imsdk.v2.IMServer.User;

/**
 * Keeps the signed-in user's conversations in the in-process IMServer.S object shared by every
 * manager, instead of a cloud service as the public SDK does, so each call reads or changes that
 * state while holding a lock on it. In this stub, getConversationList treats nextSeq as a plain
 * list index, clamped to the list, and deleteConversation reports success even when no such
 * conversation exists.
 */
public class V2TIMConversationManager {

    private static final IMServer S = IMServer.S;
    private final V2TIMManager view;

    V2TIMConversationManager(V2TIMManager view) {
        this.view = view;
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        view.addListener(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        view.listeners.remove(listener);
    }

    /** Pinned first, then by latest message; nextSeq is the index to go on from. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me == null) {
                return;
            }
            List<Conv> all = new ArrayList<>(me.convs.values());
            Collections.sort(all, (a, b) -> a.pinned != b.pinned ? (a.pinned ? -1 : 1) : Long.compare(b.orderKey, a.orderKey));
            int from = (int) Math.min(Math.max(0, nextSeq), all.size());
            int to = Math.min(all.size(), from + Math.max(0, count));
            V2TIMConversationResult r = new V2TIMConversationResult();
            r.conversationList = new ArrayList<>();
            for (Conv c : all.subList(from, to)) {
                r.conversationList.add(S.snap(me, c));
            }
            r.nextSeq = to;
            r.finished = to >= all.size();
            IMServer.ok(callback, r);
        }
    }

    /** Fails with 6017 when there is no such conversation. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            Conv c = me == null ? null : find(me, conversationID, callback);
            if (c != null) {
                IMServer.ok(callback, S.snap(me, c));
            }
        }
    }

    /** Drops the conversation and its messages, for this user only. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me == null) {
                return;
            }
            Conv c = me.convs.remove(conversationID);
            if (c != null && c.unread > 0) {
                final long total = IMServer.total(me);
                S.emit(me.id, V2TIMConversationListener.class, l -> l.onTotalUnreadMessageCountChanged(total));
            }
            IMServer.ok(callback);
        }
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            Conv c = me == null ? null : find(me, conversationID, callback);
            if (c != null) {
                c.pinned = isPinned;
                S.convEvent(me, c, false, false);
                IMServer.ok(callback);
            }
        }
    }

    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            Conv c = me == null ? null : find(me, conversationID, callback);
            if (c != null) {
                c.draft = draftText == null ? "" : draftText;
                c.draftTime = draftText == null ? 0 : IMServer.now();
                S.convEvent(me, c, false, false);
                IMServer.ok(callback);
            }
        }
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me != null) {
                IMServer.ok(callback, IMServer.total(me));
            }
        }
    }

    private static Conv find(User me, String conversationID, Object callback) {
        Conv c = me.convs.get(conversationID);
        if (c == null) {
            IMServer.fail(callback, IMServer.ERR_INVALID_PARAMETERS, "no such conversation: " + conversationID);
        }
        return c;
    }
}
