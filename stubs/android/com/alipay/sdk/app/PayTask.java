/*
 * Stand-in for the Alipay SDK (com.alipay.sdk, not served on Maven Central): billing is never
 * done here. payV2 answers resultStatus "4000" (order not paid) unless a test has set an answer
 * with setTestResultStatus.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public static final String STATUS_NOT_PAID = "4000";

    private static volatile String testResultStatus;

    /**
     * The activity is ignored in this stub, unlike the Alipay SDK's PayTask, which uses it to show
     * its payment screens.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payV2 calls answer; null restores "not paid". */
    public static void setTestResultStatus(String resultStatus) {
        testResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = testResultStatus != null ? testResultStatus : STATUS_NOT_PAID;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", STATUS_NOT_PAID.equals(status) ? "订单支付失败" : "");
        return result;
    }
}
