/*
 * Parses a JSON array string and converts each element to the given class with one shared Gson,
 * keeping element order; input that is not a JSON array makes getAsJsonArray throw.
 */
package com.tencent.qcloud.tuikit.tuiconversation.commonutil;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtil {
    private static final Gson gson = new Gson();

    /**
     * Reads a JSON array into a list of cls.
     */
    public static <T> List<T> GsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
