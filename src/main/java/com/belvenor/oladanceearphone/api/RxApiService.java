/*
 * Declares the server endpoints the app calls for sign-in and verification codes, the user profile
 * and photo wall, device registration and certification, firmware and app update checks, logs and
 * feedback, and team groups. Retrofit builds the implementation and turns each method into an HTTP
 * request relative to its base URL. Each call yields a cold RxJava Observable that sends the
 * request only when subscribed. Every method but the file download wraps its result in Response,
 * so the caller reads the HTTP status and then the ApiResp envelope itself.
 */
package com.belvenor.oladanceearphone.api;

import com.belvenor.oladanceearphone.model.ApiResp;
import com.belvenor.oladanceearphone.model.AppUpdateModel;
import com.belvenor.oladanceearphone.model.AuthInfo;
import com.belvenor.oladanceearphone.model.CertificationModel;
import com.belvenor.oladanceearphone.model.DeviceActivationTime;
import com.belvenor.oladanceearphone.model.DeviceModel;
import com.belvenor.oladanceearphone.model.DummyModel;
import com.belvenor.oladanceearphone.model.FeedbackMsgModel;
import com.belvenor.oladanceearphone.model.MacAddressModel;
import com.belvenor.oladanceearphone.model.PageResult;
import com.belvenor.oladanceearphone.model.TeamModel;
import com.belvenor.oladanceearphone.model.UrlModel;
import com.belvenor.oladanceearphone.model.UserProfile;
import com.belvenor.oladanceearphone.ui.login.CountryCode;
import com.belvenor.oladanceearphone.ui.ota.OTAModel;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RxApiService {

    /**
     * Because the return type is Response, a non-2xx status still arrives through onNext with its
     * code and error body. Only transport failures, such as no network or a timeout, reach
     * onError.
     */
    @FormUrlEncoded
    @POST("v2/users/signInWithAccessToken")
    Observable<Response<ApiResp<AuthInfo>>> signInWithAccessToken(@Field("accessToken") String accessToken);

    @FormUrlEncoded
    @POST("verifyCodes/v2/sendVerifyCodeByMobile")
    Observable<Response<ApiResp<DummyModel>>> sendVerifyCodeByMobile(@Field("mobile") String mobile, @Field("timeZone") String timeZone);

    @FormUrlEncoded
    @POST("verifyCodes/sendVerifyCodeByEmail")
    Observable<Response<ApiResp<DummyModel>>> sendVerifyCodeByEmail(@Field("email") String email, @Field("language") String language);

    @FormUrlEncoded
    @POST("v2/users/signInWithVerifyCode")
    Observable<Response<ApiResp<AuthInfo>>> signInByMobile(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode);

    @FormUrlEncoded
    @POST("v2/users/signInWithVerifyCodeByEmail")
    Observable<Response<ApiResp<AuthInfo>>> signInByEmail(@Field("email") String email, @Field("verifyCode") String verifyCode);

    @FormUrlEncoded
    @POST("v2/users/myProfile")
    Observable<Response<ApiResp<UserProfile>>> getMyProfile(@Field("dummy") String dummy);

    @FormUrlEncoded
    @POST("v2/users/disabled")
    Observable<Response<ApiResp<DummyModel>>> disabledUser(@Field("dummy") String dummy);

    @FormUrlEncoded
    @POST("userDevice/deleteDevice")
    Observable<Response<ApiResp<DummyModel>>> deleteDevice(@Field("deviceMac") String deviceMac);

    @FormUrlEncoded
    @POST("dict/timeZone")
    Observable<Response<ApiResp<List<CountryCode>>>> getMobileCountryCode(@Field("dummy") String dummy);

    /**
     * modelId is a primitive int, so it is always sent. Retrofit leaves out a form field whose
     * value is null, so a null version or languageTag is omitted rather than sent empty.
     */
    @FormUrlEncoded
    @POST("ota/v3/checkForUpdates")
    Observable<Response<ApiResp<OTAModel>>> checkForUpdates(@Field("modelId") int modelId, @Field("version") String version, @Field("languageTag") String languageTag);

    /**
     * Takes the same parameters and returns the same type as checkForAppUpdate below, but posts to
     * a different path; the two are separate calls.
     */
    @FormUrlEncoded
    @POST("isNeedUpdate")
    Observable<Response<ApiResp<AppUpdateModel>>> checkAppUpdate(@Field("category") String category, @Field("version") String version);

    @FormUrlEncoded
    @POST("checkForUpdate")
    Observable<Response<ApiResp<AppUpdateModel>>> checkForAppUpdate(@Field("category") String category, @Field("version") String version);

    /**
     * The boxed Long and Integer let a caller pass null, which drops userId or modelId from the
     * form. The boolean is sent as the text true or false under the key isSuccess.
     */
    @FormUrlEncoded
    @POST("deviceLog/v2/saveUpdateLog")
    Observable<Response<ApiResp<DummyModel>>> sendUpdateLog(@Field("userId") Long userId, @Field("oldVersion") String oldVersion,
                                                            @Field("newVersion") String newVersion, @Field("isSuccess") boolean isAuccess,
                                                            @Field("modelId") Integer modelId, @Field("deviceMac") String deviceMac,
                                                            @Field("phoneModel") String phoneModel, @Field("msg") String msg);

    /**
     * connectTime and createTime arrive as already formatted strings, so their format is set by
     * the caller and not here.
     */
    @FormUrlEncoded
    @POST("deviceConnect/v2/connectDevice")
    Observable<Response<ApiResp<DummyModel>>> connectDevice(@Field("userId") Long userId, @Field("deviceMac") String deviceMac,
                                                            @Field("deviceName") String deviceName, @Field("modelId") Integer modelId,
                                                            @Field("connectTime") String connectTime, @Field("createTime") String createTime,
                                                            @Field("phoneModel") String phoneModel);

    @FormUrlEncoded
    @POST("userDevice/myDevice")
    Observable<Response<ApiResp<List<DeviceModel>>>> getConnectedDevices(@Field("dummy") String dummy);

    /**
     * An array parameter is sent as one macAddress field per element, so three addresses give
     * three repeated macAddress pairs, and an empty array sends none.
     */
    @FormUrlEncoded
    @POST("device/checkMacAddress")
    Observable<Response<ApiResp<MacAddressModel>>> checkMacAddress(@Field("macAddress") String[] address);

    @FormUrlEncoded
    @POST("device/updateDeviceName")
    Observable<Response<ApiResp<DummyModel>>> updateDeviceName(@Field("deviceMac") String deviceMac, @Field("deviceName") String deviceName);

    @FormUrlEncoded
    @POST("deviceConnect/activationTime")
    Observable<Response<ApiResp<DeviceActivationTime>>> activationTime(@Field("deviceMac") String deviceMac);

    /**
     * Posted as a raw body, so the caller's RequestBody decides the content type and encoding, and
     * nothing here adds form framing.
     */
    @POST("log/saveLog")
    Observable<Response<ApiResp<String>>> saveLog(@Body RequestBody data);

    @POST("log/uploadBudsLog")
    Observable<Response<ApiResp<DummyModel>>> uploadBudsLog(@Body MultipartBody data);

    @POST("log/uploadScanErrorLog")
    Observable<Response<ApiResp<DummyModel>>> uploadScanErrorLog(@Body MultipartBody data);

    /**
     * Takes the same arguments and returns the same list type as getFeedbackMsg, differing only in
     * the path it posts to.
     */
    @FormUrlEncoded
    @POST("comment/v5/getRtcComment")
    Observable<Response<ApiResp<List<FeedbackMsgModel>>>> getFeedbackRtcMsg(@Field("modelId") Integer modelId, @Field("userId") Long userId, @Field("uuid") String uuid);

    @FormUrlEncoded
    @POST("comment/v5/get")
    Observable<Response<ApiResp<List<FeedbackMsgModel>>>> getFeedbackMsg(@Field("modelId") Integer modelId, @Field("userId") Long userId, @Field("uuid") String uuid);

    /**
     * images is a list of ids, sent as one images field per element. versionCode and
     * sdkVersionCode are primitives and so always present, while a null String field is dropped
     * from the form.
     */
    @FormUrlEncoded
    @POST("comment/v4/addRtcComment")
    Observable<Response<ApiResp<FeedbackMsgModel>>> saveFeedbackRtcMsg(@Field("userId") Long userId, @Field("modelId") Integer modelId, @Field("uuid") String uuid,
                                                                    @Field("content") String content, @Field("images") List<Long> images, @Field("versionCode") int versionCode, @Field("versionName") String versionName,
                                                                    @Field("sdkVersionCode") int sdkVersionCode, @Field("sdkVersionName") String sdkVersionName, @Field("deviceName") String deviceName,
                                                                    @Field("deviceModel") String deviceModel, @Field("local") String local, @Field("contactInformation") String contactInformation,
                                                                    @Field("firmwareVersion") String firmwareVersion, @Field("macAddress") String macAddress);

    @FormUrlEncoded
    @POST("comment/v4/addComment")
    Observable<Response<ApiResp<FeedbackMsgModel>>> saveFeedbackMsg(@Field("userId") Long userId, @Field("modelId") Integer modelId, @Field("uuid") String uuid,
                                                                       @Field("content") String content, @Field("images") List<Long> images, @Field("versionCode") int versionCode, @Field("versionName") String versionName,
                                                                       @Field("sdkVersionCode") int sdkVersionCode, @Field("sdkVersionName") String sdkVersionName, @Field("deviceName") String deviceName,
                                                                       @Field("deviceModel") String deviceModel, @Field("local") String local, @Field("contactInformation") String contactInformation,
                                                                       @Field("firmwareVersion") String firmwareVersion, @Field("macAddress") String macAddress);

    /**
     * Unlike the other multipart uploads, which return DummyModel, this one returns a list of
     * UrlModel.
     */
    @POST("comment/uploadImage")
    Observable<Response<ApiResp<List<UrlModel>>>> uploadCommentImage(@Body MultipartBody data);

    /**
     * birthShowMark is an int while the sex and region flags below are booleans, so the server
     * gets a number here and true or false there.
     */
    @FormUrlEncoded
    @POST("users/updateBirth")
    Observable<Response<ApiResp<DummyModel>>> updateBir(@Field("birthShowMark") int birthShowMark, @Field("birthday") String birthday);

    @FormUrlEncoded
    @POST("users/updateSex")
    Observable<Response<ApiResp<DummyModel>>> updateSex(@Field("sexShowMark") boolean sexShowMark, @Field("gender") int gender);

    @FormUrlEncoded
    @POST("users/updateRegion")
    Observable<Response<ApiResp<DummyModel>>> updateCity(@Field("regionShowMark") boolean regionShowMark, @Field("region") String region);

    /**
     * gender is a String here but an int in updateSex. In form encoding both reach the wire as
     * text, so 1 and "1" encode the same.
     */
    @FormUrlEncoded
    @POST("users/saveProfile")
    Observable<Response<ApiResp<DummyModel>>> updateUserInfo(@Field("alias") String alias, @Field("gender") String gender, @Field("imageUrl") String imageUrl);

    @POST("users/uploadUserAvatar")
    Observable<Response<ApiResp<DummyModel>>> uploadUserAvatar(@Body MultipartBody data);

    @FormUrlEncoded
    @POST("users/saveSignProfile")
    Observable<Response<ApiResp<DummyModel>>> updateUserSign(@Field("userSign") String userSign);

    /**
     * The Java names id and iv differ from the keys that are sent: the server receives them as
     * deviceId and deviceKey, and colorType is always present as an int.
     */
    @FormUrlEncoded
    @POST("device/deviceCertification")
    Observable<Response<ApiResp<CertificationModel>>> deviceCertification(@Field("deviceId") String id, @Field("deviceKey") String iv,@Field("colorType") int colorType);


    @GET
    @Streaming
    Observable<ResponseBody> downLoadFile(@Url String url);


    @POST("users/uploadImageWall")
    Observable<Response<ApiResp<DummyModel>>> uploadImageWall(@Body MultipartBody data);

    /**
     * Each id in the list becomes its own imageIds field, so an empty list posts a form with no
     * fields.
     */
    @FormUrlEncoded
    @POST("users/removeImageWall")
    Observable<Response<ApiResp<DummyModel>>> removePhotoWall(@Field("imageIds") List<Long> data);

    @FormUrlEncoded
    @POST("users/getImageWall")
    Observable<Response<ApiResp<List<UrlModel>>>> getPhotoWall(@Field("accid") String data);

    /**
     * Returns a PageResult of TeamModel for the given query text, as queryPrivateTeam does for its
     * own path.
     */
    @FormUrlEncoded
    @POST("imTeam/queryPublicTeam")
    Observable<Response<ApiResp<PageResult<TeamModel>>>> queryPublicTeam(@Field("query") String query);


    @FormUrlEncoded
    @POST("imTeam/joinTeam")
    Observable<Response<ApiResp<DummyModel>>> joinPublicTeam(@Field("tid") String tid);

    @FormUrlEncoded
    @POST("imTeam/addTeamMember")
    Observable<Response<ApiResp<DummyModel>>> addTeamMember(@Field("tid") String tid,@Field("query") String query);

    @FormUrlEncoded
    @POST("imTeam/queryPrivateTeam")
    Observable<Response<ApiResp<PageResult<TeamModel>>>> queryPrivateTeam(@Field("query") String query);

    @POST("imTeam/uploadTeamIcon")
    Observable<Response<ApiResp<DummyModel>>> uploadTeamIcon(@Body MultipartBody data);

    /**
     * A null tname or intro is left out of the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("imTeam/updateTeamInfo")
    Observable<Response<ApiResp<DummyModel>>> updateTeam(@Field("tid") String tid,@Field("tname") String tname,@Field("intro") String intro);

}
