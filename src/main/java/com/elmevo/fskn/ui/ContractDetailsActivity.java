/*
 * Shows the details of one contract picked by the "hash_id" extra. initData sends the details
 * request with the stored token and hands this activity to ContractDetailsScreenCallback. The
 * bound text views, contract, adapter and attachments are public fields that no method here
 * writes, so they are open to anything holding the activity, such as that callback. Tapping a grid
 * item opens the matching attachment URL with a view intent, and the pending request is cancelled
 * when the screen is destroyed.
 */
package com.elmevo.fskn.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elmevo.fskn.R;
import com.elmevo.fskn.bean.ViewContractDetailsBean;
import com.elmevo.fskn.view.GridViewForScrollView;

import app.adapter.ContractFileAdapter;
import app.callbacks.ContractDetailsScreenCallback;
import app.network.ApiClient;
import app.network.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

/**
 * Handles item clicks for the attachment grid, but no method here registers this listener.
 */
public class ContractDetailsActivity
        extends BaseActivity
        implements AdapterView.OnItemClickListener {
    public ContractFileAdapter adapter;
    /**
     * Kept only so onDestroy can cancel the details request.
     */
    public Call call;
    public ViewContractDetailsBean.DataBean contract;
    @BindView(R.id.gv_contract_file)
    public GridViewForScrollView gv_contract_file;
    @BindView(R.id.ll_contract_base_amount_price)
    public LinearLayout ll_contract_base_amount_price;
    @BindView(R.id.ll_contract_base_discount_price)
    public LinearLayout ll_contract_base_discount_price;
    @BindView(R.id.ll_offline_info)
    public LinearLayout ll_offline_info; // 线下支付信息
    @BindView(R.id.tv_buy_confirm_buy_user_addr)
    public TextView tv_buy_confirm_buy_user_addr; // 购买人地址
    @BindView(R.id.tv_buy_confirm_buy_user_age)
    public TextView tv_buy_confirm_buy_user_age; // 购买人年龄
    @BindView(R.id.tv_buy_confirm_buy_user_email)
    public TextView tv_buy_confirm_buy_user_email; // 购买人邮箱
    @BindView(R.id.tv_buy_confirm_buy_user_id)
    public TextView tv_buy_confirm_buy_user_id; // 购买人证件
    @BindView(R.id.tv_buy_confirm_buy_user_id_type)
    public TextView tv_buy_confirm_buy_user_id_type; // 购买人证件类型
    @BindView(R.id.tv_buy_confirm_buy_user_name)
    public TextView tv_buy_confirm_buy_user_name; // 购买人姓名
    @BindView(R.id.tv_buy_confirm_buy_user_sex)
    public TextView tv_buy_confirm_buy_user_sex; // 购买人性别
    @BindView(R.id.tv_buy_confirm_buy_user_tel)
    public TextView tv_buy_confirm_buy_user_tel; // 购买人手机号码
    @BindView(R.id.tv_buy_confirm_context)
    public TextView tv_buy_confirm_context; // 确认内容
    @BindView(R.id.tv_buy_confirm_emer_addr)
    public TextView tv_buy_confirm_emer_addr; // 紧急联系人地址
    @BindView(R.id.tv_buy_confirm_emer_contact_name)
    public TextView tv_buy_confirm_emer_contact_name; // 紧急联系人姓名
    @BindView(R.id.tv_buy_confirm_emer_id)
    public TextView tv_buy_confirm_emer_id; // 紧急联系人证件
    @BindView(R.id.tv_buy_confirm_emer_id_type)
    public TextView tv_buy_confirm_emer_id_type; // 紧急联系人证件类型
    @BindView(R.id.tv_buy_confirm_emer_tel)
    public TextView tv_buy_confirm_emer_tel; // 紧急联系人手机号码
    @BindView(R.id.tv_buy_confirm_executor_id)
    public TextView tv_buy_confirm_executor_id; // 执行人证件
    @BindView(R.id.tv_buy_confirm_executor_id_type)
    public TextView tv_buy_confirm_executor_id_type; // 执行人证件类型
    @BindView(R.id.tv_buy_confirm_executor_name)
    public TextView tv_buy_confirm_executor_name; // 执行人姓名
    @BindView(R.id.tv_buy_confirm_executor_tel)
    public TextView tv_buy_confirm_executor_tel; // 执行人手机号码
    @BindView(R.id.tv_buy_confirm_use_addr)
    public TextView tv_buy_confirm_use_addr; // 使用人地址
    @BindView(R.id.tv_buy_confirm_use_age)
    public TextView tv_buy_confirm_use_age; // 使用人年龄
    @BindView(R.id.tv_buy_confirm_use_email)
    public TextView tv_buy_confirm_use_email; // 使用人邮箱
    @BindView(R.id.tv_buy_confirm_use_id)
    public TextView tv_buy_confirm_use_id; // 使用人证件
    @BindView(R.id.tv_buy_confirm_use_id_type)
    public TextView tv_buy_confirm_use_id_type; // 使用人证件类型
    @BindView(R.id.tv_buy_confirm_use_name)
    public TextView tv_buy_confirm_use_name; // 使用人姓名
    @BindView(R.id.tv_buy_confirm_use_sex)
    public TextView tv_buy_confirm_use_sex; // 使用人性别
    @BindView(R.id.tv_buy_confirm_use_tel)
    public TextView tv_buy_confirm_use_tel; // 使用人手机号码
    @BindView(R.id.tv_contract_base_act_price)
    public TextView tv_contract_base_act_price; // 合同基本信息-实际价格
    @BindView(R.id.tv_contract_base_amount_price)
    public TextView tv_contract_base_amount_price; // 合同基本信息-金额
    @BindView(R.id.tv_contract_base_discount_price)
    public TextView tv_contract_base_discount_price; // 合同基本信息-优惠金额
    @BindView(R.id.tv_contract_base_id)
    public TextView tv_contract_base_id; // 合同基本信息-编号
    @BindView(R.id.tv_contract_base_name)
    public TextView tv_contract_base_name; // 合同基本信息-名称
    @BindView(R.id.tv_contract_base_price)
    public TextView tv_contract_base_price; // 合同基本信息-价格
    @BindView(R.id.tv_contract_base_service_area)
    public TextView tv_contract_base_service_area; // 合同基本信息-服务区域
    @BindView(R.id.tv_contract_base_service_company)
    public TextView tv_contract_base_service_company; // 合同基本信息-服务商
    @BindView(R.id.tv_contract_base_signing_date)
    public TextView tv_contract_base_signing_date; // 合同基本信息-签约日期
    @BindView(R.id.tv_contract_base_state)
    public TextView tv_contract_base_state; // 合同基本信息-合同状态
    @BindView(R.id.tv_contract_base_unit_name)
    public TextView tv_contract_base_unit_name; // 合同基本信息-单位名称
    @BindView(R.id.tv_offline_amount)
    public TextView tv_offline_amount; // 线下支付金额
    @BindView(R.id.tv_offline_note)
    public TextView tv_offline_note; // 线下备注
    @BindView(R.id.tv_offline_pay_account)
    public TextView tv_offline_pay_account; // 线下支付账号
    @BindView(R.id.tv_offline_pay_channel)
    public TextView tv_offline_pay_channel; // 线下支付渠道
    @BindView(R.id.tv_offline_pay_way)
    public TextView tv_offline_pay_way; // 线下支付方式
    @BindView(R.id.tv_offline_payer)
    public TextView tv_offline_payer; // 线下付款人
    /**
     * Raw list read by onItemClick, where each entry must be a HashMap with a String under "url".
     * It starts empty, not null.
     */
    public ArrayList attachments = new ArrayList();

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_details;
    }

    @Override
    public void initView() {
        setToolbarTitle("契约详情");
    }

    @Override
    public void initData() {
        showLoading();
        // The launching intent must carry extras; a missing "hash_id" becomes an empty string and
        // is still sent.
        String hash_id = getIntent().getExtras().getString("hash_id", "");
        // The stored token is passed as read, with no empty check.
        String token = (String) PrefsStore.getValue("Token");
        call =
                ApiClient.getInstance()
                        .createService()
                        .getContractDetails(token, hash_id);
        // The response goes to the callback together with this activity; nothing here reads the
        // result directly.
        call.enqueue(new ContractDetailsScreenCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The call is null only if initData has not run.
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void onItemClick(
            AdapterView<?> parent, View view, int position, long id) {
        // 打开附件地址
        // Only null is guarded. A position past the list size or an entry with no "url" would fail
        // at parse time.
        if (attachments != null) {
            // The grid position indexes attachments directly, so the grid and the list must hold
            // the same entries in the same order.
            String url = (String) ((HashMap) attachments.get(position)).get("url");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }
}
