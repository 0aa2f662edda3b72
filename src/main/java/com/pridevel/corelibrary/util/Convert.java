package com.pridevel.corelibrary.util;

import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * The same conversions as JsonConvertUtil, under the name the JsonConvert parsers use.
 */
public class Convert {

    public static <T> T fromJson(String json, Class<T> cls) {
        return JsonConvertUtil.fromJson(json, cls);
    }

    public static <T> T fromJson(JsonReader reader, Type type) {
        return JsonConvertUtil.fromJson(reader, type);
    }

    public static String toJson(Object object) {
        return JsonConvertUtil.toJson(object);
    }
}
