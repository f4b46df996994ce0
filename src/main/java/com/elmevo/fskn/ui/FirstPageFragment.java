/*
 * Loads the home tab's slides and the news list, one page per request, and hands each answer to a
 * callback that is given this fragment. initView must run before initData, because initData's
 * refresh() reaches onRefresh only through the loading listener set at the end of initView. A
 * refresh asks for page 1, and a load-more asks for the page after currentPage. request holds the
 * latest news call so that onDestroy can cancel it.
 */
package com.elmevo.fskn.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elmevo.fskn.R;
import com.elmevo.fskn.adapter.SearchNewsAdapter;
import com.elmevo.fskn.bean.NewsListBean;
import com.elmevo.fskn.view.xrecyclerview.XRecyclerView;

import app.callbacks.HomeNewsCallback;
import app.callbacks.HomeSlidesCallback;
import app.callbacks.HomeUserCallback;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.PrefsStore;
import app.network.ToastUtils;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Home tab: the slides above the paged news list (refresh and load more; a tap opens the news
 * detail), the search box that opens SearchResultActivity, and the buy button that opens
 * ChooseTypeActivity for the signed-in user with the user's "is_sales".
 */
public class FirstPageFragment extends BaseFragment implements XRecyclerView.LoadingListener, SearchNewsAdapter.OnItemClickListener {
    public ViewFlipper home_slides;
    public XRecyclerView home_recy_view;
    public SearchNewsAdapter newsAdapter;
    public ArrayList<NewsListBean.DataBean> newsList = new ArrayList<>();
    /** The last page shown, as the server reported it. */
    public int currentPage;
    public int lastPage;
    public Call request;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_first_page;
    }

    @Override
    public final void initView(View rootView) {
        home_slides = rootView.findViewById(R.id.home_slides);
        home_recy_view = rootView.findViewById(R.id.home_recy_view);
        rootView.findViewById(R.id.home_search).setOnClickListener(v -> startActivity(new Intent(activity, SearchResultActivity.class)));
        // needLogin decides whether to stop here; otherwise the loading indicator goes up before
        // the user is fetched with the stored token, and HomeUserCallback, given this fragment,
        // handles the answer.
        rootView.findViewById(R.id.home_buy).setOnClickListener(v -> {
            if (!ToastUtils.needLogin(activity)) {
                showLoading();
                ApiService apiService = ApiClient.getInstance().createService();
                apiService.getUser((String) PrefsStore.getValue("Token")).enqueue(new HomeUserCallback(this));
            }
        });
        // The adapter is built on the newsList object itself, so onItemClick's positions index the
        // same list the adapter shows.
        newsAdapter = new SearchNewsAdapter(newsList, activity);
        newsAdapter.onItemClickListener = this;
        home_recy_view.setLayoutManager(new LinearLayoutManager(activity));
        home_recy_view.setArrowImageView(R.mipmap.ic_pulltorefresh_arrow);
        home_recy_view.setAdapter(newsAdapter);
        home_recy_view.setLoadingListener(this);
    }

    @Override
    public final void initData() {
        ApiClient.getInstance().createService().getSlides().enqueue(new HomeSlidesCallback(this));
        // This shows the refreshing header and calls back into onRefresh, so the first news page
        // is loaded as page 1 with the list cleared.
        home_recy_view.refresh();
    }

    @Override
    public final void onRefresh() {
        loadNews(1, true);
    }

    @Override
    public final void onLoadMore() {
        // For example, with currentPage at 3 this asks for page 4 and adds it to the list without
        // clearing it.
        loadNews(currentPage + 1, false);
    }

    /** Page 1 replaces the list, a later page is added to it. */
    public final void loadNews(int page, boolean isClearTheList) {
        // Only the newest call is kept, so a call started earlier is no longer reachable from
        // here.
        request = ApiClient.getInstance().createService().getNewsPage(page);
        request.enqueue(new HomeNewsCallback(this, isClearTheList));
    }

    @Override
    public final void onItemClick(int position) {
        Intent intent = new Intent(activity, NewDetailActivity.class);
        intent.putExtra("ID", newsList.get(position).id + "");
        startActivity(intent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // request stays null if no page was ever asked for.
        if (request != null) request.cancel();
    }
}
