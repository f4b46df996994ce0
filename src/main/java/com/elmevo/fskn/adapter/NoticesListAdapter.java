/*
 * Shows each notice as a row with its title and creation date, built from item_notices_list.
 * RecyclerView asks getItemCount for the size, creates rows in onCreateViewHolder and fills them
 * in onBindViewHolder. Each bind also gives the row a NoticeClickListener made from this adapter
 * and the row's position. The constructor keeps the list it is given without copying it, so after
 * the owner changes that list it must notify the adapter for the rows to rebind.
 */
package com.elmevo.fskn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevo.fskn.R;
import com.elmevo.fskn.bean.NoticesListBean;

import java.util.List;

/**
 * The notices' titles and dates; a tap opens the notice (NoticeClickListener) from the callback's
 * screen.
 */
public class NoticesListAdapter extends RecyclerView.Adapter<NoticesListAdapter.ViewHolder> {

    /** The screen that holds the notices and opens them. */
    public interface Callback {
    }

    /** The list screen listening to this adapter. */
    public interface Listener extends Callback {
    }

    public final List<NoticesListBean.DataBean> notices;
    public Callback callback;
    public Listener listener;

    public NoticesListAdapter(List<NoticesListBean.DataBean> notices, Callback callback) {
        this.notices = notices;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notices_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(notices.get(position).title);
        holder.date.setText(notices.get(position).created_at);
        // The position is fixed when the row is bound. A new listener is set on every bind, so a
        // recycled row never keeps the position of the notice it showed before.
        holder.itemView.setOnClickListener(new NoticeClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_notice_title);
            date = itemView.findViewById(R.id.tv_notice_date);
        }
    }
}
