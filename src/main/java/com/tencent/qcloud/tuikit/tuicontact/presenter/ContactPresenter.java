/*
 * Each load records a data source type and hands its result to the attached list view through
 * onDataSourceChanged. Friend loads fetch the whole friend list; member loads fetch pages through
 * a sequence cursor. Once set, the friendship listener reloads only when the last load was a
 * friend or contact list, so a member list on screen is not replaced by friends.
 * loadGroupMemberList keeps nextSeq and memberPages between calls, while the one-shot member loads
 * reset both and chain page requests until the cursor is 0. The other methods wrap single service
 * calls and turn their results into IUIKitCallback success or error.
 */
package com.tencent.qcloud.tuikit.tuicontact.presenter;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMFriendCheckResult;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMFriendshipListener;
import com.tencent.imsdk.v2.V2TIMGroupApplication;
import com.tencent.imsdk.v2.V2TIMGroupApplicationResult;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.bean.GroupCoreApplyInfo;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuicontact.interfaces.IContactListView;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Loads friends and group members into a contact list, and runs the friend, member and
 * join-request actions of the contact screens through the IM service.
 */
public class ContactPresenter {
    /**
     * Module name passed to the three-argument error callback.
     */
    private static final String MODULE = "TUIContact";

    /** Data source types of the lists. */
    public static final int FRIEND_LIST = 1;
    /** Friends below the fixed entry rows of the contact tab. */
    public static final int CONTACT_LIST = 4;
    /**
     * Member loads set this type, so friend changes stop reloading the list.
     */
    public static final int GROUP_MEMBER_LIST = 5;
    /** Ids of the contact tab's entry rows. */
    public static final String ITEM_NEW_FRIENDS = "ITEM_NEW_FRIENDS";
    public static final String ITEM_GROUP_NOTICE = "ITEM_GROUP_NOTICE";
    public static final String ITEM_SYSTEM_NOTICE = "ITEM_SYSTEM_NOTICE";

    private IContactListView contactListView;
    private boolean isForCall;
    /**
     * Stays -1 until a load runs, so friend events before then reload nothing.
     */
    private int dataSourceType = -1;
    /**
     * Paging cursor for loadGroupMemberList; it is 0 at the start, after a full reset and after an
     * error.
     */
    private long nextSeq;
    /**
     * Holds every member page loaded so far; only the loadGroupMemberListAll path empties it.
     */
    private final List<ContactItemBean> memberPages = new ArrayList<>();
    /**
     * Non-null while registered, which lets both methods below tell whether a listener is active.
     */
    private V2TIMFriendshipListener friendshipListener;

    public void setContactListView(IContactListView contactListView) {
        this.contactListView = contactListView;
    }

    /**
     * Member lists for talk screens: the signed-in user's own row can't be picked.
     */
    public void setIsForCall(boolean isForCall) {
        this.isForCall = isForCall;
    }

    /**
     * Where the next page of group members starts; 0 when all are loaded.
     */
    public long getNextSeq() {
        return nextSeq;
    }

    /**
     * Reloads the shown friend list whenever friends or friend requests change.
     */
    public void setFriendListListener() {
        // A second registration would double every reload, so a repeated call returns here.
        if (friendshipListener != null) {
            return;
        }
        friendshipListener = new V2TIMFriendshipListener() {
            @Override
            public void onFriendApplicationListAdded(List<V2TIMFriendApplication> applicationList) {
                // Request changes only notify the view, while the friend changes below rebuild the
                // whole list.
                onFriendApplicationChanged();
            }

            @Override
            public void onFriendApplicationListDeleted(List<String> userIDList) {
                onFriendApplicationChanged();
            }

            @Override
            public void onFriendApplicationListRead() {
                onFriendApplicationChanged();
            }

            @Override
            public void onFriendListAdded(List<V2TIMFriendInfo> users) {
                reloadFriends();
            }

            @Override
            public void onFriendListDeleted(List<String> userList) {
                reloadFriends();
            }

            @Override
            public void onFriendInfoChanged(List<V2TIMFriendInfo> infoList) {
                reloadFriends();
            }
        };
        V2TIMManager.getFriendshipManager().addFriendListener(friendshipListener);
    }

