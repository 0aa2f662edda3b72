/*
 * Builds the JSON text for a JS callback on demand. toString writes an empty string for a null msg
 * and an empty object for a null data, so neither key is written as null.
 */
package com.aldemex.plugin.update;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交给 JS 回调的结果：{"code":..,"msg":..,"data":{..}}，toString() 给出 JSON 文本。
 */
public class JSResponseInfo {

    public int code;
    public String msg;
    /**
     * Starts as an empty object so callers can add entries to it directly without creating one.
     */
    public JSONObject data = new JSONObject();

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg == null ? "" : msg);
            json.put("data", data == null ? new JSONObject() : data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
