/*
 * Fragment showing one tab of contracts in a pull-to-refresh list. The "tag" argument picks a
 * status: two statuses load pages from the server, and the other reads a locally cached JSON list.
 * A refresh starts at page 1 and replaces the items. A load-more raises currentPage first and
 * lowers it again if the load fails, and a success takes the page numbers from the response meta.
 * An EventBus string "success" reloads the server-backed tabs.
 */
package com.elmevo.fskn.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elmevo.fskn.R;
import com.elmevo.fskn.adapter.MyContractListAdapter;
import com.elmevo.fskn.bean.BuyUserInfoBean;
import com.elmevo.fskn.bean.ContractsBean;
import com.elmevo.fskn.view.xrecyclerview.XRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.network.ApiClient;
import app.network.GsonConfig;
import app.network.PrefsStore;
import app.network.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyContractListActivity extends BaseFragment implements MyContractListAdapter.ItemClickListener,
        XRecyclerView.LoadingListener {
    public final static int FIRST_PAGE = 0;
    @BindView(R.id.mycontract_recy_view)
    public XRecyclerView mycontract_recy_view;

    @BindView(R.id.empty_iv)
    public LinearLayout emptyView;

    public LinearLayoutManager layoutManager;
    /**
     * Page last loaded or requested, 1 after a refresh, compared with lastPage to stop load-more.
     */
    public int currentPage;
    public int lastPage;
    public MyContractListAdapter adapter;
    /**
     * The adapter gets this same list instance, so clearing or adding here changes what it shows
     * once it is notified.
     */
    public ArrayList<ContractsBean.DataBean> items = new ArrayList();
    public String token;
    /**
     * Last server request, cancelled in onDestroy; the cached-list path never sets it.
     */
    public Call call;
    public List<BuyUserInfoBean> userInfos;
    public int tabIndex;
    /**
     * "1", "0" or "2" from the tag argument; it stays null for any other tag or no arguments, and
     * loadContracts then takes the cached path.
     */
    public String status;
    public int isSales;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_contract_list;
    }

    @Override
    public void initView(View view) {
        // The matching unregister is in onDestroy; without it the subscriber stays registered
        // after the fragment is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {

        if (getArguments() != null) {
            String tag = getArguments().getString("tag");
            isSales = getArguments().getInt("is_sales");
            if (TextUtils.equals(tag, "待处理")) {
                status = "1";
            } else if (TextUtils.equals(tag, "待支付")) {
                status = "0";
            } else if (TextUtils.equals(tag, "已支付")) {
                status = "2";
            }
        }
        token = (String) PrefsStore.getValue("Token");
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mycontract_recy_view.setRefreshProgressStyle(22);
        mycontract_recy_view.setLoadingMoreProgressStyle(7);
        mycontract_recy_view.setArrowImageView(R.mipmap.ic_pulltorefresh_arrow);
        mycontract_recy_view.setLoadingListener(this);
        adapter = new MyContractListAdapter(items, activity);
        mycontract_recy_view.setLayoutManager(layoutManager);
        adapter.listener = this;
        mycontract_recy_view.setAdapter(adapter);
        mycontract_recy_view.setEmptyView(emptyView);
        // Called last, so the loading listener and adapter are set before anything this refresh
        // starts.
        mycontract_recy_view.refresh();
    }

    /** For the fragment manager, which makes the tab again after a restart from its arguments. */
    public MyContractListActivity() {
    }

    public MyContractListActivity(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void loadContracts(final boolean refresh) {
        Call<ContractsBean> call;
        // Status "0" is sent as is, status "2" asks the server for "1", and the page goes as text,
        // for example page 3 as "3".
        if (TextUtils.equals(status, "0")) {
            call = ApiClient
                    .getInstance().createService()
                    .getContracts(token, status, currentPage + "");
        } else if (TextUtils.equals(status, "2")) {
            call = ApiClient
                    .getInstance().createService()
                    .getContracts(token, "1", currentPage + "");
        } else {
            // 待处理列表取自本地缓存的 BuyUserInfo
            String buyUserInfo = (String) PrefsStore.getValue("BuyUserInfo");
            // An empty or missing cache skips parsing and leaves items unchanged.
            if (!TextUtils.isEmpty(buyUserInfo)) {
                try {
                    JSONArray jsonArray = new JSONArray(buyUserInfo);
                    int length = jsonArray.length();
                    // Items are cleared only after the text parsed as a JSON array, so a cache
                    // that is not an array keeps the old rows; a bad element later leaves the rows
                    // built so far without an adapter update.
                    items.clear();
                    // The same cache is also read into userInfos as typed objects; the rows below
                    // take only product name and price, and a missing key gives an empty string.
                    userInfos = GsonConfig.gson.fromJson(buyUserInfo, new BuyUserInfoListType().getType());
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ContractsBean.DataBean infoBean = new ContractsBean.DataBean();
                        String name = jsonObject.optString("product_name", "");
                        String price = jsonObject.optString("product_price", "");
                        infoBean.product_name = name;
                        infoBean.product_price = price;
                        items.add(infoBean);
                    }
                    refreshAdapter();
                    mycontract_recy_view.setNoMore(false);
                    mycontract_recy_view.refreshComplete();
                } catch (Exception e) {
                }
            }
            // Ends the refresh also when nothing is cached or the cache cannot be read.
            mycontract_recy_view.refreshComplete();
            return;
        }
        this.call = call;
        call.enqueue(new Callback<ContractsBean>() {
            @Override
            public void onResponse(@NonNull Call<ContractsBean> call, @NonNull Response<ContractsBean> response) {
                dismissLoading();
                // A null activity or an HTTP 401 returns here, before any list update or
                // refreshComplete.
                if (activity == null || response.code() == 401) {
                    return;
                }
                // A body code of 200 means success; on refresh the old rows are dropped first, and
                // an empty result shows a toast.
                if (response.body() != null && response.body().code == 200) {
                    if (refresh) {
                        items.clear();
                        if (response.body().data == null || response.body().data.size() == 0) {
                            ToastUtils.showToast(activity, "暂无契约");
                        }
                    }
                    if (response.body().data != null) {
                        items.addAll(response.body().data);
                    }
                    // Page numbers come from meta; for example, current 3 and last 3 set no more,
                    // so load-more stops.
                    currentPage = response.body().meta.current_page;
                    lastPage = response.body().meta.last_page;
                    refreshAdapter();
                    mycontract_recy_view.setNoMore(currentPage == lastPage);
                } else if (!refresh) {
                    // A failed load-more gives back the page taken in onLoadMore, for example 3
                    // goes back to 2, so the next try asks for page 3 again.
                    currentPage--;
                }
                mycontract_recy_view.refreshComplete();
            }

            @Override
            public void onFailure(@NonNull Call<ContractsBean> call, @NonNull Throwable t) {
                if (activity == null) {
                    return;
                }
                ToastUtils.showToast(activity, "获取数据失败");
                // Same rollback as above; a failed refresh keeps currentPage at 1.
                if (!refresh) currentPage--;
                dismissLoading();
                refreshAdapter();
                mycontract_recy_view.refreshComplete();
            }
        });
    }

    /**
     * Creates and attaches the adapter if none exists; otherwise it points the adapter at items
     * and redraws every row.
     */
    public void refreshAdapter() {
        if (adapter == null) {
            adapter = new MyContractListAdapter(items, activity);
            mycontract_recy_view.setLayoutManager(layoutManager);
            adapter.listener = this;
            mycontract_recy_view.setAdapter(adapter);
            mycontract_recy_view.setEmptyView(emptyView);
        } else {
            adapter.listener = this;
            adapter.items = items;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (call != null) {
            call.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // FIRST_PAGE is 0, so a refresh always asks for page 1.
        currentPage = FIRST_PAGE + 1;
        loadContracts(true);
    }

    @Override
    public void onLoadMore() {
        // The counter advances before the request; a successful response resets it from meta and
        // a failed load lowers it again.
        currentPage++;
        loadContracts(false);
    }

    //公有方法，用来接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshView(String str) {
        // Only "success" acts, and only on tabs with status "0" or "2"; the cached tab and empty
        // strings are ignored.
        if (TextUtils.isEmpty(str)) {
        } else if ((TextUtils.equals("success", str) && TextUtils.equals(status, "0"))
                || (TextUtils.equals("success", str) && TextUtils.equals(status, "2"))) {
            mycontract_recy_view.refresh();
        }
    }
}
