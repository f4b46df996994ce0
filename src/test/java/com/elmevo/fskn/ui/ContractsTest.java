/*
 * Robolectric tests of the contract screens, run against the in-process ApiServer that
 * AppTest.start brings up for a given token. Orders are created through the app's own ApiService
 * call in order(). Their pay status is then set directly on the server's Order objects, so later
 * list and detail requests see it. The tab screen holds one MyContractListActivity per status, and
 * list() finds each one: "0" unpaid and "2" paid come from the server, while "1" pending is read
 * from the buyer list saved in PrefsStore under BuyUserInfo. layout(), item() and loadMore()
 * measure the RecyclerView by hand so view holders exist before rows are clicked or paged.
 */
package com.elmevo.fskn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevo.fskn.AppTest;
import com.elmevo.fskn.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.ArgChecks;
import app.network.PrefsStore;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ContractsTest {
    /**
     * Two saved buyer entries for the pending list, and their order matters: the tests expect the
     * second entry's name, product and price at position 1, and expect only that entry to remain
     * after the first is deleted.
     */
    static final String BUYERS = "[{\"product_name\":\"安心关爱契约\",\"product_price\":\"10000\",\"buy_name\":\"李四\"},"
            + "{\"product_name\":\"基础服务契约\",\"product_price\":\"5000\",\"buy_name\":\"王五\"}]";

    /** Saves an order as the app does (multipart via ApiService), then sets its pay status on the server. */
    static ApiServer.Order order(String token, int payStatus, Object... fields) throws Exception {
        // ArgChecks.params is a static map shared with every other request built here, so it is
        // emptied first; otherwise fields of an earlier order or offline payment would be sent
        // along too.
        ArgChecks.params.clear();
        ArgChecks.getInstance().put("product_id", "prd-east-care");
        // fields alternate key and value, so an odd count throws ArrayIndexOutOfBoundsException;
        // values may be Strings, Files or lists of Files, as the details test passes.
        for (int i = 0; i < fields.length; i += 2) {
            ArgChecks.getInstance().put((String) fields[i], fields[i + 1]);
        }
        // execute() runs the call synchronously on this thread, so the server has stored the order
        // before the next line reads it.
        ApiClient.getInstance().createService().saveOrder(token, ArgChecks.params).execute();
        // The new order is taken as the last one in the server's list; the tests then index orders
        // by creation order, with the oldest at 0.
        ApiServer.Order order = AppTest.server.orders.get(AppTest.server.orders.size() - 1);
        // The status is set on the server's own object rather than through the API, so it takes
        // effect on the next list or detail request.
        order.pay_status = payStatus;
        return order;
    }

    /** ContractTabActivity as MyFragment opens it, and its three lists loaded. */
    static ContractTabActivity openTabs(String payStatus, int isSales) {
        // These are the two extras the tab screen reads: payStatus picks the starting tab (0 opens
        // tab 1 and 1 opens tab 2, per the tests below), and is_sales is passed on to the
        // confirmation screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractTabActivity.class)
                .putExtra("payStatus", payStatus).putExtra("is_sales", isSales);
        ContractTabActivity activity = Robolectric.buildActivity(ContractTabActivity.class, intent).setup().get();
        // Waits for the first page of both server-backed lists, shown by lastPage becoming
        // positive; the pending list is not awaited because it reads local storage.
        AppTest.await(() -> list(activity, "0").lastPage > 0 && list(activity, "2").lastPage > 0);
        return activity;
    }

    static MyContractListActivity list(FragmentActivity activity, String status) {
        return list(activity.getSupportFragmentManager(), status);
    }

    /**
     * Matches on the fragment's status field rather than its position, and returns null when no
     * such fragment is attached yet, which the recreate test waits through.
     */
    static MyContractListActivity list(FragmentManager fm, String status) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof MyContractListActivity && status.equals(((MyContractListActivity) f).status)) {
                return (MyContractListActivity) f;
            }
        }
        return null;
    }

    /** Lays the list out in the given height. */
    static RecyclerView layout(MyContractListActivity list, int height) {
        // Measures and lays out at an exact 720 px width and the given height, so the RecyclerView
        // binds rows that findViewHolderForAdapterPosition can return; every caller here passes
        // 2000 px.
        RecyclerView view = list.mycontract_recy_view;
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, height);
        return view;
    }

    /** The list's item at position (after the refresh header). */
    static View item(MyContractListActivity list, int position) {
        // Adapter position 0 is the refresh header, so row n sits at n + 1; a row that was not
        // laid out yields a null holder and a NullPointerException here.
        return layout(list, 2000).findViewHolderForAdapterPosition(position + 1).itemView;
    }

    /** A drag that comes to rest with the last item showing, on a page whose rows all fit. */
    static void loadMore(MyContractListActivity list) {
        // Calling the idle callback directly runs the list's load-more check once, with the last
        // row already laid out.
        layout(list, 2000).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void unpaidAndPaidListsPageThroughTheServer() throws Exception {
        AppTest.start(ApiServer.PLAIN_TOKEN);
        // Twelve orders alternating unpaid and paid give six per list: a first page of five and a
        // second page of one, so lastPage ends at 2.
        for (int i = 0; i < 6; i++) {
            order(ApiServer.PLAIN_TOKEN, 0);
            order(ApiServer.PLAIN_TOKEN, 1);
        }
        ContractTabActivity activity = openTabs("0", 0);
        // A payStatus of 0 opens on the second tab.
        assertEquals(1, activity.viewPager.getCurrentItem());
        for (String status : Arrays.asList("0", "2")) {
            MyContractListActivity list = list(activity, status);
            int pay = status.equals("0") ? 0 : 1; // orders alternate unpaid, paid; newest first
            assertEquals(5, list.items.size());
            // Lists are newest first, so the top row is the last order of its kind: index 10 for
            // unpaid and 11 for paid.
            assertEquals(AppTest.server.orders.get(10 + pay).hash_id, list.items.get(0).hash_id);
            assertEquals("安心关爱契约", ((TextView) item(list, 0).findViewById(R.id.tv_contract_name)).getText().toString());
            // A failed load-more asks for the same page again.
            AppTest.server.failing.put("GET v1/orders", 0);
            loadMore(list);
            // Waiting for loading to end before clearing the failure makes sure the failed request
            // was answered; the retry must then land on page 2, not page 3.
            AppTest.await(() -> !list.mycontract_recy_view.loadingData);
            AppTest.server.failing.clear();
            loadMore(list);
            AppTest.await(() -> list.items.size() == 6);
            assertEquals(2, list.currentPage);
            assertEquals(2, list.lastPage);
            // The oldest order of each kind, at index 0 or 1, closes the list at position 5.
            assertEquals(AppTest.server.orders.get(pay).hash_id, list.items.get(5).hash_id);
        }
    }

    @Test
    public void pendingListComesFromTheSavedBuyerList() {
        // With no buyer list kept, the refresh ends all the same.
        AppTest.start(ApiServer.PLAIN_TOKEN);
        MyContractListActivity none = list(openTabs("1", 0), "1");
        // A header height of 0 shows the refresh has ended and collapsed even with nothing in
        // storage.
        assertEquals(0, layout(none, 2000).findViewHolderForAdapterPosition(0).itemView.getLayoutParams().height);

        // A fresh start, so that the buyer list is saved before the screen opens.
        AppTest.start(ApiServer.PLAIN_TOKEN);
        PrefsStore.putValue("BuyUserInfo", BUYERS);
        ContractTabActivity activity = openTabs("1", 0);
        // A payStatus of 1 opens on the third tab.
        assertEquals(2, activity.viewPager.getCurrentItem());
        MyContractListActivity pending = list(activity, "1");
        assertEquals(2, pending.items.size());
        // userInfos holds the parsed buyer entries in their saved order.
        assertEquals("王五", pending.userInfos.get(1).buy_name);
        View second = item(pending, 1);
        assertEquals("基础服务契约", ((TextView) second.findViewById(R.id.tv_contract_name)).getText().toString());
        assertEquals("5000", ((TextView) second.findViewById(R.id.tv_contract_price)).getText().toString());

        // Made again as after a rotation, the lists come back from their arguments.
        ActivityController<ContractTabActivity> again = Robolectric.buildActivity(ContractTabActivity.class, activity.getIntent()).setup().recreate();
        // After recreate the framework rebuilds the fragments, so list() may briefly return null;
        // both conditions are checked in one wait.
        AppTest.await(() -> list(again.get(), "1") != null && list(again.get(), "1").items.size() == 2);
    }

    @Test
    public void paymentSuccessReloadsTheServerListsOnly() throws Exception {
        AppTest.start(ApiServer.PLAIN_TOKEN);
        PrefsStore.putValue("BuyUserInfo", BUYERS);
        ContractTabActivity activity = openTabs("0", 0);
        // The orders are made after the lists loaded, so only a reload can show them.
        order(ApiServer.PLAIN_TOKEN, 0);
        order(ApiServer.PLAIN_TOKEN, 1);
        // Emptying the saved buyers shows whether the pending list reloads too; it keeps its two
        // rows, so it does not.
        PrefsStore.putValue("BuyUserInfo", "[]");
        // The plain string "success" posted on the default EventBus is the signal the lists react
        // to.
        EventBus.getDefault().post("success");
        AppTest.await(() -> list(activity, "0").items.size() == 1
                && list(activity, "2").items.size() == 1);
        assertEquals(2, list(activity, "1").items.size());
    }

    @Test
    public void tapOpensFillInConfirmationOrDetailsByListType() throws Exception {
        AppTest.start(ApiServer.SALES_TOKEN);
        PrefsStore.putValue("BuyUserInfo", BUYERS);
        // Both orders are saved under the sales token, and the tab gets is_sales 1, which the
        // confirmation intent must carry on.
        ApiServer.Order unpaid = order(ApiServer.SALES_TOKEN, 0);
        ApiServer.Order paid = order(ApiServer.SALES_TOKEN, 1);
        ContractTabActivity activity = openTabs("0", 1);

        // The pending row at position 1 opens the fill-in screen with that row's index as pos.
        item(list(activity, "1"), 1).performClick();
        Intent fillIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(FillinInfoFirstStepActivity.class.getName(), fillIn.getComponent().getClassName());
        assertEquals(1, fillIn.getIntExtra("pos", -1));

        // An unpaid row opens confirmation with its hash_id, and a paid row below opens details.
        item(list(activity, "0"), 0).performClick();
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(unpaid.hash_id, confirm.getStringExtra("hash_id"));
        assertEquals(1, confirm.getIntExtra("is_sales", 0));

        item(list(activity, "2"), 0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContractDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(paid.hash_id, details.getStringExtra("hash_id"));
    }

    @Test
    public void unpaidOrderUnderOfflineReviewOpensNothing() throws Exception {
        AppTest.start(ApiServer.PLAIN_TOKEN);
        ApiServer.Order order = order(ApiServer.PLAIN_TOKEN, 0);
        // Flagging the order as paid offline on the server makes a tap on the unpaid row show a
        // review toast instead of opening confirmation.
        order.is_offline_pay = 1;
        ContractTabActivity activity = openTabs("0", 0);
        item(list(activity, "0"), 0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("支付结果正在审核中...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressAfterALoadMoreDeletesTheOrderOnTheServerAndReloadsFromPageOne() throws Exception {
        AppTest.start(ApiServer.PLAIN_TOKEN);
        // kept is the oldest of six unpaid orders, so it sits alone on page 2 until the load-more.
        ApiServer.Order kept = order(ApiServer.PLAIN_TOKEN, 0);
        for (int i = 0; i < 5; i++) {
            order(ApiServer.PLAIN_TOKEN, 0);
        }
        MyContractListActivity unpaid = list(openTabs("0", 0), "0");
        loadMore(unpaid);
        AppTest.await(() -> unpaid.items.size() == 6);
        // The newest order, at index 5, is the top row that the long press deletes.
        ApiServer.Order deleted = AppTest.server.orders.get(5);
        item(unpaid, 0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the delete the list starts again from page 1: five rows, with kept now last at
        // index 4 because only five orders remain.
        AppTest.await(() -> unpaid.items.size() == 5);
        assertEquals(5, AppTest.server.orders.size());
        assertTrue(!AppTest.server.orders.contains(deleted));
        assertEquals(1, unpaid.currentPage);
        assertEquals(kept.hash_id, unpaid.items.get(4).hash_id);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAsksOnPendingAndUnpaidOnlyAndCancelKeeps() throws Exception {
        AppTest.start(ApiServer.PLAIN_TOKEN);
        PrefsStore.putValue("BuyUserInfo", BUYERS);
        order(ApiServer.PLAIN_TOKEN, 0);
        order(ApiServer.PLAIN_TOKEN, 1);
        ContractTabActivity activity = openTabs("0", 0);

        item(list(activity, "2"), 0).performLongClick();
        assertNull("no dialog on the paid list", ShadowDialog.getLatestDialog());

        item(list(activity, "0"), 0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel dismisses the dialog and leaves both server orders in place; idling the main
        // looper lets the dismissal run before it is checked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing() && AppTest.server.orders.size() == 2);

        // A pending contract is taken off the saved buyer list.
        MyContractListActivity pending = list(activity, "1");
        // Confirming on the first pending row removes that buyer entry from the saved JSON and
        // leaves the second entry's product and buyer.
        item(pending, 0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pending.items.size());
        assertEquals("基础服务契约", pending.items.get(0).product_name);
        assertTrue(((String) PrefsStore.getValue("BuyUserInfo")).contains("王五"));
        assertTrue(!((String) PrefsStore.getValue("BuyUserInfo")).contains("李四"));
    }

    /** Stands in for MainActivity (issue 11) as the contracts tab's host. */
    public static class MainHost extends BaseActivity {
        @Override
        public int getLayoutId() {
            // The tests add the tab under R.id.base_content, and FragmentManager needs that id in
            // this activity's views or the commit throws.
            return R.layout.item_attachment2;
        }
    }

    @Test
    public void contractsTabListsForTheStoredUserAndFetchesItAnew() throws Exception {
        AppTest.start(ApiServer.SALES_TOKEN);
        // Stores the user exactly as the server returns it, then renames the user on the server,
        // so the new name can only arrive through a fresh fetch.
        PrefsStore.putValue("USER", ApiClient.getInstance().createService().getUser(ApiServer.SALES_TOKEN).execute().body());
        AppTest.server.user(ApiServer.SALES_TOKEN).name = "新名字";
        ApiServer.Order unpaid = order(ApiServer.SALES_TOKEN, 0);
        MainHost host = Robolectric.buildActivity(MainHost.class).setup().get();
        ContractFragment tab = new ContractFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.base_content, tab).commitNow();
        // The tab fetches the user again and writes the fresh copy back under USER.
        AppTest.await(() -> "新名字".equals(tab.userBean.data.name));
        assertTrue(((String) PrefsStore.getValue("USER")).contains("新名字"));

        // The tab's lists live in its child fragment manager, not the activity's.
        MyContractListActivity list = list(tab.getChildFragmentManager(), "0");
        AppTest.await(() -> list.items.size() == 1);
        item(list, 0).performClick();
        Intent confirm = shadowOf(host).getNextStartedActivity();
        assertEquals(unpaid.hash_id, confirm.getStringExtra("hash_id"));
        assertEquals(1, confirm.getIntExtra("is_sales", 0));
    }

    @Test
    public void contractsTabPassesOnTheIsSalesOfAUserSignedInThisSession() throws Exception {
        AppTest.start(ApiServer.SALES_TOKEN); // as sign-in leaves it: no "USER" stored
        ApiServer.Order unpaid = order(ApiServer.SALES_TOKEN, 0);
        MainHost host = Robolectric.buildActivity(MainHost.class).setup().get();
        ContractFragment tab = new ContractFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.base_content, tab).commitNow();
        // With nothing stored, is_sales can only come from the user the tab fetches; the assertion
        // below expects 1 for the sales token.
        AppTest.await(() -> tab.userBean != null);
        MyContractListActivity list = list(tab.getChildFragmentManager(), "0");
        AppTest.await(() -> list.items.size() == 1);
        item(list, 0).performClick();
        assertEquals(1, shadowOf(host).getNextStartedActivity().getIntExtra("is_sales", 0));
    }

    static ContractDetailsActivity openDetails(String hashId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractDetailsActivity.class).putExtra("hash_id", hashId);
        return Robolectric.buildActivity(ContractDetailsActivity.class, intent).setup().get();
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void detailsShowOrderWithAttachmentsAndOfflinePayment() throws Exception {
        AppTest.start(ApiServer.PLAIN_TOKEN);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Three one-byte files in the cache directory, so the multipart upload has real files to
        // send.
        File a = new File(dir, "report.pdf"), b = new File(dir, "household.jpg"), c = new File(dir, "contract.pdf");
        for (File f : Arrays.asList(a, b, c)) {
            try (FileWriter w = new FileWriter(f)) {
                w.write("x");
            }
        }
        // Sex and id type are sent as codes that the details screen turns into labels: buyer sex 1
        // and id type 1, user sex 2 and id type 3, as the assertions below read them.
        ApiServer.Order order = order(ApiServer.PLAIN_TOKEN, 0, "buy_name", "李四", "buy_sex", "1", "buy_idtype", "1",
                "buy_id", "11010519491231002X", "use_name", "李老", "use_sex", "2", "use_idtype", "3", "use_id", "E123",
                "supplemental_amount", "200", "attachments", Arrays.asList(a, b), "contract_file", c);
        // This second request goes through the same shared params map, so the map is cleared
        // again.
        ArgChecks.params.clear();
        ArgChecks.getInstance().put("order_hash_id", order.hash_id);
        ArgChecks.getInstance().put("offline_payer", "李四");
        ArgChecks.getInstance().put("offline_amount", "9500");
        ArgChecks.getInstance().put("offline_pay_way", "银行转账");
        // Recording an offline payment on the order is what makes the state show offline review
        // and the offline rows visible.
        ApiClient.getInstance().createService().offlinePay(ApiServer.PLAIN_TOKEN, ArgChecks.params).execute();

        ContractDetailsActivity activity = openDetails(order.hash_id);
        // contract stays null until the detail response has been applied.
        AppTest.await(() -> activity.contract != null);
        assertEquals("契约详情", activity.getTitle().toString());
        assertEquals(order.order_number, text(activity.tv_contract_base_id));
        assertEquals("安心关爱契约", text(activity.tv_contract_base_name));
        assertEquals("东区关爱服务有限公司", text(activity.tv_contract_base_service_company));
        assertEquals("东区", text(activity.tv_contract_base_service_area));
        assertEquals("线下支付审核中", text(activity.tv_contract_base_state));
        assertEquals("男", text(activity.tv_buy_confirm_buy_user_sex));
        assertEquals("身份证", text(activity.tv_buy_confirm_buy_user_id_type));
        assertEquals("女", text(activity.tv_buy_confirm_use_sex));
        assertEquals("护照", text(activity.tv_buy_confirm_use_id_type));
        assertEquals("500", text(activity.tv_contract_base_discount_price));
        assertEquals(View.VISIBLE, activity.ll_contract_base_discount_price.getVisibility());
        assertEquals(View.VISIBLE, activity.ll_contract_base_amount_price.getVisibility());

        assertEquals(View.VISIBLE, activity.ll_offline_info.getVisibility());
        assertEquals("李四", text(activity.tv_offline_payer));
        assertEquals("9500", text(activity.tv_offline_amount));
        assertEquals("银行转账", text(activity.tv_offline_pay_way));

        // The contract file first, under the order number, then the attachments as the server lists them.
        ListAdapter files = activity.gv_contract_file.getAdapter();
        // Three entries: the contract file, then the two attachments.
        assertEquals(3, files.getCount());
        assertEquals(order.order_number, text((TextView) files.getView(0, null, activity.gv_contract_file)));
        // reduce keeps the last upload that is not the contract file, which is the one expected at
        // position 2.
        ApiServer.Upload last = order.files.stream().filter(u -> !u.field.equals("contract_file")).reduce((x, y) -> y).get();
        View third = files.getView(2, null, activity.gv_contract_file);
        assertEquals(last.filename, text((TextView) third));
        // Clicking a file opens an ACTION_VIEW intent whose data is that upload's URL.
        activity.gv_contract_file.performItemClick(third, 2, 2);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(last.url, view.getDataString());
    }

    @Test
    public void detailsWithoutOfflinePaymentOrExtraAmountHideThoseRows() throws Exception {
        AppTest.start(ApiServer.PLAIN_TOKEN);
        // A paid order with only a buyer name and sex: no id type, supplemental amount, files or
        // offline payment.
        ApiServer.Order order = order(ApiServer.PLAIN_TOKEN, 1, "buy_name", "李四", "buy_sex", "2");
        ContractDetailsActivity activity = openDetails(order.hash_id);
        AppTest.await(() -> activity.contract != null);
        assertEquals("已支付", text(activity.tv_contract_base_state));
        assertEquals("女", text(activity.tv_buy_confirm_buy_user_sex));
        // An id type that was never sent shows as empty text.
        assertEquals("", text(activity.tv_buy_confirm_buy_user_id_type));
        assertEquals(View.GONE, activity.ll_contract_base_amount_price.getVisibility());
        assertEquals(View.GONE, activity.ll_offline_info.getVisibility());
        assertEquals(0, activity.gv_contract_file.getAdapter().getCount());
    }

    @Test
    public void detailsOfAnUnknownOrderStayEmptyAndA401ClosesTheScreen() {
        AppTest.start(ApiServer.PLAIN_TOKEN);
        ContractDetailsActivity unknown = openDetails("no-such-order");
        // For an unknown hash the loading dialog still closes, but contract stays null and the
        // screen stays open.
        AppTest.await(() -> !unknown.loadingDialog.isShowing());
        assertNull(unknown.contract);
        assertTrue(!unknown.isFinishing());

        // The server does not know this token and answers with a 401, so the screen finishes
        // itself.
        AppTest.start("Bearer nobody");
        ContractDetailsActivity signedOut = openDetails("no-such-order");
        AppTest.await(signedOut::isFinishing);
    }
}
