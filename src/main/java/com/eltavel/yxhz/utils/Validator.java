package com.eltavel.yxhz.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Checks of user input.
 */
public class Validator {
    public static final int ID_VALID = 0;
    public static final int ID_BAD_FORMAT = 1;
    public static final int ID_INVALID = 2;

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final List<String> PROVINCES = Arrays.asList("11", "12", "13", "14", "15",
            "21", "22", "23", "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45",
            "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65", "71", "81", "82", "91");

    /**
     * Checks a mainland resident ID number (18 digits, the last may be X; or the old 15 digits).
     *
     * @return ID_VALID, ID_BAD_FORMAT when it is not shaped like an ID number, ID_INVALID when
     * the region, birth date or check digit is wrong
     * @throws ParseException when the birth date part is not a real date
     */
    public static int isValidIDCard(String id) throws ParseException {
        // Exactly 18 characters with only the last allowed to be x or X, or exactly 15 digits.
        if (id == null || !(id.matches("\\d{17}[\\dxX]") || id.matches("\\d{15}"))) {
            return ID_BAD_FORMAT;
        }
        // The first two digits must be one of the listed region codes.
        if (!PROVINCES.contains(id.substring(0, 2))) {
            return ID_INVALID;
        }
        // 15-digit numbers hold a six-digit yyMMdd birth date, read as 19yy: "850312" ->
        // "19850312".
        String birthday = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing throws on dates like 19990231 instead of rolling them over.
        format.setLenient(false);
        Date birth = format.parse(birthday);
        if (birth.after(new Date()) || birth.before(format.parse("19000101"))) {
            return ID_INVALID;
        }
        // 15-digit numbers have no check digit, so only 18-digit ones are checked.
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // Weighted sum of the first 17 digits; sum % 11 picks the expected check
                // character.
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            // toUpperCase lets a lower-case x match 'X'.
            if (CHECK_CODES[sum % 11] != Character.toUpperCase(id.charAt(17))) {
                return ID_INVALID;
            }
        }
        return ID_VALID;
    }
}
