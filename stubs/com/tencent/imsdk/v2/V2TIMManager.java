/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls.
 * Each V2TIMManager is one client ("view") of the in-process IMServer; getInstance() is the app's. A
 * test can open a second client with newView() to act as another user at the same time. */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.imsdk.UserSigRule;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;
    public static final String GROUP_TYPE_WORK = "Work";
    public static final String GROUP_TYPE_PUBLIC = "Public";
    public static final String GROUP_TYPE_MEETING = "Meeting";

    private static V2TIMManager sInstance;
    private static final IMServer S = IMServer.S;

    volatile String loginUser;
    /** Every listener added through this client, of all kinds. */
    final List<Object> listeners = new CopyOnWriteArrayList<>();
    private final V2TIMFriendshipManager friendshipManager = new V2TIMFriendshipManager(this);
    private final V2TIMGroupManager groupManager = new V2TIMGroupManager(this);
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);

    private V2TIMManager() {
        S.views.add(this);
    }

    public static synchronized V2TIMManager getInstance() {
        if (sInstance == null) {
            sInstance = new V2TIMManager();
        }
        return sInstance;
    }

    /** Stand-in only: another client of the same service in this process (a second user in tests). */
    public static V2TIMManager newView() {
        return new V2TIMManager();
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return getInstance().friendshipManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return getInstance().groupManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return getInstance().conversationManager;
    }

    public static V2TIMMessageManager getMessageManager() {
        return getInstance().messageManager;
    }

    /** Stand-in only: the managers of this client (for a view made by newView()). */
    public V2TIMFriendshipManager friendshipManager() {
        return friendshipManager;
    }

    public V2TIMGroupManager groupManager() {
        return groupManager;
    }

    public V2TIMConversationManager conversationManager() {
        return conversationManager;
    }

    public V2TIMMessageManager messageManager() {
        return messageManager;
    }

    void addListener(Object listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Connects to the (in-process) service: the SDK listeners hear onConnecting, then onConnectSuccess. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        IMServer.post(() -> {
            for (Object l : listeners) {
                if (l instanceof V2TIMSDKListener) {
                    ((V2TIMSDKListener) l).onConnecting();
                    ((V2TIMSDKListener) l).onConnectSuccess();
                }
            }
        });
        return true;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        addListener(listener);
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        listeners.remove(listener);
    }

    /**
     * Signs in when userSig is the one UserSigRule gives for userID, else fails with 6206. A client
     * already signed in as the same user is signed out and hears onKickedOffline.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID) || !UserSigRule.isValid(userID, userSig)) {
            IMServer.fail(callback, IMServer.ERR_USER_SIG_INVALID, "userSig is invalid for " + userID);
            return;
        }
        List<V2TIMManager> kicked = new ArrayList<>();
        synchronized (S) {
            S.user(userID);
            for (V2TIMManager v : S.views) {
                if (v != this && userID.equals(v.loginUser)) {
                    v.loginUser = null;
                    kicked.add(v);
                }
            }
            loginUser = userID;
        }
        for (final V2TIMManager v : kicked) {
            IMServer.post(() -> {
                for (Object l : v.listeners) {
                    if (l instanceof V2TIMSDKListener) {
                        ((V2TIMSDKListener) l).onKickedOffline();
                    }
                }
            });
        }
        IMServer.ok(callback);
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        IMServer.ok(callback);
    }

    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        return loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        synchronized (S) {
            if (S.me(this, callback) == null) {
                return;
            }
            List<V2TIMUserFullInfo> list = new ArrayList<>();
            for (String id : userIDList) {
                IMServer.User u = S.users.get(id);
                if (u != null) {
                    list.add(IMServer.profile(u));
                }
            }
            IMServer.ok(callback, list);
        }
    }

    /** Changes the fields that were set on info. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        synchronized (S) {
            IMServer.User me = S.me(this, callback);
            if (me == null) {
                return;
            }
            if (info.nickName != null) {
                me.nick = info.nickName;
            }
            if (info.faceUrl != null) {
                me.face = info.faceUrl;
            }
            if (info.selfSignature != null) {
                me.signature = info.selfSignature;
            }
            if (info.allowType >= 0) {
                me.allowType = info.allowType;
            }
            if (info.customInfo != null) {
                me.custom.putAll(info.customInfo);
            }
            final V2TIMUserFullInfo p = IMServer.profile(me);
            S.emit(me.id, V2TIMSDKListener.class, l -> l.onSelfInfoUpdated(p));
            IMServer.ok(callback);
        }
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        addListener(listener);
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        listeners.remove(listener);
    }

    /** An empty groupID gets a new "@TGS#..." id, handed to the callback. */
    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        groupManager.create(groupType, groupID, groupName, callback);
    }

    /**
     * Joins at once where the group takes anyone; where it needs approval, files a request for its
     * owner and admins and succeeds (the join comes with their approval).
     */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        groupManager.join(groupID, message, callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        groupManager.quit(groupID, callback);
    }

    public void dismissGroup(String groupID, V2TIMCallback callback) {
        groupManager.dismiss(groupID, callback);
    }
}
