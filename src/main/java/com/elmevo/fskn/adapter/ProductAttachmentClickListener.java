package com.elmevo.fskn.adapter;

import android.view.View;

import com.elmevo.fskn.ui.ChooseTypeActivity;

/**
 * Click listener in {@link ProductListAdapter} that passes action 1 for the item.
 */
public final class ProductAttachmentClickListener implements View.OnClickListener {
    public final ProductListAdapter adapter;
    /**
     * Fixed at bind time; names the row in adapter.data.
     */
    public final int position;

    public ProductAttachmentClickListener(ProductListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The callback must be a ChooseTypeActivity, or the cast throws ClassCastException.
        // Action 1 here pairs with action 0 in ProductSelectClickListener.
        ((ChooseTypeActivity) adapter.listener).onItemAction(position, 1);
    }
}
