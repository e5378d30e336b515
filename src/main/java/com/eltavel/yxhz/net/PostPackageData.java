/*
 * Builds the signed parameter sets that the app sends with its network requests. Each public
 * builder puts its fields into a new HashMap, usually appid and platform plus its own arguments,
 * then passes the map to one of two private signers. initParam adds a fixed signKey entry, sorts
 * the keys and joins them as key=value pairs separated by &. It stores the lowercase MD5 of that
 * text plus the signKey constant under "sign" and returns the same map. initString signs the same
 * way but skips empty values, puts sign last and returns the URL with that query after a ?. The
 * only inputs outside the arguments are values read from Constant, the app context and the two
 * constants here.
 */
package com.eltavel.yxhz.net;

import android.text.TextUtils;

import com.eltavel.yxhz.MyApplication;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.bean.DealBean;
import com.eltavel.yxhz.bean.RebateListBean;
import com.eltavel.yxhz.utils.CommonUtils;
import com.eltavel.yxhz.utils.LogUtils;
import com.eltavel.yxhz.utils.MD5;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, and every builder creates its own HashMap per call, so separate calls
 * share no mutable state.
 */
public class PostPackageData {

    /**
     * Default platform value used by most builders; logout, userLogin, registerUser, wxLogin and
     * aliLogin send the literal "2" instead, and several builders send no platform at all.
     */
    public static final String PLATFORM = "1";
    /**
     * Secret text appended to the joined parameters before hashing in both signers; it is never
     * put into the map or the URL, unlike the separate "signKey" entry.
     */
    public static final String signKey = "YOUR_SIGN_KEY";


