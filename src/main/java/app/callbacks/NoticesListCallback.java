/*
 * Loads the notices list into its screen. It ends the pull-to-refresh state of
 * mycontract_recy_view on a failure and on any non-401 response.
 */
package app.callbacks;

import com.elmevo.fskn.bean.NoticesListBean;
import com.elmevo.fskn.ui.NoticesListActivity;

import app.network.ToastUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NoticesListCallback implements Callback<NoticesListBean>{

    public final NoticesListActivity activity;

    public NoticesListCallback(NoticesListActivity activity) {this.activity = activity;}


    @Override
    public final void onFailure(Call<NoticesListBean> call, Throwable e) {
        ToastUtils.show(activity, "获取数据失败");
        activity.dismissLoading();
        // On failure the adapter is still updated with the current, unchanged notices.
        NoticesListActivity.updateAdapter(activity);
        activity.mycontract_recy_view.refreshComplete();
    }

    @Override
    public final void onResponse(Call<NoticesListBean> call, Response<NoticesListBean> response) {
        activity.dismissLoading();
        // A 401 closes the screen and returns before refreshComplete is called.
        if (response.code() == 401) {
            activity.finish();
            return;
        }
        if (response.body() != null && response.body().code == 200) {
            // The list is replaced rather than appended, so each refresh shows only the latest
            // server data.
            activity.notices.clear();
            activity.notices.addAll(response.body().data);
            NoticesListActivity.updateAdapter(activity);
        }
        activity.mycontract_recy_view.refreshComplete();
    }
}
