/*
 * Wraps the IM SDK's friendship, conversation, message and group managers for a profile screen.
 * getUsersInfo chains three asynchronous lookups in a fixed order: friend info, then the block
 * list, then the one-to-one conversation. Each step starts the next whether it succeeds or fails,
 * so the layout set through setFriendProfileLayout gets the filled contact only at the end. The
 * pinned state found along the way is kept in topConversations, which isTopConversation reads and
 * setConversationTop updates. The other methods each make one SDK call and either pass its outcome
 * to an IUIKitCallback or ignore it.
 */
package com.tencent.qcloud.tuikit.tuicontact.presenter;

import android.util.Pair;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendCheckResult;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactGroupApplyInfo;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.interfaces.IFriendProfileLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A user's profile and the one-to-one settings with them (pin, mute, block, delete, add), plus
 * the answers to group join requests.
 */
public class FriendProfilePresenter {
    private static final String MODULE = "TUIContact";
    /** The IM service's result for a friend request that waits for the other user's answer. */
    private static final int FRIEND_REQUEST_PENDING = 30539;

    /**
     * Receives the finished contact from deliver; while it is null the loaded contact is dropped,
     * though topConversations is still updated.
     */
    private IFriendProfileLayout friendProfileLayout;
    /** Pinned state of the one-to-one conversation, per user id, as last loaded. */
    private final Map<String, Boolean> topConversations = new HashMap<>();

    public void setFriendProfileLayout(IFriendProfileLayout friendProfileLayout) {
        this.friendProfileLayout = friendProfileLayout;
    }

