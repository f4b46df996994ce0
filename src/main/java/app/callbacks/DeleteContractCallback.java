/*
 * Reports a contract deletion on the contract list screen. A 200 code shows the server message and
 * refreshes the list, and any other body shows a delete-failed toast. A 401 returns without a
 * toast, and a transport failure shows the throwable's message.
 */
package app.callbacks;

import com.elmevo.fskn.bean.DelContractResult;
import com.elmevo.fskn.ui.MyContractListActivity;

import app.network.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

public final class DeleteContractCallback implements retrofit2.Callback<DelContractResult>
{
    private final MyContractListActivity activity;

    public DeleteContractCallback(MyContractListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DelContractResult> call, Response<DelContractResult> response) {
        // Both methods do nothing while the screen's activity field is null, since every toast
        // uses it as its context.
        if (activity.activity == null) {
            return;
        }
        if (response.code() == 401) {
            return;
        }
        if (response.body() != null && response.body().code == 200) {
            ToastUtils.show(activity.activity, response.body().message);
            // Reload from the first page only after the server reports code 200, so the list
            // reflects the deletion.
            activity.onRefresh();
        } else {
            ToastUtils.show(activity.activity, "删除失败");
        }
    }

    @Override
    public void onFailure(Call<DelContractResult> call, Throwable t) {
        if (activity.activity == null) {
            return;
        }
        ToastUtils.show(activity.activity, t.getMessage());
    }
}
