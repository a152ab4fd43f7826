/*
 * Static wrappers that send every backend call through OkGo, all as POST requests to URLs built by
 * MyServer.getApiUrl. initOkGo installs the shared OkHttpClient, so it must run before any other
 * method here. Each call builds its body in one of three ways: a form body from FormBodyUtils, a
 * JSON string from Gson, or HttpParams. Most methods then hand the request to a JsonCallback
 * asynchronously. The methods ending in Sync, and adjustGroupIsValid, block the calling thread
 * instead, then close or read the response and reduce the result to a plain value or response
 * object. Room calls add the current account id taken from BaseSessionManager.
 */
package com.tencent.qcloud.tuicore.okgo;

import android.app.Application;
import android.location.Location;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.sollaria.library_common.bean.UserInfoData;
import com.sollaria.module_base.manager.BaseSessionManager;
import com.sollaria.module_base.manager.UserAuthInfo;
import com.sollaria.module_base.module.UrlModel;
import com.tencent.qcloud.tuicore.manager.MMKVKits;
import com.tencent.qcloud.tuicore.okgo.callback.JsonCallback;
import com.tencent.qcloud.tuicore.okgo.models.GroupImagesBean;
import com.tencent.qcloud.tuicore.okgo.models.OkGoResponse;
import com.tencent.qcloud.tuicore.okgo.models.SimpleResponse;
import com.tencent.qcloud.tuicore.okgo.request.CreateTeamReq;
import com.tencent.qcloud.tuicore.okgo.request.FriendsUpdateReq;
import com.tencent.qcloud.tuicore.okgo.request.ReportTeamReq;
import com.tencent.qcloud.tuicore.okgo.request.UploadGroupImagesReq;
import com.tencent.qcloud.tuicore.okgo.respone.GroupInfoResp;
import com.tencent.qcloud.tuicore.okgo.respone.NearGroupResp;
import com.tencent.qcloud.tuicore.okgo.respone.RoomAdjustResp;
import com.tencent.qcloud.tuicore.okgo.respone.RoomInfoResp;
import com.tencent.qcloud.tuicore.okgo.respone.SystemNoticeResp;
import com.tencent.qcloud.tuicore.okgo.respone.UserDetailData;
import com.tencent.qcloud.tuicore.okgo.respone.UserFriendsInfoResp;
import com.tencent.qcloud.tuicore.okgo.respone.UserInfoResp;
import com.tencent.qcloud.tuicore.okgo.tools.FormBodyUtils;
import com.tencent.qcloud.tuicore.okgo.tools.SafeHostnameVerifier;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.ConnectionPool;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class OkGoTools {
    /**
     * Ten seconds, used for the read, write and connect timeouts alike.
     */
    private final static long DEFAULT_MILLISECONDS = 10 * 1000L;


    /**
     * Must run once, before any request, because OkGo posts through the client set here.
     * setRetryCount(1) lets OkGo retry a failed call once.
     */
    public static void initOkGo(Application application) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //添加一个log拦截器,打印所有的log
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor("sollaria_network");
        //log打印级别，决定了log显示的详细程度
        httpLoggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        //log颜色级别，决定了log在控制台显示的颜色
        httpLoggingInterceptor.setColorLevel(Level.INFO);
        // BODY level logs full request and response bodies for every call under the
        // "sollaria_network" tag.
        builder.addInterceptor(httpLoggingInterceptor);

        // Keeps at most 20 idle connections alive, each for up to 10 minutes.
        builder.connectionPool(new ConnectionPool(20, 10, TimeUnit.MINUTES));
        //全局的读取超时时间
        builder.readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);
        //全局的写入超时时间
        builder.writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);
        //全局的连接超时时间
        builder.connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);
        builder.hostnameVerifier(new SafeHostnameVerifier());

        OkHttpClient okHttpClient = builder.build();
        // Allows 128 concurrent calls overall and 10 per host; any further async calls wait in the
        // dispatcher queue.
        okHttpClient.dispatcher().setMaxRequests(128);
        okHttpClient.dispatcher().setMaxRequestsPerHost(10);

        //必须调用初始化
        //需要okhttp的 OkHttpClient 类及全局其他配置
        OkGo.getInstance().init(application)
                .setOkHttpClient(okHttpClient)
                .setRetryCount(1);
    }


    /**
     * 根据验证码登录
     *
     * @param mobile
     * @param verifyCode
     */
    public static void loginByCode(String mobile, String verifyCode, JsonCallback<UserAuthInfo> jsonCallback) {
        // Sends mobile and verifyCode as HttpParams form fields, with the form-urlencoded content
        // type set explicitly on the request.
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        params.put("verifyCode", verifyCode);
        // The URL is resolved at call time, so a changed "server" setting takes effect on the next
        // login.
        PostRequest request = OkGo.post(MyServer.getApiUrl(MyServer.API.signInWithVerifyCode));
        // 这里使用自定义请求头
        request.headers("Content-Type", "application/x-www-form-urlencoded");
        request.params(params);
        request.execute(jsonCallback);
    }

    /**
     * Posts a single "dump" field with an empty value to the same endpoint that the userId
     * overload uses.
     */
    public static void getUserProfile(JsonCallback<UserInfoData> callback) {
        Map<String, String> formBody = new HashMap<>();
        formBody.put("dump", "");
        FormBody formBodyBuild = FormBodyUtils.addFormBody(formBody);
        PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.myProfile))
                .upRequestBody(formBodyBuild);

        postRequest.execute(callback);
    }

    /**
     * Same endpoint as the no-argument overload; only the field differs, which here is the given
     * id sent as "accountId".
     */
    public static void getUserProfile(String userId, JsonCallback<UserInfoData> callback) {
        Map<String, String> formBody = new HashMap<>();
        formBody.put("accountId", userId);
        FormBody formBodyBuild = FormBodyUtils.addFormBody(formBody);
        PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.myProfile))
                .upRequestBody(formBodyBuild);

        postRequest.execute(callback);
    }

    // 申请房间id
    public static void getRtcGrasp(String roomId, JsonCallback<SimpleResponse> callback) {
        Map<String, String> formBody = new HashMap<>();
        formBody.put("roomId", roomId);
        // The account id is turned into text by string concatenation before it goes into the form.
        formBody.put("userId", BaseSessionManager.shared().getAccountId() + "");
        FormBody formBodyBuild = FormBodyUtils.addFormBody(formBody);
        // Tagging with roomId lets OkGo cancel this pending call by that tag.
        PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.rtcGrasp)).tag(roomId)
                .upRequestBody(formBodyBuild);

        postRequest.execute(callback);
    }


    // 申请房间id, 返回 1 成功, 0 失败, 2 异常
    public static int getRtcGraspSync(String roomId) {
        // Starts at 0, so a non-2xx status, an unparseable body or a non-zero code all return 0.
        // Only code 0 gives 1, and only a thrown exception gives 2.
        int result = 0;
        try {
            Map<String, String> formBody = new HashMap<>();
            formBody.put("roomId", roomId);
            formBody.put("userId", BaseSessionManager.shared().getAccountId() + "");
            FormBody formBodyBuild = FormBodyUtils.addFormBody(formBody);
            PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.rtcGrasp)).upRequestBody(formBodyBuild);
            // Blocks the calling thread until the server answers or the 10 s timeout fires.
            Response response = postRequest.execute();
            // Closes an unsuccessful response to free its connection; the success branch below is
            // then skipped.
            if (response != null && !response.isSuccessful()) {
                response.close();
            }
            if (response != null && response.isSuccessful()) {
                // string() reads the whole body, and OkHttp closes it once it has been read.
                String respString = response.body().string();
                SimpleResponse simpleResponse = com.sollaria.module_base.base_util.GsonBaseUtil.GsonToBean(respString, SimpleResponse.class);
                // Success needs both an HTTP 2xx status and a business code of 0 in the JSON.
                if (simpleResponse != null && simpleResponse.code == 0) {
                    result = 1;
                }
            }
        } catch (Exception e) {
            result = 2;
            e.printStackTrace();
        }
        return result;
    }

    // 释放房间id
    public static void rtcRelease(String roomId, JsonCallback<SimpleResponse> callback) {
        // Same fields as getRtcGrasp, but this request is not tagged, so it cannot be cancelled by
        // roomId.
        Map<String, String> formBody = new HashMap<>();
        formBody.put("roomId", roomId);
        formBody.put("userId", BaseSessionManager.shared().getAccountId() + "");
        FormBody formBodyBuild = FormBodyUtils.addFormBody(formBody);
        PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.rtcRelease))
                .upRequestBody(formBodyBuild);
        postRequest.execute(callback);
    }

    // 释放房间id
    public static boolean rtcReleaseSync(String roomId) {
        // Returns false both for a server failure and for an exception, so callers cannot tell the
        // two apart, unlike the 0/2 split in getRtcGraspSync.
        boolean result = false;
        try {
            Map<String, String> formBody = new HashMap<>();
            formBody.put("roomId", roomId);
            formBody.put("userId", BaseSessionManager.shared().getAccountId()+"");
            FormBody formBodyBuild = FormBodyUtils.addFormBody(formBody);
            PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.rtcRelease))
                    .upRequestBody(formBodyBuild);
            Response response = postRequest.execute();
            if (response != null && !response.isSuccessful()) {
                response.close();
            }
            if (response != null && response.isSuccessful()) {
                String respString = response.body().string();
                SimpleResponse simpleResponse = com.sollaria.module_base.base_util.GsonBaseUtil.GsonToBean(respString, SimpleResponse.class);
                if (simpleResponse != null && simpleResponse.code == 0) {
                    result = true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Async form of the room heartbeat. It sends no "status" field, while rtcReportStatusSync
     * sends status "1".
     */
    public static void rtcReportStatus(String roomId, JsonCallback<SimpleResponse> callback) {
        Map<String, String> formBody = new HashMap<>();
        formBody.put("roomId", roomId);
        formBody.put("userId", BaseSessionManager.shared().getAccountId()+"");
        FormBody formBodyBuild = FormBodyUtils.addFormBody(formBody);
        PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.rtcReportStatus))
                .upRequestBody(formBodyBuild).tag(roomId);
        postRequest.execute(callback);
    }
    /**
     * Blocking heartbeat; returns true only on HTTP 2xx with code 0, and false for any failure or
     * exception.
     */
    public static boolean rtcReportStatusSync(String roomId) {
        boolean result = false;
        try {
            Map<String, String> formBody = new HashMap<>();
            formBody.put("roomId", roomId);
            formBody.put("status", "1");
            formBody.put("userId", BaseSessionManager.shared().getAccountId()+"");
            FormBody formBodyBuild = FormBodyUtils.addFormBody(formBody);
            PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.rtcReportStatus))
                    .upRequestBody(formBodyBuild);
            Response response = postRequest.execute();
            if (response != null && !response.isSuccessful()) {
                response.close();
            }
            if (response != null && response.isSuccessful()) {
                String respString = response.body().string();
                SimpleResponse simpleResponse = com.sollaria.module_base.base_util.GsonBaseUtil.GsonToBean(respString, SimpleResponse.class);
                if (simpleResponse != null && simpleResponse.code == 0) {
                    result = true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 让群支持任意人加入
     *
     * @param groupId
     * @param callback
     */
    public static void modifyGroupBaseInfo(String groupId, JsonCallback<SimpleResponse> callback) {
        // Sends JSON rather than a form body. inviteJoinOption is always the fixed value
        // "FreeAccess".
        Map<String, String> params = new HashMap<>();
        params.put("inviteJoinOption", "FreeAccess");
        params.put("groupId", groupId);
        PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.modifyGroupBaseInfo))
                .upJson(GsonUtils.toJson(params));
        postRequest.execute(callback);
    }

    /**
     * 搜索用户
     *
     * @param userId
     * @param callback
     */
    public static void searchUser(String userId, JsonCallback<OkGoResponse<List<UserInfoResp>>> callback) {
        // The argument is sent as the "keyword" field.
        Map<String, String> formBody = new HashMap<>();
        formBody.put("keyword", userId);
        FormBody formBodyBuild = FormBodyUtils.addFormBody(formBody);
        PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.search_user))
                .upRequestBody(formBodyBuild);
        postRequest.execute(callback);
    }

    /**
     * 建群
     *
     * @param createTeamReq
     * @param callback
     */
    public static void createTeam(CreateTeamReq createTeamReq, JsonCallback<OkGoResponse<String>> callback) {
        // Gson serializes the whole request object, so every one of its fields goes out as JSON.
        PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.createTeam))
                .upJson(GsonUtils.toJson(createTeamReq));
        postRequest.execute(callback);
    }

    public static void reportTeam(ReportTeamReq pictureReq, JsonCallback<SimpleResponse> callback) {
        // desc is always added, while the three ids are added only when non-empty. The images go
        // to the FormBodyUtils overload along with the map.
        Map<String, String> formBody = new HashMap<>();
        formBody.put("desc", pictureReq.getDesc());
        if (!TextUtils.isEmpty(pictureReq.getGroupId())) {
            formBody.put("groupId", pictureReq.getGroupId());
        }
        if (!TextUtils.isEmpty(pictureReq.getUserId())) {
            formBody.put("userId", pictureReq.getUserId());
        }
        if (!TextUtils.isEmpty(pictureReq.getUserIdTo())) {
            formBody.put("userIdTo", pictureReq.getUserIdTo());
        }
        FormBody body = FormBodyUtils.addFormBody(formBody, pictureReq.getImages());
        PostRequest request = OkGo.post(MyServer.getApiUrl(MyServer.API.reportTeam))
                .upRequestBody(body);
        request.execute(callback);
    }

    /**
     * 图片上传
     *
     * @param pathList
     * @param callback
     */
    public static void uploadImage(List<String> pathList, JsonCallback<List<UrlModel>> callback) {
        // Paths whose files do not exist are dropped silently. If none exist, the request is still
        // sent with an empty file list. A null pathList throws before any request is made.
        List<File> files = new ArrayList<>();
        for (String file : pathList) {
            File file1 = new File(file);
            if (file1.exists()) {
                files.add(file1);
            }
        }
        // All files go under the single field name "files".
        PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.uploadImage))
                .addFileParams("files", files);
        postRequest.execute(callback);
    }

    public static void searchGroup(String keyword, JsonCallback<OkGoResponse<List<GroupInfoResp>>> callback) {
        Map<String, String> formBody = new HashMap<>();
        formBody.put("keyword", keyword);
        // Writes the search keyword to the log.
        LogUtils.i("参数:" + keyword);
        FormBody formBodyBuild = FormBodyUtils.addFormBody(formBody);
        PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.searchGroup))
                .upRequestBody(formBodyBuild);
        postRequest.execute(callback);
    }

    /**
     * Tagged with userId so a pending lookup can be cancelled by that id.
     */
    public static void searchUserInfo(String userId, JsonCallback<OkGoResponse<UserDetailData>> callback) {
        Map<String, String> formBody = new HashMap<>();
        formBody.put("userId", userId);
        FormBody formBodyBuild = FormBodyUtils.addFormBody(formBody);
        PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.searchUserInfo))
                .upRequestBody(formBodyBuild)
                .tag(userId);
        postRequest.execute(callback);
    }

    /**
     * On HTTP 2xx with code 0, the raw JSON is cached per user and the parsed object is returned.
     * The cache is read only when an exception is thrown. A non-2xx status or non-zero code falls
     * through to an empty object without consulting the cache.
     */
    public static UserFriendsInfoResp searchUserInfoSync(String userId) {
        Map<String, String> formBody = new HashMap<>();
        formBody.put("userId", userId);
        FormBody formBodyBuild = FormBodyUtils.addFormBody(formBody);
        try {
            PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.searchUserInfo))
                    .upRequestBody(formBodyBuild).tag(userId);
            Response response = postRequest.execute();
            if (response != null && !response.isSuccessful()) {
                response.close();
            }
            if (response != null && response.isSuccessful()) {
                String respString = response.body().string();
                UserFriendsInfoResp infoResp = com.sollaria.module_base.base_util.GsonBaseUtil.GsonToBean(respString, UserFriendsInfoResp.class);
                if (infoResp != null && infoResp.code == 0) {
                    // Stores the raw response text under userId so the catch block can rebuild the
                    // object after a later failure.
                    MMKVKits.saveUserCache(userId, respString);
                    return infoResp;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This fallback is used only if the cached entry parses and its code is 0; otherwise
            // control falls through to the empty default.
            String userCache = MMKVKits.getUserCache(userId);
            UserFriendsInfoResp infoResp = com.sollaria.module_base.base_util.GsonBaseUtil.GsonToBean(userCache, UserFriendsInfoResp.class);
            if (infoResp != null && infoResp.code == 0) {
                return infoResp;
            }
        }

        // Its code field is not set here, unlike the -1 used by the room methods, so the class
        // default decides what callers see.
        return new UserFriendsInfoResp();
    }

    public static void searchTeamUserList(String groupId, JsonCallback<OkGoResponse<List<String>>> callback) {
        // groupId goes out as a single HttpParams form field.
        HttpParams params = new HttpParams();
        params.put("groupId", groupId);
        PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.searchTeamUserList)).params(params);
        postRequest.execute(callback);
    }

    /**
     * Type "2" marks a group room here, while rtcCreateChatRoom sends "1". The cache time is 30
     * days: 30*24*60*60 = 2,592,000 as int, and the 1000L factor makes the product 2,592,000,000
     * as a long, which would overflow an int.
     */
    public static void rtcCreateGroupRoom(String groupId, JsonCallback<OkGoResponse<String>> callback) {
        Map<String, String> body = new HashMap<>();
        body.put("groupId", groupId);
        body.put("type", "2");
        PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.rtcCreateRoom))
                .upJson(GsonUtils.toJson(body)).cacheTime(30 * 24 * 60 * 60 * 1000L);
        postRequest.execute(callback);
    }

    public static RoomInfoResp rtcCreateGroupRoomSync(String groupId) {
        Map<String, String> body = new HashMap<>();
        body.put("groupId", groupId);
        body.put("type", "2");
        try {
            // Configured to cache the answer under groupId for 30 days, in IF_NONE_CACHE_REQUEST
            // mode.
            PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.rtcCreateRoom))
                    .cacheKey(groupId).cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                    .cacheTime(30 * 24 * 60 * 60 * 1000L)
                    .upJson(GsonUtils.toJson(body));
            Response response = postRequest.execute();
            if (response != null && !response.isSuccessful()) {
                response.close();
            }
            if (response != null && response.isSuccessful()) {
                String respString = response.body().string();
                RoomInfoResp roomInfoResp = com.sollaria.module_base.base_util.GsonBaseUtil.GsonToBean(respString, RoomInfoResp.class);
                if (roomInfoResp != null && roomInfoResp.code == 0) {
                    return roomInfoResp;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every failure path returns this object with code -1, so callers never receive null.
        RoomInfoResp roomInfoResp = new RoomInfoResp();
        roomInfoResp.code = -1;
        return roomInfoResp;
    }

    public static void rtcCreateChatRoom(String userIdFrom, String userIdTo, JsonCallback<OkGoResponse<String>> callback) {
        Map<String, String> body = new HashMap<>();
        body.put("userIdFrom", userIdFrom);
        body.put("userIdTo", userIdTo);
        body.put("type", "1");
        PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.rtcCreateRoom))
                .upJson(GsonUtils.toJson(body)).cacheTime(30 * 24 * 60 * 60 * 1000L);
        postRequest.execute(callback);
    }

    public static RoomInfoResp rtcCreateChatRoomSync(String userIdFrom, String userIdTo) {
        Map<String, String> body = new HashMap<>();
        body.put("userIdFrom", userIdFrom);
        body.put("userIdTo", userIdTo);
        body.put("type", "1");
        try {
            // The cache key depends on order: users "a" and "b" give "a_b", but reversing them
            // gives the separate key "b_a".
            PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.rtcCreateRoom))
                    .cacheKey(userIdFrom + "_" + userIdTo).cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                    .cacheTime(30 * 24 * 60 * 60 * 1000L)
                    .upJson(GsonUtils.toJson(body));
            Response response = postRequest.execute();
            if (response != null && !response.isSuccessful()) {
                response.close();
            }
            if (response != null && response.isSuccessful()) {
                String respString = response.body().string();
                RoomInfoResp roomInfoResp = com.sollaria.module_base.base_util.GsonBaseUtil.GsonToBean(respString, RoomInfoResp.class);
                if (roomInfoResp != null && roomInfoResp.code == 0) {
                    return roomInfoResp;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same -1 fallback as the group variant, for failed or thrown requests.
        RoomInfoResp roomInfoResp = new RoomInfoResp();
        roomInfoResp.code = -1;
        return roomInfoResp;
    }

    /**
     * 昵称重复校验接口
     *
     * @param name
     * @param callback
     */
    public static void judgeNameIsRepeat(String name, JsonCallback<SimpleResponse> callback) {
        // The name is sent as an HttpParams form field.
        HttpParams params = new HttpParams();
        params.put("name", name);
        PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.judgeNameIsRepeat)).params(params);
        postRequest.execute(callback);
    }

    /**
     * 昵称重复校验接口
     *
     * @param name
     * @param callback
     */
    public static void judgeNameIsRepeatByUser(String name, String userId, JsonCallback<SimpleResponse> callback) {
        // Same check as judgeNameIsRepeat, but it also sends userId and posts to a separate
        // endpoint.
        HttpParams params = new HttpParams();
        params.put("name", name);
        params.put("userId", userId);
        PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.judgeNameIsRepeatByUser)).params(params);
        postRequest.execute(callback);
    }

    /**
     * 更新频道和用户信息
     *
     * @param friendsUpdateReq
     * @param callback
     */
    public static void friendUpdate(FriendsUpdateReq friendsUpdateReq, JsonCallback<SimpleResponse> callback) {
        // Gson serializes the request object as the JSON body.
        PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.friendUpdate))
                .upJson(GsonUtils.toJson(friendsUpdateReq));
        postRequest.execute(callback);
    }

    /**
     * 查询系统通知
     *
     * @param callback
     */
    public static void queryNotify(JsonCallback<OkGoResponse<List<SystemNoticeResp>>> callback) {
        // Posts with no body fields at all.
        PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.queryNotify));
        postRequest.execute(callback);
    }

    /**
     * 搜索频道内照片接口
     *
     * @param groupId
     * @param callback
     */
    public static void searchTeamPictureList(String groupId, int page, JsonCallback<OkGoResponse<List<GroupImagesBean>>> callback) {
        // The page size is fixed at 20, and page is sent as text; for example, page 2 gives
        // "page"="2" and "size"="20".
        Map<String, String> body = new HashMap<>();
        body.put("groupId", groupId);
        body.put("page", page + "");
        body.put("size", 20 + "");
        FormBody formBodyBuild = FormBodyUtils.addFormBody(body);
        PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.searchTeamPictureList)).upRequestBody(formBodyBuild);
        postRequest.execute(callback);
    }

    public static void uploadTeamPicture(UploadGroupImagesReq pictureReq, JsonCallback<SimpleResponse> callback) {
        // Only groupId is optional. desc is always added, and the images go to the FormBodyUtils
        // overload.
        Map<String, String> formBody = new HashMap<>();
        formBody.put("desc", pictureReq.getDesc());
        if (!TextUtils.isEmpty(pictureReq.getGroupId())) {
            formBody.put("groupId", pictureReq.getGroupId());
        }
        FormBody body = FormBodyUtils.addFormBody(formBody, pictureReq.getImages());
        PostRequest request = OkGo.post(MyServer.getApiUrl(MyServer.API.uploadTeamPicture)).upRequestBody(body);
        request.execute(callback);
    }

    public static void deleteTeamPictureList(String groupId, List<Long> pictureIds, JsonCallback<SimpleResponse> callback) {
        Map<String, String> formBody = new HashMap<>();
        formBody.put("groupId", groupId);
        // Hands the id list and the field name "id" to the FormBodyUtils overload together with
        // groupId.
        FormBody body = FormBodyUtils.addFormBody(formBody, "id", pictureIds);
        PostRequest request = OkGo.post(MyServer.getApiUrl(MyServer.API.deleteTeamPictureList)).upRequestBody(body);
        request.execute(callback);
    }

    public static void getUserSign(String userId, JsonCallback<OkGoResponse<String>> callback) {
        // userId is the only form field.
        Map<String, String> formBody = new HashMap<>();
        formBody.put("userId", userId);
        FormBody formBodyBuild = FormBodyUtils.addFormBody(formBody);
        PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.getUserSign))
                .upRequestBody(formBodyBuild);
        postRequest.execute(callback);
    }

    /**
     * 推荐附近频道
     *
     * @param location
     * @param callback
     */
    public static void recommendNearTeamList(Location location, JsonCallback<OkGoResponse<List<NearGroupResp>>> callback) {
        // location must be non-null. Each coordinate double is turned into text by concatenation,
        // so 39.9 is sent as "39.9".
        Map<String, String> formBody = new HashMap<>();
        formBody.put("lat", "" + location.getLatitude());
        formBody.put("lon", "" + location.getLongitude());
        FormBody formBodyBuild = FormBodyUtils.addFormBody(formBody);
        PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.recommendNearTeamList)).upRequestBody(formBodyBuild);
        postRequest.execute(callback);
    }

    // 返回 "1" 有效, "2" 无效, "0" 请求失败
    public static String adjustGroupIsValid(String userId) {
        try {
            Map<String, String> formBody = new HashMap<>();
            // The argument named userId is sent in the "groupId" field.
            formBody.put("groupId", userId);
            FormBody formBodyBuild = FormBodyUtils.addFormBody(formBody);
            PostRequest postRequest = OkGo.post(MyServer.getApiUrl(MyServer.API.adjustGroupIsValid)).upRequestBody(formBodyBuild);
            Response response = postRequest.execute();
            if (response != null && !response.isSuccessful()) {
                response.close();
            }
            if (response != null && response.isSuccessful()) {
                String respString = response.body().string();
                RoomAdjustResp infoResp = com.sollaria.module_base.base_util.GsonBaseUtil.GsonToBean(respString, RoomAdjustResp.class);
                if (infoResp != null && infoResp.code == 0) {
                    // Reached only when the HTTP status is 2xx and the code is 0; data then
                    // chooses between "1" and "2".
                    if (infoResp.data){
                        return "1";
                    }else {
                        return "2";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }
}
