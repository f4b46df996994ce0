// Stand-in for the Alipay SDK's PayTask (billing): Alipay is not reachable here, so every payment
// answers unpaid (resultStatus 6001, cancelled) unless a test sets another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** The payment's result map: resultStatus, result and memo, as Alipay answers it. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // orderInfo is ignored here; Alipay's SDK pays that order.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "6001".equals(resultStatus) ? "用户中途取消" : "");
        return result;
    }

    /** For tests only: the resultStatus later payments answer (e.g. "9000" paid). */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }
}
