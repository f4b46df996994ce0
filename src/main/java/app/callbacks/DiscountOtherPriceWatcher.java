/*
 * Computes the same final price as DiscountMarketingPriceWatcher with the roles swapped. The
 * edited text s is parsed as the marketing discount and checked against mSale_discount_money, and
 * the added amount is read from et_discount_other_price. If the discount is over the cap, a toast
 * appears and tv_discount_final_price is left unchanged. Otherwise the label gets mTotal_price
 * minus the discount plus the other amount.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.elmevo.fskn.ui.DiscountActivity;
import com.elmevo.fskn.ui.FillinInfoFirstStepActivity;

import app.network.ToastUtils;

public final class DiscountOtherPriceWatcher implements TextWatcher {
    public final DiscountActivity activity;

    public DiscountOtherPriceWatcher(DiscountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String otherPrice = activity.et_discount_other_price.getText().toString();
        int currentMarketingPrice = 0;
        int otherPriceDouble = 0;
        try {
            if (!TextUtils.isEmpty(s)) {
                // Amounts are truncated to whole numbers: "12.9" becomes 12; a lone "." counts as 0.
                currentMarketingPrice = new Double(s.toString()).intValue();
            }
        } catch (NumberFormatException e) {
        }
        // Example: with a cap of 100, s = "150" shows the toast, while s = "100" passes and
        // updates the price.
        if (FillinInfoFirstStepActivity.currentBuyUser.mSale_discount_money < currentMarketingPrice) {
            ToastUtils.show(activity, "超过最大营销金额");
        } else {
            try {
                if (!TextUtils.isEmpty(otherPrice)) {
                    otherPriceDouble = new Double(otherPrice).intValue();
                }
            } catch (NumberFormatException e) {
            }
            // With both fields empty, both terms are 0 and the label shows mTotal_price itself.
            int money = FillinInfoFirstStepActivity.currentBuyUser.mTotal_price - currentMarketingPrice + otherPriceDouble;
            activity.tv_discount_final_price.setText("" + money);
        }
    }
}
