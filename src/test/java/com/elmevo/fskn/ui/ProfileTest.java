/*
 * Robolectric tests for the profile tab, MyFragment, and the screens its rows open, for a guest, a
 * plain user, a sales user and a manager. profile() starts the app with a token, adds a fresh tab
 * to a minimal host activity and, when a token is given, posts a TokenEvent on EventBus the way a
 * login does. It then waits until the tab has shown the user. open() clicks a row and returns the
 * intent it started, looking first at the host and then at the application. Tests check the tab's
 * texts and visibilities, build the opened activities from those intents, drive them, and check
 * toasts, stored preferences and the user records kept by AppTest.server.
 */
package com.elmevo.fskn.ui;

import static com.elmevo.fskn.ui.LoginTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevo.fskn.AppTest;
import com.elmevo.fskn.R;
import com.elmevo.fskn.view.xrecyclerview.XRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import app.network.PrefsStore;
import events.TokenEvent;
import server.ApiServer;

/** The profile tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** Holds the profile tab as MainActivity does (issue 11's). */
    public static class Host extends BaseActivity {
        /**
         * A bare BaseActivity that only names a plain platform layout; showTab() adds the tab into
         * R.id.base_content.
         */
        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }
    }

    /**
     * Both fields are replaced on each showTab(), so after a second call the tests work on the new
     * host and tab.
     */
    Host host;
    MyFragment tab;

    /** The profile tab, signed in with token if not null, as after a login (TokenEvent). */
    MyFragment profile(String token) {
        // A null token starts the app signed out; the server is reached afterwards through
        // AppTest.server.
        AppTest.start(token);
        showTab();
        if (token != null) {
            signedIn(token);
        }
        return tab;
    }

    /** The tab made anew, as at a start. */
    void showTab() {
        host = Robolectric.buildActivity(Host.class).setup().get();
        tab = new MyFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.base_content, tab).commitNow();
    }

    void signedIn(String token) {
        TokenEvent event = new TokenEvent();
        event.token = token;
        EventBus.getDefault().post(event);
        // Waits for the phone number as well as the user object, because the user can arrive
        // before the views are filled.
        AppTest.await(() -> tab.user != null && tab.tv_phone_number.length() > 0);
    }

    /** Clicks the tab's view and answers the screen it opens. */
    Intent open(int id) {
        click(tab.getView().findViewById(id));
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Some rows start their screen from the fragment's activity and others from the
        // application context. If neither started one, the result is null, which
        // rowsAndMyInfoBeforeTheUserHasArrivedAndOnServerErrors asserts.
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String name(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void guestProfileOpensLoginForEveryRowThatNeedsIt() {
        profile(null);
        // Signed out, rows that need an account open LoginActivity, while notices, contact and
        // customer service open their screens; the last two pass a "tag" extra.
        assertEquals("请设置昵称", tab.tv_user_name.getText().toString());
        assertEquals(View.VISIBLE, tab.iv_default_icon.getVisibility());
        assertEquals(View.GONE, tab.llManagerLayout.getVisibility());
        assertEquals(LoginActivity.class.getName(), name(open(R.id.ll_my_info_layout)));
        assertEquals(LoginActivity.class.getName(), name(open(R.id.ll_my_contract)));
        assertEquals(LoginActivity.class.getName(), name(open(R.id.ll_contract_unprocessed)));
        assertEquals(NoticesListActivity.class.getName(), name(open(R.id.tv_notices_news)));
        assertEquals("contact", open(R.id.ll_call_us_layout).getStringExtra("tag"));
        assertEquals("app-customer-service-center", open(R.id.ll_customer_service).getStringExtra("tag"));
    }

    @Test
    public void aboutPage() {
        profile(null);
        Intent intent = open(R.id.ll_about_us_layout);
        // The page arrives asynchronously; the title is set together with the HTML given to
        // loadDataWithBaseURL.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
        AppTest.await(() -> "关于我们".contentEquals(about.getTitle()));
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(about.webView).getLastLoadDataWithBaseURL();
        assertTrue(page.data.contains("示例应用提供关爱资讯与契约服务"));

        // Entries in failing make the server answer that request with the given status, so a
        // second About screen built from the same intent gets a 500 and shows the error toast.
        AppTest.server.failing.put("GET v1/page", 500);
        Robolectric.buildActivity(AboutUsActivity.class, intent).setup();
        AppTest.await(() -> "获取数据失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void salesUserProfileKeptAcrossRestarts() {
        // A sales user's contract row opens ContractTabActivity, named by string, with payStatus
        // "1" and is_sales 1; the unprocessed row passes payStatus "0".
        profile(ApiServer.SALES_TOKEN);
        assertEquals("13800000002", tab.tv_phone_number.getText().toString());
        assertEquals("李四", tab.tv_user_name.getText().toString());
        assertEquals("所有订单", tab.tv_my_contract.getText().toString());
        assertEquals("销售人员", tab.tv_manager_type.getText().toString());
        assertEquals("业务管理绑定", tab.tvManagerBind.getText().toString());
        assertEquals(View.GONE, tab.ll_sales_user_1.getVisibility());
        assertEquals(View.GONE, tab.iv_default_icon.getVisibility());
        Intent contracts = open(R.id.ll_my_contract);
        assertEquals("com.elmevo.fskn.ui.ContractTabActivity", name(contracts));
        assertEquals("1", contracts.getStringExtra("payStatus"));
        assertEquals(1, contracts.getIntExtra("is_sales", 0));
        assertEquals("0", open(R.id.ll_contract_unprocessed).getStringExtra("payStatus"));
        assertEquals(MyInfoActivity.class.getName(), name(open(R.id.ll_my_info_layout)));

        // A new start reads the stored user, and the latest notice's title.
        showTab();
        assertEquals("李四", tab.tv_user_name.getText().toString());
        AppTest.await(() -> "系统维护通知".contentEquals(tab.tv_notices_news.getText()));
    }

    @Test
    public void aTabMadeAfterSignInFetchesTheUserThatSignInDidNotStore() {
        // No TokenEvent is posted here, so the user can come only from the tab's own request.
        AppTest.start(ApiServer.SALES_TOKEN);
        showTab();
        AppTest.await(() -> tab.user != null);
        assertEquals("李四", tab.tv_user_name.getText().toString());
        Intent contracts = open(R.id.ll_my_contract);
        assertEquals("com.elmevo.fskn.ui.ContractTabActivity", name(contracts));
        assertEquals(1, contracts.getIntExtra("is_sales", 0));
    }

    @Test
    public void webPageCarriesTheTokenHeader() {
        // A manager sees the ll_sales_user_1 rows; their web pages get the token as the
        // Authorization header, and the report row passes its page as the "url" extra.
        profile(ApiServer.MANAGER_TOKEN);
        assertEquals(View.VISIBLE, tab.ll_sales_user_1.getVisibility());
        assertEquals("示例企业管理员", tab.tv_manager_type.getText().toString());
        Intent intent = open(R.id.ll_contract_review);
        assertEquals(WebViewActivity.class.getName(), name(intent));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ShadowWebView shadow = shadowOf(web.webView);
        assertEquals("https://portal.example/app_admin/review_menu", shadow.getLastLoadedUrl());
        assertEquals(ApiServer.MANAGER_TOKEN, shadow.getLastAdditionalHttpHeaders().get("Authorization"));
        assertEquals("https://portal.example/app_admin/report_menu", open(R.id.ll_business_report).getStringExtra("url"));

        // A cancelled file choice answers the page with no file.
        Uri[][] chosen = {new Uri[0]};
        web.filePathCallback = files -> chosen[0] = files;
        web.onActivityResult(1024, Activity.RESULT_CANCELED, null);
        assertNull(chosen[0]);
        assertNull(web.filePathCallback);
        // A link for an outside app that isn't there keeps the page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web.webView, "scheme://open"));
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindAndUnbindABusinessAccount() {
        // The checks run in order: empty fields, a user name that is not an email, a wrong
        // password answered by the server, then the right password, which closes the screen.
        profile(ApiServer.PLAIN_TOKEN);
        ApiServer server = AppTest.server;
        ManagerBindActivity bind = Robolectric.buildActivity(ManagerBindActivity.class, open(R.id.ll_manager_layout)).setup().get();
        View login = bind.findViewById(R.id.bt_manager_login);
        click(login);
        assertEquals("账号或密码为空", ShadowToast.getTextOfLatestToast());
        bind.etManagerUser.setText("business");
        bind.etManagerPwd.setText("wrong");
        click(login);
        assertEquals("Email格式错误", ShadowToast.getTextOfLatestToast());
        bind.etManagerUser.setText("business@example.com");
        click(login);
        AppTest.await(() -> "企业账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        bind.etManagerPwd.setText("biz123456");
        click(login);
        AppTest.await(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // After binding, the tab's label turns into the unbind label and the manager rows appear;
        // the confirm dialog's positive button then unbinds, which the server records as
        // is_manager 0.
        AppTest.await(() -> "解除业务管理绑定".contentEquals(tab.tvManagerBind.getText()));
        assertEquals(View.VISIBLE, tab.ll_sales_user_1.getVisibility());

        click(tab.llManagerLayout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        AppTest.await(() -> "业务管理绑定".contentEquals(tab.tvManagerBind.getText()));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.user(ApiServer.PLAIN_TOKEN).is_manager);
    }

    @Test
    public void settingsSignOutTurnsTheTabToGuest() {
        profile(ApiServer.PLAIN_TOKEN);
        // Only a plain signed-in user sees the WeChat login icon.
        assertEquals(View.VISIBLE, tab.iv_login_by_wechat.getVisibility());
        // The avatar loads once the tab is laid out (a frame later).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppTest.await(() -> tab.iv_user_icon.getDrawable() != null);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open(R.id.ll_set_layout)).setup().get();
        // Sign-out works synchronously: Token and USER are stored as empty strings and the tab
        // turns to guest with no wait.
        click(settings.findViewById(R.id.bt_logout));
        assertTrue(settings.isFinishing());
        assertEquals("", PrefsStore.getValue("Token"));
        assertEquals("", PrefsStore.getValue("USER"));
        assertEquals("请设置昵称", tab.tv_user_name.getText().toString());
        assertEquals(View.GONE, tab.llManagerLayout.getVisibility());
        // Signed out, settings offers no sign-out.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.bt_logout).getVisibility());
    }

    @Test
    public void myInfoUpdateRefreshesTheTab() {
        // The name field is disabled until tv_top_right_title switches the screen to editing,
        // which also checks the radio button that matches the stored gender.
        profile(ApiServer.PLAIN_TOKEN);
        ApiServer server = AppTest.server;
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, open(R.id.ll_my_info_layout)).setup().get();
        AppTest.await(() -> info.user != null);
        assertEquals("张三", info.et_info_user_name.getText().toString());
        assertEquals("男", info.tv_info_sex.getText().toString());
        assertTrue(!info.et_info_user_name.isEnabled());

        click(info.tv_top_right_title);
        assertTrue(info.rbtn_info_sex_male.isChecked());
        click(info.tv_info_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker date = picker.getDatePicker();
        // The expected string adds a literal 0 before month and day, so it matches only
        // single-digit values, as with the stored May 1.
        assertEquals("1980-05-01", date.getYear() + "-0" + (date.getMonth() + 1) + "-0" + date.getDayOfMonth());
        // The month is zero-based, so 0 is January, and the screen shows the date unpadded as
        // "2000-1-5".
        picker.updateDate(2000, 0, 5);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2000-1-5", info.tv_info_date.getText().toString());

        // An empty name is refused with a toast before any request; a valid save sends female as
        // gender 2 and the date as shown.
        info.et_info_user_name.setText("");
        click(info.btn_info_save);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        info.et_info_user_name.setText("张三丰");
        click(info.rbtn_info_sex_female);
        click(info.btn_info_save);
        AppTest.await(info::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        ApiServer.User user = server.user(ApiServer.PLAIN_TOKEN);
        assertEquals(2, user.gender);
        assertEquals("2000-1-5", user.birthdate);
        AppTest.await(() -> "张三丰".contentEquals(tab.tv_user_name.getText()));
    }

    @Test
    public void rowsAndMyInfoBeforeTheUserHasArrivedAndOnServerErrors() {
        ApiServer server = AppTest.start(ApiServer.PLAIN_TOKEN);
        // With the user request failing, the tab gets no user, so the contract row starts nothing.
        server.failing.put("GET v1/user", 0);
        showTab();
        assertNull(open(R.id.ll_my_contract));

        // Even without a loaded user, the info screen can still save: the server stores the chosen
        // gender.
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        click(info.tv_top_right_title);
        click(info.rbtn_info_sex_female);
        info.et_info_user_name.setText("张三");
        click(info.btn_info_save);
        AppTest.await(info::isFinishing);
        assertEquals(2, server.user(ApiServer.PLAIN_TOKEN).gender);

        // With both user requests answering 500, loading shows one error toast and saving shows
        // another.
        server.failing.put("GET v1/user", 500);
        server.failing.put("POST v1/user", 500);
        MyInfoActivity failed = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        AppTest.await(() -> "获取数据失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        click(failed.tv_top_right_title);
        failed.et_info_user_name.setText("张三");
        click(failed.btn_info_save);
        AppTest.await(() -> "更新失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myInfoClosesWhenTheTokenIsNoLongerAccepted() {
        // The server rejects this token, so the info screen closes and LoginActivity is started
        // from the application context.
        AppTest.start("Bearer expired");
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        AppTest.await(info::isFinishing);
        assertEquals(LoginActivity.class.getName(), name(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
    }

    @Test
    public void noticesListToDetailsAndRefresh() {
        profile(ApiServer.PLAIN_TOKEN);
        NoticesListActivity list = Robolectric.buildActivity(NoticesListActivity.class, open(R.id.tv_notices_news)).setup().get();
        AppTest.await(() -> list.adapter != null);
        XRecyclerView view = list.mycontract_recy_view;
        // The RecyclerView creates view holders only after measure and layout, so both run again
        // after each change to the list.
        view.measure(0, 0);
        view.layout(0, 0, 480, 800);
        assertEquals(2, list.adapter.getItemCount());

        // A refresh shows the new list, and a tap opens its notice.
        com.google.gson.JsonObject notice = new com.google.gson.JsonObject();
        notice.addProperty("title", "新通知");
        notice.addProperty("detail", "<p>第一段</p>");
        notice.addProperty("created_at", "2024-04-01 08:00:00");
        // Appending to the server's seed data makes the next request return three notices;
        // refresh() asks for them again.
        AppTest.server.seed.getAsJsonArray("notices").add(notice);
        view.refresh();
        AppTest.await(() -> list.adapter.getItemCount() == 3);
        view.measure(0, 0);
        view.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder row = view.findViewHolderForAdapterPosition(3);
        click(row.itemView);
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The details screen shows the notice's title, its created_at text unchanged, and its
        // detail with the HTML tags removed, trimmed before the comparison.
        NoticesDetailsActivity details = Robolectric.buildActivity(NoticesDetailsActivity.class, intent).setup().get();
        assertEquals("新通知", details.tv_notices_details_title.getText().toString());
        assertEquals("2024-04-01 08:00:00", details.tv_notices_details_date.getText().toString());
        assertEquals("第一段", details.tv_notices_details_content.getText().toString().trim());
    }
}
