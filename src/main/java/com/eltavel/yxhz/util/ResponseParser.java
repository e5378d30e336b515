package com.eltavel.yxhz.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * Reads the list under "data" of an answer (or of its "data" object) into beans.
 */
public class ResponseParser {

    public <T> T parseList(JSONObject json, TypeToken<T> typeToken) {
        Object data = json.opt("data");
        // Same unwrapping as JsonParser.parseList: a nested "data" object gives up its own "data"
        // list.
        if (data instanceof JSONObject) {
            data = ((JSONObject) data).opt("data");
        }
        return new Gson().fromJson(data.toString(), typeToken.getType());
    }
}
