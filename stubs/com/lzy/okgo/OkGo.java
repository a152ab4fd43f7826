/* Stand-in for the OkGo library (not served here): only the members this app calls. */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** Global settings and request builders; the HTTP work is done by the configured OkHttpClient. */
public final class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient okHttpClient;
    private int retryCount;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    /** How many times a request that failed with an I/O error is sent again. */
    public OkGo setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public Application getContext() {
        if (context == null) {
            throw new IllegalStateException("OkGo.getInstance().init(application) must be called first");
        }
        return context;
    }

    public OkHttpClient getOkHttpClient() {
        getContext();
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** Cancels the queued and running requests that were given this tag. */
    public void cancelTag(Object tag) {
        if (tag == null || okHttpClient == null) {
            return;
        }
        Dispatcher dispatcher = okHttpClient.dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
