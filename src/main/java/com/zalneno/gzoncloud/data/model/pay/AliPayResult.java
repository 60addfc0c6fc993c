/*
 * Copies two entries from a raw result map into fields exposed only through getters. A key absent
 * from the map leaves its field null.
 */
package com.zalneno.gzoncloud.data.model.pay;

import java.util.Map;

/**
 * The result map that the Alipay SDK's payV2 returns: "resultStatus" (9000 paid, 6001 cancelled,
 * 4000 failed ...) and "memo" (the reason text).
 */
public class AliPayResult {
    private String resultStatus;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map returns early, leaving both fields null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
