/*
 * Shows the pricing step for the buyer held in the static
 * FillinInfoFirstStepActivity.currentBuyUser: contract price, deposit discount, marketing
 * discount, supplemental amount and the resulting final price. The boolean isReceive extra picks
 * one of two modes. One is a read-only view of an existing contract, which starts
 * SelectPaymentMethodActivity or OfflinePayActivity directly. The other is an editable form, whose
 * pay buttons call requestDiscount. requestDiscount copies the visible amounts back into
 * currentBuyUser through saveDiscountInput and enqueues saveOrder with a SaveContractCallback. A
 * payment screen returning RESULT_OK under request code 102 closes this screen with RESULT_OK, and
 * onDestroy cancels any pending saveOrder call.
 */
package com.elmevo.fskn.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.elmevo.fskn.R;

import app.callbacks.DiscountMarketingPriceWatcher;
import app.callbacks.DiscountOtherPriceWatcher;
import app.callbacks.SaveContractCallback;
import app.network.ApiClient;
import app.network.ArgChecks;
import app.network.PrefsStore;
import app.network.ToastUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.Map;

import retrofit2.Call;

public class DiscountActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title_discount_name)
    public TextView tv_title_discount_name;
    @BindView(R.id.tv_title_discount_price)
    public TextView tv_title_discount_price;
    @BindView(R.id.tv_discount_contract_price)
    public TextView tv_discount_contract_price;
    @BindView(R.id.tv_discount_price)
    public TextView tv_discount_price;
    @BindView(R.id.ll_discount_price)
    public LinearLayout ll_discount_price;
    @BindView(R.id.et_discount_marketing_price)
    public EditText et_discount_marketing_price;
    @BindView(R.id.ll_discount_marketing_price)
    public LinearLayout ll_discount_marketing_price;
    @BindView(R.id.et_discount_other_price)
    public EditText et_discount_other_price;
    @BindView(R.id.tv_discount_final_price)
    public TextView tv_discount_final_price;
    @BindView(R.id.ll_back_to_home)
    public LinearLayout ll_back_to_home;
    @BindView(R.id.btn_first_step_previous)
    public Button btn_first_step_previous;
    @BindView(R.id.btn_online_pay)
    public Button btn_online_pay;
    @BindView(R.id.btn_offline_pay)
    public Button btn_offline_pay;
    @BindView(R.id.tv_top_right_title)
    public TextView tv_top_right_title;
    @BindView(R.id.ll_discount_other_price)
    public LinearLayout ll_discount_other_price;

    /**
     * Read once in initView from the launching intent, then used by initData and both pay-button
     * handlers to choose between the read-only and the editable flow.
     */
    public boolean isReceive;
    /**
     * Holds the latest saveOrder call so onDestroy can cancel it; each requestDiscount replaces
     * it.
     */
    public Call request;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_discount;
    }

    @Override
    public final void initView() {
        // Expects the launching intent to carry extras; a missing isReceive key defaults to the
        // editable mode.
        isReceive = getIntent().getExtras().getBoolean("isReceive", false);
        btn_first_step_previous.setOnClickListener(this);
        ll_back_to_home.setOnClickListener(this);
        tv_top_right_title.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        tv_title_discount_name.setText(FillinInfoFirstStepActivity.currentBuyUser.product_name);
        // Prices are shown as whole numbers: Double.intValue drops the fraction, so 1999.9 shows
        // as 1999.
        tv_title_discount_price.setText(new Double(FillinInfoFirstStepActivity.currentBuyUser.product_price).intValue() + "");
        tv_discount_contract_price.setText(new Double(FillinInfoFirstStepActivity.currentBuyUser.product_price).intValue() + "");

        // Starting value only; both mode branches below may overwrite it.
        tv_discount_final_price.setText(new Double(FillinInfoFirstStepActivity.currentBuyUser.mTotal_price).intValue() + "");
        // The deposit row appears only for a positive deposit discount; zero or negative hides it.
        if (FillinInfoFirstStepActivity.currentBuyUser.mDeposit_discount_money > 0) {
            ll_discount_price.setVisibility(View.VISIBLE);
            tv_discount_price.setText(new Double(FillinInfoFirstStepActivity.currentBuyUser.mDeposit_discount_money).intValue() + "");
        } else {
            ll_discount_price.setVisibility(View.GONE);
        }
        // Read-only mode: both amount fields stop taking focus and the top-right save title is
        // hidden, so nothing here can be edited or saved locally.
        if (isReceive) {
            et_discount_marketing_price.setFocusable(false);
            et_discount_marketing_price.setFocusableInTouchMode(false);

            et_discount_other_price.setFocusable(false);
            et_discount_other_price.setFocusableInTouchMode(false);
            tv_top_right_title.setVisibility(View.GONE);

            // A custom_status extra hides both discount rows. Status 1 shows both pay buttons; any
            // other value hides offline pay and relabels online pay, and both click handlers later
            // compare against that exact label.
            if (getIntent().getExtras().containsKey("custom_status")) {
                int customStatus = getIntent().getExtras().getInt("custom_status");
                ll_discount_other_price.setVisibility(View.GONE);
                ll_discount_marketing_price.setVisibility(View.GONE);
                if (customStatus != 1) {
                    btn_offline_pay.setVisibility(View.GONE);
                    btn_online_pay.setText("审核中");
                } else {
                    btn_online_pay.setVisibility(View.VISIBLE);
                    btn_offline_pay.setVisibility(View.VISIBLE);
                }
            } else {
                // For sales buyers the stored amounts are shown as filled-in values; each row is
                // hidden when its stored string is empty.
                if (FillinInfoFirstStepActivity.currentBuyUser.is_sales == 1) {
                    ll_discount_other_price.setVisibility(TextUtils.isEmpty(FillinInfoFirstStepActivity.currentBuyUser.supplemental_amount) ? View.GONE : View.VISIBLE);
                    if (!TextUtils.isEmpty(FillinInfoFirstStepActivity.currentBuyUser.supplemental_amount)) {
                        et_discount_other_price.setText(new Double(FillinInfoFirstStepActivity.currentBuyUser.supplemental_amount).intValue() + "");
                    }
                    et_discount_marketing_price.setText(new Double(FillinInfoFirstStepActivity.currentBuyUser.mSale_discount_money).intValue() + "");
                    ll_discount_marketing_price.setVisibility(TextUtils.isEmpty(FillinInfoFirstStepActivity.currentBuyUser.sale_discount_price) ? View.GONE : View.VISIBLE);

                } else {
                    ll_discount_other_price.setVisibility(View.GONE);
                    ll_discount_marketing_price.setVisibility(View.GONE);
                }
            }
            // In read-only mode the final price comes from act_price rather than mTotal_price.
            tv_discount_final_price.setText(new Double(FillinInfoFirstStepActivity.currentBuyUser.act_price).intValue() + "");
            tv_discount_contract_price.setText(new Double(FillinInfoFirstStepActivity.currentBuyUser.product_price).intValue() + "");
        } else {
            // Editable mode: the supplemental row depends only on is_sales, while the marketing
            // row also needs mSale_set equal to 1.
            ll_discount_other_price.setVisibility(FillinInfoFirstStepActivity.currentBuyUser.is_sales == 1 ? View.VISIBLE : View.GONE);
            et_discount_marketing_price.setFocusable(true);
            et_discount_marketing_price.setFocusableInTouchMode(true);

            et_discount_other_price.setFocusable(true);
            et_discount_other_price.setFocusableInTouchMode(true);
            ll_discount_marketing_price.setVisibility((FillinInfoFirstStepActivity.currentBuyUser.is_sales == 1 && FillinInfoFirstStepActivity.currentBuyUser.mSale_set == 1) ? View.VISIBLE : View.GONE);
            // Final price here is mTotal_price minus the marketing discount plus any supplemental
            // amount, e.g. 1000 - "200" + "50" gives 850.
            if (FillinInfoFirstStepActivity.currentBuyUser.is_sales == 1 && !TextUtils.isEmpty(FillinInfoFirstStepActivity.currentBuyUser.sale_discount_price)) {
                et_discount_marketing_price.setText(new Double(FillinInfoFirstStepActivity.currentBuyUser.sale_discount_price).intValue() + "");

                int actPrice;
                if (!TextUtils.isEmpty(FillinInfoFirstStepActivity.currentBuyUser.supplemental_amount)) {
                    int leftPrice = FillinInfoFirstStepActivity.currentBuyUser.mTotal_price - new Double(FillinInfoFirstStepActivity.currentBuyUser.sale_discount_price).intValue();
                    int supplePrice = new Double(FillinInfoFirstStepActivity.currentBuyUser.supplemental_amount).intValue();
                    actPrice = leftPrice + supplePrice;
                } else {
                    actPrice = FillinInfoFirstStepActivity.currentBuyUser.mTotal_price - new Double(FillinInfoFirstStepActivity.currentBuyUser.sale_discount_price).intValue();
                }
                tv_discount_final_price.setText(actPrice + "");
            }
            // When both amounts are set this yields the same total as the block above; with only a
            // supplemental amount it is mTotal_price plus that amount, e.g. 1000 + "50" gives
            // 1050.
            if (FillinInfoFirstStepActivity.currentBuyUser.is_sales == 1 && !TextUtils.isEmpty(FillinInfoFirstStepActivity.currentBuyUser.supplemental_amount)) {
                int leftPrice;
                int supplePrice;
                if (!TextUtils.isEmpty(FillinInfoFirstStepActivity.currentBuyUser.sale_discount_price)) {
                    leftPrice = FillinInfoFirstStepActivity.currentBuyUser.mTotal_price - new Double(FillinInfoFirstStepActivity.currentBuyUser.sale_discount_price).intValue();
                    supplePrice = new Double(FillinInfoFirstStepActivity.currentBuyUser.supplemental_amount).intValue();
                } else {
                    leftPrice = FillinInfoFirstStepActivity.currentBuyUser.mTotal_price;
                    supplePrice = new Double(FillinInfoFirstStepActivity.currentBuyUser.supplemental_amount).intValue();
                }
                int actPrice = leftPrice + supplePrice;
                et_discount_other_price.setText(new Double(FillinInfoFirstStepActivity.currentBuyUser.supplemental_amount).intValue() + "");
                tv_discount_final_price.setText(actPrice + "");
            }

            // The watchers are attached after the fields are pre-filled, so the setText calls
            // above do not reach them; each watcher gets this activity.
            et_discount_marketing_price.addTextChangedListener(new DiscountOtherPriceWatcher(this));
            et_discount_other_price.addTextChangedListener(new DiscountMarketingPriceWatcher(this));
            if (FillinInfoFirstStepActivity.currentBuyUser.is_sales == 1) {
                btn_offline_pay.setVisibility(View.VISIBLE);
            } else {
                btn_offline_pay.setVisibility(View.GONE);
            }
        }
        // throttleFirst lets through only the first click in each one-second window, so a double
        // tap cannot start two screens or two saves.
        RxView.clicks(btn_online_pay).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (isReceive) {
                    // Detects the under-review state only by the button label that initData set
                    // for a custom_status other than 1.
                    if (TextUtils.equals(btn_online_pay.getText().toString(), "审核中")) {
                        ToastUtils.show(DiscountActivity.this, "契约正在审核中");
                    } else {
                        String hash_id = getIntent().getExtras().getString("hash_id", "");
                        Intent intent = new Intent(DiscountActivity.this, SelectPaymentMethodActivity.class);
                        intent.putExtra("hash_id", hash_id);
                        intent.putExtra("is_sales", FillinInfoFirstStepActivity.currentBuyUser.is_sales);
                        intent.putExtra("total_price", tv_discount_final_price.getText().toString());
                        // Request code 102 is the one onActivityResult turns into closing this
                        // screen with RESULT_OK.
                        startActivityForResult(intent, 102);
                    }
                } else {
                    // Editable mode saves first; the true flag asks SaveContractCallback to follow
                    // up with online payment.
                    requestDiscount(DiscountActivity.this, true);
                }
            }
        });
        RxView.clicks(btn_offline_pay).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (isReceive) {
                    if (TextUtils.equals(btn_online_pay.getText().toString(), "审核中")) {
                        ToastUtils.show(DiscountActivity.this, "契约正在审核中");
                    } else {
                        String hash_id = getIntent().getExtras().getString("hash_id", "");
                        Intent intent = new Intent(DiscountActivity.this, OfflinePayActivity.class);
                        intent.putExtra("hash_id", hash_id);
                        intent.putExtra("total_price", tv_discount_final_price.getText().toString());
                        startActivityForResult(intent, 102);
                    }
                } else {
                    // Same save path as online pay, with false so the callback takes the offline
                    // route.
                    requestDiscount(DiscountActivity.this, false);
                }
            }
        });
    }

    // Saves the entered discounts on the server; the callback then opens online or offline payment.
    public static void requestDiscount(DiscountActivity activity, boolean isOnlinePay) {
        String marketPrice = activity.et_discount_marketing_price.getText().toString();
        // The marketing discount may not exceed mSale_discount_money; an empty field passes, and
        // a lone "." in either amount is refused.
        if (".".equals(marketPrice) || ".".equals(activity.et_discount_other_price.getText().toString())) {
            ToastUtils.show(activity, "请输入正确的金额");
            return;
        }
        // Compared as a double, e.g. "150" against an mSale_discount_money of 100 is refused; the
        // supplemental amount has no upper bound here.
        if (!TextUtils.isEmpty(marketPrice) && Double.valueOf(marketPrice) > FillinInfoFirstStepActivity.currentBuyUser.mSale_discount_money) {
            ToastUtils.show(activity, "已超过最大营销金额");
            return;
        }
        // Loading is shown only after both checks pass, so a refused input leaves no spinner
        // behind.
        activity.showLoading();
        // Must run before toParams so the request carries the amounts now on screen, with hidden
        // rows cleared.
        activity.saveDiscountInput();
        String token = (String) PrefsStore.getValue("Token");
        Map params = ArgChecks.getInstance().toParams(false, FillinInfoFirstStepActivity.currentBuyUser);
        // Stored on the activity so onDestroy can cancel it if the screen closes before the
        // response.
        activity.request = ApiClient.getInstance().createService().saveOrder(token, params);
        activity.request.enqueue(new SaveContractCallback(activity, isOnlinePay));
    }

    /**
     * Leaves with RESULT_CANCELED, the same result as the previous-step button.
     */
    public void backClick(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The previous-step button returns RESULT_CANCELED, while back-to-home returns
            // RESULT_OK.
            case R.id.btn_first_step_previous: {
                setResult(RESULT_CANCELED);
                finish();
            }
            break;
            // Local save only, with no network call. Here the marketing amount is checked against
            // mTotal_price, whereas requestDiscount checks it against mSale_discount_money.
            case R.id.tv_top_right_title: {
                String marketPrice = et_discount_marketing_price.getText().toString();
                String message;
                if (".".equals(marketPrice) || ".".equals(et_discount_other_price.getText().toString())) {
                    message = "请输入正确的金额";
                } else if (!TextUtils.isEmpty(marketPrice) && Double.valueOf(marketPrice) > FillinInfoFirstStepActivity.currentBuyUser.mTotal_price) {
                    message = "营销优惠不能超过契约价格";
                } else {
                    saveDiscountInput();
                    // Flags the shared state as saved only when validation passed.
                    FillinInfoFirstStepActivity.isInfoSaved = true;
                    message = "保存成功";
                }
                ToastUtils.show(this, message);
            }
            break;
            case R.id.ll_back_to_home: {
                setResult(RESULT_OK);
                finish();
            }
            break;
        }
    }

    /**
     * Copies each amount into currentBuyUser only while its row is visible; a hidden row writes an
     * empty string, so its amount is cleared, not kept.
     */
    public final void saveDiscountInput() {
        String marketPrice = et_discount_marketing_price.getText().toString();
        String otherPrice = et_discount_other_price.getText().toString();

        if (ll_discount_marketing_price.getVisibility() == View.VISIBLE) {
            FillinInfoFirstStepActivity.currentBuyUser.sale_discount_price = marketPrice;
        } else {
            FillinInfoFirstStepActivity.currentBuyUser.sale_discount_price = "";
        }
        if (ll_discount_other_price.getVisibility() == View.VISIBLE) {
            FillinInfoFirstStepActivity.currentBuyUser.supplemental_amount = otherPrice;
        } else {
            FillinInfoFirstStepActivity.currentBuyUser.supplemental_amount = "";
        }
    }


    /**
     * Only a RESULT_OK under code 102 closes this screen, passing RESULT_OK up to its caller;
     * other codes or results fall through to the superclass.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 102:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Retrofit cancel stops the pending saveOrder call; request stays null when no save was
        // started.
        if (request != null) {
            request.cancel();
        }
    }
}
