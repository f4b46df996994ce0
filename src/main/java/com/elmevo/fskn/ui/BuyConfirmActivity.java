/*
 * Shows the buyer, user, emergency contact and executor stored in
 * FillinInfoFirstStepActivity.currentBuyUser, turning stored codes into words. Without a hash_id
 * extra the data are shown at once. With one, initData resets the shared buyer and starts the
 * detail request, keeping the Call so onDestroy can cancel it. The pay buttons then wait until
 * contractDetail is set. A pay tap starts the next screen with request code 102, and only a
 * RESULT_OK coming back under that code closes this screen with RESULT_OK in turn.
 */
package com.elmevo.fskn.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.elmevo.fskn.R;
import com.elmevo.fskn.bean.BuyUserInfoBean;
import com.elmevo.fskn.bean.ViewContractDetailsBean;

import app.callbacks.ContractDetailsCallback;
import app.network.ApiClient;
import app.network.PrefsStore;

import retrofit2.Call;

/**
 * Confirmation of an order: what the fill-in steps gathered in
 * FillinInfoFirstStepActivity.currentBuyUser, or, opened with a "hash_id" from the contract list,
 * a saved order loaded through ContractDetailsCallback. Next goes on to the price: a custom order
 * (no company price: new, or saved with is_custom 1) to CustomPageActivity, any other to
 * DiscountActivity, which only pays a saved order ("isReceive"). A saved custom order is paid
 * through DiscountActivity too, which reads its "custom_status".
 */
