/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls.
 * Groups, members and roles, and join requests, kept by IMServer. Owners and admins manage; the owner
 * alone sets admins, hands the group over or dismisses it. */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.tencent.imsdk.v2.IMServer.Group;
import com.tencent.imsdk.v2.IMServer.GroupReq;
import com.tencent.imsdk.v2.IMServer.Member;
import com.tencent.imsdk.v2.IMServer.User;

/**
 * Each call locks IMServer.S, resolves the signed-in user with S.me and usually the group with
 * S.group, returns early when either gives null, then checks the caller's role in the group's
 * members map before changing it. New members go in through enter, which adds them, posts a tips
 * message via S.tips and notifies every member. Join requests live in the shared S.groupReqs list:
 * join drops the applicant's earlier unhandled request for the same group, handle marks a request
 * handled rather than removing it, and dismiss removes all of the group's requests. Kick copies
 * the member set before removing anyone, so kicked users also get the tip and onMemberKicked; quit
 * does this for the tip only.
 */
public class V2TIMGroupManager {

    private static final IMServer S = IMServer.S;
    private final V2TIMManager view;

    V2TIMGroupManager(V2TIMManager view) {
        this.view = view;
    }

    void create(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me == null) {
                return;
            }
            Group g = S.newGroup(me.id, groupID, groupType, groupName, null);
            if (g == null) {
                IMServer.fail(callback, IMServer.ERR_GROUP_ID_IN_USE, "group id in use: " + groupID);
                return;
            }
            IMServer.ok(callback, g.id);
        }
    }

    void join(String groupID, String message, V2TIMCallback callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            Group g = me == null ? null : S.group(groupID, callback);
            if (g == null) {
                return;
            }
            if (g.members.containsKey(me.id)) {
                IMServer.fail(callback, IMServer.ERR_ALREADY_MEMBER, "already a member");
            } else if (g.addOpt == V2TIMGroupInfo.V2TIM_GROUP_ADD_FORBID) {
                IMServer.fail(callback, IMServer.ERR_NO_PERMISSION, "the group takes no join requests");
            } else if (g.addOpt == V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY) {
                enter(g, me.id, Collections.singletonList(me.id), V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN);
                IMServer.ok(callback);
            } else {
                for (Iterator<GroupReq> it = S.groupReqs.iterator(); it.hasNext(); ) {
                    GroupReq r = it.next();
                    if (!r.handled && r.group.equals(g.id) && r.from.equals(me.id)) {
                        it.remove();
                    }
                }
                GroupReq r = new GroupReq();
                r.group = g.id;
                r.from = me.id;
                r.msg = message == null ? "" : message;
                S.groupReqs.add(r);
                final V2TIMGroupMemberInfo who = S.member(null, g, me.id);
                final String gid = g.id;
                final String msg = r.msg;
                for (String id : g.members.keySet()) {
                    if (IMServer.isManager(g, id)) {
                        S.emit(id, V2TIMGroupListener.class, l -> l.onReceiveJoinApplication(gid, who, msg));
                    }
                }
                IMServer.ok(callback);
            }
        }
    }

    /** Adds members; everyone in the group gets the notice and onMemberEnter / onMemberInvited. */
    private void enter(Group g, String op, List<String> ids, int tipsType) {
        for (String id : ids) {
            S.user(id);
            g.members.put(id, new Member(IMServer.ROLE_MEMBER));
        }
        S.tips(g, tipsType, op, ids, g.members.keySet());
        final List<V2TIMGroupMemberInfo> infos = infos(g, ids);
        final V2TIMGroupMemberInfo opInfo = S.member(null, g, op);
        final String gid = g.id;
        if (tipsType == V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_INVITE) {
            S.emitGroup(g.members.keySet(), V2TIMGroupListener.class, l -> l.onMemberInvited(gid, opInfo, infos));
        } else {
            S.emitGroup(g.members.keySet(), V2TIMGroupListener.class, l -> l.onMemberEnter(gid, infos));
        }
    }

    private List<V2TIMGroupMemberInfo> infos(Group g, List<String> ids) {
        List<V2TIMGroupMemberInfo> list = new ArrayList<>();
        for (String id : ids) {
            list.add(S.member(null, g, id));
        }
        return list;
    }

    /** Members leave; the owner has to hand the group over or dismiss it instead. */
    void quit(String groupID, V2TIMCallback callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            Group g = me == null ? null : S.group(groupID, callback);
            if (g == null) {
                return;
            }
            if (!g.members.containsKey(me.id)) {
                IMServer.fail(callback, IMServer.ERR_NO_PERMISSION, "not a member");
                return;
            }
            if (me.id.equals(g.owner)) {
                IMServer.fail(callback, IMServer.ERR_OWNER_CANNOT_QUIT, "the owner cannot quit");
                return;
            }
            List<String> audience = new ArrayList<>(g.members.keySet());
            final V2TIMGroupMemberInfo who = S.member(null, g, me.id);
            S.tips(g, V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_QUIT, me.id, Collections.singletonList(me.id), audience);
            g.members.remove(me.id);
            final String gid = g.id;
            S.emitGroup(g.members.keySet(), V2TIMGroupListener.class, l -> l.onMemberLeave(gid, who));
            IMServer.ok(callback);
        }
    }

    void dismiss(String groupID, V2TIMCallback callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            Group g = me == null ? null : S.group(groupID, callback);
            if (g == null) {
                return;
            }
            if (!me.id.equals(g.owner)) {
                IMServer.fail(callback, IMServer.ERR_NO_PERMISSION, "only the owner can dismiss the group");
                return;
            }
            final V2TIMGroupMemberInfo op = S.member(null, g, me.id);
            final String gid = g.id;
            S.emitGroup(g.members.keySet(), V2TIMGroupListener.class, l -> l.onGroupDismissed(gid, op));
            S.groups.remove(g.id);
            for (Iterator<GroupReq> it = S.groupReqs.iterator(); it.hasNext(); ) {
                if (it.next().group.equals(g.id)) {
                    it.remove();
                }
            }
            IMServer.ok(callback);
        }
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me == null) {
                return;
            }
            List<V2TIMGroupInfo> list = new ArrayList<>();
            for (Group g : S.groups.values()) {
                if (g.members.containsKey(me.id)) {
                    list.add(S.groupInfo(me, g));
                }
            }
            IMServer.ok(callback, list);
        }
    }

    /** Any group's profile, member or not; a missing group has result code 10010. */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me == null) {
                return;
            }
            List<V2TIMGroupInfoResult> list = new ArrayList<>();
            for (String id : groupIDList) {
                Group g = S.groups.get(id);
                V2TIMGroupInfoResult r = new V2TIMGroupInfoResult();
                if (g == null) {
                    r.resultCode = IMServer.ERR_GROUP_NOT_FOUND;
                    r.resultMessage = "group not found";
                    r.groupInfo = new V2TIMGroupInfo();
                    r.groupInfo.groupID = id;
                } else {
                    r.groupInfo = S.groupInfo(me, g);
                }
                list.add(r);
            }
            IMServer.ok(callback, list);
        }
    }

    /** Owner and admins change the fields that were set on info. */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            Group g = me == null ? null : S.group(info.groupID, callback);
            if (g == null) {
                return;
            }
            if (!IMServer.isManager(g, me.id)) {
                IMServer.fail(callback, IMServer.ERR_NO_PERMISSION, "only the owner and admins can change the group");
                return;
            }
            if (info.groupName != null) {
                g.name = info.groupName;
            }
            if (info.introduction != null) {
                g.intro = info.introduction;
            }
            if (info.notification != null) {
                g.notification = info.notification;
            }
            if (info.faceUrl != null) {
                g.face = info.faceUrl;
            }
            if (info.groupAddOpt >= 0) {
                g.addOpt = info.groupAddOpt;
            }
            if (info.customInfo != null) {
                g.custom.putAll(info.customInfo);
            }
            S.groupConvChanged(g);
            IMServer.ok(callback);
        }
    }

    /** filter: 0 all, or a mask of 1 owner, 2 admins, 4 plain members. All members come in one page. */
    public void getGroupMemberList(String groupID, int filter, long nextSeq,
                                   V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        // nextSeq is ignored in this stub, unlike the SDK, which pages the member list so that a
        // caller keeps calling with the returned next sequence until it comes back as 0.
        synchronized (S) {
            User me = S.me(view, callback);
            Group g = me == null ? null : S.group(groupID, callback);
            if (g == null) {
                return;
            }
            V2TIMGroupMemberInfoResult r = new V2TIMGroupMemberInfoResult();
            r.memberInfoList = new ArrayList<>();
            for (java.util.Map.Entry<String, Member> e : g.members.entrySet()) {
                int role = e.getValue().role;
                int bit = role == IMServer.ROLE_OWNER ? V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_OWNER
                        : role == IMServer.ROLE_ADMIN ? V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ADMIN
                        : V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_COMMON;
                if (filter == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL || (filter & bit) != 0) {
                    r.memberInfoList.add(S.member(me, g, e.getKey()));
                }
            }
            IMServer.ok(callback, r);
        }
    }

    public void getGroupMembersInfo(String groupID, List<String> memberList,
                                    V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            Group g = me == null ? null : S.group(groupID, callback);
            if (g == null) {
                return;
            }
            List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
            for (String id : memberList) {
                if (g.members.containsKey(id)) {
                    list.add(S.member(me, g, id));
                }
            }
            IMServer.ok(callback, list);
        }
    }

    /** Sets a member's name card: one's own, or a lower-ranked member's for the owner and admins. */
    public void setGroupMemberInfo(String groupID, V2TIMGroupMemberFullInfo info, V2TIMCallback callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            Group g = me == null ? null : S.group(groupID, callback);
            if (g == null) {
                return;
            }
            Member target = g.members.get(info.userID);
            Member mine = g.members.get(me.id);
            if (target == null || mine == null || (target != mine && mine.role <= target.role)) {
                IMServer.fail(callback, IMServer.ERR_NO_PERMISSION, "cannot change this member");
                return;
            }
            if (info.nameCard != null) {
                target.nameCard = info.nameCard;
            }
            V2TIMGroupMemberChangeInfo change = new V2TIMGroupMemberChangeInfo();
            change.userID = info.userID;
            final List<V2TIMGroupMemberChangeInfo> changes = Collections.singletonList(change);
            final String gid = g.id;
            S.emitGroup(g.members.keySet(), V2TIMGroupListener.class, l -> l.onMemberInfoChanged(gid, changes));
            IMServer.ok(callback);
        }
    }

    /** The owner makes a member an admin (role 300) or an admin a plain member again (role 200). */
    public void setGroupMemberRole(String groupID, String userID, final int role, V2TIMCallback callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            Group g = me == null ? null : S.group(groupID, callback);
            if (g == null) {
                return;
            }
            Member target = g.members.get(userID);
            if (!me.id.equals(g.owner) || target == null || target.role == IMServer.ROLE_OWNER
                    || (role != IMServer.ROLE_ADMIN && role != IMServer.ROLE_MEMBER)) {
                IMServer.fail(callback, IMServer.ERR_NO_PERMISSION, "only the owner sets admins");
                return;
            }
            target.role = role;
            final V2TIMGroupMemberInfo op = S.member(null, g, me.id);
            final List<V2TIMGroupMemberInfo> who = infos(g, Collections.singletonList(userID));
            final String gid = g.id;
            S.emitGroup(g.members.keySet(), V2TIMGroupListener.class, l -> {
                if (role == IMServer.ROLE_ADMIN) {
                    l.onGrantAdministrator(gid, op, who);
                } else {
                    l.onRevokeAdministrator(gid, op, who);
                }
            });
            IMServer.ok(callback);
        }
    }

    public void transferGroupOwner(String groupID, String userID, V2TIMCallback callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            Group g = me == null ? null : S.group(groupID, callback);
            if (g == null) {
                return;
            }
            Member target = g.members.get(userID);
            if (!me.id.equals(g.owner) || target == null || userID.equals(me.id)) {
                IMServer.fail(callback, IMServer.ERR_NO_PERMISSION, "only the owner hands the group to a member");
                return;
            }
            g.members.get(me.id).role = IMServer.ROLE_MEMBER;
            target.role = IMServer.ROLE_OWNER;
            g.owner = userID;
            IMServer.ok(callback);
        }
    }

    /** The owner removes anyone else, an admin plain members only. */
    public void kickGroupMember(String groupID, List<String> memberList, String reason,
                                V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            Group g = me == null ? null : S.group(groupID, callback);
            if (g == null) {
                return;
            }
            Member mine = g.members.get(me.id);
            List<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
            List<String> kicked = new ArrayList<>();
            for (String id : memberList) {
                Member m = g.members.get(id);
                int result = m == null ? V2TIMGroupMemberOperationResult.V2TIM_OPERATION_RESULT_INVALID
                        : mine != null && mine.role > m.role && mine.role != IMServer.ROLE_MEMBER
                        ? V2TIMGroupMemberOperationResult.V2TIM_OPERATION_RESULT_SUCC
                        : V2TIMGroupMemberOperationResult.V2TIM_OPERATION_RESULT_FAIL;
                if (result == V2TIMGroupMemberOperationResult.V2TIM_OPERATION_RESULT_SUCC) {
                    kicked.add(id);
                }
                results.add(new V2TIMGroupMemberOperationResult(id, result));
            }
            if (!kicked.isEmpty()) {
                List<String> audience = new ArrayList<>(g.members.keySet());
                S.tips(g, V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_KICKED, me.id, kicked, audience);
                final V2TIMGroupMemberInfo op = S.member(null, g, me.id);
                final List<V2TIMGroupMemberInfo> infos = infos(g, kicked);
                final String gid = g.id;
                S.emitGroup(audience, V2TIMGroupListener.class, l -> l.onMemberKicked(gid, op, infos));
                for (String id : kicked) {
                    g.members.remove(id);
                }
            }
            IMServer.ok(callback, results);
        }
    }

    /** Any member invites users, who join at once. */
    public void inviteUserToGroup(String groupID, List<String> userList,
                                  V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            Group g = me == null ? null : S.group(groupID, callback);
            if (g == null) {
                return;
            }
            if (!g.members.containsKey(me.id)) {
                IMServer.fail(callback, IMServer.ERR_NO_PERMISSION, "not a member");
                return;
            }
            List<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
            List<String> added = new ArrayList<>();
            for (String id : userList) {
                boolean ok = S.users.containsKey(id) && !g.members.containsKey(id) && !added.contains(id);
                if (ok) {
                    added.add(id);
                }
                results.add(new V2TIMGroupMemberOperationResult(id, ok ? V2TIMGroupMemberOperationResult.V2TIM_OPERATION_RESULT_SUCC
                        : V2TIMGroupMemberOperationResult.V2TIM_OPERATION_RESULT_INVALID));
            }
            if (!added.isEmpty()) {
                enter(g, me.id, added, V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_INVITE);
            }
            IMServer.ok(callback, results);
        }
    }

    /** Join requests of the groups I own or administer, newest first, handled ones included. */
    public void getGroupApplicationList(V2TIMValueCallback<V2TIMGroupApplicationResult> callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me == null) {
                return;
            }
            V2TIMGroupApplicationResult result = new V2TIMGroupApplicationResult();
            result.groupApplicationList = new ArrayList<>();
            for (int i = S.groupReqs.size() - 1; i >= 0; i--) {
                GroupReq r = S.groupReqs.get(i);
                Group g = S.groups.get(r.group);
                if (g != null && IMServer.isManager(g, me.id)) {
                    result.groupApplicationList.add(S.application(me, r));
                    if (!r.handled && r.timeMs > me.groupAppsReadMs) {
                        result.unreadCount++;
                    }
                }
            }
            IMServer.ok(callback, result);
        }
    }

    public void acceptGroupApplication(V2TIMGroupApplication application, String reason, V2TIMCallback callback) {
        handle(application, reason, true, callback);
    }

    public void refuseGroupApplication(V2TIMGroupApplication application, String reason, V2TIMCallback callback) {
        handle(application, reason, false, callback);
    }

    private void handle(V2TIMGroupApplication application, final String reason, final boolean agree, V2TIMCallback callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            Group g = me == null ? null : S.group(application.groupID, callback);
            if (g == null) {
                return;
            }
            if (!IMServer.isManager(g, me.id)) {
                IMServer.fail(callback, IMServer.ERR_NO_PERMISSION, "only the owner and admins handle requests");
                return;
            }
            GroupReq req = null;
            for (GroupReq r : S.groupReqs) {
                if (!r.handled && r.group.equals(g.id) && r.from.equals(application.fromUser)) {
                    req = r;
                }
            }
            if (req == null) {
                IMServer.fail(callback, IMServer.ERR_INVALID_PARAMETERS, "the request was already handled");
                return;
            }
            req.handled = true;
            req.handler = me.id;
            req.handledMsg = reason == null ? "" : reason;
            req.result = agree ? V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_RESULT_AGREE
                    : V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_RESULT_REFUSE;
            if (agree && !g.members.containsKey(req.from)) {
                enter(g, req.from, Collections.singletonList(req.from), V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN);
            }
            final V2TIMGroupMemberInfo op = S.member(null, g, me.id);
            final String gid = g.id;
            S.emit(req.from, V2TIMGroupListener.class, l -> l.onApplicationProcessed(gid, op, agree, reason));
            IMServer.ok(callback);
        }
    }

    public void setGroupApplicationRead(V2TIMCallback callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me == null) {
                return;
            }
            me.groupAppsReadMs = System.currentTimeMillis();
            IMServer.ok(callback);
        }
    }
}
