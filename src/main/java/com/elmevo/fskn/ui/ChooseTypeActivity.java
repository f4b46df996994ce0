/*
 * Lets the user pick a service district and a service company from bottom-sheet lists, shows the
 * district's products in a pull-to-refresh list, and sends the chosen product and the picked ids
 * on to FillinInfoFirstStepActivity. initData starts the district request and hands this activity
 * to ServiceDistrictsCallback. Choosing a district starts loadProducts and loadCompanies; the
 * product response replaces products, and refreshAdapter builds or redraws the list. selectedPos
 * is the row the user chose, and it goes back to -1 whenever the product list is replaced. The
 * next button needs a row to be chosen. Pending requests are kept in call and productsCall so
 * onDestroy can cancel them.
 */
package com.elmevo.fskn.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.elmevo.fskn.R;
import com.elmevo.fskn.adapter.ProductListAdapter;
import com.elmevo.fskn.bean.CompaniesListBean;
import com.elmevo.fskn.bean.ProductListBean;
import com.elmevo.fskn.bean.ServiceDistrictsBean;
import com.elmevo.fskn.view.BottomSheetDialogListView;
import com.elmevo.fskn.view.SpringBackBottomSheetDialog;
import com.elmevo.fskn.view.xrecyclerview.XRecyclerView;

