/*
 * Loads the service companies for the type-choosing screen and preselects the first one by showing
 * its name and storing its hash_id on the activity. A 401 dismisses loading and closes the screen.
 * A non-200 body or a transport failure dismisses loading and shows a toast.
 */
package app.callbacks;

import com.elmevo.fskn.bean.CompaniesListBean;
import com.elmevo.fskn.ui.ChooseTypeActivity;

import app.network.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CompaniesCallback implements Callback<CompaniesListBean>
{
    private final ChooseTypeActivity activity;

    public CompaniesCallback(ChooseTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CompaniesListBean> call, Response<CompaniesListBean> response) {
        if (response.code() == 401) {
            activity.dismissLoading();
            activity.finish();
            return;
        }
        if (response.body() != null && response.body().code == 200) {
            activity.companies = response.body().data;
            // An empty list leaves no company picked. Loading stays visible on success.
            activity.tv_service_company.setText(activity.companies.isEmpty() ? "" : activity.companies.get(0).name);
            // Example: data [{name "A", hash_id "h1"}, …] sets the label to "A" and companyHashId
            // to "h1". An empty list sets the label to "" and companyHashId to null.
            activity.companyHashId = activity.companies.isEmpty() ? null : activity.companies.get(0).hash_id;
        } else {
            activity.dismissLoading();
            ToastUtils.show(activity,"获取数据失败");
        }
    }

    @Override
    public void onFailure(Call<CompaniesListBean> call, Throwable t) {
        activity.dismissLoading();
        ToastUtils.show(activity,"获取数据失败");
    }
}
