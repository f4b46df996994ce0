/*
 * Shows a paged news list for one category tag in a pull-to-refresh XRecyclerView and opens a
 * detail screen for a tapped item. Refresh resets currentPage to 1 and replaces the list, while
 * load-more asks for the next page and appends to it. Each successful response overwrites
 * currentPage and lastPage from the server's meta block, and those values decide when no more
 * pages are offered. Only the latest call is kept in request for onDestroy to cancel.
 */
package com.elmevo.fskn.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.elmevo.fskn.R;
import com.elmevo.fskn.adapter.SearchNewsAdapter;
import com.elmevo.fskn.bean.NewsListBean;
import com.elmevo.fskn.view.xrecyclerview.XRecyclerView;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.ToastUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CareForListFragment extends BaseFragment implements XRecyclerView.LoadingListener, SearchNewsAdapter.OnItemClickListener {
    @BindView(R.id.care_for_recy_view)
    public XRecyclerView care_for_recy_view;
    public LinearLayoutManager layoutManager;
    public SearchNewsAdapter newsAdapter;
    public ArrayList<NewsListBean.DataBean> newsList = new ArrayList<>();

    public int currentPage;
    public int lastPage;
    /**
     * Sent with every page request, and stays null when the fragment has no arguments.
     */
    public String tag;

    public Call request;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_care_for_list;
    }

    @Override
    public final void initView(View rootView) {
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        care_for_recy_view.setRefreshProgressStyle(22);
        care_for_recy_view.setLoadingMoreProgressStyle(7);
        care_for_recy_view.setArrowImageView(R.mipmap.ic_pulltorefresh_arrow);
        // Routes pull-down and scroll-end gestures to onRefresh and onLoadMore below.
        care_for_recy_view.setLoadingListener(this);
    }

    @Override
    public final void initData() {
        if (getArguments() != null){
            tag = getArguments().getString("tag");
        }
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        newsAdapter = new SearchNewsAdapter(newsList, activity);
        care_for_recy_view.setLayoutManager(layoutManager);
        care_for_recy_view.setAdapter(newsAdapter);
        // Taps come back to onItemClick, which indexes newsList by the tapped position.
        newsAdapter.onItemClickListener = this;
        // Starts the first refresh, which loads page 1
        care_for_recy_view.refresh();
    }

    @Override
    public final void onRefresh() {
        // loadData(true) clears the list only after a successful response, so a failed refresh
        // keeps the old items on screen.
        currentPage = 1;
        loadData(true);

    }

    // Loads the next page
    @Override
    public final void onLoadMore() {
        // Raised before the request is sent and lowered again if the request fails, so the next
        // load-more asks for the same page.
        currentPage += 1;
        loadData(false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (request != null) request.cancel();
    }

    public final void loadData(final boolean isClearTheList){
        ApiService apiService = ApiClient.getInstance().createService();
        request = apiService.getNewsByCategory(currentPage,tag);
        request.enqueue(new Callback<NewsListBean>() {
            @Override
            public final void onResponse(Call<NewsListBean> call, Response<NewsListBean> response) {
                // Success needs a body with code 200. For example, a load-more from page 2 sends
                // page 3. The server's meta then sets currentPage to 3, and setNoMore(true)
                // follows if last_page is also 3.
                if (response.body() != null && response.body().code == 200) {
                    if (isClearTheList) newsList.clear();
                    newsList.addAll(response.body().data);
                    currentPage = response.body().meta.current_page;
                    lastPage = response.body().meta.last_page;
                    refreshAdapter(CareForListFragment.this);
                    care_for_recy_view.setNoMore(currentPage == lastPage);
                } else if (!isClearTheList) {
                    currentPage -= 1;
                }
                // Ends the refresh or load-more state
                care_for_recy_view.refreshComplete();
            }

            @Override
            public final void onFailure(Call<NewsListBean> call, Throwable t) {
                ToastUtils.show(activity, "获取数据失败");
                // A network failure gets the same rollback, and the adapter is redrawn with the
                // unchanged list.
                if (!isClearTheList) currentPage -= 1;
                refreshAdapter(CareForListFragment.this);
                care_for_recy_view.refreshComplete();
            }
        });
    }

    /**
     * If no adapter exists yet, this builds one and attaches it. Otherwise it points the existing
     * adapter at newsList and redraws every row.
     */
    public static void refreshAdapter(CareForListFragment fragment) {
        if (fragment.newsAdapter == null) {
            fragment.newsAdapter = new SearchNewsAdapter(fragment.newsList, fragment.activity);
            fragment.care_for_recy_view.setLayoutManager(fragment.layoutManager);
            fragment.newsAdapter.onItemClickListener = fragment;
            fragment.care_for_recy_view.setAdapter(fragment.newsAdapter);
        } else {
            fragment.newsAdapter.onItemClickListener = fragment;
            fragment.newsAdapter.newsList = fragment.newsList;
            fragment.newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onItemClick(int position) {
        Intent intent = new Intent(activity, NewDetailActivity.class);
        // The numeric id is turned into a String by concatenation and sent under the key ID.
        intent.putExtra("ID", newsList.get(position).id + "");
        startActivity(intent);
    }
}