    /**
     * Changes and returns the caller's map, which afterwards also holds signKey and sign. Values
     * are joined by string concatenation, so a null value is signed as the text "null" and a
     * non-String value uses its toString(). Example: {appid=A, page=2} gives the text
     * "appid=A&page=2&signKey=gbox", and sign becomes the lowercase MD5 of that text followed by
     * signKey.
     */
    private static Map initParam(Map map) {
        // Put before the keys are read, so this fixed pair is part of the signed text and stays in
        // the returned map; any signKey entry a builder had put would be overwritten.
        map.put("signKey", "gbox");

        // HashMap order is unspecified, so the keys are sorted by String natural order, which is
        // case-sensitive ("gameId" sorts before "game_id"). This makes the signed text the same
        // whatever order the fields were put in.
        Set<String> keys = map.keySet();
        //将set集合转换为list集合
        List<String> list = new ArrayList<String>(keys);
        //给list集合排序
        Collections.sort(list);
        //根据排好序的list遍历map中的键值对，键值对中间用&连接，键值之间用=连接;
        StringBuffer sb = new StringBuffer();
        // Only the first pair goes without a leading &, which gives k1=v1&k2=v2 with no separator
        // at either end.
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                sb.append(list.get(i) + "=" + map.get(list.get(i)));
            } else {
                sb.append("&" + list.get(i) + "=" + map.get(list.get(i)));
            }
        }
        // Logs only the sorted key names, not the values or the signature.
        LogUtils.e("排序 >>> " + list);
        // sign is put after the join, so it is not part of the text it signs. Lowercasing makes
        // the stored digest the same whatever case MD5.md5 returns.
        map.put("sign", MD5.md5(sb.toString() + signKey).toLowerCase());

        return map;

    }

    /**
     * Same sorted join and hash as initParam, but the result is a URL query and the map only gains
     * the signKey entry. A pair whose value is null or empty is left out of both the signed text
     * and the URL. Each value is cast to CharSequence for that check, so every value must be text.
     * Example: getAdver(u) yields u?appid=A&platform=1&signKey=gbox&sign=H, where H is the
     * lowercase MD5 of "appid=A&platform=1&signKey=gbox" followed by signKey.
     */
    private static String initString(String url, Map map) {
        map.put("signKey", "gbox");

        Set<String> keys = map.keySet();
        //将set集合转换为list集合
        List<String> list = new ArrayList<String>(keys);
        //给list集合排序
        Collections.sort(list);
        //根据排好序的list遍历map中的键值对，键值对中间用&连接，键值之间用=连接;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            // TextUtils.isEmpty treats null and "" alike. A field built from an empty string, such
            // as an empty account name passed to logout, is therefore neither sent nor signed.
            if (TextUtils.isEmpty((CharSequence) map.get(list.get(i))))
                continue;
            if (i == 0) {
                sb.append(list.get(i) + "=" + map.get(list.get(i)));
            } else {
                sb.append("&" + list.get(i) + "=" + map.get(list.get(i)));
            }
        }
        // Logs the sorted key names, including keys whose values were skipped.
        LogUtils.e("排序 >>> " + list);
        // The hash is taken over the query text built so far plus signKey and only then appended,
        // so sign covers every kept pair but not itself.
        sb.append("&sign=" + MD5.md5(sb.toString() + signKey).toLowerCase());

        // A ? is always added, so url must not already carry a query of its own.
        url += "?" + sb.toString();
        return url;


    }

    /**
     * Smallest query in the class: appid and platform, signed as in the initString example.
     */
    public static String getAdver(String adverUrl) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("platform", PLATFORM);
        return initString(adverUrl, map);
    }

    public static String bannerMsg(String bannerUrl, String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("type", type);
        map.put("platform", PLATFORM);
        return initString(bannerUrl, map);
    }

    /**
     * The installed app's version code from CommonUtils is turned into text with + "". The agent
     * value here is Constant.channelId, while userLogin sends Constant.agentid under the same key.
     */
    public static String getVersionCode(String url) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("version", CommonUtils.getVersionCode(MyApplication.getAppContext()) + "");
        map.put("agent", Constant.channelId);
        map.put("gameId", Constant.gameid);
        map.put("platform", PLATFORM);
        return initString(url, map);
    }

    /**
     * uid is an int, so it is always present as text, e.g. 0 becomes "0", and it is never dropped
     * as empty.
     */
    public static String userInfo(String url, int uid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("platform", PLATFORM);
        map.put("uid", uid + "");
        return initString(url, map);
    }

    /**
     * Sends platform "2" and the account under username. The signed order is appid, gameId,
     * platform, signKey, username.
     */
    public static String logout(String url, String accountName) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("platform", "2");
        map.put("gameId", Constant.gameid);
        map.put("username", accountName);
        return initString(url, map);
    }

    /**
     * page is sent as given; 0 or a negative page is not rejected here.
     */
    public static String getListByPage(String url, int page) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("platform", PLATFORM);
        map.put("page", page + "");
        return initString(url, map);
    }

    public static String getList(String url, int page) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("platform", PLATFORM);
        return initString(url, map);
    }

    public static String getGameHallSort(String url) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("platform", PLATFORM);
        return initString(url, map);
    }

    /**
     * type is passed through as text; a null or empty type is left out of the query by initString.
     */
    public static String gameList(String url, String type, int page) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("platform", PLATFORM);
        map.put("type", type);
        map.put("page", page + "");
        return initString(url, map);
    }

    public static String gameListByTypeId(String url, String typeId, int page) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("platform", PLATFORM);
        map.put("typeId", typeId);
        map.put("page", page + "");
        return initString(url, map);
    }

    /**
     * game_version is fixed at "3" on every call, so only page varies between requests.
     */
    public static String gameDiscountList(String url, int page) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("platform", PLATFORM);
        map.put("game_version", "3");
        map.put("page", page + "");
        return initString(url, map);
    }

    public static String openServiceList(String url, int page, int type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("type", type + "");
        map.put("platform", PLATFORM);
        map.put("page", page + "");
        return initString(url, map);
    }

    /**
     * appid here comes from CommonUtils.getAppID on the app context rather than Constant.appid.
     * Because initParam signs every entry, a null uid or account is signed and returned as the
     * text "null".
     */
    public static Map giftList(int page, String uid, String account) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);
        map.put("uid", uid);
        map.put("username", account);

        map.put("page", page + "");

        return initParam(map);
    }

    /**
     * Sends no platform. Old and new passwords go into the signed map as given, and password sorts
     * before password_new.
     */
    public static Map changPwd(String pwd, String newPwd) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("password", pwd);
        map.put("password_new", newPwd);
        return initParam(map);
    }

    public static Map gameActivity(int page) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("page", page + "");

        return initParam(map);
    }

    /**
     * gift_id and gameId keep the caller's casing; the key order is appid, gameId, gift_id,
     * signKey.
     */
    public static Map receivePackage(String giftId, String gameId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("gift_id", giftId);
        map.put("gameId", gameId);
        return initParam(map);
    }

    public static Map myPackage(String uid, String account) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("uid", uid);
        map.put("username", account);
        map.put("platform", PLATFORM);
        // Logged before initParam runs, so the output has no signKey or sign entry.
        LogUtils.e("我的礼包接口：：：" + map.toString());
        return initParam(map);
    }

    /**
     * loginType picks the credential key: 1 sends passwordORytm as verifyCode, 2 as password, and
     * any other value sends neither. With type 2 the keys sort to agent, appid, gameId, imeil,
     * password, platform, signKey, type, username, so the query begins agent=…&appid=…. An empty
     * value, such as an unset imei, is dropped by initString.
     */
    public static String userLogin(int loginType, String url, String username, String passwordORytm) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", loginType + "");
        map.put("appid", Constant.appid);
        map.put("platform", "2");
        map.put("gameId", Constant.gameid);
        map.put("imeil", Constant.imei);
        map.put("agent", Constant.agentid);
        map.put("username", username);
        if (loginType == 1)
            map.put("verifyCode", passwordORytm);
        if (loginType == 2)
            map.put("password", passwordORytm);
        return initString(url, map);
    }

    public static Map checkUserName(String account) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("username", account);

        return initParam(map);
    }

    /**
     * regType 1 puts usernameORphone under mobile together with the code yzm, and 2 puts it under
     * username with no code. Any other value puts neither, leaving password and the shared fields.
     * Every entry goes through initParam, so null arguments are signed as "null".
     */
    public static Map registerUser(int regType, String usernameORphone, String yzm, String pwd) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("platform", "2");
        map.put("type", regType + "");
        if (regType == 1) {
            map.put("mobile", usernameORphone);
            map.put("verifyCode", yzm);
        } else if (regType == 2) {
            map.put("username", usernameORphone);
        }
        map.put("password", pwd);
        map.put("gameId", Constant.gameid);
        map.put("imeil", Constant.imei);
        map.put("agent", Constant.channelId);

        return initParam(map);
    }

    public static Map sendMsgCode(String usernameORphone) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("mobile", usernameORphone);

        return initParam(map);
    }

    /**
     * Same fields as sendMsgCode, but appid comes from Constant.appid and + "" already turns a
     * null argument into the text "null" at this step.
     */
    public static Map sendMsgCodeForget(String usernameORphone) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("mobile", usernameORphone + "");

        return initParam(map);
    }

    public static Map validatePhone(String phone, String code) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("phone", phone);
        map.put("verifyCode", code);
        return initParam(map);
    }

    /**
     * difference is passed through as given next to phone and verifyCode.
     */
    public static Map bindMobile(String phone, String code, String difference) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("phone", phone);
        map.put("verifyCode", code);
        map.put("difference", difference);

        return initParam(map);
    }

    public static String verifyMobile(String url, String phone, String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("phone", phone);
        map.put("type", type);

        return initString(url, map);
    }

    /**
     * The code is sent under code and the new password under password_new, keyed by phone.
     */
    public static Map modifyPwdByPwd(String phone, String securityCode, String newPwd) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("phone", phone);
        map.put("password_new", newPwd);
        map.put("code", securityCode);
        return initParam(map);
    }

    /**
     * Same inputs as modifyPwdByPwd but different keys: mobile, code and new_pass. appid comes
     * from CommonUtils.getAppID.
     */
    public static Map modifyPwdByMobile(String phone, String securityCode, String newPwd) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("mobile", phone);
        map.put("code", securityCode);
        map.put("new_pass", newPwd);
        return initParam(map);
    }

    /**
     * Uses a Map of Object values so the avatar payload can be any object. initParam signs it
     * through its toString(), and the returned map still holds the original object.
     */
    public static Map updateAvatar(String suffix, Object data) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", Constant.appid);
        map.put("suffix", suffix);
        map.put("avatar", data);
        return initParam(map);
    }

    public static Map hotGame() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);

        return initParam(map);
    }

    /**
     * Returns the signed map; the String overload below puts the same two fields into a signed
     * query on url.
     */
    public static Map noParam() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);

        return initParam(map);
    }

    public static String noParam(String url) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);

        return initString(url, map);
    }

    /**
     * Sends no appid. With a non-empty id the signed text is gameId=…&platform=1&signKey=gbox.
     */
    public static String gameDetail(String url, String id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("gameId", id);
        map.put("platform", PLATFORM);

        return initString(url, map);
    }

    /**
     * Uses game_id with an underscore, unlike the gameId key of gameDetail. uid and account are
     * signed even when null.
     */
    public static Map gameDetailGift(String gameId, int page, String uid, String account) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("game_id", gameId);
        map.put("page", page + "");
        map.put("uid", uid);
        map.put("platform", PLATFORM);
        map.put("username", account);

        return initParam(map);
    }

    public static Map gameDetailInfo(String gameId, int page) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("game_id", gameId);
        map.put("page", page + "");

        return initParam(map);
    }

    /**
     * The search text goes under keywords without any change; an empty key is dropped from the
     * query.
     */
    public static String gameSearch(String url, String key, int page) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("keywords", key);
        map.put("page", page + "");
        map.put("platform", PLATFORM);
        return initString(url, map);
    }

    public static Map infoDetail(String newsId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("info_id", newsId);

        return initParam(map);
    }

    public static Map activityDetail(String newsId, String uid, String account) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("activity_id", newsId);
        map.put("uid", uid);
        map.put("platform", PLATFORM);
        map.put("username", account);
        return initParam(map);
    }

    /**
     * agent is Constant.channelId, so download requests carry the same agent value as
     * getVersionCode.
     */
    public static String gameDownload(String url, String id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("platform", PLATFORM);
        map.put("game_id", id);
        map.put("agent", Constant.channelId);
        return initString(url, map);
    }

    public static Map gameCollection(String id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("game_id", id);
        map.put("platform", PLATFORM);

        return initParam(map);
    }

    /**
     * gameId is sent under the plural key game_ids exactly as passed, so any list formatting is
     * the caller's.
     */
    public static Map myGame(String gameId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("game_ids", gameId);
        map.put("platform", PLATFORM);
        return initParam(map);
    }

    /**
     * gameMoney goes under total and gameId under the all-lowercase key gameid.
     */
    public static Map vertifyRebate(String uid, String account, String gameMoney, String gameId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("uid", uid);

        map.put("platform", PLATFORM);
        map.put("username", account);
        map.put("total", gameMoney);
        map.put("gameid", gameId);

        return initParam(map);
    }

    /**
     * The only caller-free builder besides hotGame and noParam that also sends agent, taken from
     * Constant.channelId.
     */
    public static Map kefu() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);

        map.put("platform", PLATFORM);
        map.put("agent", Constant.channelId);
        return initParam(map);
    }

    /**
     * The caller's realName, cardId and account are sent as realName, idCard and username.
     */
    public static Map sfzYz(String realName, String cardId, String account) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);

        map.put("platform", PLATFORM);
        map.put("realName", realName);
        map.put("username", account);
        map.put("idCard", cardId);
        return initParam(map);
    }

    /**
     * type chooses which profile field carries data: 0 nickname, 1 sex, 2 qq. Any other type sends
     * only appid and platform plus the signature.
     */
    public static Map modifyUser(int type, String data) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("platform", PLATFORM);
        if (type == 0)
            map.put("nickname", data);
        else if (type == 1)
            map.put("sex", data);
        else if (type == 2)
            map.put("qq", data);
        return initParam(map);
    }

    public static String collectList(String url, int page) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("platform", PLATFORM);
        map.put("page", page + "");
        return initString(url, map);
    }

    public static String redPackList(String url, int page) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("platform", PLATFORM);
        map.put("page", page + "");
        return initString(url, map);
    }

    public static String inviteList(String url, int page) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("platform", PLATFORM);
        map.put("page", page + "");
        return initString(url, map);
    }

    public static String redPackEarn(String url) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("platform", PLATFORM);
        return initString(url, map);
    }

    /**
     * position is sent as r_id.
     */
    public static Map redPackRob(String position) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("platform", PLATFORM);
        map.put("r_id", position);
        return initParam(map);
    }

    public static String rebateList(String url, int page) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("platform", PLATFORM);
        map.put("page", page + "");
        return initString(url, map);
    }

    /**
     * result must not be null because its getters are called directly. getType() is turned into
     * text with + "", the server name goes under server, and xhQq becomes remarks.
     */
    public static Map rebateApply(RebateListBean.DataBean result, String xhQq) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("platform", PLATFORM);
        map.put("id", result.getId());
        map.put("login_username", result.getLogin_username());
        map.put("total", result.getTotal());
        map.put("gameId", result.getGameid());
        map.put("type", result.getType() + "");
        map.put("roleid", result.getRoleid());
        map.put("rolename", result.getRolename());
        map.put("server", result.getServername());
        map.put("serverid", result.getServerid());
        map.put("remarks", xhQq);
        return initParam(map);
    }

    public static String rebateGuide(String url) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("platform", PLATFORM);
        return initString(url, map);
    }

    /**
     * id is added only for a non-null commentId, and an empty commentId is also dropped later by
     * initString.
     */
    public static String commentList(String url, String newsId, String commentId, int page) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", Constant.appid);
        map.put("platform", PLATFORM);
        map.put("gameId", newsId);
        map.put("page", page + "");
        if (commentId != null)
            map.put("id", commentId);
        return initString(url, map);
    }

    /**
     * by_userid is put only for a non-null buId. initParam signs every entry, so skipping it keeps
     * the text "null" out of the signature.
     */
    public static Map commentAdd(String newsId, String type, String content, String buId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);
        map.put("con_id", newsId);
        map.put("pid", type);
        map.put("content", content);
        if (buId != null)
            map.put("by_userid", buId);
        return initParam(map);
    }

    /**
     * con_type is fixed at "1"; the other three ids are passed through as given.
     */
    public static Map commentLike(String buUserId, String comId, String con_id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);
        map.put("by_userid", buUserId);
        map.put("comment_id", comId);
        map.put("con_id", con_id);
        map.put("con_type", "1");
        return initParam(map);
    }

    public static String redRule(String url) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);
        return initString(url, map);
    }

    /**
     * Sends platform "2" like the other login builders. gameId comes from the caller here, while
     * aliLogin reads Constant.gameid.
     */
    public static String wxLogin(String url, String code, String gameId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", "2");
        map.put("code", code);
        map.put("gameId", gameId);
        return initString(url, map);
    }

    public static String aliCode(String url) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);
        return initString(url, map);
    }

    /**
     * authCode and userId go out as auth_code and aliUserId next to platform "2".
     */
    public static String aliLogin(String url, String authCode, String userId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", "2");
        map.put("auth_code", authCode);
        map.put("gameId", Constant.gameid);
        map.put("aliUserId", userId);
        return initString(url, map);
    }

    /**
     * position is sent under type.
     */
    public static String receiveActive(String url, String position) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);
        map.put("type", position);
        return initString(url, map);
    }

    /**
     * position is sent under id.
     */
    public static String taskList(String url, String position) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);
        map.put("id", position);
        return initString(url, map);
    }

    /**
     * time is passed through as text; an empty time leaves the field out of the query.
     */
    public static String replenish(String url, String time) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);
        map.put("time", time);
        return initString(url, map);
    }

    /**
     * 通用分页
     */
    public static String commonList(String url, int page) {
        // Only appid, platform and page, with page sent as given.
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);
        map.put("page", page + "");
        return initString(url, map);
    }

    /**
     * 领取积分
     */
    public static String awardInfo(String url, String activeId) {
        // activeId goes out as rotary_type.
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);
        map.put("rotary_type", activeId);
        return initString(url, map);
    }

    /**
     * 积分兑换
     */
    public static Map scoreExchange(String number) {
        // number is sent as game_coin.
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);
        map.put("game_coin", number);
        return initParam(map);
    }

    /**
     * 寄售-账号列表
     */
    public static String accountList(String url, String data, int page) {
        // data is the game id, sent under the lowercase key gameid.
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);
        map.put("gameid", data);
        map.put("page", page + "");
        return initString(url, map);
    }

    /**
     * 寄售-账号列表验证
     */
    public static String sellVerify(String url, String data) {
        // data is sent as verifyCode.
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);
        map.put("verifyCode", data);
        return initString(url, map);
    }

    /**
     * 寄售-账号方寄售
     */
    public static Map sell(DealBean data) {
        // The map holds Object values so imgs can hold whatever toImgArray returns.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);
        // isEmpty keeps t_id out of the JSON for both null and "".
        if (!TextUtils.isEmpty(data.getT_id()))
            map.put("t_id", data.getT_id());//       【t_id不为空时修改，t_id为空时添加】
        map.put("game_id", data.getGame_id());//       游戏ID
        map.put("device", data.getDevice());//       安卓/苹果
        map.put("small_username", data.getSmall_username());//       小号用户名
        map.put("server_name", data.getServer_name());//		区服名称
        map.put("price", data.getPrice());//	价格
        map.put("game_coin", data.getGame_coin());//	游戏币
        map.put("title", data.getTitle());//	标题
        map.put("second_passwd", data.getSecond_passwd());//	二级密码
        map.put("description", data.getDescriptions());//	详情
        map.put("imgs", data.toImgArray());//	图片列表

        // The fields are serialized into one JSON string and sent as the single data entry. The
        // signed text is therefore data=<json>&signKey=gbox rather than one pair per field. The
        // JSON key order follows HashMap iteration.
        JSONObject jsonObject = new JSONObject();
        Set<String> keys = map.keySet();
        try {
            for (String key :
                    keys) {
                jsonObject.put(key, map.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A fresh raw map, so initParam signs only data and signKey and not the separate fields
        // above.
        Map mapK = new HashMap();
        mapK.put("data", jsonObject.toString());

        return initParam(mapK);
    }

    /**
     * 寄售-账号谁的出售
     */
    public static String sellListType(String url, int data, int page) {
        // data is an int filter sent as type; 0 is sent, not skipped.
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);
        map.put("type", data + "");
        map.put("page", page + "");
        return initString(url, map);
    }

    /**
     * 寄售-账号查询
     */
    public static String sellListSearch(String url, String data, int page) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);
        map.put("keywords", data);
        map.put("page", page + "");
        return initString(url, map);
    }

    /**
     * 寄售-账号查询
     */
    public static String sellListFind(String url, String data, int page) {
        // Same shape as accountList, with data sent as gameid.
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);
        map.put("gameid", data);
        map.put("page", page + "");
        return initString(url, map);
    }

    /**
     * Fixed to page "1" with pageSize "3", and t_id goes under exclude. The keys sort as appid,
     * exclude, gameid, page, pageSize, platform, signKey.
     */
    public static String sellListFind3(String url, String data, String t_id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);
        map.put("gameid", data);
        map.put("exclude", t_id);
        map.put("page", "1");
        map.put("pageSize", "3");
        return initString(url, map);
    }

    /**
     * 寄售-寄售收藏列表
     */
    public static String sellCollectionList(String url, int type, int page) {
        // type 0 sends no status field; any other value is sent as status.
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);
        map.put("page", page + "");
        if (type != 0)
            map.put("status", type + "");
        return initString(url, map);
    }

    /**
     * The signed-map form of the sellCollection overload below, with the same appid, platform and
     * t_id.
     */
    public static Map sellCollection(String data) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);
        map.put("t_id", data);
        return initParam(map);
    }

    /**
     * 寄售-寄售收藏
     */
    public static String sellCollection(String url, String data) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);
        map.put("t_id", data);
        return initString(url, map);
    }

    /**
     * 寄售-交易记录
     */
    public static String dealRecord(String url, int type, int page) {
        // Same status rule as sellCollectionList: 0 leaves status out.
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);

        if (type != 0)
            map.put("status", type + "");
        map.put("page", page + "");
        return initString(url, map);
    }

    /**
     * 寄售-充值记录
     */
    public static String exchangeRecord(String url, int type, String month, int page) {
        // type is always sent, including 0, and month goes under date.
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);
        map.put("type", type + "");
        map.put("date", month);
        map.put("page", page + "");
        return initString(url, map);
    }

    /**
     * 寄售-代金券兑换
     */
    public static Map exchangeCoin(String data) {
        // data is sent as number.
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);
        map.put("number", data);
        return initParam(map);
    }

    /**
     * 寄售-调起购买
     */
    public static Map dealPay(String id, String payWay) {
        // pay_device is fixed at "1". imeil comes from Constant.imei, and payWay goes under
        // paytype.
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);
        map.put("pay_device", "1");
        map.put("imeil", Constant.imei);
        map.put("t_id", id);
        map.put("paytype", payWay);
        return initParam(map);
    }

    /**
     * 寄售-取消购买
     */
    public static String dealPayCancel(String url, String orderId) {
        // orderId is sent as orderid; an empty id is dropped from the query.
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", CommonUtils.getAppID(MyApplication.getAppContext()));
        map.put("platform", PLATFORM);
        map.put("orderid", orderId);
        return initString(url, map);
    }
}
