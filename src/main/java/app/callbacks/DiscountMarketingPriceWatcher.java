/*
 * Recomputes the final price shown on the discount screen from the marketing-discount field and
 * the edited text s. The discount is checked against the current buyer's mSale_discount_money cap.
 * If it is over the cap, only a toast appears and the price label keeps its old value. Otherwise
 * the label shows mTotal_price minus the discount plus s, with each amount truncated to an int.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.elmevo.fskn.ui.DiscountActivity;
import com.elmevo.fskn.ui.FillinInfoFirstStepActivity;

import app.network.ToastUtils;

public final class DiscountMarketingPriceWatcher implements TextWatcher {
    public final DiscountActivity activity;

    public DiscountMarketingPriceWatcher(DiscountActivity activity) {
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
        String otherPrice = s.toString();
        // Both amounts default to 0, so an empty or unparsable field drops out of the sum, because
        // a parse failure is swallowed by the empty catch.
        int currentMarketingPrice = 0;
        int otherPriceDouble = 0;
        try {
            if (!TextUtils.isEmpty(activity.et_discount_marketing_price.getText().toString())) {
                // Reads the discount from the other field, not from s; values are truncated to ints,
                // so "30.5" counts as 30 and a lone "." as 0.
                currentMarketingPrice = new Double(activity.et_discount_marketing_price.getText().toString()).intValue();
            }
        } catch (NumberFormatException e) {
        }
        // The check is strict less-than, so a discount exactly equal to the cap is accepted.
        if (FillinInfoFirstStepActivity.currentBuyUser.mSale_discount_money < currentMarketingPrice) {
            ToastUtils.show(activity, "已超过最大营销金额");
        } else {
            try {
                if (!TextUtils.isEmpty(otherPrice)) {
                    otherPriceDouble = new Double(otherPrice).intValue();
                }
            } catch (NumberFormatException e) {
            }
            // Example: total 1000, discount "30.5" (counted as 30) and other amount "50" give 1000
            // - 30 + 50 = 1020.
            int money = FillinInfoFirstStepActivity.currentBuyUser.mTotal_price - currentMarketingPrice + otherPriceDouble;
            activity.tv_discount_final_price.setText("" + money);
        }
    }
}
