/*
 * Fills the home tab's slide view from the banner response. It builds one cropped ImageView per
 * slide, loads the picture with Glide and opens WebViewActivity with the slide's link on a tap.
 */
package app.callbacks;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elmevo.fskn.R;
import com.elmevo.fskn.bean.HomeBannerBean;
import com.elmevo.fskn.ui.FirstPageFragment;
import com.elmevo.fskn.ui.WebViewActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Puts one picture per slide into the home tab's flipper, a tap opening the slide's page; without
 * slides it stays empty.
 */
public final class HomeSlidesCallback implements Callback<HomeBannerBean> {
    public final FirstPageFragment fragment;

    public HomeSlidesCallback(FirstPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<HomeBannerBean> call, Response<HomeBannerBean> response) {
        // Only a body with code 200 adds pictures; otherwise, and on failure, the view is left as
        // it was.
        if (response.body() != null && response.body().code == 200) {
            for (HomeBannerBean.DataBean slide : response.body().data) {
                ImageView image = new ImageView(fragment.home_slides.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The same image stands in while loading and after a failed load, so a slide never
                // shows blank.
                Glide.with(fragment.home_slides).load(slide.image_url).placeholder(R.mipmap.iv_load_failed_normal_bg)
                        .error(R.mipmap.iv_load_failed_normal_bg).into(image);
                // The link is copied into a final local so that the click lambda captures this
                // slide's URL and not a later one.
                final String url = slide.url;
                image.setOnClickListener(v -> v.getContext().startActivity(
                        new Intent(v.getContext(), WebViewActivity.class).putExtra("url", url)));
                // Each picture fills the slide view, so exactly one shows per slide.
                fragment.home_slides.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * A failed request does nothing, and no message is shown.
     */
    @Override
    public void onFailure(Call<HomeBannerBean> call, Throwable t) {
    }
}
