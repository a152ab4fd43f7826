/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls.
 * Friends, friend requests and the block list of the signed-in user, kept by IMServer. */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.tencent.imsdk.v2.IMServer.FriendReq;
import com.tencent.imsdk.v2.IMServer.User;

/**
 * Each public call locks the shared IMServer.S, looks up the signed-in user through S.me and
 * returns at once when that gives null, then reads or changes that user's friends map, block set
 * or the shared S.friendReqs list, and answers the callback with IMServer.ok or fail while still
 * holding the lock. Changes are announced to each affected user with S.emit. Friend requests sit
 * in one list in the order they were filed and are read back newest first. removeReq drops a
 * matching request and tells both sides, so a repeated addFriend replaces the earlier request, and
 * accepting or refusing uses it up.
 */
public class V2TIMFriendshipManager {

    private static final IMServer S = IMServer.S;
    private final V2TIMManager view;

    V2TIMFriendshipManager(V2TIMManager view) {
        this.view = view;
    }

    public void addFriendListener(V2TIMFriendshipListener listener) {
        view.addListener(listener);
    }

    public void removeFriendListener(V2TIMFriendshipListener listener) {
        view.listeners.remove(listener);
    }

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me == null) {
                return;
            }
            List<V2TIMFriendInfo> list = new ArrayList<>();
            for (String id : me.friends.keySet()) {
                list.add(S.friendInfo(me, id));
            }
            IMServer.ok(callback, list);
        }
    }

    /** Profiles and relation of any users, friends or not. */
    public void getFriendsInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me == null) {
                return;
            }
            List<V2TIMFriendInfoResult> list = new ArrayList<>();
            for (String id : userIDList) {
                V2TIMFriendInfoResult r = new V2TIMFriendInfoResult();
                r.resultCode = S.users.containsKey(id) ? 0 : IMServer.ERR_INVALID_PARAMETERS;
                r.relation = relation(me, id, V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH);
                r.friendInfo = S.friendInfo(me, id);
                list.add(r);
            }
            IMServer.ok(callback, list);
        }
    }

    /** Sets the remark of a friend. */
    public void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me == null) {
                return;
            }
            if (!me.friends.containsKey(info.userID)) {
                IMServer.fail(callback, IMServer.ERR_INVALID_PARAMETERS, "not a friend: " + info.userID);
                return;
            }
            S.remark(me, info.userID, info.friendRemark);
            IMServer.ok(callback);
        }
    }

    /**
     * Adds at once when the other user takes anyone or already has us as a friend (result 0);
     * otherwise files a request they see in their list (result 30539). 30515: they blocked us;
     * 30516: they take no requests.
     */
    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me == null) {
                return;
            }
            User to = S.users.get(application.userID);
            if (to == null || to == me) {
                IMServer.fail(callback, IMServer.ERR_INVALID_PARAMETERS, "no such user: " + application.userID);
                return;
            }
            int code = 0;
            if (to.black.contains(me.id)) {
                code = IMServer.FRIEND_IN_BLACKLIST;
            } else if (to.allowType == V2TIMUserFullInfo.V2TIM_FRIEND_DENY_ANY) {
                code = IMServer.FRIEND_DENY_ANY;
            } else if (to.allowType == V2TIMUserFullInfo.V2TIM_FRIEND_ALLOW_ANY || to.friends.containsKey(me.id)) {
                befriend(me, to, application.friendRemark);
                if (application.addType == V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH) {
                    befriend(to, me, "");
                }
            } else {
                removeReq(me.id, to.id);
                FriendReq r = new FriendReq();
                r.from = me.id;
                r.to = to.id;
                r.wording = application.addWording;
                r.source = application.addSource;
                r.remark = application.friendRemark;
                S.friendReqs.add(r);
                final List<V2TIMFriendApplication> in = Collections.singletonList(S.application(to, r));
                final List<V2TIMFriendApplication> out = Collections.singletonList(S.application(me, r));
                S.emit(to.id, V2TIMFriendshipListener.class, l -> l.onFriendApplicationListAdded(in));
                S.emit(me.id, V2TIMFriendshipListener.class, l -> l.onFriendApplicationListAdded(out));
                code = IMServer.FRIEND_PENDING;
            }
            IMServer.ok(callback, new V2TIMFriendOperationResult(to.id, code, code == 0 ? "OK" : "see result code"));
        }
    }

    private void befriend(User a, User b, String remark) {
        if (a.friends.containsKey(b.id)) {
            return;
        }
        a.friends.put(b.id, remark == null ? "" : remark);
        final List<V2TIMFriendInfo> added = Collections.singletonList(S.friendInfo(a, b.id));
        S.emit(a.id, V2TIMFriendshipListener.class, l -> l.onFriendListAdded(added));
    }

    private FriendReq removeReq(String from, String to) {
        for (Iterator<FriendReq> it = S.friendReqs.iterator(); it.hasNext(); ) {
            FriendReq r = it.next();
            if (r.from.equals(from) && r.to.equals(to)) {
                it.remove();
                final List<String> a = Collections.singletonList(to);
                final List<String> b = Collections.singletonList(from);
                S.emit(from, V2TIMFriendshipListener.class, l -> l.onFriendApplicationListDeleted(a));
                S.emit(to, V2TIMFriendshipListener.class, l -> l.onFriendApplicationListDeleted(b));
                return r;
            }
        }
        return null;
    }

    /** deleteType SINGLE drops them from my list only, BOTH from both lists. */
    public void deleteFromFriendList(List<String> userIDList, int deleteType,
                                     V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me == null) {
                return;
            }
            List<V2TIMFriendOperationResult> results = new ArrayList<>();
            final List<String> removed = new ArrayList<>();
            for (String id : userIDList) {
                boolean was = me.friends.remove(id) != null;
                User other = S.users.get(id);
                if (deleteType == V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH && other != null && other.friends.remove(me.id) != null) {
                    final List<String> gone = Collections.singletonList(me.id);
                    S.emit(id, V2TIMFriendshipListener.class, l -> l.onFriendListDeleted(gone));
                }
                if (was) {
                    removed.add(id);
                }
                results.add(new V2TIMFriendOperationResult(id, was ? 0 : IMServer.ERR_INVALID_PARAMETERS, was ? "OK" : "not a friend"));
            }
            if (!removed.isEmpty()) {
                S.emit(me.id, V2TIMFriendshipListener.class, l -> l.onFriendListDeleted(removed));
            }
            IMServer.ok(callback, results);
        }
    }

    /** checkType SINGLE looks at my list only (0 or 1); BOTH gives 0 none, 1 mine, 2 theirs, 3 both ways. */
    public void checkFriend(List<String> userIDList, int checkType, V2TIMValueCallback<List<V2TIMFriendCheckResult>> callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me == null) {
                return;
            }
            List<V2TIMFriendCheckResult> list = new ArrayList<>();
            for (String id : userIDList) {
                V2TIMFriendCheckResult r = new V2TIMFriendCheckResult();
                r.userID = id;
                r.resultType = relation(me, id, checkType);
                list.add(r);
            }
            IMServer.ok(callback, list);
        }
    }

    private int relation(User me, String id, int checkType) {
        boolean mine = me.friends.containsKey(id);
        User other = S.users.get(id);
        boolean theirs = checkType == V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH && other != null && other.friends.containsKey(me.id);
        return mine && theirs ? V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY
                : mine ? V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_IN_MY_FRIEND_LIST
                : theirs ? V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_IN_OTHER_FRIEND_LIST
                : V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_NONE;
    }

    /** Requests to and from me, newest first; unread counts incoming ones since setFriendApplicationRead. */
    public void getFriendApplicationList(V2TIMValueCallback<V2TIMFriendApplicationResult> callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me == null) {
                return;
            }
            V2TIMFriendApplicationResult result = new V2TIMFriendApplicationResult();
            result.friendApplicationList = new ArrayList<>();
            for (int i = S.friendReqs.size() - 1; i >= 0; i--) {
                FriendReq r = S.friendReqs.get(i);
                if (r.to.equals(me.id) || r.from.equals(me.id)) {
                    result.friendApplicationList.add(S.application(me, r));
                    if (r.to.equals(me.id) && r.timeMs > me.friendAppsReadMs) {
                        result.unreadCount++;
                    }
                }
            }
            IMServer.ok(callback, result);
        }
    }

    /** AGREE lets the requester have me as a friend; AGREE_AND_ADD also adds them to my list. */
    public void acceptFriendApplication(V2TIMFriendApplication application, int responseType,
                                        V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me == null) {
                return;
            }
            FriendReq r = removeReq(application.userID, me.id);
            if (r == null) {
                IMServer.fail(callback, IMServer.ERR_INVALID_PARAMETERS, "no request from " + application.userID);
                return;
            }
            User from = S.user(r.from);
            befriend(from, me, r.remark);
            if (responseType == V2TIMFriendApplication.V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD) {
                befriend(me, from, "");
            }
            IMServer.ok(callback, new V2TIMFriendOperationResult(from.id, 0, "OK"));
        }
    }

    public void refuseFriendApplication(V2TIMFriendApplication application,
                                        V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me == null) {
                return;
            }
            if (removeReq(application.userID, me.id) == null) {
                IMServer.fail(callback, IMServer.ERR_INVALID_PARAMETERS, "no request from " + application.userID);
                return;
            }
            IMServer.ok(callback, new V2TIMFriendOperationResult(application.userID, 0, "OK"));
        }
    }

    public void setFriendApplicationRead(V2TIMCallback callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me == null) {
                return;
            }
            me.friendAppsReadMs = System.currentTimeMillis();
            S.emit(me.id, V2TIMFriendshipListener.class, V2TIMFriendshipListener::onFriendApplicationListRead);
            IMServer.ok(callback);
        }
    }

    /** Blocked users can no longer message me or send me friend requests. */
    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me == null) {
                return;
            }
            List<V2TIMFriendOperationResult> results = new ArrayList<>();
            final List<V2TIMFriendInfo> added = new ArrayList<>();
            for (String id : userIDList) {
                boolean known = S.users.containsKey(id);
                if (known && me.black.add(id)) {
                    added.add(S.friendInfo(me, id));
                }
                results.add(new V2TIMFriendOperationResult(id, known ? 0 : IMServer.ERR_INVALID_PARAMETERS, known ? "OK" : "no such user"));
            }
            if (!added.isEmpty()) {
                S.emit(me.id, V2TIMFriendshipListener.class, l -> l.onBlackListAdd(added));
            }
            IMServer.ok(callback, results);
        }
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me == null) {
                return;
            }
            List<V2TIMFriendOperationResult> results = new ArrayList<>();
            final List<String> removed = new ArrayList<>();
            for (String id : userIDList) {
                boolean was = me.black.remove(id);
                if (was) {
                    removed.add(id);
                }
                results.add(new V2TIMFriendOperationResult(id, was ? 0 : IMServer.ERR_INVALID_PARAMETERS, was ? "OK" : "not blocked"));
            }
            if (!removed.isEmpty()) {
                S.emit(me.id, V2TIMFriendshipListener.class, l -> l.onBlackListDeleted(removed));
            }
            IMServer.ok(callback, results);
        }
    }

    public void getBlackList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me == null) {
                return;
            }
            List<V2TIMFriendInfo> list = new ArrayList<>();
            for (String id : me.black) {
                list.add(S.friendInfo(me, id));
            }
            IMServer.ok(callback, list);
        }
    }
}
