package com.elmevo.fskn.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elmevo.fskn.ui.BuyConfirmActivity;
import com.elmevo.fskn.ui.ContractDetailsActivity;
import com.elmevo.fskn.ui.FillinInfoFirstStepActivity;
import com.elmevo.fskn.ui.MyContractListActivity;

import app.network.ToastUtils;

/**
 * Click listener for a contract item in {@link MyContractListAdapter};
 * opens the screen that fits the list type.
 */
public final class ContractClickListener implements View.OnClickListener {
    /**
     * The adapter is held so the click reads its callback at click time.
     */
    public final MyContractListAdapter adapter;
    /**
     * Position is captured when bound; if the list of items shrinks before the click, get() throws
     * IndexOutOfBoundsException.
     */
    public final int position;

    public ContractClickListener(MyContractListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The callback must be a MyContractListActivity; any other type throws ClassCastException
        // here.
        MyContractListActivity activity = (MyContractListActivity) adapter.listener;
        if (TextUtils.equals(activity.status, "1")) {
            intent = new Intent(activity.activity, FillinInfoFirstStepActivity.class);
            // Only the position is passed here, so the target screen must read the same list to
            // find the item.
            intent.putExtra("pos", position);
        } else if (TextUtils.equals(activity.status, "0")) {
            // offline payment still waiting for review
            if (activity.items.get(position).is_offline_pay == 1
                    && activity.items.get(position).offline_pay_status == 0) {
                ToastUtils.show(activity.activity, "支付结果正在审核中...");
                // Returning early skips startActivity, so no screen opens while the review is
                // pending.
                return;
            }
            intent = new Intent(activity.activity, BuyConfirmActivity.class);
            // Concatenating with an empty string turns a null hash_id into the text "null", not a
            // null extra.
            intent.putExtra("hash_id", "" + activity.items.get(position).hash_id);
            intent.putExtra("is_sales", activity.isSales);
        } else {
            intent = new Intent(activity.activity, ContractDetailsActivity.class);
            intent.putExtra("hash_id", "" + activity.items.get(position).hash_id);
        }
        activity.startActivity(intent);
    }
}
