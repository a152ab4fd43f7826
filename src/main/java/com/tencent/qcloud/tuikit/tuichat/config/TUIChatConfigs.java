package com.tencent.qcloud.tuikit.tuichat.config;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;

import java.util.Collections;
import java.util.List;

/**
 * Settings of the chat module.
 */
public class TUIChatConfigs {
    private static final TUIChatConfigs CONFIGS = new TUIChatConfigs();
    private final GeneralConfig generalConfig = new GeneralConfig();

    public static TUIChatConfigs getConfigs() {
        return CONFIGS;
    }

    public GeneralConfig getGeneralConfig() {
        return generalConfig;
    }

    /**
     * How sent messages behave: no private ring for pushes, and they count as unread and as the
     * last message of the conversation.
     */
    public static class GeneralConfig {
        private String faceUserId;
        private String userFaceUrl = "";

        public boolean isAndroidPrivateRing() {
            return false;
        }

        public boolean isExcludedFromUnreadCount() {
            return false;
        }

        public boolean isExcludedFromLastMessage() {
            return false;
        }

        /**
         * The login user's avatar, fetched from the IM profile once per login user; empty until
         * it has arrived.
         */
        public String getUserFaceUrl() {
            final String userId = TUILogin.getUserId();
            if (!TextUtils.isEmpty(userId) && !userId.equals(faceUserId)) {
                faceUserId = userId;
                userFaceUrl = "";
                V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(userId),
                        new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                            @Override
                            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                                if (!infos.isEmpty() && userId.equals(faceUserId) && infos.get(0).getFaceUrl() != null) {
                                    userFaceUrl = infos.get(0).getFaceUrl();
                                }
                            }

                            @Override
                            public void onError(int code, String desc) {
                                faceUserId = null;
                            }
                        });
            }
            return userFaceUrl;
        }
    }
}
