/*
 * Serializable record of one listed game account: ids, device, sub-account name, server, prices,
 * title, description, images, status, timestamps and a collection flag. Getters up to getName turn
 * a null or empty value into "" so callers can show it directly, while later getters return the
 * raw field and may yield null. getPrice also drops the fraction, toImgArray converts the image
 * list for org.json, and formatSize hands the numeric size to CommonUtils.
 */
package com.eltavel.yxhz.bean;

import android.text.TextUtils;

import com.eltavel.yxhz.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;

public class DealBean implements Serializable {

    private String id;
    private String game_id;
    private String device;
    private String small_username;
    private String server_name;
    private String price;
    private String game_coin;
    private String title;
    private String second_passwd;
    private String descriptions;
    private String name;
    private String original_price;
    private String recharge;
    private String create_user;

    private String game_icon;
    private String number;
    private int status;
    private int size;

    private String days;
    private int isCollection;

    private String game_type;
    private String audit_note;

    private String create_time;
    private String transaction_time;
    /**
     * May be null; toImgArray relies on this to return null instead of an array.
     */
    private List<String> imgs;
    private String t_id;
    private String update_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so this getter never returns null. The same
     * pattern repeats in each getter below that calls it.
     */
    public String getGame_id() {
        return TextUtils.isEmpty(game_id) ? "" : game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getDevice() {
        return TextUtils.isEmpty(device) ? "" : device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getSmall_username() {
        return TextUtils.isEmpty(small_username) ? "" : small_username;
    }

    public void setSmall_username(String small_username) {
        this.small_username = small_username;
    }

    public String getServer_name() {
        return TextUtils.isEmpty(server_name) ? "" : server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    /**
     * Parses the stored text as a double and casts it to int, which truncates toward zero: "12.9"
     * gives "12" and "-3.7" gives "-3". Values beyond int range clamp to Integer.MAX_VALUE or
     * MIN_VALUE. Non-numeric text throws NumberFormatException, and null or empty text gives "".
     */
    public String getPrice() {
        return TextUtils.isEmpty(price) ? "" : (int) Double.parseDouble(price) + "";
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGame_coin() {
        return TextUtils.isEmpty(game_coin) ? "" : game_coin;
    }

    public void setGame_coin(String game_coin) {
        this.game_coin = game_coin;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSecond_passwd() {
        return TextUtils.isEmpty(second_passwd) ? "" : second_passwd;
    }

    public void setSecond_passwd(String second_passwd) {
        this.second_passwd = second_passwd;
    }

    public String getDescriptions() {
        return TextUtils.isEmpty(descriptions) ? "" : descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    /**
     * Returns null, not an empty array, when no image list was set, so callers must check. An
     * empty list gives an empty JSONArray, and list order is kept.
     */
    public JSONArray toImgArray() {
        if (imgs == null) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (String str : imgs) {
            jsonArray.put(str);
        }
        return jsonArray;
    }

    public String getT_id() {
        return t_id;
    }

    public void setT_id(String t_id) {
        this.t_id = t_id;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * From here on each getter returns its field unchanged, so a missing string comes back as
     * null.
     */
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getRecharge() {
        return recharge;
    }

    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }

    public String getCreate_user() {
        return create_user;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    public String getGame_icon() {
        return game_icon;
    }

    public void setGame_icon(String game_icon) {
        this.game_icon = game_icon;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTransaction_time() {
        return transaction_time;
    }

    public void setTransaction_time(String transaction_time) {
        this.transaction_time = transaction_time;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    /**
     * Raw flag; isCollection() below turns it into a boolean.
     */
    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    /**
     * Only the value 1 counts as collected; 0, 2 or any other number returns false.
     */
    public boolean isCollection() {
        return isCollection == 1;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }


    /**
     * The unit and wording of the result come entirely from CommonUtils.formatFileS, which
     * receives the raw int size.
     */
    public String formatSize() {
        return CommonUtils.formatFileS(size);
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public String getAudit_note() {
        return audit_note;
    }

    public void setAudit_note(String audit_note) {
        this.audit_note = audit_note;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
