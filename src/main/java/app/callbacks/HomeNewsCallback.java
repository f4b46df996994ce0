/*
 * Handles one page of the home tab's news. On a response with code 200, the callback writes the
 * entries and the paging state into the fragment's fields and refreshes its adapter. Every outcome
 * ends the list's refresh or load-more indicator.
 */
package app.callbacks;

import com.elmevo.fskn.bean.NewsListBean;
import com.elmevo.fskn.ui.FirstPageFragment;

import app.network.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A page of the home tab's news: replaces or extends the list, keeps the page numbers, and stops
 * load-more at the last page.
 */
public final class HomeNewsCallback implements Callback<NewsListBean> {
    public final FirstPageFragment fragment;
    public final boolean isClearTheList;

    public HomeNewsCallback(FirstPageFragment fragment, boolean isClearTheList) {
        this.fragment = fragment;
        this.isClearTheList = isClearTheList;
    }

    @Override
    public void onResponse(Call<NewsListBean> call, Response<NewsListBean> response) {
        // A missing body or another code leaves the list and page numbers untouched; only the
        // indicator is reset below.
        if (response.body() != null && response.body().code == 200) {
            // This is true when a fresh first page should replace the list, and false when a
            // further page is appended.
            if (isClearTheList) fragment.newsList.clear();
            fragment.newsList.addAll(response.body().data);
            fragment.currentPage = response.body().meta.current_page;
            fragment.lastPage = response.body().meta.last_page;
            fragment.newsAdapter.notifyDataSetChanged();
            // For example, with current_page 3 and last_page 3, load-more is switched off; with
            // current_page 2 of 3, it stays on.
            fragment.home_recy_view.setNoMore(fragment.currentPage >= fragment.lastPage);
        }
        // This runs whether or not the data was applied, so the spinner never stays on.
        fragment.home_recy_view.refreshComplete();
    }

    @Override
    public void onFailure(Call<NewsListBean> call, Throwable t) {
        ToastUtils.show(fragment.home_recy_view.getContext(), "获取数据失败");
        fragment.home_recy_view.refreshComplete();
    }
}
