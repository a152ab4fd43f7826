/*
 * Logs the current user in and out of the IM SDK through V2TIMManager and keeps the login flag,
 * user id and app context in static fields that the getters read. The first login call initialises
 * the SDK and registers the connection and group listeners, but only when init succeeds; a failed
 * init is retried on the next login. Connection events go to every registered TUILoginListener,
 * and a kick-off or expired signature clears the login flag. Group events are posted on
 * LiveEventBus when the login user is among the members. The nickname is cached in TUIConfig after
 * login and cleared on logout.
 */
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollaria.module_base.config.LiveBusConfig;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.interfaces.TUILoginConfig;
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Login of the current user to the IM service. The SDK is initialised on the first login, and its
 * connection events go to the registered TUILoginListeners.
 */
public class TUILogin {
    private static Context appContext;
    /**
     * Holds initSDK's result, so a failed init stays false and the next login tries again instead
     * of skipping it.
     */
    private static boolean sdkInit;
    /**
     * True from a successful login callback until logout succeeds, the user is kicked offline or
     * the signature expires.
     */
    private static boolean isLogined;
    /**
     * Assigned only in the login success callback, so while a login is pending it still holds the
     * previous value; postIfSelf compares group members against it.
     */
    private static String userId;
    /**
     * Copy-on-write, so a listener may add or remove listeners from inside a callback while the
     * forwarding loops run over a snapshot.
     */
    private static final List<TUILoginListener> listeners = new CopyOnWriteArrayList<>();

    private static final V2TIMSDKListener sdkListener = new V2TIMSDKListener() {
        @Override
        public void onConnecting() {
            for (TUILoginListener listener : listeners) {
                listener.onConnecting();
            }
        }

        @Override
        public void onConnectSuccess() {
            for (TUILoginListener listener : listeners) {
                listener.onConnectSuccess();
            }
        }

        @Override
        public void onConnectFailed(int code, String error) {
            for (TUILoginListener listener : listeners) {
                listener.onConnectFailed(code, error);
            }
        }

        @Override
        public void onKickedOffline() {
            // Cleared before the listeners run, so isUserLogined already reports false inside
            // their callbacks; userId is kept.
            isLogined = false;
            for (TUILoginListener listener : listeners) {
                listener.onKickedOffline();
            }
        }

        @Override
        public void onUserSigExpired() {
            isLogined = false;
            for (TUILoginListener listener : listeners) {
                listener.onUserSigExpired();
            }
        }

        @Override
        public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
            // Keeps the cached nickname current when the profile changes after login; getNickName
            // reads it.
            TUIConfig.setSelfNickName(info.getNickName());
        }
    };

    /**
     * Tells the app's screens and the talk service (LiveBusConfig.GROUP events, with the group id)
     * when the login user joins a group, is removed from one, or one of theirs is dismissed.
     */
    private static final V2TIMGroupListener groupListener = new V2TIMGroupListener() {
        @Override
        public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
            postIfSelf(LiveBusConfig.GROUP.GROUP_EVENT_TIP_JOINED, groupID, memberList);
        }

        @Override
        public void onMemberInvited(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
            postIfSelf(LiveBusConfig.GROUP.GROUP_EVENT_TIP_JOINED, groupID, memberList);
        }

        @Override
        public void onMemberKicked(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
            postIfSelf(LiveBusConfig.GROUP.GROUP_EVENT_TIP_KICKED, groupID, memberList);
        }

        @Override
        public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
            // Posted for any dismissed group the SDK reports, with no member check.
            LiveEventBus.get(LiveBusConfig.GROUP.GROUP_EVENT_TIP_DISMISSED).post(groupID);
        }

        // Posts at most once per call, on the first member whose id equals userId; for example
        // members [a, me, me] give one post, and a list without the login user gives none.
        private void postIfSelf(String event, String groupID, List<V2TIMGroupMemberInfo> memberList) {
            for (V2TIMGroupMemberInfo member : memberList) {
                if (TextUtils.equals(member.getUserID(), userId)) {
                    LiveEventBus.get(event).post(groupID);
                    return;
                }
            }
        }
    };

    static void setAppContext(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        // Falls back to the application from Utils while login has not yet set a context.
        return appContext != null ? appContext : Utils.getApp();
    }

    public static void login(Context context, int sdkAppId, final String userId, String userSig,
                             TUILoginConfig config, final TUICallback callback) {
        // The application context is stored rather than the caller's, so the static field keeps no
        // screen alive.
        appContext = context.getApplicationContext();
        if (!sdkInit) {
            sdkInit = V2TIMManager.getInstance().initSDK(appContext, sdkAppId, new V2TIMSDKConfig());
            if (sdkInit) {
                V2TIMManager.getInstance().addIMSDKListener(sdkListener);
                // Registered only once, together with the successful init, so no event is
                // delivered twice.
                V2TIMManager.getInstance().addGroupListener(groupListener);
            }
        }
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The parameter shadows the field, hence the class-qualified assignment.
                TUILogin.userId = userId;
                isLogined = true;
                // The profile request is asynchronous and the callback runs right after, so
                // getNickName may return the user id until the nickname arrives.
                loadSelfNickName(userId);
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                // On failure no state changes, so a previous login's user id and flag stay as they
                // were.
                callback.onError(code, desc);
            }
        });
    }

    public static void logout(final TUICallback callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // State is cleared only once the SDK confirms the logout; on error everything is
                // kept.
                isLogined = false;
                userId = null;
                TUIConfig.setSelfNickName(null);
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    /**
     * Fetches the single profile; an error or an empty result leaves the cached nickname
     * unchanged.
     */
    private static void loadSelfNickName(String id) {
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(id), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> infoList) {
                if (!infoList.isEmpty()) {
                    TUIConfig.setSelfNickName(infoList.get(0).getNickName());
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    public static boolean isUserLogined() {
        return isLogined;
    }

    public static String getUserId() {
        return userId;
    }

    /**
     * Returns the same field as getUserId.
     */
    public static String getLoginUser() {
        return userId;
    }

    /**
     * The IM nickname, or the user id while the profile has none.
     */
    public static String getNickName() {
        String nickName = TUIConfig.getSelfNickName();
        // An empty or null nickname falls back to the id; for example nickname "" and user "u1"
        // give "u1".
        return TextUtils.isEmpty(nickName) ? userId : nickName;
    }

    public static void addLoginListener(TUILoginListener listener) {
        // Null and already added listeners (by equals) are ignored, so each listener gets each
        // event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeLoginListener(TUILoginListener listener) {
        // Removing a listener that was never added does nothing.
        listeners.remove(listener);
    }
}