    /**
     * Stops those reloads; the screen that started them calls this when it goes.
     */
    public void removeFriendListListener() {
        if (friendshipListener != null) {
            V2TIMManager.getFriendshipManager().removeFriendListener(friendshipListener);
            // Cleared so setFriendListListener can register again later.
            friendshipListener = null;
        }
    }

    private void onFriendApplicationChanged() {
        if (contactListView != null) {
            contactListView.onFriendApplicationChanged();
        }
    }

    private void reloadFriends() {
        // Reloads with the type last loaded, so a contact list gets its entry rows back.
        if (dataSourceType == FRIEND_LIST || dataSourceType == CONTACT_LIST) {
            loadDataSource(dataSourceType);
        }
    }

    /**
     * FRIEND_LIST: the friends; CONTACT_LIST: the entry rows (new friends, group notices, system
     * notices) and then the friends.
     */
    public void loadDataSource(int dataSource) {
        // Recorded before the request so that listener reloads reuse it.
        dataSourceType = dataSource;
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> friends) {
                List<ContactItemBean> list = new ArrayList<>();
                // Entry rows come first, in this fixed order, followed by friends in the order the
                // service returns; this presenter does no sorting.
                if (dataSource == CONTACT_LIST) {
                    list.add(entryRow(ITEM_NEW_FRIENDS));
                    list.add(entryRow(ITEM_GROUP_NOTICE));
                    list.add(entryRow(ITEM_SYSTEM_NOTICE));
                }
                for (V2TIMFriendInfo friend : friends) {
                    list.add(friendItem(friend));
                }
                notifyDataSource(list);
            }

