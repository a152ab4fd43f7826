/* Stand-in for the OkGo library (not served here): only the members this app calls. */
package com.lzy.okgo.model;

/** The result handed to a callback: the converted body, or the exception that ended the call. */
public final class Response<T> {

    private final T body;
    private final Throwable exception;
    private final okhttp3.Response rawResponse;

    private Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        return new Response<>(body, null, rawResponse);
    }

    public static <T> Response<T> error(Throwable exception, okhttp3.Response rawResponse) {
        return new Response<>(null, exception, rawResponse);
    }

    public T body() {
        return body;
    }

    /** The call ended with a converted body rather than an exception. */
    public boolean isSuccessful() {
        return exception == null;
    }

    public Throwable getException() {
        return exception;
    }

    /** The okhttp response (its body already read), or null when no response arrived. */
    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }
}
