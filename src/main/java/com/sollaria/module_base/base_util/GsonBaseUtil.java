package com.sollaria.module_base.base_util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON to and from objects with one shared Gson.
 */
public class GsonBaseUtil {
    private static final Gson GSON = new Gson();

    public static String GsonString(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * A JSON array as a list of cls.
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(GSON.fromJson(element, cls));
        }
        return list;
    }
}
