/*
 * Wraps the map returned by a pay call and keeps only its resultStatus and result strings, and a
 * null map leaves both fields null.
 */
package com.melnelio.dwjx.ui.pay;

import java.util.Map;

/**
 * Alipay's payV2 answer: the map's "resultStatus" (9000 paid, 6001 cancelled, else failed),
 * and "result" entries.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map is tolerated, so both getters can return null and callers must compare the
        // status in a null-safe way.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

}
