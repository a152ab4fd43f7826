/* Stand-in for the OkGo library (not served here): only the members this app calls. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

/**
 * Receives the result of Request.execute(callback). convertResponse runs on a background thread
 * for a 2xx response; the other methods are called on the main thread.
 */
public abstract class AbsCallback<T> {

    /** Turns the okhttp response into the body; a throw here ends in onError. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /** The body came from the cache (CacheMode.IF_NONE_CACHE_REQUEST) instead of the server. */
    public void onCacheSuccess(Response<T> response) {
    }

    /** No response, a non-2xx status, a cancel or a failed conversion. */
    public void onError(Response<T> response) {
        if (response.getException() != null) {
            response.getException().printStackTrace();
        }
    }

    public void downloadProgress(Progress progress) {
    }
}
