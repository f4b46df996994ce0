/*
 * Lists notices with pull-to-refresh. initView configures the recycler view, registers this
 * activity as its loading listener and calls refresh. onRefresh fetches the notices with the
 * stored token through NoticesListCallback. updateAdapter attaches an adapter over the shared
 * notices list on its first call and afterwards only reports a data change, so it must be called
 * after notices is filled. Loading more does nothing.
 */
package com.elmevo.fskn.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.elmevo.fskn.R;
import com.elmevo.fskn.adapter.NoticesListAdapter;
import com.elmevo.fskn.bean.NoticesListBean;
import com.elmevo.fskn.view.xrecyclerview.XRecyclerView;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.PrefsStore;

import app.callbacks.NoticesListCallback;

import java.util.ArrayList;
import java.util.List;

public class NoticesListActivity extends BaseActivity implements XRecyclerView.LoadingListener,
        NoticesListAdapter.Listener {

    @BindView(R.id.mycontract_recy_view)
    public XRecyclerView mycontract_recy_view;

    public NoticesListAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * The adapter keeps this same list, so it must be updated in place rather than replaced.
     */
    public List<NoticesListBean.DataBean> notices = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_notices_list;
    }

    @Override
    public final void initView() {
        setToolbarTitle("通知");
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mycontract_recy_view.setRefreshProgressStyle(22);
        mycontract_recy_view.setLoadingMoreProgressStyle(7);
        mycontract_recy_view.setArrowImageView(R.mipmap.ic_pulltorefresh_arrow);
        mycontract_recy_view.setLoadingListener(this);
        mycontract_recy_view.refresh();
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void onRefresh() {
        String token = (String) PrefsStore.getValue("Token");
        ApiService apiService = ApiClient.getInstance().createService();
        apiService.getNotices(token).enqueue(new NoticesListCallback(this));
    }

    @Override
    public final void onLoadMore() {
    }

    /**
     * Static and given the activity, so a callback holding the activity can call it. The first
     * call creates the adapter and attaches it together with the layout manager; later calls only
     * notify the existing adapter. Every call resets the no-more flag and registers the activity
     * as the adapter's listener again.
     */
    public static void updateAdapter(NoticesListActivity activity) {
        if (activity.adapter == null) {
            activity.adapter = new NoticesListAdapter(activity.notices, activity);
            activity.mycontract_recy_view.setLayoutManager(activity.layoutManager);
            activity.mycontract_recy_view.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        activity.mycontract_recy_view.setNoMore(false);
        activity.adapter.listener = activity;
    }

}
