package com.tencent.qcloud.tuicore;

/**
 * Kit-wide settings and the profile of the logged-in user.
 */
public class TUIConfig {
    private static String selfNickName;

    /**
     * Group avatars are composed from the member icons.
     */
    public static boolean isEnableGroupGridAvatar() {
        return true;
    }

    public static int getDefaultGroupAvatarImage() {
        return R.drawable.team_avatar;
    }

    public static String getSelfNickName() {
        return selfNickName;
    }

    static void setSelfNickName(String nickName) {
        selfNickName = nickName;
    }
}