public class BuyConfirmActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_buy_confirm_product_name)
    public TextView tv_buy_confirm_product_name;
    @BindView(R.id.tv_buy_confirm_product_price)
    public TextView tv_buy_confirm_product_price;
    @BindView(R.id.tv_buy_confirm_buy_user_name)
    public TextView tv_buy_confirm_buy_user_name;
    @BindView(R.id.tv_buy_confirm_buy_user_id_type)
    public TextView tv_buy_confirm_buy_user_id_type;
    @BindView(R.id.tv_buy_confirm_buy_user_id)
    public TextView tv_buy_confirm_buy_user_id;
    @BindView(R.id.tv_buy_confirm_buy_user_sex)
    public TextView tv_buy_confirm_buy_user_sex;
    @BindView(R.id.tv_buy_confirm_buy_user_age)
    public TextView tv_buy_confirm_buy_user_age;
    @BindView(R.id.tv_buy_confirm_buy_user_tel)
    public TextView tv_buy_confirm_buy_user_tel;
    @BindView(R.id.tv_buy_confirm_buy_user_email)
    public TextView tv_buy_confirm_buy_user_email;
    @BindView(R.id.tv_buy_confirm_buy_user_addr)
    public TextView tv_buy_confirm_buy_user_addr;
    @BindView(R.id.tv_buy_confirm_use_name)
    public TextView tv_buy_confirm_use_name;
    @BindView(R.id.tv_buy_confirm_use_id_type)
    public TextView tv_buy_confirm_use_id_type;
    @BindView(R.id.tv_buy_confirm_use_id)
    public TextView tv_buy_confirm_use_id;
    @BindView(R.id.tv_buy_confirm_use_sex)
    public TextView tv_buy_confirm_use_sex;
    @BindView(R.id.tv_buy_confirm_use_age)
    public TextView tv_buy_confirm_use_age;
    @BindView(R.id.tv_buy_confirm_use_tel)
    public TextView tv_buy_confirm_use_tel;
    @BindView(R.id.tv_buy_confirm_use_email)
    public TextView tv_buy_confirm_use_email;
    @BindView(R.id.tv_buy_confirm_use_addr)
    public TextView tv_buy_confirm_use_addr;
    @BindView(R.id.tv_buy_confirm_emer_contact_name)
    public TextView tv_buy_confirm_emer_contact_name;
    @BindView(R.id.tv_buy_confirm_emer_id_type)
    public TextView tv_buy_confirm_emer_id_type;
    @BindView(R.id.tv_buy_confirm_emer_id)
    public TextView tv_buy_confirm_emer_id;
    @BindView(R.id.tv_buy_confirm_emer_tel)
    public TextView tv_buy_confirm_emer_tel;
    @BindView(R.id.tv_buy_confirm_emer_addr)
    public TextView tv_buy_confirm_emer_addr;
    @BindView(R.id.tv_buy_confirm_executor_name)
    public TextView tv_buy_confirm_executor_name;
    @BindView(R.id.tv_buy_confirm_executor_id_type)
    public TextView tv_buy_confirm_executor_id_type;
    @BindView(R.id.tv_buy_confirm_executor_id)
    public TextView tv_buy_confirm_executor_id;
    @BindView(R.id.tv_buy_confirm_executor_tel)
    public TextView tv_buy_confirm_executor_tel;
    @BindView(R.id.tv_buy_confirm_context)
    public TextView tv_buy_confirm_context;
    @BindView(R.id.ll_back_to_home)
    public LinearLayout ll_back_to_home;
    @BindView(R.id.btn_first_step_previous)
    public Button btn_first_step_previous;
    @BindView(R.id.btn_offline_pay)
    public Button btn_offline_pay;
    @BindView(R.id.btn_online_pay)
    public Button btn_online_pay;

    /** The saved order's id; null for the order the fill-in steps just made. */
    public String hashId;
    /** The saved order, once ContractDetailsCallback has it. */
    public ViewContractDetailsBean.DataBean contractDetail;
    /**
     * The detail request, set only for a saved order; onDestroy cancels it if the screen goes away
     * first.
     */
    public Call call;

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_confirm;
    }

    @Override
    public void initView() {
        setToolbarTitle("确认信息");
        ll_back_to_home.setOnClickListener(this);
        btn_first_step_previous.setOnClickListener(this);
        btn_online_pay.setOnClickListener(this);
        btn_offline_pay.setOnClickListener(this);
    }

    @Override
    public void initData() {
        hashId = getIntent().getStringExtra("hash_id");
        // A new order already has everything in the shared buyer, so no request is needed.
        if (hashId == null) {
            showBuyInfo();
            return;
        }
        // A saved order is read into a fresh shared buyer, which the price screens then use.
        FillinInfoFirstStepActivity.currentBuyUser = new BuyUserInfoBean();
        // is_sales comes from the screen that opened this one; without the extra it is 0.
        FillinInfoFirstStepActivity.currentBuyUser.is_sales = getIntent().getIntExtra("is_sales", 0);
        showLoading();
        // The value stored in PrefsStore under "Token" is sent with the id; the cast expects a
        // String to have been stored there.
        call = ApiClient.getInstance().createService()
                .getContractDetails((String) PrefsStore.getValue("Token"), hashId);
        call.enqueue(new ContractDetailsCallback(this));
    }

    public void showBuyInfo() {
        BuyUserInfoBean user = FillinInfoFirstStepActivity.currentBuyUser;
        tv_buy_confirm_product_name.setText(user.product_name);
        // An empty or null price shows as "----" rather than a blank.
        tv_buy_confirm_product_price.setText(TextUtils.isEmpty(user.product_price) ? "----" : user.product_price);
        tv_buy_confirm_buy_user_name.setText(user.buy_name);
        tv_buy_confirm_buy_user_id_type.setText(idTypeName(user.buy_idtype));
        tv_buy_confirm_buy_user_id.setText(user.buy_id);
        tv_buy_confirm_buy_user_sex.setText(sexName(user.buy_sex));
        tv_buy_confirm_buy_user_age.setText(user.buy_age);
        tv_buy_confirm_buy_user_tel.setText(user.buy_tel);
        tv_buy_confirm_buy_user_email.setText(user.buy_email);
        tv_buy_confirm_buy_user_addr.setText(user.buy_address);
        tv_buy_confirm_use_name.setText(user.use_name);
        tv_buy_confirm_use_id_type.setText(idTypeName(user.use_idtype));
        tv_buy_confirm_use_id.setText(user.use_id);
        tv_buy_confirm_use_sex.setText(sexName(user.use_sex));
        tv_buy_confirm_use_age.setText(user.use_age);
        tv_buy_confirm_use_tel.setText(user.use_tel);
        tv_buy_confirm_use_addr.setText(user.use_address);
        tv_buy_confirm_emer_contact_name.setText(user.emer_contact_name);
        // The ID type is named only when an ID number was given, so a contact left out shows no
        // type even if a type code is set.
        tv_buy_confirm_emer_id_type.setText(TextUtils.isEmpty(user.emer_contact_id) ? "" : idTypeName(user.emer_contact_idtype));
        tv_buy_confirm_emer_id.setText(user.emer_contact_id);
        tv_buy_confirm_emer_tel.setText(user.emer_contact_tel);
        tv_buy_confirm_emer_addr.setText(user.emer_contact_address);
        tv_buy_confirm_executor_name.setText(user.executor_name);
        tv_buy_confirm_executor_id_type.setText(TextUtils.isEmpty(user.executor_id) ? "" : idTypeName(user.executor_idtype));
        tv_buy_confirm_executor_id.setText(user.executor_id);
        tv_buy_confirm_executor_tel.setText(user.executor_tel);
        tv_buy_confirm_context.setText(user.context);
        // Offline pay shows only for a saved order whose details say is_custom 1. A new order,
        // where contractDetail is still null, never shows it and can only go on by online pay.
        btn_offline_pay.setVisibility(contractDetail != null && contractDetail.is_custom == 1 ? View.VISIBLE : View.GONE);
    }

    /** ID types "1" to "4" as the fill-in steps' radio buttons name them. */
    public static String idTypeName(String idType) {
        // Any other code, null included, gives an empty string, so an unset type leaves the field
        // blank.
        if ("1".equals(idType)) return "身份证";
        if ("2".equals(idType)) return "军官证";
        if ("3".equals(idType)) return "护照";
        return "4".equals(idType) ? "其他" : "";
    }

    public static String sexName(String sex) {
        // "1" and "2" name the two sexes; anything else, null included, gives an empty string.
        return "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Previous returns RESULT_CANCELED. Back to home returns RESULT_OK, the same result that a
        // completed order passes back through onActivityResult.
        if (id == R.id.btn_first_step_previous) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.ll_back_to_home) {
            setResult(RESULT_OK);
            finish();
        } else if (hashId == null || contractDetail != null) {
            // A saved order goes by its is_custom flag; a new order counts as custom when no
            // company_hash_id was chosen.
            boolean custom = contractDetail != null ? contractDetail.is_custom == 1
                    : TextUtils.isEmpty(FillinInfoFirstStepActivity.currentBuyUser.company_hash_id);
            // Example: for a saved order with is_custom 1, tapping offline pay goes to
            // DiscountActivity with isReceive true, its hash_id and its custom_status. For a new
            // order with no company_hash_id, tapping online pay goes to CustomPageActivity with
            // isReceive false and a null hash_id.
            Intent intent = new Intent(this, custom && id == R.id.btn_online_pay ? CustomPageActivity.class : DiscountActivity.class);
            intent.putExtra("isReceive", hashId != null);
            intent.putExtra("hash_id", hashId);
            if (custom && contractDetail != null) {
                intent.putExtra("custom_status", contractDetail.custom_status);
            }
            // An order saved or paid further on closes this screen and the steps before it.
            startActivityForResult(intent, 102);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any other result, such as RESULT_CANCELED when the next screen is left with the back
        // key, keeps this screen open for another try.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // call is null for a new order, which made no request.
        if (call != null) {
            call.cancel();
        }
    }
}
