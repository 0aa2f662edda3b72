/*
 * Converts an OkHttp response body into T from the Type given at construction, with the same
 * routing as HttpJsonParse but parsing through Convert. The difference lies in BaseModel
 * envelopes: a code other than "00" is reported to the Response2Callback through onFail, and null
 * is returned instead of a stripped envelope. Callers therefore get either the fully parsed object
 * or null after a failure report.
 */
package com.pridevel.corelibrary.http;

import com.google.gson.stream.JsonReader;
import com.pridevel.corelibrary.base.BaseModel;
import com.pridevel.corelibrary.base.SimpleBaseModel;
import com.pridevel.corelibrary.util.Convert;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert<T> {
    /**
     * Receives server failures found in envelopes; when it is null, failures just yield null.
     */
    private Response2Callback<T> mCallback;

    private Type type;
    private Class<T> clazz;

    public JsonConvert(Type type, Response2Callback<T> callback) {
        this.type = type;
        this.mCallback = callback;
    }

    public T convertResponse(ResponseBody responseBody) throws Throwable {

        if (type == null){
            if (clazz == null) {
                // With a null type, T must be fixed by a subclass's generic superclass, or the
                // ParameterizedType cast throws.
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                return parseClass(responseBody,clazz);
            }
        }


        if (type instanceof ParameterizedType) {
            return parseParameterizedType(responseBody,(ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(responseBody,(Class<?>) type);
        } else {
            return parseType(responseBody,type);
        }

    }

    private T parseClass(ResponseBody responseBody,Class<?> rawType) throws Exception {
        T data = null;
        if (rawType == null) {
            return null;
        }
        JsonReader jsonReader = new JsonReader(responseBody.charStream());
        // Text-based types read the whole body with string(), which also closes it.
        if (rawType == String.class) {
            data = (T) responseBody.string();
        } else if (rawType == JSONObject.class) {
            data = (T) new JSONObject(responseBody.string());
        } else if (rawType == JSONArray.class) {
            data = (T) new JSONArray(responseBody.string());
        } else {
            // All other classes are streamed through Convert, and the body is closed even when
            // parsing throws.
            try {
                data = (T) Convert.fromJson(jsonReader, rawType);
            } finally {
                responseBody.close();
            }
        }
        return data;
    }

    private T parseType(ResponseBody responseBody,Type type) throws Exception {
        T data = null;
        if (type == null) {
            return null;
        }
        JsonReader jsonReader = new JsonReader(responseBody.charStream());
        try {
            data = (T) Convert.fromJson(jsonReader, type);
        } finally {
            responseBody.close();
        }

        return data;
    }

    private T parseParameterizedType(ResponseBody responseBody,ParameterizedType type) throws Exception {

        T data = null;
        if (type == null) {
            return null;
        }
        JsonReader jsonReader = new JsonReader(responseBody.charStream());
        Type rawType = type.getRawType();     // 泛型的真实类型
        Type typeArgument = type.getActualTypeArguments()[0];  // 泛型的参数

        // Generic types other than BaseModel are parsed whole, with no code check.
        if (rawType != BaseModel.class) {
            try {
                data = (T) Convert.fromJson(jsonReader, type);
            } finally {
                responseBody.close();
            }
        } else {
            // BaseModel<Void> is parsed as SimpleBaseModel, code and msg only, and then lifted to
            // a BaseModel.
            if (typeArgument == Void.class) {
                SimpleBaseModel simpleResponse;
                try {
                    simpleResponse = (SimpleBaseModel) Convert.fromJson(jsonReader, SimpleBaseModel.class);
                } finally {
                    responseBody.close();
                }
                BaseModel baseModel = simpleResponse.toBaseModel();

                return (T) baseModel;
            } else {
                try {
                    data = (T) Convert.fromJson(jsonReader, type);
                } finally {
                    responseBody.close();
                }

                String code = ((BaseModel) data).code;

                if (code.equals("00")) {
                    return data;
                } else {
                    if (mCallback!=null){
                        // The code string is parsed as an int, so "10008" gives onFail(10008,
                        // msg), while a non-numeric code throws NumberFormatException out of
                        // convertResponse.
                        mCallback.onFail(Integer.valueOf(code), ((BaseModel) data).msg);
                    }
                    // Null tells the caller the request failed, whether or not a callback was
                    // notified.
                    return null;
                }
            }
        }

        return data;
    }


}
