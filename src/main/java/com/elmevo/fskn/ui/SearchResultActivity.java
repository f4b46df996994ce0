/*
 * Runs a paged news search: the keyboard's search action and pull-to-refresh load page 1 for the
 * trimmed query, and pulling up loads the next page, all through loadNews. loadNews requests
 * currentPage asynchronously and, on a 200 response, replaces or extends newsList, copies the page
 * numbers from the response's meta and turns off load-more on the last page. refreshAdapter
 * creates the adapter on first use and otherwise hands it the same list and notifies it. Tapping a
 * row opens NewDetailActivity with that item's id.
 */
package com.elmevo.fskn.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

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

/**
 * 新闻搜索结果
 */
public class SearchResultActivity extends BaseActivity implements TextView.OnEditorActionListener, SearchNewsAdapter.OnItemClickListener, XRecyclerView.LoadingListener {

    @BindView(R.id.search_result_edit_view)
    public EditText search_result_edit_view;

    @BindView(R.id.search_recy_view)
    public XRecyclerView search_recy_view;

    public LinearLayoutManager layoutManager;

    public SearchNewsAdapter adapter;

    /**
     * Raw list of NewsListBean.DataBean items; onItemClick casts by position, so nothing else may
     * be added, and the adapter is given this same list.
     */
    public ArrayList newsList = new ArrayList();

    /**
     * The page loadNews asks for: set to 1 before a refresh, raised before a load-more, then
     * overwritten by the server's page on success.
     */
    public int currentPage;
    public int lastPage;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public final void initData() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        search_recy_view.setRefreshProgressStyle(22);
        search_recy_view.setLoadingMoreProgressStyle(7);
        search_recy_view.setArrowImageView(R.mipmap.ic_pulltorefresh_arrow);
        // Pull-down and pull-up now call onRefresh and onLoadMore; the adapter is only attached
        // later, by refreshAdapter.
        search_recy_view.setLoadingListener(this);
    }

    @Override
    public final void initView() {
        search_result_edit_view.setOnEditorActionListener(this);
    }


    @OnClick(R.id.tv_search_cancle)
    public void finishActivity() {
        finish();
    }

    @OnClick(R.id.iv_edit_cancle)
    public void cancle() {
        // Only empties the box; the results already shown stay in the list.
        search_result_edit_view.setText(null);
    }


    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the search action is consumed, even when the query is empty; any other action
        // returns false so normal handling continues.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchKey = view.getText().toString().trim();
            // Whitespace-only input trims to empty, so a query of spaces shows a prompt and sends
            // no request.
            if (TextUtils.isEmpty(searchKey)) {
                ToastUtils.show(this, "请输入搜索词");
            } else {
                currentPage = 1;
                loadNews(true, searchKey);
            }
            return true;
        } else {
            return false;
        }
    }

    public final void loadNews(boolean isRefresh, String searchKey) {
        ApiService apiService = ApiClient.getInstance().createService();
        Call<NewsListBean> call = apiService.searchNews(currentPage, searchKey);
        call.enqueue(new Callback<NewsListBean>() {
            @Override
            public final void onResponse(Call<NewsListBean> call, Response<NewsListBean> response) {
                dismissLoading();
                hideKeyboard(SearchResultActivity.this);
                // An error status (no body) or a non-200 code leaves the list and the paging
                // unchanged, but the refresh indicator is still stopped below.
                if (response.body() != null && response.body().code == 200) {
                    if (isRefresh) {
                        newsList.clear();
                        // The no-results toast shows only on a refresh; an empty later page simply
                        // adds nothing.
                        if (response.body().data == null || response.body().data.size() == 0) {
                            ToastUtils.show(SearchResultActivity.this, "暂无搜索结果");
                        }
                    }
                    if (response.body().data != null) {
                        newsList.addAll(response.body().data);
                    }
                    // Paging follows the server, not the local count: with current_page 3 and
                    // last_page 3, setNoMore(true) stops further load-more.
                    currentPage = response.body().meta.current_page;
                    lastPage = response.body().meta.last_page;
                    refreshAdapter(SearchResultActivity.this);
                    search_recy_view.setNoMore(currentPage == lastPage);
                } else if (!isRefresh) {
                    // Undoes onLoadMore's increment: if page 2 fails, currentPage goes back to 1,
                    // so the next pull asks for page 2 again.
                    currentPage--;
                }
                // Reached on every response, so either the refresh or the load-more indicator
                // stops even when no data was taken.
                search_recy_view.refreshComplete();
            }

            @Override
            public final void onFailure(Call<NewsListBean> call, Throwable t) {
                hideKeyboard(SearchResultActivity.this);
                ToastUtils.show(SearchResultActivity.this, "获取数据失败");
                dismissLoading();
                if (!isRefresh) currentPage--;
                // Refreshing here even after a failure means a failed first search still attaches
                // the layout manager and an empty adapter.
                refreshAdapter(SearchResultActivity.this);
                search_recy_view.refreshComplete();
            }
        });
    }


    /**
     * The first call attaches the layout manager, adapter and click listener; later calls pass the
     * same list again and redraw the whole data set.
     */
    public static void refreshAdapter(SearchResultActivity activity) {
        if (activity.adapter == null) {
            activity.adapter = new SearchNewsAdapter(activity.newsList, activity);
            activity.search_recy_view.setLayoutManager(activity.layoutManager);
            activity.adapter.onItemClickListener = activity;
            activity.search_recy_view.setAdapter(activity.adapter);
        } else {
            activity.adapter.onItemClickListener = activity;
            activity.adapter.newsList = activity.newsList;
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onItemClick(int position) {
        Intent intent = new Intent(this, NewDetailActivity.class);
        // The numeric id is turned into a string by concatenation and sent under the "ID" extra.
        String id = ((NewsListBean.DataBean) newsList.get(position)).id + "";
        intent.putExtra("ID", id);
        startActivity(intent);
    }

    /**
     * 下拉刷新
     */
    @Override
    public final void onRefresh() {
        currentPage = 1;
        // Uses whatever is in the box now, not the last searched term, and unlike the search
        // action it does not block an empty query.
        loadNews(true, search_result_edit_view.getText().toString().trim());
    }

    /**
     * 上拉加载
     */
    @Override
    public final void onLoadMore() {
        // The page is increased before the request because loadNews reads currentPage when it
        // builds the call; a failed load-more lowers it again.
        currentPage++;
        loadNews(false, search_result_edit_view.getText().toString().trim());
    }


    /**
     * 隐藏虚拟键盘
     *
     * @param activity 上下文
     */
    public static void hideKeyboard(SearchResultActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard hides whichever view in the window
        // has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

}
