package com.elmevo.fskn.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elmevo.fskn.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

import app.callbacks.AliPayCallback;
import app.callbacks.PayQrCodeCallback;
import app.callbacks.WxPayCallback;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.PrefsStore;
import app.network.ToastUtils;

/**
 * Online payment of the order in "hash_id" ("total_price" shown): WeChat Pay, Alipay, or a QR code
 * to scan with either. A paid answer posts "success" on the event bus, which closes this screen
 * with RESULT_OK for its caller; anything else leaves it open.
 */
public class SelectPaymentMethodActivity extends BaseActivity implements View.OnClickListener {
    /** From "is_sales" (1: a sales user, who shows the QR code to the customer). */
    public boolean isSales;
    public String hashId;

    /** Message 1 carries AliPayRunnable's result map (resultStatus 9000 paid, 6001 cancelled). */
    public final Handler paymentHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String status = ((Map<String, String>) msg.obj).get("resultStatus");
                if (TextUtils.equals(status, "9000")) {
                    EventBus.getDefault().post("success");
                }
                ToastUtils.show(SelectPaymentMethodActivity.this, TextUtils.equals(status, "9000") ? "支付成功"
                        : TextUtils.equals(status, "6001") ? "支付已取消" : "支付失败");
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_payment_method;
    }

    @Override
    public void initView() {
        setToolbarTitle("选择支付方式");
        ((TextView) findViewById(R.id.tv_pay_total_price)).setText("￥" + getIntent().getStringExtra("total_price"));
        findViewById(R.id.btn_wx_pay).setOnClickListener(this);
        findViewById(R.id.btn_ali_pay).setOnClickListener(this);
        findViewById(R.id.btn_wx_pay_scan).setOnClickListener(this);
        findViewById(R.id.btn_ali_pay_scan).setOnClickListener(this);
    }

    @Override
    public void initData() {
        hashId = getIntent().getStringExtra("hash_id");
        // Only 1 counts as a sales user; a missing extra or any other value gives false.
        isSales = getIntent().getIntExtra("is_sales", 0) == 1;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View view) {
        // The stored token is sent as it is, even if it is empty. hashId comes from initData,
        // which must have run before a click.
        ApiService apiService = ApiClient.getInstance().createService();
        String token = (String) PrefsStore.getValue("Token");
        showLoading();
        switch (view.getId()) {
            case R.id.btn_wx_pay:
                apiService.wxPay(token, hashId).enqueue(new WxPayCallback(this));
                break;
            case R.id.btn_ali_pay:
                apiService.aliPay(token, hashId).enqueue(new AliPayCallback(this));
                break;
            case R.id.btn_wx_pay_scan:
                // Both QR variants share one callback. They differ only in the service call.
                apiService.wxPayScan(token, hashId).enqueue(new PayQrCodeCallback(this, hashId));
                break;
            case R.id.btn_ali_pay_scan:
                apiService.aliPayScan(token, hashId).enqueue(new PayQrCodeCallback(this, hashId));
                break;
        }
    }

    /** A paid answer, from paymentHandler or WeChat's WXPayEntryActivity. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaid(String event) {
        // Every String posted on the bus reaches this method, but only "success" closes the
        // screen.
        if (TextUtils.equals(event, "success")) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no payment event arrives while the activity is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
