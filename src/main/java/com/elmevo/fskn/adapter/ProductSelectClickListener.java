package com.elmevo.fskn.adapter;

import android.view.View;

import com.elmevo.fskn.ui.ChooseTypeActivity;

/**
 * Click listener in {@link ProductListAdapter} that passes action 0 for the item.
 */
public final class ProductSelectClickListener implements View.OnClickListener {
    public final ProductListAdapter adapter;
    /**
     * Fixed at bind time; names the row in adapter.data.
     */
    public final int position;

    public ProductSelectClickListener(ProductListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The callback must be a ChooseTypeActivity, or the cast throws ClassCastException.
        ChooseTypeActivity activity = (ChooseTypeActivity) adapter.listener;
        // Action 0 here pairs with action 1 in ProductAttachmentClickListener for the same item.
        activity.onItemAction(position, 0);
    }
}
