/*
 * Loads service districts for the type-choosing screen and selects the first one. Its hash_id and
 * name go into the activity, then products and companies for that district are requested in turn.
 * Loading is dismissed on every path that starts no further request, and a 401 also closes the
 * screen.
 */
package app.callbacks;

import com.elmevo.fskn.bean.ServiceDistrictsBean;
import com.elmevo.fskn.ui.ChooseTypeActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ServiceDistrictsCallback implements Callback<ServiceDistrictsBean>
{
    private final ChooseTypeActivity activity;

    public ServiceDistrictsCallback(ChooseTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ServiceDistrictsBean> call, Throwable t) {
        activity.dismissLoading();
    }

    @Override
    public void onResponse(Call<ServiceDistrictsBean> call, Response<ServiceDistrictsBean> response) {
        if (response.code() == 401) {
            activity.dismissLoading();
            activity.finish();
            return;
        }
        if (response.body() != null && response.body().code == 200) {
            activity.districts = response.body().data;
            // With no district there is nothing to load for.
            if (activity.districts.isEmpty()) {
                activity.dismissLoading();
                return;
            }
            // districtHashId is set first because both following loads take it as their district.
            activity.districtHashId = activity.districts.get(0).hash_id;
            activity.tv_service_district.setText(activity.districts.get(0).name);
            activity.loadProducts(activity.districtHashId);
            // selectedPos is reset to -1 whenever a district is chosen here. Loading is left
            // visible for the requests just started.
            activity.selectedPos = -1;
            ChooseTypeActivity.loadCompanies(activity,activity.districtHashId);
        } else {
            activity.dismissLoading();
        }
    }
}