    /**
     * Fills contact with the user's profile, friendship, block state and pinned state, then hands
     * it to the profile layout.
     */
    public void getUsersInfo(String userId, ContactItemBean contact) {
        // The id is set before any lookup, so the contact still names the user even when every
        // later call fails.
        contact.setId(userId);
        // First of three chained lookups; control passes to loadBlackState on both success and
        // error.
        V2TIMManager.getFriendshipManager().getFriendsInfo(Collections.singletonList(userId), new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfoResult> results) {
                // An empty result leaves the friendship and profile fields as the caller passed
                // them in.
                if (!results.isEmpty()) {
                    V2TIMFriendInfoResult result = results.get(0);
                    int relation = result.getRelation();
                    // Only a one-way entry in this user's list or a two-way relation counts as a
                    // friend; any other relation sets friend to false.
                    contact.setFriend(relation == V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_IN_MY_FRIEND_LIST
                            || relation == V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY);
                    V2TIMFriendInfo friendInfo = result.getFriendInfo();
                    // Friend info and its user profile may each be null, and then the matching
                    // fields keep their earlier values.
                    if (friendInfo != null) {
                        contact.setRemark(friendInfo.getFriendRemark());
                        V2TIMUserFullInfo profile = friendInfo.getUserProfile();
                        if (profile != null) {
                            contact.setNickName(profile.getNickName());
                            contact.setAvatarUrl(profile.getFaceUrl());
                            contact.setSignature(profile.getSelfSignature());
                        }
                    }
                }
                loadBlackState(userId, contact);
            }

            @Override
            public void onError(int code, String desc) {
                // A failed lookup doesn't stop the chain; the contact goes on with whatever the
                // caller had set.
                loadBlackState(userId, contact);
            }
        });
    }

    private void loadBlackState(String userId, ContactItemBean contact) {
        V2TIMManager.getFriendshipManager().getBlackList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> blackList) {
                // The flag is only ever set here, never cleared, so the caller's starting value
                // stands when the user is not on the list.
                for (V2TIMFriendInfo info : blackList) {
                    if (userId.equals(info.getUserID())) {
                        contact.setBlackList(true);
                    }
                }
                loadTopState(userId, contact);
            }

            @Override
            public void onError(int code, String desc) {
                loadTopState(userId, contact);
            }
        });
    }

    private void loadTopState(String userId, ContactItemBean contact) {
        // The one-to-one conversation id is "c2c_" followed by the user id, as in
        // ConversationInfo's conversationId.
        V2TIMManager.getConversationManager().getConversation("c2c_" + userId, new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation conversation) {
                // Caches the pinned state so isTopConversation can answer synchronously after the
                // chain has run.
                topConversations.put(userId, conversation.isPinned());
                deliver(contact);
            }

            @Override
            public void onError(int code, String desc) {
                // On error the user is recorded as not pinned, so isTopConversation answers false
                // and any older value is dropped.
                topConversations.put(userId, false);
                deliver(contact);
            }
        });
    }

    private void deliver(ContactItemBean contact) {
        if (friendProfileLayout != null) {
            friendProfileLayout.onDataSourceChanged(contact);
        }
    }

    /**
     * Whether the one-to-one conversation with the user is pinned, as of the last getUsersInfo.
     */
    public boolean isTopConversation(String userId) {
        Boolean top = topConversations.get(userId);
        // A user never loaded has no entry, and the null then reads as false.
        return top != null && top;
    }

    public void setConversationTop(String userId, boolean isTop) {
        // The cache changes only after the pin call reports success, so after a failed pin
        // isTopConversation keeps its old answer.
        V2TIMManager.getConversationManager().pinConversation("c2c_" + userId, isTop, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                topConversations.put(userId, isTop);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /**
     * true when messages from the first user arrive without notice.
     */
    public void getC2CReceiveMessageOpt(List<String> userIds, IUIKitCallback<Boolean> callback) {
        V2TIMManager.getMessageManager().getC2CReceiveMessageOpt(userIds, new V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>>() {
            @Override
            public void onSuccess(List<V2TIMReceiveMessageOptInfo> infos) {
                // Only the first returned entry is read, so with several ids the answer is about
                // that one entry alone. Any option other than normal receiving counts as muted,
                // and an empty list gives false.
                callback.onSuccess(!infos.isEmpty() && infos.get(0).getC2CReceiveMessageOpt() != V2TIMMessage.V2TIM_RECEIVE_MESSAGE);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE, code, desc);
            }
        });
    }

    /**
     * Mutes or unmutes the users' conversations; the talk service mutes their voice rooms too.
     */
    public void setC2CReceiveMessageOpt(List<String> userIds, boolean mute) {
        // Muting picks "receive without notice", so messages still arrive; unmuting restores
        // normal receiving.
        int opt = mute ? V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE : V2TIMMessage.V2TIM_RECEIVE_MESSAGE;
        V2TIMManager.getMessageManager().setC2CReceiveMessageOpt(userIds, opt, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The mute event goes out once per user, and only after the SDK reports success
                // for the whole list.
                for (String userId : userIds) {
                    LiveEventManager.muteConversationEvent(userId, mute);
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    public void addToBlackList(List<String> userIds) {
        // The per-user results and any error are discarded, so the caller is not told which users
        // were blocked.
        V2TIMManager.getFriendshipManager().addToBlackList(userIds, ignoredResults());
    }

    public void deleteFromBlackList(List<String> userIds) {
        V2TIMManager.getFriendshipManager().deleteFromBlackList(userIds, ignoredResults());
    }

    /**
     * A new no-op callback for block-list calls whose outcome is not passed on.
     */
    private static V2TIMValueCallback<List<V2TIMFriendOperationResult>> ignoredResults() {
        return new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> results) {
            }

            @Override
            public void onError(int code, String desc) {
            }
        };
    }

    /**
     * Ends the friendship on both sides.
     */
    public void deleteFriend(List<String> userIds, IUIKitCallback<Void> callback) {
        // Both-way deletion removes the friendship from both users' lists in one call.
        V2TIMManager.getFriendshipManager().deleteFromFriendList(userIds, V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH,
                new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMFriendOperationResult> results) {
                        // Success is reported as soon as the batch call returns; the per-user
                        // results in the list are not checked.
                        callback.onSuccess(null);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onError(MODULE, code, desc);
                    }
                });
    }

    /**
     * Sends a friend request (or adds at once where the user takes anyone). Success hands over the
     * IM result code and text.
     */
    public void addFriend(String userId, String remark, String groupName, String addWording, IUIKitCallback<Pair<Integer, String>> callback) {
        V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(userId);
        application.setFriendRemark(remark);
        application.setAddWording(addWording);
        // Asks for a two-way friendship, matching the two-way removal in deleteFriend.
        application.setAddType(V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH);
        V2TIMManager.getFriendshipManager().addFriend(application, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult result) {
                Pair<Integer, String> ret = new Pair<>(result.getResultCode(), result.getResultInfo());
                // Code 0 and the pending code both count as success. For example, a user who needs
                // approval yields 30539, and onSuccess gets the pair (30539, text). Any other code
                // goes to onError with the same pair as its data.
                if (result.getResultCode() == 0 || result.getResultCode() == FRIEND_REQUEST_PENDING) {
                    callback.onSuccess(ret);
                } else {
                    callback.onError(result.getResultCode(), result.getResultInfo(), ret);
                }
            }

            @Override
            public void onError(int code, String desc) {
                // When the call itself fails there is no result pair, so the third argument is
                // null.
                callback.onError(code, desc, null);
            }
        });
    }

    public void acceptJoinGroupApply(ContactGroupApplyInfo info, IUIKitCallback<Void> callback) {
        V2TIMManager.getGroupManager().acceptGroupApplication(info.getTimGroupApplication(), "", voidCallback(callback));
    }

    public void refuseJoinGroupApply(ContactGroupApplyInfo info, String reason, IUIKitCallback<Void> callback) {
        V2TIMManager.getGroupManager().refuseGroupApplication(info.getTimGroupApplication(), reason, voidCallback(callback));
    }

    /**
     * Adapts the SDK's plain callback to IUIKitCallback: success carries null, and errors are
     * tagged with the module name.
     */
    private static V2TIMCallback voidCallback(IUIKitCallback<Void> callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE, code, desc);
            }
        };
    }
}
