/* Stand-in for the OkGo library (not served here): only the members this app calls. */
package com.lzy.okgo.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

/** Common request settings; R is the concrete request type so that the setters chain. */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request<T, R>> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    private final Headers.Builder headers = new Headers.Builder();
    private Object tag;
    private String cacheKey;
    private CacheMode cacheMode;
    private long cacheTime = -1;

    protected Request(String url) {
        this.url = url;
    }

    /** Method, URL and body of the okhttp request. */
    protected abstract okhttp3.Request.Builder newBuilder();

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.urlParamsMap.putAll(params.urlParamsMap);
        return (R) this;
    }

    /** Cache entry name; the URL when not given. */
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** How long a cached response stays valid, in ms; -1 (the default) is for ever. */
    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    private okhttp3.Request build() {
        okhttp3.Request.Builder builder = newBuilder().headers(headers.build());
        if (tag != null) {
            builder.tag(tag);
        }
        return builder.build();
    }

    /** Sends the request on the calling thread; the caller reads and closes the response. */
    public okhttp3.Response execute() throws IOException {
        okhttp3.Response cached = readCache();
        if (cached != null) {
            return cached;
        }
        Call call = OkGo.getInstance().getOkHttpClient().newCall(build());
        for (int attempt = 0; ; attempt++) {
            try {
                return writeCache(call.execute());
            } catch (IOException e) {
                if (call.isCanceled() || attempt >= OkGo.getInstance().getRetryCount()) {
                    throw e;
                }
                call = call.clone();
            }
        }
    }

    /** Sends the request in the background and reports to the callback on the main thread. */
    public void execute(final AbsCallback<T> callback) {
        // The callback's onStart and onFinish are never called here, while OkGo calls them before
        // and after each request.
        final OkHttpClient client;
        final okhttp3.Response cached;
        final Call first;
        try {
            client = OkGo.getInstance().getOkHttpClient();
            cached = readCache();
            first = cached != null ? null : client.newCall(build());
        } catch (RuntimeException e) {
            onMain(() -> callback.onError(Response.error(e, null)));
            return;
        }
        if (cached != null) {
            client.dispatcher().executorService().execute(() -> deliver(callback, cached, true));
            return;
        }
        first.enqueue(new Callback() {
            private int attempt;

            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && attempt++ < OkGo.getInstance().getRetryCount()) {
                    call.clone().enqueue(this);
                } else {
                    onMain(() -> callback.onError(Response.error(e, null)));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                deliver(callback, response, false);
            }
        });
    }

    private void deliver(AbsCallback<T> callback, okhttp3.Response raw, boolean fromCache) {
        try {
            // Every status outside 2xx becomes an IOException for onError, whereas OkGo reports
            // only 404 and 5xx as errors and hands other codes to convertResponse.
            if (!raw.isSuccessful()) {
                throw new IOException("HTTP " + raw.code() + " " + raw.message());
            }
            final Response<T> response = Response.success(callback.convertResponse(
                    fromCache ? raw : writeCache(raw)), raw);
            onMain(() -> {
                if (fromCache) {
                    callback.onCacheSuccess(response);
                } else {
                    callback.onSuccess(response);
                }
            });
        } catch (Throwable e) {
            onMain(() -> callback.onError(Response.error(e, raw)));
        } finally {
            raw.close();
        }
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // The cache keeps "saved time \n media type \n body" per key in SharedPreferences.

    private SharedPreferences cache() {
        return OkGo.getInstance().getContext().getSharedPreferences("okgo_cache", Context.MODE_PRIVATE);
    }

    private String key() {
        return cacheKey != null ? cacheKey : url;
    }

    private okhttp3.Response readCache() {
        // Any non-null cache mode, NO_CACHE included, caches responses and lets a fresh entry
        // answer without a network call, whereas OkGo follows the mode, caching nothing for
        // NO_CACHE and still requesting after the cache for FIRST_CACHE_THEN_REQUEST.
        if (cacheMode == null) {
            return null;
        }
        String entry = cache().getString(key(), null);
        if (entry == null) {
            return null;
        }
        String[] parts = entry.split("\n", 3);
        if (parts.length < 3 || cacheTime >= 0 && System.currentTimeMillis() - Long.parseLong(parts[0]) > cacheTime) {
            return null;
        }
        return new okhttp3.Response.Builder().request(build()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK")
                .body(ResponseBody.create(parts[2], MediaType.parse(parts[1])))
                .build();
    }

    /** Stores a 2xx body when a cache mode is set; returns a response that can still be read. */
    private okhttp3.Response writeCache(okhttp3.Response raw) throws IOException {
        if (cacheMode == null || !raw.isSuccessful() || raw.body() == null) {
            return raw;
        }
        MediaType type = raw.body().contentType();
        byte[] bytes = raw.body().bytes();
        cache().edit().putString(key(), System.currentTimeMillis() + "\n"
                + (type == null ? "" : type.toString()) + "\n" + new String(bytes, "UTF-8")).apply();
        return raw.newBuilder().body(ResponseBody.create(bytes, type)).build();
    }
}
