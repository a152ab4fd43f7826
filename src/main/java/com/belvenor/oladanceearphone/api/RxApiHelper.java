/*
 * Runs an Observable of Retrofit responses and turns its events into ApiResultCallback calls,
 * loading dialogs and enabling of a view. startApiCall subscribes with an RxApiObserverManager.
 * Subscribing shows the dialog and disables the callback's view. onSuccess sorts the response into
 * success or failure, and onFail reports a thrown error. onFinish, which follows completion or
 * error, dismisses the dialog and re-enables the view. Each failure goes through apiError, which
 * picks the message given to onFail. getErrorResponseJSONObj reads a non-2xx error body as JSON to
 * supply that message.
 */
package com.belvenor.oladanceearphone.api;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.application.AppApplication;
import com.belvenor.oladanceearphone.model.ApiResp;
import com.belvenor.oladanceearphone.ui.LoadingDialogSupport;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * RxJava + Retrofit
 */

public class RxApiHelper {
    private static final String TAG = "RxApiHelper";
    /**
     * Builds a new service on each call; the HTTP client underneath is shared through MyServer.
     */
    public static RxApiService getRxApiService() {
        return MyServer.createRxService();
    }

    public static <T> void startApiCall(final LoadingDialogSupport loading, final Context ctx, final Observable<Response<ApiResp<T>>> call, final ApiResultCallback<T> callback) {
        // Read once when the call starts; every later dialog step uses this value, and it is false
        // whenever the callback is null.
        boolean showLoading = callback != null && callback.showLoading();
        call.compose(RxHelper.observableIO2Main())
                .subscribe(new RxApiObserverManager<Response<ApiResp<T>>>() {
                    @Override
                    public void onSuccess(Response<ApiResp<T>> resp) {
                        Log.d(TAG, "onSuccess");
                        if (callback == null) {
                            return;
                        }
                        ApiResp<T> body = resp.body();
                        // Success needs a 2xx status, a parsed body and code 0; since
                        // MyInterceptor wraps bodies lacking errorCode as code 0, those replies
                        // arrive here as success.
                        if (resp.isSuccessful() && body != null) {
                            if (body.code == 0) {
                                if (showLoading && loading != null) {
                                    loading.showLoadingSuccessDialog();
                                }
                                callback.onSuccess(body.getData());
                            } else {
                                // A non-zero code reports the body's own code and message; an
                                // empty message falls back to the callback's default, and if that
                                // is empty too apiError supplies the generic text.
                                String message = body.message;
                                int errorCode = body.code;
                                if (StringUtils.isEmpty(message)) {
                                    message = callback.defaultErrorMessage();
                                }
                                apiError(callback, errorCode, message);
                            }
                        } else {
                            // A non-2xx status or a missing body: message and errorCode come from
                            // the error body's JSON when it parses, otherwise errorCode stays -1.
                            // optString returns an empty string for a missing key, which also
                            // triggers the fallback message.
                            JSONObject errorInfo = getErrorResponseJSONObj(resp.errorBody());
                            String message = null;
                            int errorCode = -1;
                            if (errorInfo != null) {
                                message = errorInfo.optString("message");
                                errorCode = errorInfo.optInt("errorCode", -1);
                            }
                            if (StringUtils.isEmpty(message)) {
                                message = callback.defaultErrorMessage();
                            }
                            apiError(callback, errorCode, message);

                            XLog.e("API 返回数据为空");
                        }
                    }

                    @Override
                    public void onFail(Throwable error) {
                        Log.d(TAG, "onFail");
                        if (showLoading && loading != null) {
                            loading.showLoadingErrorDialog();
                        }
                        // 不管怎样，回调下
                        if (callback == null) {
                            return;
                        }
                        // Network and conversion errors always report code -1 with the callback's
                        // default message, which apiError may replace with the generic text.
                        apiError(callback, -1, callback.defaultErrorMessage());
                        // 输出XLog日志
                        XLog.e("接口调用失败！", error);
                        XLog.e(call.toString());
                        XLog.e(callback.defaultErrorMessage());
                    }

                    @Override
                    public void onFinish() {
                        Log.d(TAG, "onFinish");
                        if (showLoading && loading != null) {
                            loading.dismissLoadingDialog();
                        }
                        if (callback == null) {
                            return;
                        }
                        // disableView is queried again rather than stored, so the view re-enabled
                        // here matches the one disabled on subscribe only if the callback returns
                        // the same view both times.
                        if (callback.disableView() != null) {
                            callback.disableView().setEnabled(true);
                        }
                    }

                    @Override
                    public void onDisposable(Disposable d) {
                        Log.d(TAG, "onDisposable");
                        // Runs on subscription, before any result, so the dialog and the disabled
                        // view cover the whole call.
                        if (showLoading && loading != null) {
                            loading.showLoadingDialog();
                        }
                        if (callback != null && callback.disableView() != null) {
                            callback.disableView().setEnabled(false);
                        }
                    }

                    private void apiError(ApiResultCallback<T> callback, int errorCode,
                                          String infoMessage) {
                        // Starts from the application's string resource; when ctx is given and the
                        // message is empty, the context's resource text is used instead.
                        String failureMessage = AppApplication.app.string(R.string.api_error);
                        if (StringUtils.isEmpty(infoMessage)) {
                            // load error
                            if (ctx != null) {
                                failureMessage = ctx.getString(R.string.api_error);
                            }
                        } else {
                            failureMessage = infoMessage;
                        }

                        // The callback receives the given message, or the generic error text
                        callback.showError();
                        callback.onFail(errorCode, failureMessage);
                    }
                });
    }

    /**
     * Returns null for a null body, an empty body or text that is not a JSON object, since every
     * exception, including the null dereference, is caught; reading consumes the body.
     */
    public static JSONObject getErrorResponseJSONObj(ResponseBody body) {
        try {
            String s = body.string();
            if (!StringUtils.isEmpty(s)) {
                return new JSONObject(s);
            }
        } catch (Exception e) {
        }
        return null;
    }
}
