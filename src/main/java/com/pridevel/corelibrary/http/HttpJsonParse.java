/*
 * Parses an OkHttp response body into T, given a Type, a Class, or a type argument fixed by a
 * subclass. convertResponse picks the path: a parameterized type goes to parseParameterizedType, a
 * plain class to parseClass, and any other Type to parseType. For BaseModel envelopes it also
 * checks the code field and keeps the whole object only when the code is "00". Each path consumes
 * the body, so a body can be converted only once.
 */
package com.pridevel.corelibrary.http;

import com.google.gson.stream.JsonReader;
import com.pridevel.corelibrary.base.BaseModel;
import com.pridevel.corelibrary.base.SimpleBaseModel;
import com.pridevel.corelibrary.util.JsonConvertUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpJsonParse<T> {
    private Type type;
    private Class<T> clazz;

    public HttpJsonParse() {
    }


    public HttpJsonParse(Type type) {
        this.type = type;
    }

    public HttpJsonParse(Class<T> clazz) {
        this.clazz = clazz;
    }

    public T convertResponse(ResponseBody responseBody) throws Throwable {

        if (type == null){
            if (clazz == null) {
                // Needs a subclass that fixes T, such as an anonymous HttpJsonParse<Foo>;
                // otherwise the superclass is not a ParameterizedType and the cast throws.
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
        // String, JSONObject and JSONArray read the whole body as text; OkHttp's string() also
        // closes it.
        if (rawType == String.class) {
            data = (T) responseBody.string();
        } else if (rawType == JSONObject.class) {
            data = (T) new JSONObject(responseBody.string());
        } else if (rawType == JSONArray.class) {
            data = (T) new JSONArray(responseBody.string());
        } else {
            // Other classes are streamed from the body's character stream, and the body is closed
            // even if parsing throws.
            try {
                data = (T) JsonConvertUtil.fromJson(jsonReader, rawType);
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
            data = (T) JsonConvertUtil.fromJson(jsonReader, type);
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

        // Only BaseModel envelopes get code handling; other generic types are parsed as they are.
        if (rawType != BaseModel.class) {
            try {
                data = (T) JsonConvertUtil.fromJson(jsonReader, type);
            } finally {
                responseBody.close();
            }
        } else {
            // Only the first type argument is inspected: BaseModel<Void> is read as
            // SimpleBaseModel, taking just code and msg, and is then lifted into a BaseModel.
            if (typeArgument == Void.class) {
                SimpleBaseModel simpleResponse;
                try {
                    simpleResponse = (SimpleBaseModel) JsonConvertUtil.fromJson(jsonReader, SimpleBaseModel.class);
                } finally {
                    responseBody.close();
                }
                BaseModel baseModel = simpleResponse.toBaseModel();

                return (T) baseModel;
            } else {
                try {
                    data = (T) JsonConvertUtil.fromJson(jsonReader, type);
                } finally {
                    responseBody.close();
                }

                String code = ((BaseModel) data).code;

                // A code other than "00" keeps only code and msg, so
                // {"code":"10008","msg":"m","data":{..}} becomes a BaseModel with data left unset;
                // a null code throws out of convertResponse.
                if (code.equals("00")) {
                    return data;
                } else {
                    // keep only code and message for failed responses
                    SimpleBaseModel simpleBaseModel = new SimpleBaseModel();
                    simpleBaseModel.code = code;
                    simpleBaseModel.msg = ((BaseModel) data).msg;
                    return (T) simpleBaseModel.toBaseModel();
                }
            }
        }

        return data;
    }


}
