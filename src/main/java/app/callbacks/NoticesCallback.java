/*
 * Shows the first notice's title on the fragment's news line when the request returns a 200 body.
 * Error bodies and transport failures leave the text unchanged.
 */
package app.callbacks;

import com.elmevo.fskn.bean.NoticesListBean;
import com.elmevo.fskn.ui.MyFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NoticesCallback implements Callback<NoticesListBean>
{
    private final MyFragment fragment;

    public NoticesCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<NoticesListBean> call, Response<NoticesListBean> response) {
        if (response.body() != null && response.body().code == 200) {
            // A null or empty list throws here and the exception is swallowed, so the line keeps
            // its old text instead of crashing.
            try {
                List<NoticesListBean.DataBean> noticesLists = response.body().data;
                fragment.tv_notices_news.setText(noticesLists.get(0).title);
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void onFailure(Call<NoticesListBean> call, Throwable t) {
    }
}
