// Small stand-in written for this project for the Alipay SDK's PayTask (com.alipay.sdk.app), which
// no registry serves here. It is billing: it reaches no Alipay and never pays.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order string through Alipay. Here every order comes back unpaid: resultStatus "4000"
 * (not "9000", the only paid status), with a memo saying why and an empty result.
 */
public class PayTask {

    /** Set only by a test's own call; null means the unpaid answer. */
    private static volatile Map<String, String> testResult;

    /**
     * The activity is ignored here; the real PayTask uses it to open Alipay's payment page.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: the answer payV2 gives from now on (null: back to unpaid). */
    public static void setResultForTest(Map<String, String> result) {
        testResult = result;
    }

    /** Keys resultStatus, memo and result, as PayResultAli reads them. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> answer = testResult;
        if (answer != null) {
            return new HashMap<>(answer);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝在此不可用，订单未支付");
        result.put("result", "");
        return result;
    }
}
