/*
 * Fills the contract details screen from the server's contract response: basic contract fields,
 * buyer, user, emergency contact and executor details, the attachment grid and, for one payment
 * channel, an offline payment block. The loaded record is kept in activity.contract. The
 * attachment list is built in activity.attachments, which a new ContractFileAdapter renders, and
 * the activity itself is the grid's item click listener. Both outcomes dismiss the loading
 * indicator first. A transport failure shows a toast, a 401 closes the screen, and a body whose
 * code is not 200 leaves the screen unchanged.
 */
package app.callbacks;

import android.text.TextUtils;
import android.view.View;

import com.elmevo.fskn.bean.ViewContractDetailsBean;
import com.elmevo.fskn.ui.ContractDetailsActivity;

import java.util.HashMap;
import java.util.Map;

import app.adapter.ContractFileAdapter;
import app.network.ToastUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ContractDetailsScreenCallback implements Callback<ViewContractDetailsBean> {

    public final ContractDetailsActivity activity;

    public ContractDetailsScreenCallback(ContractDetailsActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onFailure(Call<ViewContractDetailsBean> call, Throwable e) {
        activity.dismissLoading();
        ToastUtils.show(activity, "获取数据失败");
    }

    @Override
    public final void onResponse(Call<ViewContractDetailsBean> call, Response<ViewContractDetailsBean> response) {
        activity.dismissLoading();
        // A 401 closes the screen without a toast and fills nothing.
        if (response.code() == 401) {
            activity.finish();
            return;
        }
        // A null body or a code other than 200 falls through silently, leaving every view as it
        // was.
        if (response.body() != null && response.body().code == 200) {
            // Kept on the activity rather than in a local, so the record outlives this callback.
            activity.contract = response.body().data;
            activity.tv_contract_base_unit_name.setText(activity.contract.sign_unit);
            activity.tv_contract_base_id.setText(activity.contract.order_number);
            activity.tv_contract_base_name.setText(activity.contract.product_name);
            activity.tv_contract_base_signing_date.setText(activity.contract.sign_date);
            activity.tv_contract_base_price.setText(activity.contract.product_price);
            activity.tv_contract_base_act_price.setText(activity.contract.act_price);
            activity.tv_contract_base_service_area.setText(activity.contract.district.name);
            activity.tv_contract_base_service_company.setText(activity.contract.company.name);
            activity.tv_contract_base_state.setText(activity.contract.product_status_text);
            activity.tv_buy_confirm_buy_user_name.setText(activity.contract.buy_name);

            activity.tv_buy_confirm_buy_user_id.setText(activity.contract.buy_id);

            // The ID type label is set only when an ID number exists. Codes 1 to 4 map to the four
            // labels; any other code, or an empty ID, leaves the label's previous text in place.
            // The same pattern repeats below for the user, the emergency contact and the executor.
            if (!TextUtils.isEmpty(activity.contract.buy_id)) {

                if (activity.contract.buy_idtype == 1) {
                    activity.tv_buy_confirm_buy_user_id_type.setText("身份证");
                } else if (activity.contract.buy_idtype == 2) {
                    activity.tv_buy_confirm_buy_user_id_type.setText("军官证");
                } else if (activity.contract.buy_idtype == 3) {
                    activity.tv_buy_confirm_buy_user_id_type.setText("护照");
                } else if (activity.contract.buy_idtype == 4) {
                    activity.tv_buy_confirm_buy_user_id_type.setText("其他");
                }
            }

            // Only code 1 gives the first label; 0, 2 or any other value gives the second, so an
            // unset value shows as the second label.
            if (activity.contract.buy_sex == 1) {
                activity.tv_buy_confirm_buy_user_sex.setText("男");
            } else {
                activity.tv_buy_confirm_buy_user_sex.setText("女");
            }


            // The discount row is shown only for a positive amount: "15.00" parses to 15.0 and is
            // shown, while "0.00" hides the row. The isEmpty check runs first, so parseDouble is
            // reached only when there is text.
            if (!TextUtils.isEmpty(activity.contract.discount_price) && Double.parseDouble(activity.contract.discount_price) > 0.00) {
                activity.tv_contract_base_discount_price.setText(activity.contract.discount_price);
                activity.ll_contract_base_discount_price.setVisibility(View.VISIBLE);
            } else {
                activity.ll_contract_base_discount_price.setVisibility(View.GONE);
            }

            // Same rule as the discount row, applied to the supplemental amount.
            if (!TextUtils.isEmpty(activity.contract.supplemental_amount) && Double.parseDouble(activity.contract.supplemental_amount) > 0.00) {
                activity.tv_contract_base_amount_price.setText(activity.contract.supplemental_amount);
                activity.ll_contract_base_amount_price.setVisibility(View.VISIBLE);
            } else {
                activity.ll_contract_base_amount_price.setVisibility(View.GONE);
            }

            activity.tv_buy_confirm_buy_user_email.setText(activity.contract.buy_email);
            activity.tv_buy_confirm_buy_user_addr.setText(activity.contract.buy_address);
            // Concatenating with "" turns the age into a String, so the text overload of setText
            // is used.
            activity.tv_buy_confirm_buy_user_age.setText(activity.contract.buy_age + "");
            activity.tv_buy_confirm_buy_user_tel.setText(activity.contract.buy_tel);
            activity.tv_buy_confirm_use_name.setText(activity.contract.use_name);
            activity.tv_buy_confirm_use_addr.setText(activity.contract.use_address);
            activity.tv_buy_confirm_use_age.setText(activity.contract.use_age + "");
            activity.tv_buy_confirm_use_id.setText(activity.contract.use_id);
            if (!TextUtils.isEmpty(activity.contract.use_id)) {
                if (activity.contract.use_idtype == 1) {
                    activity.tv_buy_confirm_use_id_type.setText("身份证");

                } else if (activity.contract.use_idtype == 2) {
                    activity.tv_buy_confirm_use_id_type.setText("军官证");
                } else if (activity.contract.use_idtype == 3) {
                    activity.tv_buy_confirm_use_id_type.setText("护照");
                } else if (activity.contract.use_idtype == 4) {
                    activity.tv_buy_confirm_use_id_type.setText("其他");
                }
            }


            if (activity.contract.use_sex == 1) {
                activity.tv_buy_confirm_use_sex.setText("男");
            } else {
                activity.tv_buy_confirm_use_sex.setText("女");
            }
            activity.tv_buy_confirm_use_tel.setText(activity.contract.use_tel);

            activity.tv_buy_confirm_emer_contact_name.setText(activity.contract.emer_contact_name);
            activity.tv_buy_confirm_emer_addr.setText(activity.contract.emer_contact_address);
            activity.tv_buy_confirm_emer_id.setText(activity.contract.emer_contact_id);

            if (!TextUtils.isEmpty(activity.contract.emer_contact_id)) {
                if (activity.contract.emer_contact_idtype == 1) {
                    activity.tv_buy_confirm_emer_id_type.setText("身份证");
                } else if (activity.contract.emer_contact_idtype == 2) {
                    activity.tv_buy_confirm_emer_id_type.setText("军官证");
                } else if (activity.contract.emer_contact_idtype == 3) {
                    activity.tv_buy_confirm_emer_id_type.setText("护照");
                } else if (activity.contract.emer_contact_idtype == 4) {
                    activity.tv_buy_confirm_emer_id_type.setText("其他");
                }
            }

            activity.tv_buy_confirm_emer_tel.setText(activity.contract.emer_contact_tel);
            activity.tv_buy_confirm_executor_name.setText(activity.contract.executor_name);
            activity.tv_buy_confirm_executor_id.setText(activity.contract.executor_id);
            if (!TextUtils.isEmpty(activity.contract.executor_id)) {
                if (activity.contract.executor_idtype == 1) {
                    activity.tv_buy_confirm_executor_id_type.setText("身份证");
                } else if (activity.contract.executor_idtype == 2) {
                    activity.tv_buy_confirm_executor_id_type.setText("军官证");
                } else if (activity.contract.executor_idtype == 3) {
                    activity.tv_buy_confirm_executor_id_type.setText("护照");
                } else if (activity.contract.executor_idtype == 4) {
                    activity.tv_buy_confirm_executor_id_type.setText("其他");
                }
            }
            activity.tv_buy_confirm_executor_tel.setText(activity.contract.executor_tel);
            activity.tv_buy_confirm_context.setText(activity.contract.context);

            // Cleared first so that a repeated load does not append duplicates to the list the
            // adapter shows.
            activity.attachments.clear();
            // The grid order is fixed: the contract file titled with the order number, then the
            // receipt, then each uploaded attachment under its original name. Every entry is a map
            // with "name" and "url" keys.
            if (!TextUtils.isEmpty(activity.contract.contract_file)) {
                Map<String, String> item = new HashMap();

                item.put("name", activity.contract.order_number);
                item.put("url", activity.contract.contract_file);
                activity.attachments.add(item);
            }

            if (!TextUtils.isEmpty(activity.contract.receipt_file)) {
                Map<String, String> item = new HashMap();

                item.put("name", "收据");
                item.put("url", activity.contract.receipt_file);
                activity.attachments.add(item);
            }
            // An empty attachments list adds nothing beyond the contract and receipt entries.
            for (ViewContractDetailsBean.DataBean.AttachmentsBean attachment : activity.contract.attachments) {
                Map<String, String> item = new HashMap();

                item.put("name", attachment.original_name);
                item.put("url", attachment.url);
                activity.attachments.add(item);
            }
            // Each successful load creates a new adapter over the rebuilt list and sets the
            // activity as the grid's click handler.
            activity.adapter = new ContractFileAdapter(activity, activity.attachments);
            activity.gv_contract_file.setAdapter(activity.adapter);
            activity.gv_contract_file.setOnItemClickListener(activity);
            // Channel 3 shows the offline block filled from the offline_* fields; any other
            // channel hides it.
            if (activity.contract.pay_channel == 3) {
                activity.tv_offline_amount.setText(activity.contract.offline_amount);
                activity.tv_offline_note.setText(activity.contract.offline_note);
                activity.tv_offline_pay_account.setText(activity.contract.offline_pay_account);
                activity.tv_offline_pay_channel.setText(activity.contract.offline_pay_channel);
                activity.tv_offline_payer.setText(activity.contract.offline_payer);
                activity.tv_offline_pay_way.setText(activity.contract.offline_pay_way);
                activity.ll_offline_info.setVisibility(View.VISIBLE);
            } else
                activity.ll_offline_info.setVisibility(View.GONE);
        }

    }
}
