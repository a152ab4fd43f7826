/* Stand-in for the OkGo library (not served here): only the members this app calls. */
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A POST. Its body is, by priority: the one given to upRequestBody, the upJson text, a multipart
 * form of params and files when files were added, else a url-encoded form of the params.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private RequestBody requestBody;
    private String json;
    private final List<String> fileKeys = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upRequestBody(RequestBody body) {
        requestBody = body;
        return this;
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    /** Each file becomes a multipart part named key. */
    public PostRequest<T> addFileParams(String key, List<File> files) {
        for (File file : files) {
            fileKeys.add(key);
            this.files.add(file);
        }
        return this;
    }

    @Override
    protected okhttp3.Request.Builder newBuilder() {
        return new okhttp3.Request.Builder().url(url).post(body());
    }

    private RequestBody body() {
        if (requestBody != null) {
            return requestBody;
        }
        if (json != null) {
            return RequestBody.create(json, JSON);
        }
        if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                String type = URLConnection.guessContentTypeFromName(file.getName());
                multipart.addFormDataPart(fileKeys.get(i), file.getName(), RequestBody.create(file,
                        MediaType.parse(type != null ? type : "application/octet-stream")));
            }
            return multipart.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        return form.build();
    }
}
