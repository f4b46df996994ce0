/*
 * Shows a news item on its detail screen from the server response: the title, the category as the
 * toolbar title, an optional header image loaded with Glide, a category-and-date line, and the
 * HTML body through loadDataWithBaseURL. A failed call or a missing body changes nothing on the
 * screen.
 */
package app.callbacks;

import android.text.TextUtils;
import android.view.View;

import com.elmevo.fskn.R;
import com.elmevo.fskn.bean.NewDetailBean;
import com.elmevo.fskn.ui.NewDetailActivity;

import com.bumptech.glide.Glide;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NewDetailCallback implements Callback<NewDetailBean> {

    public final NewDetailActivity activity;

    public NewDetailCallback(NewDetailActivity activity) {this.activity = activity;}

    @Override
    public final void onFailure(Call<NewDetailBean> call, Throwable e) {
    }

    @Override
    public final void onResponse(Call<NewDetailBean> call, Response<NewDetailBean> response) {
        // An error response has no body and is ignored like a failure.
        NewDetailBean bean = response.body();
        if (bean == null) {
            return;
        }
        activity.tv_new_description.setText(bean.data.title);
        activity.setToolbarTitle(bean.data.main_category);
        // A missing image URL hides the image view; otherwise the same bitmap serves as the
        // placeholder while loading and as the error image.
        if (TextUtils.isEmpty(bean.data.image_url)) {
            activity.iv_new_icon.setVisibility(View.GONE);
        } else {
            activity.iv_new_icon.setVisibility(View.VISIBLE);

            Glide.with(activity).load(bean.data.image_url).placeholder(R.mipmap.iv_load_failed_normal_bg)
                    .error(R.mipmap.iv_load_failed_normal_bg)
                    .into(activity.iv_new_icon);
        }

        // The category and the creation time are joined by three spaces on one line.
        activity.tv_new_date.setText(bean.data.main_category + "   " + bean.data.created_at);

        String content = response.body().data.content;
        try {
            // Every img tag is set to full width with automatic height so images fit the view.
            // Jsoup wraps the fragment in a full html document, and that document is what gets
            // loaded.
            Element element = Jsoup.parse(content);
            Elements elements = element.getElementsByTag("img");
            for (Element imgElement : elements) {
                imgElement.attr("max-width", "100%").attr("width", "100%").attr("height", "auto");
            }
            content = element.toString();
        } catch (Exception e) {
            // the unmodified content is shown instead
        }
        activity.tv_new_detail.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }
}
