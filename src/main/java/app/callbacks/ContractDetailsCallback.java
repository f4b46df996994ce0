/*
 * Loads an existing contract's details for the purchase-confirmation screen and copies them into
 * the static FillinInfoFirstStepActivity.currentBuyUser. That covers buyer, user,
 * emergency-contact, executor, pricing and file data, after which showBuyInfo displays it. Loading
 * is dismissed before any branch, a 401 returns quietly, and only a 200 body triggers the copy.
 * Because currentBuyUser is static state shared with the fill-in flow, this callback overwrites
 * what that flow stored, and the object must already exist when a 200 response arrives.
 */
package app.callbacks;

import android.text.TextUtils;

import com.elmevo.fskn.bean.BuyUserInfoBean;
import com.elmevo.fskn.bean.ViewContractDetailsBean;
import com.elmevo.fskn.ui.BuyConfirmActivity;
import com.elmevo.fskn.ui.FillinInfoFirstStepActivity;

import app.network.ToastUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ContractDetailsCallback implements Callback<ViewContractDetailsBean>
{
    /**
     * Screen whose contractDetail field receives the response data and whose showBuyInfo renders
     * the copied values.
     */
    private final BuyConfirmActivity activity;

    @Override
    public void onFailure(Call<ViewContractDetailsBean> call, Throwable t) {
        activity.dismissLoading();
        ToastUtils.show(activity,t.getMessage());
    }

    @Override
    public void onResponse(Call<ViewContractDetailsBean> call, Response<ViewContractDetailsBean> response) {
        activity.dismissLoading();
        if (response.code() == 401) {
            return;
        }
        if (response.body() != null && response.body().code == 200) {
            // Stored on the activity first, and every later line reads from it rather than from
            // the response.
            activity.contractDetail = response.body().data;
            FillinInfoFirstStepActivity.currentBuyUser.supplemental_amount = activity.contractDetail.supplemental_amount;
            FillinInfoFirstStepActivity.currentBuyUser.sale_discount_price = activity.contractDetail.sale_discount_price;
            // The discount string is parsed as a double and truncated to int, so "1999.9" becomes
            // 1999, and null or empty gives 0. Emptiness is tested on the value copied one line
            // above, which is the contract's own sale_discount_price. A non-numeric string makes
            // the Double constructor throw NumberFormatException.
            FillinInfoFirstStepActivity.currentBuyUser.mSale_discount_money = TextUtils.isEmpty(FillinInfoFirstStepActivity.currentBuyUser.sale_discount_price) ? 0 : (int) new Double(activity.contractDetail.sale_discount_price).doubleValue();
            // Same parse for the deposit discount: "300.5" gives 300, and null or empty gives 0.
            FillinInfoFirstStepActivity.currentBuyUser.mDeposit_discount_money = TextUtils.isEmpty(activity.contractDetail.deposit_discount_price) ? 0 : (int) new Double(activity.contractDetail.deposit_discount_price).doubleValue();
            // district and company are dereferenced directly, so a 200 response must include both.
            FillinInfoFirstStepActivity.currentBuyUser.district_id = activity.contractDetail.district.hash_id;
            FillinInfoFirstStepActivity.currentBuyUser.company_id = activity.contractDetail.company.hash_id;
            // Appending "" converts a value to its string form, so an int 1 becomes "1". Fields
            // assigned without it are copied as they are.
            FillinInfoFirstStepActivity.currentBuyUser.same_buy = activity.contractDetail.same_buy + "";
            FillinInfoFirstStepActivity.currentBuyUser.product_name = activity.contractDetail.product_name;
            FillinInfoFirstStepActivity.currentBuyUser.product_price = activity.contractDetail.product_price;
            FillinInfoFirstStepActivity.currentBuyUser.act_price = activity.contractDetail.act_price;
            FillinInfoFirstStepActivity.currentBuyUser.buy_name = activity.contractDetail.buy_name;
            FillinInfoFirstStepActivity.currentBuyUser.buy_address = activity.contractDetail.buy_address;
            FillinInfoFirstStepActivity.currentBuyUser.buy_age = activity.contractDetail.buy_age + "";
            FillinInfoFirstStepActivity.currentBuyUser.buy_id = activity.contractDetail.buy_id;
            FillinInfoFirstStepActivity.currentBuyUser.buy_idtype = activity.contractDetail.buy_idtype + "";
            FillinInfoFirstStepActivity.currentBuyUser.buy_sex = activity.contractDetail.buy_sex + "";
            FillinInfoFirstStepActivity.currentBuyUser.buy_tel = activity.contractDetail.buy_tel;
            FillinInfoFirstStepActivity.currentBuyUser.buy_email = activity.contractDetail.buy_email;
            FillinInfoFirstStepActivity.currentBuyUser.use_address = activity.contractDetail.use_address;
            FillinInfoFirstStepActivity.currentBuyUser.use_age = activity.contractDetail.use_age + "";
            FillinInfoFirstStepActivity.currentBuyUser.use_id = activity.contractDetail.use_id + "";
            FillinInfoFirstStepActivity.currentBuyUser.use_idtype = activity.contractDetail.use_idtype + "";
            FillinInfoFirstStepActivity.currentBuyUser.use_name = activity.contractDetail.use_name;
            FillinInfoFirstStepActivity.currentBuyUser.use_sex = activity.contractDetail.use_sex + "";
            FillinInfoFirstStepActivity.currentBuyUser.use_tel = activity.contractDetail.use_tel;
            FillinInfoFirstStepActivity.currentBuyUser.emer_contact_name = activity.contractDetail.emer_contact_name;
            FillinInfoFirstStepActivity.currentBuyUser.emer_contact_address = activity.contractDetail.emer_contact_address;
            FillinInfoFirstStepActivity.currentBuyUser.emer_contact_id = activity.contractDetail.emer_contact_id;
            FillinInfoFirstStepActivity.currentBuyUser.emer_contact_idtype = activity.contractDetail.emer_contact_idtype + "";
            FillinInfoFirstStepActivity.currentBuyUser.emer_contact_tel = activity.contractDetail.emer_contact_tel;
            FillinInfoFirstStepActivity.currentBuyUser.executor_name = activity.contractDetail.executor_name;
            FillinInfoFirstStepActivity.currentBuyUser.executor_id = activity.contractDetail.executor_id;
            FillinInfoFirstStepActivity.currentBuyUser.executor_idtype = activity.contractDetail.executor_idtype + "";
            FillinInfoFirstStepActivity.currentBuyUser.executor_tel = activity.contractDetail.executor_tel;
            FillinInfoFirstStepActivity.currentBuyUser.context = activity.contractDetail.context;
            // The contract file and attachment URLs are copied only when is_custom is 1; otherwise
            // the paths already in currentBuyUser stay as they were. For a custom contract, an
            // empty contract_file or an empty or null attachment list also keeps the earlier
            // value.
            if (activity.contractDetail.is_custom == 1) {
                if (!TextUtils.isEmpty(activity.contractDetail.contract_file)) {
                    FillinInfoFirstStepActivity.currentBuyUser.contract_file_path = activity.contractDetail.contract_file;
                }
                if (activity.contractDetail.attachments != null && activity.contractDetail.attachments.size() > 0) {
                    ArrayList<String> listFileUrl = new ArrayList<>();
                    for (ViewContractDetailsBean.DataBean.AttachmentsBean attachmentsBean :activity.contractDetail.attachments) {
                        listFileUrl.add(attachmentsBean.url);
                    }
                    // other_file_path is replaced with a new list of attachment URLs in server
                    // order, so two attachments give a two-element list.
                    FillinInfoFirstStepActivity.currentBuyUser.other_file_path = listFileUrl;
                }
            }
            // Called last, after every field is copied, so the screen renders from the complete
            // object.
            activity.showBuyInfo();
        }
    }

    public ContractDetailsCallback(BuyConfirmActivity activity) {
        this.activity = activity;
    }
}
