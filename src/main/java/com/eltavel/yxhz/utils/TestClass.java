/*
 * Runs a manual check that prints whether a fixed calendar day has passed, using the sign of
 * Util.getTimeLongWithNow for that day's millisecond time.
 */
package com.eltavel.yxhz.utils;

import java.util.Calendar;

public class TestClass {
    public static void main(String[] args) {
        Calendar t = Calendar.getInstance();
        t.set(2018, 11, 12);
        long r = Util.getTimeLongWithNow(t.getTimeInMillis());

        if (r > 0){
            System.out.println("时间已过"+r);
        }else {
            System.out.println("未到点"+r);
        }
    }

}
