package com.eltavel.yxhz.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * Reads the "data" of an answer into a bean or a list of beans (a paged answer's list).
 */
public class JsonParser {

    public <T> T parse(JSONObject json, Class<T> type) {
        // An answer with no "data" key makes opt return null, and toString then throws.
        return new Gson().fromJson(json.opt("data").toString(), type);
    }

    public Object parseObject(JSONObject json, Class<?> type) {
        return new Gson().fromJson(json.opt("data").toString(), type);
    }

    public <T> T parseList(JSONObject json, TypeToken<T> typeToken) {
        Object data = json.opt("data");
        // Paged answers nest the list one level deeper, as {"data":{"data":[...]}}. A bare array
        // is read as it is.
        if (data instanceof JSONObject) {
            data = ((JSONObject) data).opt("data");
        }
        return new Gson().fromJson(data.toString(), typeToken.getType());
    }
}
