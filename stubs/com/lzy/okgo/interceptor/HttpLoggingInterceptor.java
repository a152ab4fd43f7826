/* Stand-in for the OkGo library (not served here): only the members this app calls. */
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/** Logs each call through java.util.logging under the given tag. */
public class HttpLoggingInterceptor implements Interceptor {

    /** How much is logged: NONE nothing, BODY the lines, headers and text bodies. */
    public enum Level {
        NONE, BODY
    }

    private final Logger logger;
    private Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    /** The java.util.logging level the lines are logged at. */
    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder log = new StringBuilder("--> ").append(request.method()).append(' ')
                .append(request.url()).append('\n').append(request.headers());
        RequestBody body = request.body();
        if (body != null && isText(body.contentType())) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            log.append(buffer.readUtf8()).append('\n');
        }
        logger.log(colorLevel, log.toString());
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log(colorLevel, "<-- HTTP FAILED: " + e);
            throw e;
        }
        log = new StringBuilder("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (")
                .append((System.nanoTime() - start) / 1000000).append("ms)\n").append(response.headers());
        if (response.body() != null && isText(response.body().contentType())) {
            log.append(response.peekBody(Long.MAX_VALUE).string());
        }
        logger.log(colorLevel, log.toString());
        return response;
    }

    /** Only text bodies are logged; files and multipart uploads are left out. */
    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }
}