import adapters.BottomSheetAdapter;
import app.callbacks.CompaniesCallback;
import app.callbacks.ServiceDistrictsCallback;
import footer.LoadMoreFooter;
import app.network.ApiClient;
import app.network.PrefsStore;
import app.network.ToastUtils;
import touch.BottomSheetTouchListener;
import touch.ListViewTouchListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseTypeActivity
        extends BaseActivity
        implements ProductListAdapter.OnItemActionListener, XRecyclerView.LoadingListener,
        View.OnClickListener {
    /**
     * Stays null until the first refreshAdapter call, which creates it and attaches it to the
     * list.
     */
    public ProductListAdapter adapter;
    public Call call;
    public Call productsCall;
    public LinearLayoutManager layoutManager;
    @BindView(R.id.btn_first_step_next)
    public Button btn_first_step_next;
    @BindView(R.id.choose_type_recy_view)
    public XRecyclerView choose_type_recy_view;
    @BindView(R.id.ll_back_to_home)
    public LinearLayout ll_back_to_home;
    @BindView(R.id.ll_service_company)
    public LinearLayout ll_service_company;
    @BindView(R.id.ll_service_district_type)
    public LinearLayout ll_service_district_type;
    @BindView(R.id.tv_service_company)
    public TextView tv_service_company;
    @BindView(R.id.tv_service_district)
    public TextView tv_service_district;
    /**
     * Passed as they are to BottomSheetAdapter by showPickerDialog, and indexed by the picker's
     * click position.
     */
    public List<ServiceDistrictsBean.DataBean>
            districts; // 服务地区
    public List<CompaniesListBean.DataBean>
            companies; // 服务商
    /**
     * Starts as an empty list so the adapter can be built before any load. A successful product
     * response replaces the whole list rather than adding to it.
     */
    public List<ProductListBean.DataBean>
            products = new ArrayList(); // 产品列表
    /**
     * Both stay null until the user picks from the sheets, and both go out unchanged as extras to
     * the next step.
     */
    public String companyHashId, districtHashId;
    public String token;
    /**
     * Index into products, or -1 when no row is chosen.
     */
    public int selectedPos = -1;

    /**
     * Creates the adapter on the first call and attaches it with the layout manager, so initData
     * must have set layoutManager first. Later calls point the existing adapter at the current
     * products list and redraw it. The listener is set again each time so item actions keep
     * reaching this activity.
     */
    public static void refreshAdapter(ChooseTypeActivity activity) {
        if (activity.adapter == null) {
            activity.adapter =
                    new ProductListAdapter(activity.products, activity);
            activity.choose_type_recy_view.setLayoutManager(
                    activity.layoutManager);
            activity.adapter.listener = activity;
            activity.choose_type_recy_view.setAdapter(activity.adapter);
        } else {
            activity.adapter.listener = activity;
            activity.adapter.data = activity.products;
            activity.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Overwrites the shared call field, so onDestroy cancels only the most recent district or
     * company request; product requests are kept in productsCall.
     */
    public static void loadCompanies(
            ChooseTypeActivity activity, String hashId) {
        activity.call = ApiClient.getInstance()
                                .createService()
                                .getCompanies(activity.token, hashId);
        activity.call.enqueue(new CompaniesCallback(activity));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_type;
    }

    @Override
    public void initView() {
        setToolbarTitle("选择品类");
        ll_service_company.setOnClickListener(this);
        ll_service_district_type.setOnClickListener(this);
        ll_back_to_home.setOnClickListener(this);
        btn_first_step_next.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // An empty stored token becomes null, so requests send null rather than an empty string.
        token = (String) PrefsStore.getValue("Token");
        if (TextUtils.isEmpty(token)) {
            token = null;
        }
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        choose_type_recy_view.setRefreshProgressStyle(22);
        choose_type_recy_view.setLoadingMoreProgressStyle(7);
        choose_type_recy_view.setArrowImageView(R.mipmap.ic_pulltorefresh_arrow);

        // 设置监听器处理刷新和加载更多的操作
        choose_type_recy_view.setLoadingListener(this);

        // 显示等待
        showLoading();
        // 加载服务地区信息
        call = ApiClient.getInstance().createService().getDistricts(token);
        call.enqueue(new ServiceDistrictsCallback(this));
        //初始化LoadingFooter，恢复状态
        choose_type_recy_view.loadingData = false;
        // Only a LoadMoreFooter has its state reset to complete; any other footer view is left
        // alone.
        if (choose_type_recy_view.footView instanceof LoadMoreFooter) {
            ((LoadMoreFooter) choose_type_recy_view.footView).setState(LoadMoreFooter.STATE_COMPLETE);
        }
    }

    @Override
    public void onActivityResult(
            int requestCode, int resultCode, @Nullable Intent data) {
        // When the next step started with request code 102 reports success, this screen closes
        // too, so back navigation skips it.
        if (resultCode == RESULT_OK && requestCode == 102) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_service_company) { // 显示服务商
            showPickerDialog(true);
        } else if (v.getId() == R.id.ll_service_district_type) { // 显示服务地区
            showPickerDialog(false);
        } else if (v.getId() == R.id.btn_first_step_next) { // 下一步
            // Without a chosen row there is nothing to send on, so the user gets a prompt instead.
            if (selectedPos != -1) {
                Intent intent =
                        new Intent(this, FillinInfoFirstStepActivity.class);
                intent.putExtra("INFO", products.get(selectedPos));
                // Sends an empty string when the chosen product has an empty hash_id, and
                // companyHashId otherwise. For example, a product with hash_id "" sends "" even
                // after a company was picked.
                intent.putExtra(
                        "compay_hash_id",
                        TextUtils.isEmpty(
                                products.get(selectedPos).hash_id)
                                ? ""
                                : companyHashId);
                // Unlike the extra above, this one always carries companyHashId.
                intent.putExtra("compay_id", companyHashId);
                intent.putExtra("district_id", districtHashId);
                // Forwards is_sales from this screen's own extras, defaulting to 0. The launching
                // intent must carry extras.
                intent.putExtra("is_sales", getIntent().getExtras().getInt("is_sales", 0));
                // Request code 102 is the one onActivityResult checks before closing this screen.
                startActivityForResult(intent, 102);
            } else {
                ToastUtils.show(this, "请选择品类");
            }
        } else if (v.getId() == R.id.ll_back_to_home) { // 退回首页
            finish();
        }
    }

    /**
     * type:
     *    type true，显示服务商
     *    type false，显示服务地区
     */
    public void showPickerDialog(boolean type) {
        SpringBackBottomSheetDialog dialog =
                new SpringBackBottomSheetDialog(this, 0);
        View view =
                LayoutInflater.from(this).inflate(R.layout.bootom_sheet_listview, null, false);
        BottomSheetDialogListView listView = view.findViewById(R.id.listview);
        // The flag decides which list the sheet shows; the other list is passed as null.
        BottomSheetAdapter adapter =
                type
                        ? new BottomSheetAdapter(this, null, companies)
                        : new BottomSheetAdapter(this, districts, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(
                (parent, view1, position, id) -> {
                    // Picking a company only records its id and label; it starts no request.
                    if (type) {
                        companyHashId = companies.get(position).hash_id;
                        tv_service_company.setText(companies.get(position).name);
                    } else {
                        // Picking a district clears the product selection and starts both the
                        // product and company loads, each kept for cancellation.
                        showLoading();
                        districtHashId = districts.get(position).hash_id;
                        // districtHashId is stored before the loads start, so a later
                        // pull-to-refresh reloads this same district.
                        loadProducts(districtHashId);
                        selectedPos = -1;
                        loadCompanies(this, districtHashId);
                        tv_service_district.setText(
                                districts.get(position).name);
                    }
                    dialog.dismiss();
                });
        dialog.setContentView(view);
        // After setContentView the inflated view sits in a FrameLayout whose parent is taken as a
        // CoordinatorLayout. If either step fails, the exception is swallowed and the list gets no
        // touch listener.
        try {
            listView.coordinatorLayout =
                    (CoordinatorLayout) ((FrameLayout) view.getParent()).getParent();
            listView.setOnTouchListener(
                    new ListViewTouchListener(listView));
        } catch (Exception e) {
        }
        // The drag listener is attached only when the dialog exposes a bottom sheet view.
        if (dialog.bottomSheet != null) {
            int deviceHeight =
                    dialog.getContext().getResources().getDisplayMetrics().heightPixels;
            // The sheet shows 0.618 of the screen height. For a 2000 px screen that is 1236 px
            // shown, and 764 px is passed as the offset above it.
            int dialogShowingHeight = (int) ((float) deviceHeight * 0.618);
            dialog.bottomSheet.setOnTouchListener(
                    new BottomSheetTouchListener(
                            dialog,
                            deviceHeight - dialogShowingHeight,
                            dialogShowingHeight));
        }
        dialog.show();
    }

    /**
     * Keeps the request in productsCall, separate from call, so a company load cannot replace it
     * before onDestroy cancels it.
     */
    public void loadProducts(String mDistrictHashId) {
        productsCall = ApiClient.getInstance()
                .createService()
                .getProducts(token, mDistrictHashId);
        productsCall.enqueue(
                new Callback<ProductListBean>() {
                    @Override
                    public void onResponse(
                            Call<ProductListBean> call,
                            Response<ProductListBean> response) {
                        dismissLoading();
                        // A 401 closes the screen at once, skipping refreshComplete and the list
                        // update.
                        if (response.code() == 401) {
                            finish();
                            return;
                        }
                        // A null body or a code other than 200 leaves products and selectedPos as
                        // they were, but the refresh still ends below.
                        if (response.body() != null && response.body().code == 200) {
                            if (response.body().data == null
                                    || response.body().data.size() == 0) {
                                // An empty result is still assigned, so the list clears and the
                                // toast explains why.
                                ToastUtils.show(ChooseTypeActivity.this, "暂无数据");
                            }
                            products = response.body().data;
                            refreshAdapter(ChooseTypeActivity.this);
                            // Old positions point into the replaced list, so the choice is
                            // cleared.
                            selectedPos = -1;
                        }
                        choose_type_recy_view.refreshComplete();
                    }

                    @Override
                    public void onFailure(
                            Call<ProductListBean> call, Throwable t) {
                        ToastUtils.show(ChooseTypeActivity.this, "获取数据失败");
                        // Rebinding the current products makes sure the adapter exists even if no
                        // load has ever succeeded.
                        refreshAdapter(ChooseTypeActivity.this);
                        choose_type_recy_view.refreshComplete();
                        dismissLoading();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Reloads whichever district was last picked. Before any pick, districtHashId is still
        // null.
        loadProducts(districtHashId);
    }

    @Override
    public void onLoadMore() {
        // Loading more sends no request; it only resets the list's no-more state.
        choose_type_recy_view.setNoMore(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each field is null until its first request is made, hence the separate checks.
        if (call != null) {
            call.cancel();
        }
        if (productsCall != null) {
            productsCall.cancel();
        }
    }

    /**
     * Action 0 marks the tapped row as the only selected product. For example, tapping row 2 of 5
     * sets selectPos to 0,0,1,0,0 and selectedPos to 2. Any other action opens the product's first
     * attachment.
     */
    @Override
    public void onItemAction(int position, int action) {
        if (action == 0) { // 选中产品
            selectedPos = position;
            for (ProductListBean.DataBean product : products) {
                product.selectPos = 0; // 未选中
            }
            products.get(position).selectPos = 1; // 选中
            adapter.notifyDataSetChanged();
        } else { // 预览附件
            if (products.get(position).attachments != null
                    && products.get(position).attachments.size() > 0) {
                String url =
                        products.get(position).attachments.get(0).url;
                // Only URLs with "pdf" anywhere in them are opened, through a generic view intent.
                // Anything else gets a toast and stops here.
                if (!url.contains("pdf")) {
                    ToastUtils.show(this, "不支持预览");
                    return;
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else {
                ToastUtils.show(this, "暂无附件");
            }
        }
    }
}
