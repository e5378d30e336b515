/*
 * Turns org.json objects into typed objects with one shared static Gson. The parse methods catch
 * JSONException, print it and return null. parseObject and parseArray first copy status, ps and pg
 * into a shared BaseListServerResult and then read the "data" key. The content methods read
 * "content" and leave that state alone. parseObject and parseResult also keep their result, so
 * getBaseResult and getData show whatever the most recent such call stored on the single instance.
 */
package com.eltavel.yxhz.utils;

import com.eltavel.yxhz.net.BaseListServerResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultParser {
    private static Gson gson = new Gson();
    private static ResultParser resultParser;

    private ResultParser() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static ResultParser getInstant() {
        if (resultParser == null)
            resultParser = new ResultParser();
        return resultParser;
    }
    public static String objectToString(Object obj){
        return gson.toJson(obj);
    }

    public Object parseObject(JSONObject jsonObject, Class<?> classType) {
        try {
            // This runs before "data" is read, so the status fields change even when "data" is
            // missing and null is returned.
            setBaseResult(jsonObject);
            JSONObject json = jsonObject.getJSONObject("data");
            // Gson syntax errors are unchecked and pass through this catch. Only a missing or
            // non-object "data" gives null.
            data = gson.fromJson(json.toString(), classType);
            return data;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public <T> T parseContent(JSONObject jsonObject, Class<T> classType) {
        try {
            JSONObject json = jsonObject.getJSONObject("content");
            return gson.fromJson(json.toString(), classType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public <T> List<T> parseContentArray(JSONObject jsonObject, TypeToken<?> typeToken) {
        try {
            JSONArray json = jsonObject.getJSONArray("content");
            // The token is not tied to T, so the caller must pass a token for List<T>, or the
            // elements will have a different type than the caller expects.
            return gson.fromJson(json.toString(), typeToken.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public Object parseResult(JSONObject jsonObject, Class<?> classType) {
        try {
             // Catching Exception here also turns Gson failures into null. The data field then
             // keeps its earlier value.
             data = gson.fromJson(jsonObject.toString(), classType);
             return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public <T> List<T> parseArray(JSONObject jsonObject, TypeToken<?> typeToken) {
        try {
            setBaseResult(jsonObject);
            JSONArray json = jsonObject.getJSONArray("data");
            return gson.fromJson(json.toString(), typeToken.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Static, so it needs no instance and touches none of the shared result state.
     */
    public static <T> List<T> jsonArray(String json, TypeToken<?> typeToken) {
        return gson.fromJson(json, typeToken.getType());
    }
    private void setBaseResult(JSONObject jsonObject) throws JSONException {
        // optString does not throw on missing keys, so this method never actually raises its
        // declared JSONException.
        baseResult.setStatus(jsonObject.optString("status"));
        baseResult.setPs(jsonObject.optString("ps"));
        baseResult.setPg(jsonObject.optString("pg"));
    }

    public BaseListServerResult getBaseResult() {
        return baseResult;
    }

    public Object getData() {
        return data;
    }

    /**
     * One object reused and overwritten by every parseObject and parseArray call.
     */
    private BaseListServerResult baseResult = new BaseListServerResult();
    private Object data;
}
