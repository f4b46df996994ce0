/*
 * Robolectric tests of the news screens against the in-process ApiServer: the home tab's slides
 * and paged list, the buy button, the category tabs, search, and the news detail screen. Each test
 * builds real activities and waits with AppTest.await for the server's answers. It then checks
 * fields, and uses next() to check the activity the application was asked to start. Load-more is
 * driven by scrollToEnd, which scrolls to the last row and reports the scroll as stopped. Failures
 * are injected through the server's failing map, keyed by method and path, and cleared again.
 */
package com.elmevo.fskn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmevo.fskn.AppTest;
import com.elmevo.fskn.R;
import com.elmevo.fskn.bean.NewsListBean;
import com.elmevo.fskn.view.xrecyclerview.XRecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ApiServer;

/** Jobs 3 to 6: the home tab, the care-for tab, news search and news detail. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * next() reads started activities from this application's shadow, and the detail intents are
     * built against it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeTabShowsSlidesAndPagesNewsIntoDetailAndSearch() {
        AppTest.start(null);
        FirstPageFragment home = Robolectric.buildActivity(MainActivity.class).setup().get().firstPageFragment;
        // Two slides and a first page of five news items; lastPage 3 means the server has two more
        // pages.
        AppTest.await(() -> home.home_slides.getChildCount() == 2 && home.newsList.size() == 5);
        assertEquals(3, home.lastPage);
        ImageView slide = (ImageView) home.home_slides.getChildAt(0);
        // The server's picture (Glide), cropped to the slide, in place of the small placeholder.
        AppTest.await(() -> slide.getDrawable().getIntrinsicHeight() == slide.getHeight());
        slide.performClick();
        // Tapping a slide opens its page in WebViewActivity.
        assertTrue(next(WebViewActivity.class).getStringExtra("url").endsWith("/files/seed/slide-1.html"));
        // Position 1 is the first news row, after the list's header.
        home.home_recy_view.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("11", next(NewDetailActivity.class).getStringExtra("ID"));
        // A load-more appends page 2's five items and moves currentPage to 2.
        scrollToEnd(home.home_recy_view);
        AppTest.await(() -> home.newsList.size() == 10);
        assertEquals(2, home.currentPage);
        assertEquals("饮食健康指南", home.newsList.get(5).title);
        home.getView().findViewById(R.id.home_search).performClick();
        next(SearchResultActivity.class);
    }

    @Test
    public void buyAsksAGuestToLogInAndOpensChooseTypeWithTheUsersIsSales() {
        AppTest.start(null);
        FirstPageFragment home = Robolectric.buildActivity(MainActivity.class).setup().get().firstPageFragment;
        // Without a token, buy sends the guest to login.
        home.getView().findViewById(R.id.home_buy).performClick();
        next(LoginActivity.class);

        for (String token : new String[]{ApiServer.PLAIN_TOKEN, ApiServer.SALES_TOKEN}) {
            AppTest.start(token);
            FirstPageFragment signedIn = Robolectric.buildActivity(MainActivity.class).setup().get().firstPageFragment;
            signedIn.getView().findViewById(R.id.home_buy).performClick();
            // A one-element array lets the lambda keep the intent, because getNextStartedActivity
            // removes what it returns and the intent must be held the moment it is found.
            Intent[] started = new Intent[1];
            AppTest.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
            assertEquals(ChooseTypeActivity.class.getName(), started[0].getComponent().getClassName());
            // The sales token expects is_sales 1 and the plain token expects 0.
            assertEquals(token == ApiServer.SALES_TOKEN ? 1 : 0, started[0].getIntExtra("is_sales", -1));
        }
    }

    @Test
    public void careForTabsComeFromTheCategoriesEachListingItsNewsWithLoadMore() {
        AppTest.start(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.careForFragment);
        shadowOf(Looper.getMainLooper()).idle();
        CareForFragment careFor = main.careForFragment;
        // The tab titles come from the server's categories, three of them.
        AppTest.await(() -> careFor.tabLayout.getTabCount() == 3);
        assertEquals("关注", careFor.tabLayout.getTabAt(0).getText());
        assertEquals("服务", careFor.tabLayout.getTabAt(2).getText());
        // fragments holds the per-category lists in tab order.
        CareForListFragment focus = (CareForListFragment) careFor.fragments[0];
        CareForListFragment charity = (CareForListFragment) careFor.fragments[1];
        AppTest.await(() -> focus.newsList.size() == 5 && charity.newsList.size() == 2);
        // Each list learns its category through the tag argument.
        assertEquals("关注", focus.getArguments().getString("tag"));
        assertCategory("公益", charity.newsList);
        // Position 2 is the second news row.
        focus.care_for_recy_view.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("10", next(NewDetailActivity.class).getStringExtra("ID"));

        // A failed load-more asks for the same page again.
        AppTest.server.failing.put("GET v1/elmevo_news", 0);
        scrollToEnd(focus.care_for_recy_view);
        AppTest.await(() -> !focus.care_for_recy_view.loadingData);
        // The failed request leaves currentPage at 1, so the retry asks for page 2 again.
        assertEquals(1, focus.currentPage);
        AppTest.server.failing.clear();
        scrollToEnd(focus.care_for_recy_view);
        AppTest.await(() -> focus.newsList.size() == 7);
        assertCategory("关注", focus.newsList);
        // Seven items over two pages: page 2 is the last page.
        assertEquals(focus.lastPage, focus.currentPage);
    }

    @Test
    public void searchFindsByKeywordStartsAnewAtPageOneAndChecksTheKeyword() {
        AppTest.start(null);
        SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class).setup().get();
        // The keyword has spaces around it, and the search still finds two items.
        search.search_result_edit_view.setText(" 社区 ");
        search.search_result_edit_view.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTest.await(() -> search.adapter != null);
        assertEquals(2, search.adapter.getItemCount());
        assertEquals("社区关爱活动启动", ((NewsListBean.DataBean) search.newsList.get(0)).title);
        // Recycler position 2 is the second result, because a header row comes before the
        // adapter's items.
        search.search_recy_view.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("10", next(NewDetailActivity.class).getStringExtra("ID"));

        search.currentPage = 2; // as after a load-more
        search.search_result_edit_view.setText("健康");
        search.search_result_edit_view.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTest.await(() -> ((NewsListBean.DataBean) search.newsList.get(0)).title.contains("健康"));
        // A new search starts again at page 1, whatever page the last one reached.
        assertEquals(1, search.currentPage);
        assertEquals(2, search.adapter.getItemCount());
        // An error status on a load-more keeps the list and the page.
        AppTest.server.failing.put("GET v1/elmevo_news", 500);
        search.onLoadMore();
        AppTest.await(() -> search.currentPage == 1);
        assertEquals(2, search.adapter.getItemCount());
        AppTest.server.failing.clear();

        search.search_result_edit_view.setText("无此新闻");
        search.search_result_edit_view.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // No matches empties the list and shows the no-results toast.
        AppTest.await(() -> search.newsList.isEmpty());
        assertEquals("暂无搜索结果", ShadowToast.getTextOfLatestToast());

        // The cancel icon clears the text; idling lets any work it posted run before the next
        // search.
        search.findViewById(R.id.iv_edit_cancle).performClick();
        assertEquals("", search.search_result_edit_view.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Spaces alone count as no keyword.
        search.search_result_edit_view.setText("   ");
        search.search_result_edit_view.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索词", ShadowToast.getTextOfLatestToast());
        // The cancel text button closes the screen.
        search.findViewById(R.id.tv_search_cancle).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void detailShowsTitleCategoryDateFullWidthPicturesAndNoIconWithoutImage() {
        AppTest.start(null);
        NewDetailActivity detail = Robolectric.buildActivity(NewDetailActivity.class, new Intent(app, NewDetailActivity.class).putExtra("ID", "11")).setup().get();
        AppTest.await(() -> detail.tv_new_description.getText().length() > 0);
        assertEquals("社区关爱活动启动", detail.tv_new_description.getText().toString());
        assertEquals("关注", detail.getTitle());
        // The category and the date are joined by three spaces.
        assertEquals("关注   2024-03-11", detail.tv_new_date.getText().toString());
        assertEquals(View.VISIBLE, detail.iv_new_icon.getVisibility());
        // The HTML handed to the WebView sets images to full width.
        assertTrue(shadowOf(detail.tv_new_detail).getLastLoadDataWithBaseURL().data.contains("width=\"100%\""));

        NewDetailActivity plain = Robolectric.buildActivity(NewDetailActivity.class, new Intent(app, NewDetailActivity.class).putExtra("ID", "10")).setup().get();
        AppTest.await(() -> plain.tv_new_description.getText().length() > 0);
        // News 10 has no image, so its icon is hidden.
        assertEquals(View.GONE, plain.iv_new_icon.getVisibility());

        // An error status leaves the screen as it was.
        AppTest.server.failing.put("GET v1/elmevo_news/detail", 500);
        NewDetailActivity failed = Robolectric.buildActivity(NewDetailActivity.class, new Intent(app, NewDetailActivity.class).putExtra("ID", "11")).setup().get();
        // On an error nothing changes, so there is no condition to wait on; half a second of
        // wall-clock time is allowed for the answer instead.
        long answered = System.currentTimeMillis() + 500;
        AppTest.await(() -> System.currentTimeMillis() > answered);
        assertEquals("", failed.tv_new_description.getText().toString());
    }

    private Intent next(Class<?> screen) {
        // Takes the next started intent and throws a NullPointerException when none was started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * An empty list passes without any check.
     */
    private static void assertCategory(String category, List<NewsListBean.DataBean> news) {
        for (NewsListBean.DataBean item : news) {
            assertEquals(category, item.main_category);
        }
    }

    /** Scrolls the list to its last row and lets the scroll stop, as a finger would. */
    private static void scrollToEnd(XRecyclerView list) {
        // Scrolling lays the last row out once the looper idles; the idle-state call then runs the
        // list's load-more check.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }
}
