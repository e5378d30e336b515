/*
 * Wraps the map that payV2 returns into three string fields.
 */
package com.eltavel.yxhz.bean;

import java.util.Map;

/**
 * The answer of Alipay's PayTask.payV2; resultStatus "9000" means paid.
 */
public class PayResultAli {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * Copies only the resultStatus, result and memo keys and ignores any others. A null map leaves
     * all three null, so toString then prints null inside each brace.
     */
    public PayResultAli(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // result has no getter, so this string is the only place it appears.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
