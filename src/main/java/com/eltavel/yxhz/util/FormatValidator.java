package com.eltavel.yxhz.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class FormatValidator {

    /**
     * 0: a mobile number; 1: not 11 digits (empty too); 2: 11 digits that are no mobile number.
     */
    public static int checkPhone(String phone) {
        // Checked in two steps so callers can report a wrong length separately from a wrong
        // prefix.
        if (phone == null || !phone.matches("\\d{11}")) {
            return 1;
        }
        // For example, 13812345678 answers 0 and 12812345678 answers 2.
        if (!phone.matches("1[3-9]\\d{9}")) {
            return 2;
        }
        return 0;
    }

    /**
     * 6-16 位英文、数字、特殊符号，以字母开头
     */
    public static boolean isValidUsername(String username) {
        // \x21-\x7e is printable ASCII without the space. One letter plus 5 to 15 more characters
        // gives 6 to 16 in all.
        return username != null && username.matches("[A-Za-z][\\x21-\\x7e]{5,15}");
    }

    /**
     * 6-16 位
     */
    public static boolean isValidPassword(String password) {
        // Counts UTF-16 characters, and any character is allowed.
        return password != null && password.length() >= 6 && password.length() <= 16;
    }

    /**
     * The versionName of an installed package, or "" when it is not installed.
     */
    public static String getVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
