/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): the in-process service behind
 * every V2TIMManager of this JVM. It holds users, friends and friend requests, groups with members,
 * roles and join requests, and each user's conversations and messages, so two users of one process
 * (two V2TIMManager views, or one after the other) can add each other, talk and see their
 * conversations change. Listeners and callbacks run on the Android main thread. */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IMServer {

    static final IMServer S = new IMServer();

    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_USER_SIG_INVALID = 6206;
    static final int ERR_NO_PERMISSION = 10007;
    static final int ERR_OWNER_CANNOT_QUIT = 10009;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_ALREADY_MEMBER = 10013;
    static final int ERR_GROUP_ID_IN_USE = 10021;
    static final int ERR_BLOCKED = 20007;
    static final int FRIEND_PENDING = 30539;
    static final int FRIEND_IN_BLACKLIST = 30515;
    static final int FRIEND_DENY_ANY = 30516;

    static final int ROLE_MEMBER = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
    static final int ROLE_ADMIN = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
    static final int ROLE_OWNER = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER;

    static final class User {
        final String id;
        String nick = "";
        String face = "";
        String signature = "";
        int allowType = V2TIMUserFullInfo.V2TIM_FRIEND_NEED_CONFIRM;
        final HashMap<String, byte[]> custom = new HashMap<>();
        /** Friend id to this user's remark for them ("" for none). */
        final LinkedHashMap<String, String> friends = new LinkedHashMap<>();
        final LinkedHashSet<String> black = new LinkedHashSet<>();
        final LinkedHashMap<String, Conv> convs = new LinkedHashMap<>();
        /** Conversation id to receive option. */
        final HashMap<String, Integer> recvOpt = new HashMap<>();
        long friendAppsReadMs;
        long groupAppsReadMs;

        User(String id) {
            this.id = id;
        }
    }

    static final class Group {
        final String id;
        String type;
        String name = "";
        String intro = "";
        String notification = "";
        String face = "";
        String owner;
        long createTime;
        int addOpt;
        final HashMap<String, byte[]> custom = new HashMap<>();
        final LinkedHashMap<String, Member> members = new LinkedHashMap<>();

        Group(String id) {
            this.id = id;
        }
    }

    static final class Member {
        int role;
        String nameCard = "";
        long joinTime = now();

        Member(int role) {
            this.role = role;
        }
    }

    static final class Conv {
        final String id;
        final int type;
        final String peer;
        int unread;
        V2TIMMessage last;
        boolean pinned;
        String draft = "";
        long draftTime;
        long orderKey;
        final ArrayList<V2TIMMessage> msgs = new ArrayList<>();

        Conv(String id, int type, String peer) {
            this.id = id;
            this.type = type;
            this.peer = peer;
        }
    }

    static final class FriendReq {
        String from;
        String to;
        String wording;
        String source;
        String remark;
        long timeMs = System.currentTimeMillis();
    }

    static final class GroupReq {
        String group;
        String from;
        String msg;
        String handler;
        String handledMsg = "";
        long timeMs = System.currentTimeMillis();
        boolean handled;
        int result;
    }

    /**
     * All accounts, groups, requests and conversations live only in these in-memory maps. So they
     * are shared only by the managers of this one JVM, and they are gone when the process ends.
     * The SDK instead keeps them on the IM service.
     */
    final HashMap<String, User> users = new HashMap<>();
    final LinkedHashMap<String, Group> groups = new LinkedHashMap<>();
    final ArrayList<FriendReq> friendReqs = new ArrayList<>();
    final ArrayList<GroupReq> groupReqs = new ArrayList<>();
    final List<V2TIMManager> views = new CopyOnWriteArrayList<>();
    private long seq;
    private static Handler sMain;

    private IMServer() {
    }

    // ---- for the vendor HTTP API stand-in ----

    /** Creates the account if needed and sets the given (non-null) profile fields; the user's signed-in clients hear of it. */
    public static void importAccount(String userID, String nickName, String faceUrl) {
        synchronized (S) {
            User u = S.user(userID);
            if (nickName != null) {
                u.nick = nickName;
            }
            if (faceUrl != null) {
                u.face = faceUrl;
            }
            final V2TIMUserFullInfo p = profile(u);
            S.emit(userID, V2TIMSDKListener.class, l -> l.onSelfInfoUpdated(p));
        }
    }

    /**
     * Creates a group owned by ownerID, the other ids joining as plain members, as the vendor's
     * server does through the service's REST side. An empty groupID gets a new "@TGS#..." id.
     * Returns the id, or null when groupID is taken.
     */
    public static String createGroup(String ownerID, String groupID, String groupType, String groupName,
                                     String faceUrl, String introduction, List<String> memberIDs) {
        synchronized (S) {
            Group g = S.newGroup(ownerID, groupID, groupType, groupName, memberIDs);
            if (g == null) {
                return null;
            }
            g.face = faceUrl == null ? "" : faceUrl;
            g.intro = introduction == null ? "" : introduction;
            return g.id;
        }
    }

    /** The ids of the group's members in the order they joined; empty when there is no such group. */
    public static List<String> groupMembers(String groupID) {
        synchronized (S) {
            Group g = S.groups.get(groupID);
            return g == null ? new ArrayList<>() : new ArrayList<>(g.members.keySet());
        }
    }

    /** Whether userID has friendID in their friend list. */
    public static boolean isFriend(String userID, String friendID) {
        synchronized (S) {
            User u = S.users.get(userID);
            return u != null && u.friends.containsKey(friendID);
        }
    }

    /**
     * Sets userID's remark for a friend, as the vendor's server does through the service's REST
     * side. False when friendID is not their friend.
     */
    public static boolean setFriendRemark(String userID, String friendID, String remark) {
        synchronized (S) {
            User u = S.users.get(userID);
            if (u == null || !u.friends.containsKey(friendID)) {
                return false;
            }
            S.remark(u, friendID, remark);
            return true;
        }
    }

    // ---- shared by the managers; callers hold the lock on S ----

    /** Sets me's remark for a friend and tells me's listeners. */
    void remark(User me, String friendID, String remark) {
        me.friends.put(friendID, remark == null ? "" : remark);
        final List<V2TIMFriendInfo> changed = Collections.singletonList(friendInfo(me, friendID));
        emit(me.id, V2TIMFriendshipListener.class, l -> l.onFriendInfoChanged(changed));
        Conv c = me.convs.get("c2c_" + friendID);
        if (c != null) {
            convEvent(me, c, false, false);
        }
    }

    User user(String id) {
        User u = users.get(id);
        if (u == null) {
            u = new User(id);
            u.nick = id;
            users.put(id, u);
        }
        return u;
    }

    /** The view's signed-in user, or null after failing the callback. */
    User me(V2TIMManager view, Object callback) {
        String id = view.loginUser;
        User u = id == null ? null : users.get(id);
        if (u == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
        }
        return u;
    }

    Group group(String id, Object callback) {
        Group g = id == null ? null : groups.get(id);
        if (g == null) {
            fail(callback, ERR_GROUP_NOT_FOUND, "group not found: " + id);
        }
        return g;
    }

    static boolean isManager(Group g, String userID) {
        Member m = g.members.get(userID);
        return m != null && m.role != ROLE_MEMBER;
    }

    Group newGroup(String owner, String id, String type, String name, Collection<String> memberIDs) {
        if (TextUtils.isEmpty(id)) {
            do {
                id = "@TGS#" + UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase(Locale.ROOT);
            } while (groups.containsKey(id));
        } else if (groups.containsKey(id)) {
            return null;
        }
        Group g = new Group(id);
        g.type = TextUtils.isEmpty(type) ? V2TIMManager.GROUP_TYPE_PUBLIC : type;
        g.name = name == null ? "" : name;
        g.owner = owner;
        g.createTime = now();
        g.addOpt = V2TIMManager.GROUP_TYPE_WORK.equals(g.type) ? V2TIMGroupInfo.V2TIM_GROUP_ADD_FORBID
                : V2TIMManager.GROUP_TYPE_MEETING.equals(g.type) ? V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY
                : V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH;
        groups.put(id, g);
        user(owner);
        g.members.put(owner, new Member(ROLE_OWNER));
        if (memberIDs != null) {
            for (String m : memberIDs) {
                if (!g.members.containsKey(m)) {
                    user(m);
                    g.members.put(m, new Member(ROLE_MEMBER));
                }
            }
        }
        tips(g, V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN, owner, new ArrayList<>(g.members.keySet()), g.members.keySet());
        return g;
    }

    /** Stamps a message as sent now by `from`. */
    void stamp(V2TIMMessage m, User from, Group g, String toUser) {
        m.timestamp = now();
        m.seq = ++seq;
        m.sender = from.id;
        m.nickName = from.nick;
        m.faceUrl = from.face;
        m.nameCard = g != null && g.members.containsKey(from.id) ? g.members.get(from.id).nameCard : "";
        m.userID = g == null ? toUser : null;
        m.groupID = g == null ? null : g.id;
        m.self = true;
        m.read = true;
        m.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
    }

    /** Sends and delivers a message; returns 0 or an error code. */
    int send(User from, V2TIMMessage m, String toUser, String toGroup, boolean onlineUserOnly) {
        Group g = null;
        List<User> receivers = new ArrayList<>();
        if (!TextUtils.isEmpty(toGroup)) {
            g = groups.get(toGroup);
            if (g == null) {
                return ERR_GROUP_NOT_FOUND;
            }
            if (!g.members.containsKey(from.id)) {
                return ERR_NO_PERMISSION;
            }
            for (String id : g.members.keySet()) {
                if (!id.equals(from.id)) {
                    receivers.add(users.get(id));
                }
            }
        } else {
            User to = toUser == null ? null : users.get(toUser);
            if (to == null) {
                return ERR_INVALID_PARAMETERS;
            }
            if (to.black.contains(from.id)) {
                return ERR_BLOCKED;
            }
            if (to != from) {
                receivers.add(to);
            }
        }
        // Image and sound messages carry only the sender's local file path in this stub, and
        // nothing is uploaded. A missing file fails the send with ERR_INVALID_PARAMETERS, and
        // every receiver's later download reads this same path. The SDK instead uploads the file
        // to the service's storage.
        String source = m.getImageElem() != null ? m.getImageElem().getImageList().get(0).source
                : m.getSoundElem() != null ? m.getSoundElem().source : null;
        if (source != null && !new File(source).isFile()) {
            return ERR_INVALID_PARAMETERS;
        }
        stamp(m, from, g, toUser);
        if (!onlineUserOnly) {
            store(from, m, true);
        }
        String convOfReceiver = g != null ? "group_" + g.id : "c2c_" + from.id;
        for (User r : receivers) {
            if (opt(r, convOfReceiver) == V2TIMMessage.V2TIM_NOT_RECEIVE_MESSAGE) {
                continue;
            }
            final V2TIMMessage copy = m.copyFor(r);
            if (!onlineUserOnly) {
                store(r, copy, false);
            }
            emit(r.id, V2TIMAdvancedMsgListener.class, l -> l.onRecvNewMessage(copy));
        }
        return 0;
    }

    /** Puts a message (this user's copy) into their conversation and tells their listeners. */
    void store(User u, V2TIMMessage m, boolean own) {
        boolean group = m.groupID != null;
        String peer = group ? m.groupID : m.userID;
        String id = (group ? "group_" : "c2c_") + peer;
        Conv c = u.convs.get(id);
        boolean isNew = c == null;
        if (isNew) {
            c = new Conv(id, group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C, peer);
            u.convs.put(id, c);
        }
        c.msgs.add(m);
        if (!m.excludedFromLastMessage) {
            c.last = m;
            c.orderKey = m.seq;
        }
        boolean counted = !own && !m.excludedFromUnreadCount && m.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS;
        if (counted) {
            c.unread++;
        }
        convEvent(u, c, isNew, counted);
    }

    void convEvent(User u, Conv c, final boolean isNew, boolean unreadChanged) {
        final List<V2TIMConversation> list = Collections.singletonList(snap(u, c));
        emit(u.id, V2TIMConversationListener.class, l -> {
            if (isNew) {
                l.onNewConversation(list);
            } else {
                l.onConversationChanged(list);
            }
        });
        if (unreadChanged) {
            final long total = total(u);
            emit(u.id, V2TIMConversationListener.class, l -> l.onTotalUnreadMessageCountChanged(total));
        }
    }

    /** The group's conversation changed for every member that has one (name, face). */
    void groupConvChanged(Group g) {
        for (String id : g.members.keySet()) {
            User u = users.get(id);
            Conv c = u.convs.get("group_" + g.id);
            if (c != null) {
                convEvent(u, c, false, false);
            }
        }
    }

    /** A notice message in the group, delivered to the audience (op's own copy is marked self). */
    void tips(Group g, int type, String op, List<String> affected, Collection<String> audience) {
        List<V2TIMGroupMemberInfo> list = new ArrayList<>();
        for (String id : affected) {
            list.add(member(null, g, id));
        }
        V2TIMMessage m = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS,
                new V2TIMGroupTipsElem(type, g.id, member(null, g, op), list));
        stamp(m, user(op), g, null);
        for (String id : new ArrayList<>(audience)) {
            User u = users.get(id);
            final V2TIMMessage copy = id.equals(op) ? m : m.copyFor(u);
            store(u, copy, id.equals(op));
            emit(id, V2TIMAdvancedMsgListener.class, l -> l.onRecvNewMessage(copy));
        }
    }

    int opt(User u, String convID) {
        Integer o = u.recvOpt.get(convID);
        return o == null ? V2TIMMessage.V2TIM_RECEIVE_MESSAGE : o;
    }

    static long total(User u) {
        long total = 0;
        for (Conv c : u.convs.values()) {
            total += c.unread;
        }
        return total;
    }

    // ---- snapshots, as the viewer sees them ----

    V2TIMConversation snap(User viewer, Conv c) {
        V2TIMConversation s = new V2TIMConversation();
        s.conversationID = c.id;
        s.type = c.type;
        if (c.type == V2TIMConversation.V2TIM_C2C) {
            User p = users.get(c.peer);
            String remark = viewer.friends.get(c.peer);
            s.userID = c.peer;
            s.showName = !TextUtils.isEmpty(remark) ? remark : p != null && !TextUtils.isEmpty(p.nick) ? p.nick : c.peer;
            s.faceUrl = p != null ? p.face : "";
        } else {
            Group g = groups.get(c.peer);
            s.groupID = c.peer;
            s.showName = g != null && !TextUtils.isEmpty(g.name) ? g.name : c.peer;
            s.faceUrl = g != null ? g.face : "";
            s.groupType = g != null ? g.type : "";
        }
        s.recvOpt = opt(viewer, c.id);
        s.unreadCount = c.unread;
        s.lastMessage = c.last;
        s.draftText = c.draft;
        s.draftTimestamp = c.draftTime;
        s.pinned = c.pinned;
        s.orderKey = c.orderKey;
        return s;
    }

    static V2TIMUserFullInfo profile(User u) {
        V2TIMUserFullInfo i = new V2TIMUserFullInfo();
        i.userID = u.id;
        i.nickName = u.nick;
        i.faceUrl = u.face;
        i.selfSignature = u.signature;
        i.allowType = u.allowType;
        i.customInfo = new HashMap<>(u.custom);
        return i;
    }

    V2TIMFriendInfo friendInfo(User viewer, String id) {
        V2TIMFriendInfo i = new V2TIMFriendInfo();
        User u = users.get(id);
        String remark = viewer.friends.get(id);
        i.userID = id;
        i.friendRemark = remark == null ? "" : remark;
        i.userProfile = u == null ? null : profile(u);
        return i;
    }

    V2TIMFriendApplication application(User viewer, FriendReq r) {
        boolean in = r.to.equals(viewer.id);
        User other = user(in ? r.from : r.to);
        V2TIMFriendApplication a = new V2TIMFriendApplication();
        a.userID = other.id;
        a.nickname = other.nick;
        a.faceUrl = other.face;
        a.addWording = r.wording;
        a.addSource = r.source;
        a.addTime = r.timeMs / 1000;
        a.type = in ? V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN
                : V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_SEND_OUT;
        return a;
    }

    V2TIMGroupApplication application(User viewer, GroupReq r) {
        User from = user(r.from);
        V2TIMGroupApplication a = new V2TIMGroupApplication();
        a.groupID = r.group;
        a.fromUser = r.from;
        a.fromUserNickName = from.nick;
        a.fromUserFaceUrl = from.face;
        a.requestMsg = r.msg;
        a.handledMsg = r.handledMsg;
        a.addTime = r.timeMs / 1000;
        a.handleStatus = !r.handled ? V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED
                : viewer.id.equals(r.handler) ? V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_HANDLED_BY_SELF
                : V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_HANDLED_BY_OTHER;
        a.handleResult = r.result;
        return a;
    }

    V2TIMGroupInfo groupInfo(User viewer, Group g) {
        V2TIMGroupInfo i = new V2TIMGroupInfo();
        Member m = g.members.get(viewer.id);
        i.groupID = g.id;
        i.groupType = g.type;
        i.groupName = g.name;
        i.notification = g.notification;
        i.introduction = g.intro;
        i.faceUrl = g.face;
        i.owner = g.owner;
        i.createTime = g.createTime;
        i.memberCount = g.members.size();
        i.role = m == null ? 0 : m.role;
        i.recvOpt = opt(viewer, "group_" + g.id);
        i.groupAddOpt = g.addOpt;
        i.customInfo = new HashMap<>(g.custom);
        return i;
    }

    /** A member as the viewer sees them (viewer null: no friend remark). */
    V2TIMGroupMemberFullInfo member(User viewer, Group g, String id) {
        V2TIMGroupMemberFullInfo i = new V2TIMGroupMemberFullInfo();
        User u = user(id);
        Member m = g.members.get(id);
        i.userID = id;
        i.nickName = u.nick;
        i.faceUrl = u.face;
        i.friendRemark = viewer == null ? null : viewer.friends.get(id);
        if (m != null) {
            i.nameCard = m.nameCard;
            i.role = m.role;
            i.joinTime = m.joinTime;
        }
        return i;
    }

    // ---- delivery ----

    interface Act<L> {
        void on(L listener);
    }

    /** Runs act on the main thread for each listener of type L on every view where userID is signed in. */
    <L> void emit(final String userID, final Class<L> type, final Act<L> act) {
        for (final V2TIMManager v : views) {
            if (userID.equals(v.loginUser)) {
                post(() -> {
                    if (!userID.equals(v.loginUser)) {
                        return;
                    }
                    for (Object l : v.listeners) {
                        if (type.isInstance(l)) {
                            act.on(type.cast(l));
                        }
                    }
                });
            }
        }
    }

    /** To every member of the group. */
    <L> void emitGroup(Collection<String> members, Class<L> type, Act<L> act) {
        for (String id : new ArrayList<>(members)) {
            emit(id, type, act);
        }
    }

    static synchronized void post(Runnable r) {
        if (sMain == null) {
            sMain = new Handler(Looper.getMainLooper());
        }
        sMain.post(r);
    }

    static void ok(final V2TIMCallback cb) {
        if (cb != null) {
            post(cb::onSuccess);
        }
    }

    static <T> void ok(final V2TIMValueCallback<T> cb, final T value) {
        if (cb != null) {
            post(() -> cb.onSuccess(value));
        }
    }

    /** Fails a V2TIMCallback or a V2TIMValueCallback. */
    static void fail(final Object cb, final int code, final String desc) {
        if (cb instanceof V2TIMCallback) {
            post(() -> ((V2TIMCallback) cb).onError(code, desc));
        } else if (cb instanceof V2TIMValueCallback) {
            post(() -> ((V2TIMValueCallback<?>) cb).onError(code, desc));
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A "download" copies the sender's file that the service keeps. */
    static void download(String source, String path, final V2TIMDownloadCallback cb) {
        // A download here copies the file at the sender's local path, so it fails once that file
        // is moved or deleted. On success it reports a single progress event at the full size,
        // then success. The SDK instead fetches the file from the service and reports progress as
        // the bytes arrive.
        try {
            File to = new File(path);
            if (to.getParentFile() != null) {
                to.getParentFile().mkdirs();
            }
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(to)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            final long size = to.length();
            if (cb != null) {
                post(() -> {
                    cb.onProgress(new V2TIMElem.V2ProgressInfo(size, size));
                    cb.onSuccess();
                });
            }
        } catch (IOException e) {
            if (cb != null) {
                post(() -> cb.onError(ERR_INVALID_PARAMETERS, "download failed: " + e.getMessage()));
            }
        }
    }
}
