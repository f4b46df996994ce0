/*
 * Turns a list of news entries into rows from item_search_news. Each row shows the title, a line
 * joining category and date with three spaces, and a picture that Glide loads only when the entry
 * has an image URL. Each bind attaches a SearchNewsItemClickListener made from this adapter and
 * the position. newsList is public and not final, so the owner can swap in a new list and then
 * notify the adapter.
 */
package com.elmevo.fskn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elmevo.fskn.R;
import com.elmevo.fskn.bean.NewsListBean;

import java.util.List;

/**
 * News rows (picture, title, category and date) of the home, care-for and search lists; a tap
 * tells onItemClickListener the row's position in newsList.
 */
public class SearchNewsAdapter extends RecyclerView.Adapter<SearchNewsAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public List<NewsListBean.DataBean> newsList;
    public final Context context;
    public OnItemClickListener onItemClickListener;

    public SearchNewsAdapter(List<NewsListBean.DataBean> newsList, Context context) {
        this.newsList = newsList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_news, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewsListBean.DataBean news = newsList.get(position);
        holder.title.setText(news.title);
        holder.info.setText(news.main_category + "   " + news.created_at);
        // Rows are recycled, so both branches set visibility. A row hidden for an entry without a
        // picture must show again when it is reused for an entry that has one.
        if (TextUtils.isEmpty(news.image_url)) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            // The same drawable covers both the wait and a failed load, so a bad URL still shows a
            // picture rather than an empty space.
            Glide.with(context).load(news.image_url).placeholder(R.mipmap.iv_load_failed_normal_bg)
                    .error(R.mipmap.iv_load_failed_normal_bg).into(holder.image);
        }
        holder.itemView.setOnClickListener(new SearchNewsItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title, info;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_news_image);
            title = itemView.findViewById(R.id.tv_news_title);
            info = itemView.findViewById(R.id.tv_news_info);
        }
    }
}