            @Override
            public void onError(int code, String desc) {
                // On failure the view gets an empty list, which clears what it showed.
                notifyDataSource(new ArrayList<>());
            }
        });
    }

    private static ContactItemBean entryRow(String id) {
        ContactItemBean bean = new ContactItemBean(id);
        // Entry rows are marked top; friend rows are not.
        bean.setTop(true);
        return bean;
    }

    private static ContactItemBean friendItem(V2TIMFriendInfo friend) {
        ContactItemBean bean = new ContactItemBean(friend.getUserID());
        bean.setRemark(friend.getFriendRemark());
        V2TIMUserFullInfo profile = friend.getUserProfile();
        // Without a profile, only the id, remark and friend flag are set; name, avatar and
        // signature stay unset.
        if (profile != null) {
            bean.setNickName(profile.getNickName());
            bean.setAvatarUrl(profile.getFaceUrl());
            bean.setSignature(profile.getSelfSignature());
        }
        bean.setFriend(true);
        return bean;
    }

    private void notifyDataSource(List<ContactItemBean> list) {
        if (contactListView != null) {
            contactListView.onDataSourceChanged(list);
        }
    }

    /**
     * Number of friend requests not yet seen.
     */
    public void getFriendApplicationUnreadCount(IUIKitCallback<Integer> callback) {
        V2TIMManager.getFriendshipManager().getFriendApplicationList(new V2TIMValueCallback<V2TIMFriendApplicationResult>() {
            @Override
            public void onSuccess(V2TIMFriendApplicationResult result) {
                // Only the unread count is passed on; the requests themselves are not.
                callback.onSuccess(result.getUnreadCount());
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE, code, desc);
            }
        });
    }

    /**
     * Loads the next page of members and shows every page loaded so far; a new group starts over.
     */
    public void loadGroupMemberList(String groupId) {
        dataSourceType = GROUP_MEMBER_LIST;
        // Starts at nextSeq, so repeated calls page forward; the first call uses 0.
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, nextSeq,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        // Saved so the next call continues from here.
                        nextSeq = result.getNextSeq();
                        memberPages.addAll(toItems(result.getMemberInfoList(), null, false));
                        // The view gets a copy of all pages so far: two pages of 50 give it 100
                        // rows, and later appends do not change a list it already holds.
                        notifyDataSource(new ArrayList<>(memberPages));
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // getNextSeq now reports no more pages; the shown list is left as it was.
                        nextSeq = 0;
                    }
                });
    }

    public void loadGroupMemberListAll(String groupId) {
        loadGroupMemberListAll(groupId, null, false);
    }

    /**
     * Members whose id, nickname, group card or remark contain keyword.
     */
    public void loadGroupMemberListAll(String groupId, String keyword) {
        loadGroupMemberListAll(groupId, keyword, false);
    }

    /**
     * Like loadGroupMemberListAll with a keyword, leaving out the signed-in user.
     */
    public void searchGroupMembersOutSelf(String groupId, String keyword) {
        loadGroupMemberListAll(groupId, keyword, true);
    }

    private void loadGroupMemberListAll(String groupId, String keyword, boolean outSelf) {
        dataSourceType = GROUP_MEMBER_LIST;
        // Resets paging state, so a later loadGroupMemberList starts from the first page and
        // appends to an empty list.
        memberPages.clear();
        nextSeq = 0;
        loadMemberPage(groupId, 0, new ArrayList<>(), keyword, outSelf);
    }

    private void loadMemberPage(String groupId, long seq, List<ContactItemBean> loaded, String keyword, boolean outSelf) {
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, seq,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        loaded.addAll(toItems(result.getMemberInfoList(), keyword, outSelf));
                        // Chains requests until the cursor comes back as 0, gathering filtered
                        // pages in loaded and notifying the view once at the end.
                        if (result.getNextSeq() != 0) {
                            loadMemberPage(groupId, result.getNextSeq(), loaded, keyword, outSelf);
                        } else {
                            notifyDataSource(loaded);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // A failed page discards the pages gathered so far and shows an empty
                        // list.
                        notifyDataSource(new ArrayList<>());
                    }
                });
    }

    private List<ContactItemBean> toItems(List<V2TIMGroupMemberFullInfo> members, String keyword, boolean outSelf) {
        String self = ContactUtils.getLoginUser();
        // A null or empty keyword means no filtering; otherwise matching ignores case on both
        // sides.
        String key = TextUtils.isEmpty(keyword) ? null : keyword.toLowerCase(Locale.ROOT);
        List<ContactItemBean> list = new ArrayList<>();
        for (V2TIMGroupMemberFullInfo member : members) {
            boolean isSelf = TextUtils.equals(self, member.getUserID());
            if (outSelf && isSelf) {
                continue;
            }
            // A member stays if any of the four fields contains the key: "ann" matches the
            // nickname "Joanna".
            if (key != null && !contains(member.getUserID(), key) && !contains(member.getNickName(), key)
                    && !contains(member.getNameCard(), key) && !contains(member.getFriendRemark(), key)) {
                continue;
            }
            ContactItemBean bean = new ContactItemBean(member.getUserID());
            // The group name card, when set, is used instead of the nickname.
            bean.setNickName(TextUtils.isEmpty(member.getNameCard()) ? member.getNickName() : member.getNameCard());
            bean.setRemark(member.getFriendRemark());
            bean.setAvatarUrl(member.getFaceUrl());
            bean.setGroupRole(member.getRole());
            // The own row is disabled only for call lists; outSelf drops it instead.
            bean.setEnable(!(isForCall && isSelf));
            list.add(bean);
        }
        return list;
    }

    private static boolean contains(String text, String key) {
        // A null field never matches.
        return text != null && text.toLowerCase(Locale.ROOT).contains(key);
    }

    public void loadGroupInfo(String groupId, IUIKitCallback<GroupInfo> callback) {
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(groupId), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> results) {
                // An empty result becomes an error with -1 and "no group"; a non-zero result code
                // becomes an error with the service's code and message.
                if (results.isEmpty() || results.get(0).getResultCode() != 0) {
                    int code = results.isEmpty() ? -1 : results.get(0).getResultCode();
                    callback.onError(MODULE, code, results.isEmpty() ? "no group" : results.get(0).getResultMessage());
                    return;
                }
                // Only the id, name and introduction are copied.
                GroupInfo info = new GroupInfo();
                info.setId(results.get(0).getGroupInfo().getGroupID());
                info.setGroupName(results.get(0).getGroupInfo().getGroupName());
                info.setIntroduction(results.get(0).getGroupInfo().getIntroduction());
                callback.onSuccess(info);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE, code, desc);
            }
        });
    }

    /**
     * The relation to the first user: 0 none, 1 in my list, 2 in theirs, 3 both ways.
     */
    public void checkFriend(List<String> userIds, IUIKitCallback<V2TIMFriendCheckResult> callback) {
        V2TIMManager.getFriendshipManager().checkFriend(userIds, V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH,
                new V2TIMValueCallback<List<V2TIMFriendCheckResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMFriendCheckResult> results) {
                        // Only the first result is passed on; results for any further ids are
                        // dropped.
                        if (!results.isEmpty()) {
                            callback.onSuccess(results.get(0));
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onError(code, desc, null);
                    }
                });
    }

    /**
     * Ends the friendship on both sides.
     */
    public void deleteFromFriendList(List<String> userIds, IUIKitCallback<V2TIMFriendOperationResult> callback) {
        V2TIMManager.getFriendshipManager().deleteFromFriendList(userIds, V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH,
                new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMFriendOperationResult> results) {
                        // Success only when the first result's code is 0. Otherwise the error
                        // carries that code, its info and the result itself, or -1 and "" when
                        // there were no results.
                        V2TIMFriendOperationResult first = results.isEmpty() ? null : results.get(0);
                        if (first != null && first.getResultCode() == 0) {
                            callback.onSuccess(first);
                        } else {
                            callback.onError(first == null ? -1 : first.getResultCode(), first == null ? "" : first.getResultInfo(), first);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onError(code, desc, null);
                    }
                });
    }

    /**
     * Hands the ids that were removed to callback.
     */
    public void removeGroupMembers(String groupId, List<String> userIds, IUIKitCallback<List<String>> callback) {
        // Kicks with an empty reason.
        V2TIMManager.getGroupManager().kickGroupMember(groupId, userIds, "", memberOperationCallback(callback));
    }

    /**
     * Hands the ids that joined to callback.
     */
    public void inviteGroupMembers(String groupId, List<String> userIds, IUIKitCallback<List<String>> callback) {
        V2TIMManager.getGroupManager().inviteUserToGroup(groupId, userIds, memberOperationCallback(callback));
    }

    private static V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> memberOperationCallback(IUIKitCallback<List<String>> callback) {
        return new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberOperationResult> results) {
                List<String> done = new ArrayList<>();
                // Keeps the ids whose result is success: inviting three where two succeed hands
                // those two to onSuccess. If none succeed, onError gets -1 and the empty list.
                for (V2TIMGroupMemberOperationResult result : results) {
                    if (result.getResult() == V2TIMGroupMemberOperationResult.V2TIM_OPERATION_RESULT_SUCC) {
                        done.add(result.getMemberID());
                    }
                }
                if (done.isEmpty()) {
                    callback.onError(-1, "no member changed", done);
                } else {
                    callback.onSuccess(done);
                }
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc, null);
            }
        };
    }

    /**
     * Requests to join the groups this user manages, newest first, handled ones with the service's
     * result; loading them marks them read.
     */
    public void loadApplyInfo(IUIKitCallback<List<GroupCoreApplyInfo>> callback) {
        V2TIMManager.getGroupManager().getGroupApplicationList(new V2TIMValueCallback<V2TIMGroupApplicationResult>() {
            @Override
            public void onSuccess(V2TIMGroupApplicationResult result) {
                List<GroupCoreApplyInfo> list = new ArrayList<>();
                for (V2TIMGroupApplication application : result.getGroupApplicationList()) {
                    list.add(new GroupCoreApplyInfo(application));
                }
                // The list goes to the caller before the read mark is sent, and the mark's outcome
                // is ignored either way.
                callback.onSuccess(list);
                V2TIMManager.getGroupManager().setGroupApplicationRead(new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc, null);
            }
        });
    }
}
