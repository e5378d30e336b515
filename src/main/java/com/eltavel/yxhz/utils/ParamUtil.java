/*
 * Assembles request parameter maps and signs them. Every public builder ends in initParams, which
 * adds a fixed signKey entry and joins all entries as sorted key=value pairs. It then appends the
 * signKey constant, hashes the result with MD5 and stores the lowercased hash under "sign".
 * buildParams adds appid and platform first, while buildSell packs the sale fields into one JSON
 * string under "data".
 */
package com.eltavel.yxhz.utils;

import android.text.TextUtils;

import com.eltavel.yxhz.bean.DealBean;
import com.eltavel.yxhz.MyApplication;
import com.eltavel.yxhz.common.base.Constant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamUtil {
    public static final String PLATFORM = "1";

    private static final String signKey = "YOUR_SIGN_KEY";


    /**
     * 签名准备
     */
    public static Map<String, Object> initParams(Map<String, Object> params) {
        // Changes and returns the caller's map. Call it only after every other parameter is in,
        // because the signature covers only the keys present at that moment. Example: {appid=A,
        // platform=1} sorts to appid, platform, signKey and gives
        // "appid=A&platform=1&signKey=gbox", and then the constant is appended. A null value is
        // joined as "null".
        params.put("signKey", "gbox");//添加 signKey
        Set<String> keys = params.keySet();
        List<String> list = new ArrayList<>(keys);
        // Uses natural String order, which puts uppercase before lowercase, and the signed string
        // depends on this exact order.
        Collections.sort(list);//按首字母排序
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                sb.append(list.get(i) + "=" + params.get(list.get(i)));
            } else {
                sb.append("&" + list.get(i) + "=" + params.get(list.get(i)));
            }
        }
        LogUtils.e("排序 >>> " + sb);
        String sign = sb.toString() + signKey;
        sign = MD5.md5(sign);//md5加密并转16进制字符串
        sign = sign.toLowerCase();//字母转小写
        params.put("sign", sign);//加密串
        return params;
    }

    /**
     * 创建请求参数
     */
    public static Map<String, Object> buildParams(Map<String, Object> params) {
        params.put("appid", Constant.appid);//添加 appid
        params.put("platform", PLATFORM);//添加 终端标识 platform
        return initParams(params);
    }

    /**
     * 构造请求参数
     */
    public static Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("appid", Constant.appid);//添加 appid
        params.put("platform", PLATFORM);//添加 终端标识 platform
        return initParams(params);
    }

    public static Map<String, Object> buildParamsList(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        return buildParams(params);
    }


    public static Map<String, Object> buildSell(DealBean bean) {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> map = new HashMap<>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);
        if (!TextUtils.isEmpty(bean.getT_id())) {
            map.put("t_id", bean.getT_id());
        }
        map.put("game_id", bean.getGame_id());
        map.put("device", bean.getDevice());
        map.put("small_username", bean.getSmall_username());
        map.put("server_name", bean.getServer_name());
        map.put("price", bean.getPrice());
        map.put("game_coin", bean.getGame_coin());
        map.put("title", bean.getTitle());
        map.put("second_passwd", bean.getSecond_passwd());
        map.put("description", bean.getDescriptions());
        map.put("imgs", bean.toImgArray());
        // The keys come from a HashMap, so their order in the JSON is unspecified. A put that
        // throws ends the loop, and the remaining keys are left out.
        JSONObject jsonObject = new JSONObject();
        Set<String> keys = map.keySet();
        try {
            for (String key : keys) {
                jsonObject.put(key, map.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The outer map holds only "data", so appid and platform travel inside the JSON rather
        // than as top-level signed keys.
        params.put("data", jsonObject.toString());
        return initParams(params);
    }


}
