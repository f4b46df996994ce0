/*
 * Runs the payment on a worker thread, where payV2 blocks until the payment finishes. It then
 * posts the result map to the activity's paymentHandler as a message with what = 1, so the result
 * is handled on that handler's thread.
 */
package app.callbacks;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.elmevo.fskn.ui.SelectPaymentMethodActivity;

import java.util.Map;

public final class AliPayRunnable implements Runnable {
    public final SelectPaymentMethodActivity activity;
    public final String orderInfo;

    public AliPayRunnable(SelectPaymentMethodActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask payTask = new PayTask(activity);
        Map<String, String> result = payTask.payV2(orderInfo, true);
        Log.i("msp", result.toString());

        Message msg = new Message();
        // paymentHandler must match what = 1 to treat obj as this result map.
        msg.what = 1;
        msg.obj = result;
        activity.paymentHandler.sendMessage(msg);
    }
}
