/* Stand-in for the OkGo library (not served here): only the members this app calls. */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Text parameters: form fields of a POST, query parameters of a GET. */
public class HttpParams {

    public final Map<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }
}
