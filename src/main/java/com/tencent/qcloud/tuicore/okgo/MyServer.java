/*
 * Turns relative endpoint paths into full API URLs for the app's network layer. Each call to
 * getApiUrl reads the stored "server" choice from MMKV and records it in the static serverType.
 * getHostname then reads serverType, so the environment is resolved again on every request. A
 * non-null "vendor.api" system property skips this lookup entirely and takes precedence over the
 * stored choice.
 */
package com.tencent.qcloud.tuicore.okgo;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class MyServer {

    /**
     * The three environments getApiUrl can select; each one picks its own scheme, host and path
     * prefix.
     */
    public enum ServerType {
        Dev,
        Test,
        Product
    }

    /**
     * Relative endpoint paths that callers pass to getApiUrl, which appends them after "/app/".
     */
    public static class API {
        public final static String signInWithVerifyCode = "v2/users/signInWithVerifyCode";

        public final static String myProfile = "v2/users/myProfile";

        public final static String getImageWall = "users/getImageWall";
        // 房间分配接口
        public final static String rtcGrasp = "bus/rtcGrasp";

        // 释放房间接口
        public final static String rtcRelease = "bus/rtcRelease";

        public final static String rtcReportStatus = "bus/rtcHeart";

        public final static String modifyGroupBaseInfo = "tecent/modifyGroupBaseInfo";

        public final static String search_user = "tecent/search";
        public final static String createTeam = "tecent/createTeam";
        public final static String recommendNearTeamList = "tecent/recommendNearTeamList";
        // 举报频道
        public final static String reportTeam = "tecent/reportTeam";
        // 上传图片接口
        public final static String uploadImage = "comment/uploadImage";

        public final static String searchGroup = "tecent/searchGroup";

        public final static String searchUserInfo = "tecent/searchUserInfo";
        public final static String searchTeamUserList = "tecent/searchTeamUserList";

        public final static String rtcCreateRoom = "tecent/rtcCreateRoom";

        public final static String judgeNameIsRepeat = "tecent/judgeNameIsRepeat";

        public final static String judgeNameIsRepeatByUser = "tecent/judgeNameIsRepeatByUser";

        public final static String friendUpdate = "tecent/friendUpdate";

        public final static String queryNotify = "tecent/queryNotify";

        public final static String searchTeamPictureList = "tecent/searchTeamPictureList";

        public final static String uploadTeamPicture = "tecent/uploadTeamPicture";

        public final static String deleteTeamPictureList = "tecent/deleteTeamPictureList";

        public final static String getUserSign = "tecent/getUserSign";

        public final static String adjustGroupIsValid = "tecent/adjustGroupIsValid";
    }

    /**
     * Starts as Product and is reassigned by getApiUrl whenever the stored value is "release",
     * "test" or "dev". Any other stored value leaves whatever environment was set last.
     */
    private static ServerType serverType = ServerType.Product;
    /**
     * Depends on serverType already being updated, which getApiUrl does just before calling it.
     */
    private static String getHostname() {
        if (serverType == ServerType.Dev) {
            return "192.168.8.61:8081";
        } else if (serverType == ServerType.Test) {
            return "api.server.example";
        } else {
            return "api.server.example";
        }
    }


    /**
     * Writes the shared static serverType as a side effect, so a later getHostname call sees the
     * environment chosen here.
     */
    public static String getApiUrl(String path) {
        // The vendor.api setting (e.g. http://127.0.0.1:PORT, set by the stand-in server) replaces the vendor's host.
        if (System.getProperty("vendor.api") != null) return System.getProperty("vendor.api") + "/api/app/" + path;
        // Falls back to "release" when the key has never been written, which selects Product.
        String server = MMKV.defaultMMKV().getString("server", "release");
        if (TextUtils.equals("release",server)) {
            serverType = ServerType.Product;
        } else if (TextUtils.equals("test",server)) {
            serverType = ServerType.Test;
        } else if (TextUtils.equals("dev",server)) {
            serverType = ServerType.Dev;
        }
        String hostname = getHostname();
        if (serverType == ServerType.Dev) {
            return "http" + "://" + hostname + "/app/" + path;
        } else if (serverType == ServerType.Test) {
            return "https" + "://" + hostname + "/test/api" + "/app/" + path;
        } else {
            return "https" + "://" + hostname + "/api" + "/app/" + path;
        }
    }
}
