/*
 * Rewrites outgoing POST form and multipart bodies to append channel, token, timestamp, signature
 * and account fields, logs each request and response, and reshapes replies into the standard JSON
 * envelope. intercept rebuilds the body through the two addTokenAndSign overloads, which read
 * session state from SessionManager, and then proceeds with the chain. The reply text is read
 * once. It is wrapped when it lacks an errorCode key and does not parse as an envelope, then
 * returned in a rebuilt response. A 401 status also posts UserInvalidEvent on the EventBus.
 */
package com.belvenor.oladanceearphone.api;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.belvenor.oladanceearphone.bus.event.UserInvalidEvent;
import com.belvenor.oladanceearphone.manager.SessionManager;
import com.belvenor.oladanceearphone.model.ApiResp;
import com.belvenor.oladanceearphone.util.Utils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * HTTP请求拦截器
 * 自动添加userToken字段
 */

public class MyInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        // Collects readable name=value pairs for the log line; only the form branch fills it, so
        // multipart requests log empty params.
        StringBuilder postBodyString = new StringBuilder();

        if (body instanceof FormBody && StringUtils.equalsIgnoreCase(request.method(), "POST")) {
            FormBody.Builder newFormBody = new FormBody.Builder();
            FormBody oidFormBody = (FormBody) body;
            for (int i = 0; i < oidFormBody.size(); i++) {
                // Encoded names and values are copied as they are, so existing fields are not
                // encoded twice; the new fields are appended after the caller's fields, which keep
                // their order.
                newFormBody.addEncoded(oidFormBody.encodedName(i), oidFormBody.encodedValue(i));
                postBodyString.append(oidFormBody.name(i)).append("=").append(oidFormBody.value(i)).append("; ");
            }

            addTokenAndSign(newFormBody);
            addAdditionalParameters(newFormBody);

            request = request.newBuilder()
                    .post(newFormBody.build())
                    .build();
        }

        if (body instanceof MultipartBody && StringUtils.equalsIgnoreCase(request.method(), "POST")) {
            MultipartBody.Builder newFormBody = new MultipartBody.Builder();
            MultipartBody oidFormBody = (MultipartBody) body;
            // Parts are copied in order before the token and sign parts; the type is then set to
            // form-data because a fresh MultipartBody.Builder defaults to mixed.
            int size = oidFormBody.parts().size();
            for (int i = 0; i < size; i++) {
                MultipartBody.Part part = oidFormBody.part(i);
                newFormBody.addPart(part);
            }

            addTokenAndSign(newFormBody);

            newFormBody.setType(MultipartBody.FORM);

            request = request.newBuilder()
                    .post(newFormBody.build())
                    .build();
        }

        Utils.LogE("req:" + request.url().toString() + "--" + postBodyString.toString());
        XLog.d("Request: %s\nMethod: %s\nParams: %s", request.url(), request.method(), postBodyString.toString());

        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        // A body stream can be read only once, so this text is what the rebuilt response carries
        // at the end.
        String rawJson = responseBody != null ? responseBody.string() : "";
        if (rawJson == null) {
            rawJson = "";
        }
        Utils.LogE("resp:" + rawJson);

        String tmp = rawJson;
        // A plain substring test: any reply containing the quoted key errorCode anywhere is taken
        // as already enveloped and passed on untouched.
        if (!tmp.contains("\"errorCode\"")) {
            if (StringUtils.isEmpty(tmp)) {
                // An empty body becomes the JSON literal null, which Gson reads as a null object,
                // so it ends up wrapped with data: null.
                tmp = "null";
            }
            ApiResp data = null;
            try {
                data = new Gson().fromJson(tmp, ApiResp.class);
            } catch (Exception e) {
            }
            // Responses without the standard envelope are wrapped into one
            if (data == null || data.code == -1) {
                // Example: a reply of [1,2] cannot be read as an ApiResp object, so it becomes an
                // envelope with code 0, errorCode "0" and data [1,2], and callers see success with
                // that array as data.
                tmp = String.format("{ \"code\": %d, \"error\": \"success\", \"errorCode\": \"0\", \"message\": \"success\", \"data\": %s}", 0, tmp);
            }
        }
        // The 401 check does not stop the response; the event is posted and the response is still
        // returned with its status.
        if (response.code() == 401) {
            EventBus.getDefault().post(new UserInvalidEvent());
        }
        // A new body is built from the possibly wrapped text with the original content type,
        // because the original stream is already consumed.
        return response.newBuilder()
                .body(ResponseBody.create(responseBody.contentType(), tmp))
                .build();
    }

    /**
     * The sign is the MD5 hex of token, timestamp, a colon and the session nonce; for token abc,
     * timestamp 1700000000000 and nonce n1 the hashed text is abc1700000000000:n1. Without a token
     * the ob-token field is skipped, but the format still inserts the token value, so a null token
     * hashes as the text null.
     */
    private void addTokenAndSign(FormBody.Builder newFormBody) {
        String userToken = SessionManager.shared().getUserToken();
        newFormBody.add("ob-channel", "USER_CHANNEL_APP");
        if (!StringUtils.isEmpty(userToken)) {
            newFormBody.add("ob-token", userToken);
        }
        String timeStamp = String.valueOf(System.currentTimeMillis());
        newFormBody.add("timestamp", timeStamp);
        newFormBody.add("sign", EncryptUtils.encryptMD5ToString(String.format("%s%s:%s", userToken, timeStamp, SessionManager.shared().getNonce())));
    }

    /**
     * Only the form path adds accountId here; the multipart overload adds accountId itself,
     * together with tid.
     */
    private void addAdditionalParameters(FormBody.Builder newFormBody) {
        newFormBody.add("accountId", String.valueOf(SessionManager.shared().getAccountId()));
    }

    public static void addTokenAndSign(MultipartBody.Builder newFormBody) {
        String userToken = SessionManager.shared().getUserToken();
        newFormBody.addFormDataPart("ob-channel", "USER_CHANNEL_APP");
        if (!StringUtils.isEmpty(userToken)) {
            newFormBody.addFormDataPart("ob-token", userToken);
        }
        String timeStamp = String.valueOf(System.currentTimeMillis());
        newFormBody.addFormDataPart("timestamp", timeStamp);
        newFormBody.addFormDataPart("sign", EncryptUtils.encryptMD5ToString(String.format("%s%s:%s", userToken, timeStamp, SessionManager.shared().getNonce())));
        newFormBody.addFormDataPart("accountId", String.valueOf(SessionManager.shared().getAccountId()));
        newFormBody.addFormDataPart("tid", SessionManager.shared().getLastChatTeamId());
    }
}
