/*
 * Opens NoticesDetailsActivity for the tapped notice, passing the entry at the bound position of
 * the activity's notices list as the "notices" extra; the adapter's callback must be a
 * NoticesListActivity.
 */
package com.elmevo.fskn.adapter;

import android.content.Intent;
import android.view.View;

import com.elmevo.fskn.ui.NoticesDetailsActivity;
import com.elmevo.fskn.ui.NoticesListActivity;

import java.util.Objects;

/**
 * Click listener for a notice item in {@link NoticesListAdapter};
 * opens the notice details.
 */
public final class NoticeClickListener implements View.OnClickListener {
    public final NoticesListAdapter adapter;
    public final int position;

    public NoticeClickListener(NoticesListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NoticesListActivity activity = (NoticesListActivity) adapter.callback;
        // A null callback passes the cast but fails here with NullPointerException, before any
        // intent is built.
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, NoticesDetailsActivity.class);
        // The list is read at click time, so one that shrank since binding makes get throw
        // IndexOutOfBoundsException.
        intent.putExtra("notices", activity.notices.get(position));
        activity.startActivity(intent);
    }
}
