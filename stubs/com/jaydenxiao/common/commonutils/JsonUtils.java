// Stands in for the MVP library's JsonUtils: Gson parsing into a given type.
package com.jaydenxiao.common.commonutils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

public class JsonUtils {
    private static final Gson gson = new Gson();

    public static Object fromJson(JsonReader reader, Type type) {
        return gson.fromJson(reader, type);
    }

    public static Object fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
