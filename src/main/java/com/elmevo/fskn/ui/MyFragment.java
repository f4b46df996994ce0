/*
 * Shows the account tab. It reads the stored token and user JSON, listens for TokenEvent on
 * EventBus, and draws either a signed-out layout or one of four signed-in variants chosen by the
 * user's is_sales and is_manager flags. initData and refreshView either call updateView directly
 * or pass the fragment to UserFetchCallback, which handles the network result. Clicks arrive three
 * ways: initView sends ten rows to onClick, ButterKnife's @OnClick methods handle the info,
 * settings, customer-service and manager rows, and the manager row asks for confirmation before it
 * sends the unbind request. The EventBus registration made in initData is released only in
 * onDestroy.
 */
package com.elmevo.fskn.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.OnClick;

import com.elmevo.fskn.R;
import com.elmevo.fskn.bean.UserBean;

import app.network.ApiClient;
import app.network.GsonConfig;
import app.network.PrefsStore;
import app.network.ToastUtils;

import app.callbacks.BindResultCallback;
import app.callbacks.NoticesCallback;
import app.callbacks.UserFetchCallback;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.bumptech.glide.request.RequestOptions;

import events.TokenEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyFragment extends BaseFragment implements View.OnClickListener {

    public static final int defaultCode = 0;

    /**
     * Cached bearer token, where empty or null means signed out. It is set in initData and
     * refreshView, and read by updateView and by the unbind request.
     */
    public String token;

    /**
     * Parsed account, null while signed out or when no user JSON is stored. updateView treats null
     * like signed out, and the contract rows in onClick do nothing while it is null.
     */
    public UserBean user;

    @BindView(R.id.iv_user_icon)
    public ImageView iv_user_icon;
    @BindView(R.id.iv_user_default_icon)
    public ImageView iv_default_icon;
    @BindView(R.id.tv_notices_news)
    public TextView tv_notices_news;
    @BindView(R.id.tv_user_name)
    public TextView tv_user_name;
    @BindView(R.id.iv_login_by_wechat)
    public ImageView iv_login_by_wechat;
    @BindView(R.id.tv_phone_number)
    public TextView tv_phone_number;
    @BindView(R.id.tv_user_type)
    public TextView tv_user_type;
    @BindView(R.id.ll_general_user)
    public LinearLayout ll_general_user;
    @BindView(R.id.ll_my_contract)
    public LinearLayout ll_my_contract;
    @BindView(R.id.ll_contract_unprocessed)
    public LinearLayout ll_contract_unprocessed;
    @BindView(R.id.ll_customer_service)
    public LinearLayout ll_customer_service;
    @BindView(R.id.ll_sales_user_1)
    public LinearLayout ll_sales_user_1;
    @BindView(R.id.ll_contract_view)
    public LinearLayout ll_contract_view;
    @BindView(R.id.ll_contract_review)
    public LinearLayout ll_contract_review;
    @BindView(R.id.ll_business_management)
    public LinearLayout ll_business_management;
    @BindView(R.id.ll_contract_execution)
    public LinearLayout ll_contract_execution;
    @BindView(R.id.ll_sales_user_2)
    public LinearLayout ll_sales_user_2;
    @BindView(R.id.ll_business_report)
    public LinearLayout ll_business_report;
    @BindView(R.id.ll_about_us_layout)
    public LinearLayout ll_about_us_layout;
    @BindView(R.id.ll_call_us_layout)
    public LinearLayout ll_call_us_layout;
    @BindView(R.id.iv_manager_bind)
    public ImageView ivManagerBind;
    @BindView(R.id.tv_manager_bind)
    public TextView tvManagerBind;
    @BindView(R.id.tv_my_contract)
    public TextView tv_my_contract;
    @BindView(R.id.tv_manager_type)
    public TextView tv_manager_type;
    @BindView(R.id.ll_manager_layout)
    public LinearLayout llManagerLayout;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public final void initView(View view) {

        // Only these ten views go through onClick. The customer-service, settings, info and
        // manager rows are wired by ButterKnife, so their ids never reach the switch.
        ll_call_us_layout.setOnClickListener(this);
        ll_about_us_layout.setOnClickListener(this);
        ll_my_contract.setOnClickListener(this);
        ll_contract_unprocessed.setOnClickListener(this);
        ll_contract_view.setOnClickListener(this);
        ll_business_management.setOnClickListener(this);
        ll_business_report.setOnClickListener(this);
        ll_contract_execution.setOnClickListener(this);
        ll_contract_review.setOnClickListener(this);
        tv_notices_news.setOnClickListener(this);

    }

    @Override
    public final void initData() {

        // Pairs with the unregister in onDestroy. EventBus throws if this subscriber is registered
        // again before that runs.
        EventBus.getDefault().register(this);

        token = (String) PrefsStore.getValue("Token");
        String userJson = (String) PrefsStore.getValue("USER");
        // Nothing runs when no token is stored, so the views keep their layout defaults until a
        // TokenEvent arrives.
        if (!TextUtils.isEmpty(token)) {
            // Gson returns null for a null string, so a missing "USER" entry leaves user null, and
            // updateView draws the signed-out layout even though a token exists.
            user = GsonConfig.gson.fromJson(userJson, UserBean.class);
            updateView();

            // The notices call reads the same "Token" key again, so it sends the same value as
            // token above.
            String bearToken = (String) PrefsStore.getValue("Token");
            ApiClient.getInstance().createService().getNotices(bearToken).enqueue(new NoticesCallback(this));
            // Sign-in stores no "USER", so the user is fetched as refreshView does.
            ApiClient.getInstance().createService().getUser(token).enqueue(new UserFetchCallback(this));
        }
    }

    @OnClick({R.id.ll_my_info_layout, R.id.tv_user_type})
    public void gotoMyInfoActivity() {
        // Reads prefs rather than the token field, so the choice follows the stored sign-in state
        // even if no TokenEvent has reached this fragment. The local variable shadows the field.
        String token = (String) PrefsStore.getValue("Token");
        Intent intent;
        if (TextUtils.isEmpty(token)) {
            intent = new Intent(activity, LoginActivity.class);
        } else {
            intent = new Intent(activity, MyInfoActivity.class);
        }
        startActivity(intent);
    }

    @OnClick(R.id.ll_set_layout)
    public void gotoSetActivity() {
        Intent intent = new Intent(activity, SettingsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_customer_service)
    public void gotoAboutUsActivity() {
        Intent intent = new Intent(activity, AboutUsActivity.class);
        // AboutUsActivity serves three rows here and in onClick, and only this tag extra differs
        // between them.
        intent.putExtra("tag", "app-customer-service-center");
        startActivity(intent);
    }

    @Override
    public final void onClick(View v) {

        Intent intent;


        // Each case builds its own Intent. The default case takes the five admin rows registered
        // in initView and opens each of them in WebViewActivity.
        switch (v.getId()) {
            case R.id.ll_call_us_layout:
                intent = new Intent(activity, AboutUsActivity.class);
                intent.putExtra("tag", "contact");
                startActivity(intent);
                break;
            case R.id.ll_about_us_layout:
                intent = new Intent(activity, AboutUsActivity.class);
                intent.putExtra("tag", "app-about");
                startActivity(intent);
                break;
            case R.id.ll_my_contract:
                // needLogin is checked before user.data is read; until the signed-in user has been
                // fetched the row does nothing.
                if (!ToastUtils.needLogin(activity) && user != null) {
                    intent = new Intent(activity, ContractTabActivity.class);
                    // payStatus "1" here and "0" for the unprocessed row are the only difference
                    // between the two contract rows. is_sales comes from the cached user.
                    intent.putExtra("payStatus", "1");
                    intent.putExtra("is_sales", user.data.is_sales);
                    startActivity(intent);
                }
                break;
            case R.id.ll_contract_unprocessed:
                if (!ToastUtils.needLogin(activity) && user != null) {
                    intent = new Intent(activity, ContractTabActivity.class);
                    intent.putExtra("payStatus", "0");
                    intent.putExtra("is_sales", user.data.is_sales);
                    startActivity(intent);
                }
                break;


            // Opens without the needLogin check that guards the contract rows and the admin rows.
            case R.id.tv_notices_news:
                intent = new Intent(activity, NoticesListActivity.class);
                startActivity(intent);
                break;
            default:
                // When needLogin returns true nothing opens. Unlike the contract rows, this branch
                // does not read user, so it works before the user fetch has finished.
                if(!ToastUtils.needLogin(activity)){
                    intent = new Intent(activity, WebViewActivity.class);
                    // addHeader is set for all five admin rows, which differ only in the url extra
                    // chosen below.
                    intent.putExtra("addHeader", true);
                    if (v.getId() == R.id.ll_contract_review) {
                        intent.putExtra("url", "https://portal.example/app_admin/review_menu");
                    } else if (v.getId() == R.id.ll_contract_view) {
                        intent.putExtra("url", "https://portal.example/app_admin/orders/view");
                    } else if (v.getId() == R.id.ll_business_report) {
                        intent.putExtra("url", "https://portal.example/app_admin/report_menu");
                    } else if (v.getId() == R.id.ll_business_management) {
                        intent.putExtra("url", "https://portal.example/app_admin/orders/business");
                    } else if (v.getId() == R.id.ll_contract_execution) {
                        intent.putExtra("url", "https://portal.example/app_admin/order_execution");
                    }

                    startActivity(intent);
                }
                break;
        }

    }

    @Subscribe
    public void refreshView(TokenEvent event) {

        if (event == null || activity == null) {
            return;
        }

        token = event.token;

        // An empty token means sign-out, so user is dropped and the signed-out layout is drawn at
        // once. A non-empty token only starts a fetch, and the screen stays as it is until
        // UserFetchCallback handles the reply.
        if (TextUtils.isEmpty(token)) {
            user = null;
            updateView();
        } else {
            ApiClient.getInstance().createService().getUser(token).enqueue(new UserFetchCallback(this));
        }
    }

    public final void updateView() {
        // Stays empty in the signed-out branch, which makes iv_default_icon visible instead.
        String imgUrl = "";
        if (!TextUtils.isEmpty(token) && user != null) {
            // The four signed-in variants come from is_sales and is_manager. For example, is_sales
            // 0 with is_manager 1 hides ll_general_user, shows both sales rows and the manager tag
            // (user_tag, or a default label when it is empty), and switches the bind row to its
            // unbind icon and text.
            if (user.data.is_sales == 0) {
                if (user.data.is_manager == 0) {
                    ll_general_user.setVisibility(View.VISIBLE);
                    tv_my_contract.setText("我的契约");
                    ll_sales_user_1.setVisibility(View.GONE);
                    ll_sales_user_2.setVisibility(View.GONE);
                    tv_manager_type.setVisibility(View.GONE);
                    ivManagerBind.setBackgroundResource(R.mipmap.iv_manager_bind);
                    tvManagerBind.setText("业务管理绑定");
                } else {
                    ll_general_user.setVisibility(View.GONE);
                    ll_sales_user_1.setVisibility(View.VISIBLE);
                    ll_sales_user_2.setVisibility(View.VISIBLE);
                    ivManagerBind.setBackgroundResource(R.mipmap.iv_manager_unbind);
                    tvManagerBind.setText("解除业务管理绑定");
                    tv_manager_type.setVisibility(View.VISIBLE);
                    this.tv_manager_type.setText(TextUtils.isEmpty(user.data.user_tag) ? "业务管理人员" : user.data.user_tag);
                }
            } else {
                // Sales users always keep ll_general_user and the tag visible. is_manager then
                // decides only the two sales rows, the bind row, and which default label replaces
                // an empty user_tag.
                ll_general_user.setVisibility(View.VISIBLE);
                this.tv_manager_type.setVisibility(View.VISIBLE);
                tv_my_contract.setText("所有订单");
                if (user.data.is_manager == 0) {
                    ll_sales_user_1.setVisibility(View.GONE);
                    ll_sales_user_2.setVisibility(View.GONE);
                    ivManagerBind.setBackgroundResource(R.mipmap.iv_manager_bind);
                    tvManagerBind.setText("业务管理绑定");
                    this.tv_manager_type.setText(TextUtils.isEmpty(user.data.user_tag) ? "销售人员" : user.data.user_tag);
                } else {
                    ll_sales_user_1.setVisibility(View.VISIBLE);
                    ll_sales_user_2.setVisibility(View.VISIBLE);
                    ivManagerBind.setBackgroundResource(R.mipmap.iv_manager_unbind);
                    tvManagerBind.setText("解除业务管理绑定");
                    this.tv_manager_type.setText(  TextUtils.isEmpty(user.data.user_tag) ? "业务管理人员" : user.data.user_tag);
                }
            }
            // Shared by all four signed-in variants: the manager row, the phone number, the name
            // (with a default when empty), and the iv_login_by_wechat icon, which is shown only
            // when bind_wx is 1.
            llManagerLayout.setVisibility(View.VISIBLE);
            tv_phone_number.setText(user.data.mobile);
            tv_user_name.setText(TextUtils.isEmpty(user.data.name) ? "示例应用用户" : user.data.name);
            if (user.data.bind_wx == 1) {
                iv_login_by_wechat.setVisibility(View.VISIBLE);
            } else {
                iv_login_by_wechat.setVisibility(View.GONE);
            }
            imgUrl = user.data.avatar_url;
            iv_default_icon.setVisibility(View.GONE);
        } else {
            // tv_user_type is set only here, so signed-in states keep whatever text it last had or
            // its text from the layout.
            tv_user_type.setText("完善个人信息");
            tv_user_name.setText("请设置昵称");
            iv_login_by_wechat.setVisibility(View.GONE);
            tv_phone_number.setText("");
            tv_my_contract.setText("我的契约");
            this.tv_manager_type.setVisibility(View.GONE);
            llManagerLayout.setVisibility(View.GONE);
            ll_sales_user_1.setVisibility(View.GONE);
            ll_sales_user_2.setVisibility(View.GONE);
            ll_general_user.setVisibility(View.VISIBLE);
            iv_default_icon.setVisibility(View.VISIBLE);
        }

        // Runs in both branches. A new into() on iv_user_icon replaces any earlier Glide request
        // for that view, and activity must be non-null, which refreshView checks first.
        Glide.with(activity).load(imgUrl).apply(new RequestOptions().transform(new CircleCrop())).into(iv_user_icon);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The fragment stops receiving TokenEvent only from this point.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.ll_manager_layout)
    public void onViewClicked() {
        // Reads user.data without a check, so it relies on the row being clickable only after a
        // user is shown. updateView keeps llManagerLayout GONE while signed out.
        if (user.data.is_manager == 0) {
            Intent intent = new Intent(activity, ManagerBindActivity.class);
            startActivity(intent);
        } else {
            new AlertDialog.Builder(activity).setTitle("解除业务绑定管理")//设置对话框标题
                    .setMessage("是否确定本次操作")//设置显示的内容
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {//添加确定按钮
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                            dialog.dismiss();
                            // The loading indicator goes up before the request, and
                            // BindResultCallback receives this fragment to handle the reply.
                            showLoading();
                            ApiClient.getInstance().createService().unbindBusinessUser(token).enqueue(new BindResultCallback(MyFragment.this));
                        }
                    }).setNegativeButton("取消", new DismissListener()).show();
        }
    }
}
