/*
 * Loads an about page from a Retrofit response. When the body's code is 200, it sets the
 * activity's toolbar title and shows the returned HTML in its web view. Any other result,
 * including a transport failure, shows the same failure toast.
 */
package app.callbacks;

import com.elmevo.fskn.bean.PageBean;
import com.elmevo.fskn.ui.AboutUsActivity;

import app.network.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AboutUsCallback implements Callback<PageBean>
{
    private final AboutUsActivity activity;

    public AboutUsCallback(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PageBean> call, Response<PageBean> response) {
        // An error status has no body and is shown as a failure.
        if (response.body() != null && response.body().code == 200) {
            activity.setToolbarTitle(response.body().data.title);
            // A null base URL and null history URL render the HTML as standalone content, decoded
            // as UTF-8.
            activity.webView.loadDataWithBaseURL(null, response.body().data.content, "text/html", "UTF-8", null);
        } else {
            ToastUtils.show(activity,"获取数据失败，请稍后再试");
        }
    }

    @Override
    public void onFailure(Call<PageBean> call, Throwable t) {
        ToastUtils.show(activity,"获取数据失败，请稍后再试");
    }
}
