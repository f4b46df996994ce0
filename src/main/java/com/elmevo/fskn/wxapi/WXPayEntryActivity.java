package com.elmevo.fskn.wxapi;

import android.app.Activity;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import app.network.ToastUtils;
import wechat.WeChatApi;

/**
 * Where WeChat answers a payment (it starts <package>.wxapi.WXPayEntryActivity): shows the result,
 * posts "success" when paid (the payment screen closes, contract lists reload), and closes.
 */
public class WXPayEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing code reads as -1 and counts as a failure.
        int errCode = getIntent().getIntExtra(WeChatApi.EXTRA_ERR_CODE, -1);
        // Only 0 posts "success". -2 is a cancel, and any other code is a failure.
        if (errCode == 0) {
            EventBus.getDefault().post("success");
        }
        ToastUtils.show(this, errCode == 0 ? "支付成功" : errCode == -2 ? "支付已取消" : "支付失败");
        finish();
    }
}
