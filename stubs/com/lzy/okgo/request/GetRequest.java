/* Stand-in for the OkGo library (not served here): only the members this app calls. */
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.HttpUrl;

/** A GET; the params go into the query string. */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder newBuilder() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return new okhttp3.Request.Builder().url(builder.build()).get();
    }
}
