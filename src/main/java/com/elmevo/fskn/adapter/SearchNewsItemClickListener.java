package com.elmevo.fskn.adapter;

import android.view.View;

/**
 * Click listener for an item in {@link SearchNewsAdapter}; forwards the position to the adapter's callback.
 */
public final class SearchNewsItemClickListener implements View.OnClickListener {
    public final SearchNewsAdapter adapter;
    public final int position;

    public SearchNewsItemClickListener(SearchNewsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Throws NullPointerException if the adapter's callback is unset when the item is clicked.
        adapter.onItemClickListener.onItemClick(position);
    }
}
