/*
 * Holds the shared helpers and the end-to-end tests of the ordering flow: choosing a product,
 * filling in steps one to five, saving drafts, applying discounts, confirming a saved order and
 * submitting a custom order for review. Activities are driven with Robolectric against the stub
 * ApiServer that AppTest starts, and each screen passes on to the next one through the intent it
 * starts, which next() checks and returns. Buyer data lives in the static
 * FillinInfoFirstStepActivity.currentBuyUser, set either by the steps themselves or directly by
 * buyer(). Clicks go through a one-second throttle that runs on the RxJava computation scheduler,
 * so clock must be installed before any tap() and removed afterwards.
 */
package com.elmevo.fskn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevo.fskn.AppTest;
import com.elmevo.fskn.bean.BuyUserInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.ArgChecks;
import app.network.PrefsStore;
import filepicker.FilePickerActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import server.ApiServer;

/** Jobs 16 to 20: choosing a product, the fill-in steps, discount and save, confirmation, custom order. */
@RunWith(RobolectricTestRunner.class)
public class OrderingTest {
    /** The clock of the buttons' one-second click throttle. */
    static final TestScheduler clock = new TestScheduler();

    @Before
    public void throttleClock() {
        // Hands clock to every computation-scheduler request so tap() controls the throttle's
        // time.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void resetRx() {
        // Restores the default schedulers for the next test.
        RxJavaPlugins.reset();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views and initial
        // loads are live when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap a second after the last one, so the throttle lets it through. */
    static void tap(View view) {
        // Moving the test clock forward one second first means the throttle counts this click as
        // new, even right after another tap.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        view.performClick();
    }

    static void type(EditText field, String text) {
        // setText runs the field's text watchers, so derived fields such as age and sex update at
        // once.
        field.setText(text);
    }

    /** The next screen the activity opened, once it has. */
    static Intent next(Activity activity, Class<?> expected) {
        // Screens can be started after an asynchronous server reply, so this waits until an intent
        // is queued before taking it.
        AppTest.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails the test when the screen opened is not the expected one.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String toast() {
        // Runs pending main-thread work so a toast posted from a callback is the latest one seen.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen ChooseTypeActivity opens for the seeded product prd-east-care. */
    static Intent stepOne(int isSales) {
        // isSales is passed through as the is_sales extra, which step one carries into the buyer.
        ChooseTypeActivity choose = start(ChooseTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseTypeActivity.class).putExtra("is_sales", isSales));
        // Waits for the product list and default company before any row can be tapped.
        AppTest.await(() -> choose.adapter != null && choose.companyHashId != null);
        // Measuring and laying out the list makes the RecyclerView create its row views.
        choose.choose_type_recy_view.measure(0, 0);
        choose.choose_type_recy_view.layout(0, 0, 480, 2000);
        // Adapter position 1 holds prd-east-care in the seeded data.
        RecyclerView.ViewHolder first = choose.choose_type_recy_view.findViewHolderForAdapterPosition(1);
        tap(first.itemView);
        tap(choose.btn_first_step_next);
        return next(choose, FillinInfoFirstStepActivity.class);
    }

    /** A buyer as the fill-in steps leave it for prd-east-care, or for a custom order (no company price). */
    static BuyUserInfoBean buyer(int isSales, boolean custom) {
        // With custom set, the company hash id, product id, price and discount figures stay unset,
        // which is what makes the order custom.
        BuyUserInfoBean b = new BuyUserInfoBean();
        b.is_sales = isSales;
        b.company_id = "cmp-east-1";
        b.district_id = "dst-east";
        b.product_name = "安心关爱契约";
        if (!custom) {
            b.company_hash_id = "cmp-east-1";
            b.product_id = "prd-east-care";
            b.product_price = "10000";
            b.mTotal_price = 9500;
            b.mDeposit_discount_money = 500;
            b.mSale_set = 1;
            b.mSale_discount_money = 1000;
        }
        // ID type "1" is shown as "身份证" on the confirm screen.
        b.buy_idtype = b.use_idtype = b.emer_contact_idtype = b.executor_idtype = "1";
        b.buy_sex = b.use_sex = "1";
        b.buy_name = b.use_name = "王小明";
        // A valid 18-digit number whose birth date and odd 17th digit give a man, matching buy_sex
        // "1".
        b.buy_id = b.use_id = "440304199003071539";
        b.buy_age = b.use_age = "34";
        b.buy_tel = b.use_tel = "13800000009";
        b.buy_address = b.use_address = "示例路3号";
        b.same_buy = "1";
        b.emer_contact_name = "王大明";
        b.executor_name = "李执行";
        b.context = "备注";
        // Later steps and screens read the buyer from this static field, so each call replaces the
        // one a previous test left there.
        FillinInfoFirstStepActivity.currentBuyUser = b;
        return b;
    }

    static File file(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // The content is "file " plus the name, which lets tests tell the uploaded or downloaded
        // bytes apart.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("file " + name).getBytes());
        }
        return file;
    }

    /** Answers the file picker the activity opened with the paths, as FilePickerActivity does. */
    static void pick(Activity activity, String extra, File file) {
        // The result is handed back under the given extra (SELECTED_DOCS or SELECTED_PHOTOS) as a
        // one-item list of paths.
        Intent picker = next(activity, FilePickerActivity.class);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(extra, new ArrayList<>(Collections.singletonList(file.getPath()))));
    }

    static void chooseInDialog(int button) {
        // The dialog is shown from posted work, so the looper runs first to bring it up.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    @Test
    public void job16ChosenProductIsCarriedIntoStepOne() {
        AppTest.start(ApiServer.SALES_TOKEN);
        // stepOne(1) starts the choice as a sales user, so is_sales 1 reaches the buyer.
        FillinInfoFirstStepActivity first = start(FillinInfoFirstStepActivity.class, stepOne(1));
        assertEquals("安心关爱契约", first.tv_first_step_name.getText().toString());
        assertEquals("10000", first.tv_first_step_price.getText().toString());
        BuyUserInfoBean buyer = FillinInfoFirstStepActivity.currentBuyUser;
        assertEquals("prd-east-care", buyer.product_id);
        assertEquals("cmp-east-1", buyer.company_hash_id);
        // The price figures are copied from the seeded product: a 9500 total and a 1000 ceiling on
        // the marketing discount.
        assertEquals(9500, buyer.mTotal_price);
        assertEquals(1000, buyer.mSale_discount_money);
        assertEquals(1, buyer.is_sales);
    }

    @Test
    public void job17StepsOneToFiveWithValidDataAndAWrongIdNumber() throws IOException {
        AppTest.start(ApiServer.PLAIN_TOKEN);
        Intent stepOne = stepOne(0);
        FillinInfoFirstStepActivity first = start(FillinInfoFirstStepActivity.class, stepOne);
        // The last character must be the X check character, so this number is refused and no next
        // screen starts.
        type(first.et_fillin_include_card_number, "110105194912310021");
        type(first.et_fillin_include_buy_user_name, "王小明");
        type(first.et_fillin_include_buy_user_age, "70");
        type(first.et_fillin_include_buy_user_phone, "13800000009");
        type(first.et_first_step_address, "示例路3号");
        tap(first.btn_first_step_next);
        assertEquals("身份证格式错误", toast());
        assertNull(shadowOf(first).peekNextStartedActivity());

        // The accepted number's 17th digit 2 is even, so the buyer is saved as a woman, buy_sex
        // "2".
        type(first.et_fillin_include_card_number, "11010519491231002X");
        tap(first.btn_first_step_next);
        FillinInfoTwoStepActivity two = start(FillinInfoTwoStepActivity.class, next(first, FillinInfoTwoStepActivity.class));
        assertEquals("安心关爱契约", two.tv_two_step_name.getText().toString());
        // Checking this box copies the buyer as the user, so no fields are typed on step two and
        // same_buy ends as "1".
        two.cb_with_purchaser.setChecked(true);
        tap(two.btn_first_step_next);
        FillinInfoThreeStepActivity three = start(FillinInfoThreeStepActivity.class, next(two, FillinInfoThreeStepActivity.class));
        type(three.et_fillin_include_buy_user_name, "王大明");
        type(three.et_fillin_include_buy_user_phone, "13800000010");
        tap(three.btn_first_step_next);
        FillinInfoFourStepActivity four = start(FillinInfoFourStepActivity.class, next(three, FillinInfoFourStepActivity.class));
        type(four.et_fillin_include_buy_user_name, "李执行");
        tap(four.btn_first_step_next);
        FillinInfoFiveStepActivity five = start(FillinInfoFiveStepActivity.class, next(four, FillinInfoFiveStepActivity.class));
        type(five.et_fillin_remarks, "请上午联系");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        five.gv_attachments.performItemClick(null, 0, 0);
        // The negative button of the attachment dialog leads to the document picker.
        chooseInDialog(DialogInterface.BUTTON_NEGATIVE);
        pick(five, "SELECTED_DOCS", file("proof.pdf"));
        assertEquals(2, five.attachmentAdapter.getCount());
        tap(five.btn_first_step_next);
        Intent confirm = next(five, BuyConfirmActivity.class);
        // The order has not been saved yet, so the confirm screen gets no hash id.
        assertNull(confirm.getStringExtra("hash_id"));

        BuyUserInfoBean buyer = FillinInfoFirstStepActivity.currentBuyUser;
        assertEquals("王小明", buyer.buy_name);
        assertEquals("2", buyer.buy_sex);
        assertEquals("王小明", buyer.use_name);
        assertEquals("1", buyer.same_buy);
        assertEquals("王大明", buyer.emer_contact_name);
        assertEquals("李执行", buyer.executor_name);
        assertEquals("请上午联系", buyer.context);
        assertEquals("proof.pdf", buyer.attachments.get(0).getName());
        // Each step closes when the one after it has saved the order.
        shadowOf(five).receiveResult(confirm, Activity.RESULT_OK, null);
        assertTrue(five.isFinishing());
    }

    @Test
    public void job17BuyerListIsKeptUnderBuyUserInfo() {
        AppTest.start(ApiServer.PLAIN_TOKEN);
        ActivityController<FillinInfoFirstStepActivity> controller =
                Robolectric.buildActivity(FillinInfoFirstStepActivity.class, stepOne(0)).setup();
        FillinInfoFirstStepActivity first = controller.get();
        type(first.et_fillin_include_card_number, "11010519491231002X");
        type(first.et_fillin_include_buy_user_name, "王小明");
        type(first.et_fillin_include_buy_user_phone, "13800000009");
        type(first.et_first_step_address, "示例路3号");
        // The top-right button saves the draft locally without moving on.
        tap(first.tv_top_right_title);
        assertEquals("保存成功", toast());
        // Destroying the activity lets anything it writes on the way out reach the store before it
        // is read.
        controller.pause().stop().destroy();
        // Drafts are kept as JSON text under the BuyUserInfo key.
        assertTrue(((String) PrefsStore.getValue("BuyUserInfo")).contains("\"buy_name\":\"王小明\""));

        // The contract list's drafts reopen an entry by its position; saving replaces it.
        controller = Robolectric.buildActivity(FillinInfoFirstStepActivity.class,
                new Intent().putExtra("pos", 0)).setup();
        first = controller.get();
        assertEquals("王小明", first.et_fillin_include_buy_user_name.getText().toString());
        assertEquals("安心关爱契约", first.tv_first_step_name.getText().toString());
        type(first.et_fillin_include_buy_user_name, "王二明");
        tap(first.tv_top_right_title);
        controller.pause().stop().destroy();
        String saved = (String) PrefsStore.getValue("BuyUserInfo");
        assertTrue(saved.contains("王二明"));
        assertFalse(saved.contains("王小明"));
    }

    @Test
    public void job18DiscountWithinAndAboveTheLimitAndTheOrderSaved() throws IOException {
        ApiServer server = AppTest.start(ApiServer.SALES_TOKEN);
        // A sales buyer with one attachment, not saved yet, which is why the confirm screen is
        // given a null hash id.
        buyer(1, false).attachments = Collections.singletonList(file("proof.pdf"));
        BuyConfirmActivity confirm = start(BuyConfirmActivity.class, new Intent().putExtra("hash_id", (String) null));
        tap(confirm.btn_online_pay);
        Intent toDiscount = next(confirm, DiscountActivity.class);
        DiscountActivity discount = start(DiscountActivity.class, toDiscount);

        // 1200 is above the buyer's 1000 marketing ceiling; the warning comes while typing, and
        // paying is refused again.
        type(discount.et_discount_marketing_price, "1200");
        assertEquals("超过最大营销金额", toast());
        tap(discount.btn_online_pay);
        assertEquals("已超过最大营销金额", toast());

        // 9500 − 800 + 200 = 8900, the total shown and passed on to the payment screen.
        type(discount.et_discount_marketing_price, "800");
        type(discount.et_discount_other_price, "200");
        assertEquals("8900", discount.tv_discount_final_price.getText().toString());
        tap(discount.btn_online_pay);
        Intent pay = next(discount, SelectPaymentMethodActivity.class);
        // Paying saves exactly one order, whose fields and first file match the buyer.
        assertEquals(1, server.orders.size());
        ApiServer.Order order = server.orders.get(0);
        assertEquals(order.hash_id, pay.getStringExtra("hash_id"));
        assertEquals("8900", pay.getStringExtra("total_price"));
        assertEquals("800", order.fields.get("sale_discount_price"));
        assertEquals("200", order.fields.get("supplemental_amount"));
        assertEquals("prd-east-care", order.fields.get("product_id"));
        assertEquals("王小明", order.fields.get("buy_name"));
        assertEquals("proof.pdf", order.files.get(0).filename);
        // The discount screen closes after saving, and the confirm screen closes when it gets
        // RESULT_OK back.
        assertTrue(discount.isFinishing());
        shadowOf(confirm).receiveResult(toDiscount, Activity.RESULT_OK, null);
        assertTrue(confirm.isFinishing());
    }

    /** Saves the buyer as DiscountActivity does and returns the order's id. */
    static String saveOrder(BuyUserInfoBean buyer, boolean custom) throws IOException {
        // Calls the same save endpoints synchronously, with the stored token and the buyer turned
        // into request parameters.
        ApiService api = ApiClient.getInstance().createService();
        String token = (String) PrefsStore.getValue("Token");
        return (custom ? api.saveCustomOrder(token, ArgChecks.getInstance().toParams(true, buyer))
                : api.saveOrder(token, ArgChecks.getInstance().toParams(false, buyer))).execute().body().data.hash_id;
    }

    @Test
    public void job19ConfirmationOfASavedOrder() throws IOException {
        AppTest.start(ApiServer.SALES_TOKEN);
        BuyUserInfoBean buyer = buyer(1, false);
        // Saved with 800 off and 300 added, so the order's total is 9500 − 800 + 300 = 9000.
        buyer.sale_discount_price = "800";
        buyer.supplemental_amount = "300";
        String hashId = saveOrder(buyer, false);
        // With no buyer in memory, the confirm screen must fill itself from the saved order it
        // loads.
        FillinInfoFirstStepActivity.currentBuyUser = null;
        BuyConfirmActivity confirm = start(BuyConfirmActivity.class,
                new Intent().putExtra("hash_id", hashId).putExtra("is_sales", 1));
        AppTest.await(() -> confirm.contractDetail != null);
        assertEquals("王小明", confirm.tv_buy_confirm_buy_user_name.getText().toString());
        assertEquals("身份证", confirm.tv_buy_confirm_buy_user_id_type.getText().toString());
        assertEquals("男", confirm.tv_buy_confirm_buy_user_sex.getText().toString());
        assertEquals("10000", confirm.tv_buy_confirm_product_price.getText().toString());
        assertEquals("李执行", confirm.tv_buy_confirm_executor_name.getText().toString());
        // Offline pay is hidden for this ordinary, non-custom order.
        assertEquals(View.GONE, confirm.btn_offline_pay.getVisibility());

        tap(confirm.btn_online_pay);
        Intent toDiscount = next(confirm, DiscountActivity.class);
        // The order already exists, so the discount screen opens in receive mode with the
        // marketing field locked and the saved 9000 total.
        assertTrue(toDiscount.getBooleanExtra("isReceive", false));
        DiscountActivity discount = start(DiscountActivity.class, toDiscount);
        assertFalse(discount.et_discount_marketing_price.isFocusable());
        assertEquals("9000", discount.tv_discount_final_price.getText().toString());
        tap(discount.btn_online_pay);
        Intent pay = next(discount, SelectPaymentMethodActivity.class);
        assertEquals(hashId, pay.getStringExtra("hash_id"));
        assertEquals("9000", pay.getStringExtra("total_price"));
    }

    @Test
    public void job20CustomOrderSubmittedWithAContractAndShownUnderReview() throws IOException {
        ApiServer server = AppTest.start(ApiServer.SALES_TOKEN);
        // A custom buyer with one attachment and no saved order yet.
        buyer(1, true).attachments = Collections.singletonList(file("note.pdf"));
        BuyConfirmActivity confirm = start(BuyConfirmActivity.class, new Intent());
        // A custom order has no product price, so "----" is shown instead.
        assertEquals("----", confirm.tv_buy_confirm_product_price.getText().toString());
        tap(confirm.btn_online_pay);
        CustomPageActivity custom = start(CustomPageActivity.class, next(confirm, CustomPageActivity.class));
        assertEquals("提交审核", custom.btn_first_step_next.getText().toString());
        type(custom.et_custom_product_price, "12000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The contract grid's first cell opens the same choice dialog; the negative button leads
        // to the document picker.
        custom.zipGridView.performItemClick(null, 0, 0);
        chooseInDialog(DialogInterface.BUTTON_NEGATIVE);
        pick(custom, "SELECTED_DOCS", file("contract.pdf"));
        tap(custom.btn_first_step_next);
        // Submitting uploads the order and then closes the page.
        AppTest.await(custom::isFinishing);
        assertEquals("提交成功", toast());
        ApiServer.Order order = server.orders.get(0);
        assertTrue(order.custom);
        assertEquals("12000", order.fields.get("act_price"));
        // The attachment is sent first under "attachments", the contract second under
        // "contract_file".
        assertEquals("attachments", order.files.get(0).field);
        assertEquals("contract_file", order.files.get(1).field);
        assertEquals("file contract.pdf", new String(order.files.get(1).data));

        // Reopening the saved custom order: status 0 means under review, so the discount screen's
        // pay button reads "审核中", offline pay is hidden and tapping pay only shows a toast that
        // the contract is under review.
        BuyConfirmActivity saved = start(BuyConfirmActivity.class, new Intent().putExtra("hash_id", order.hash_id));
        AppTest.await(() -> saved.contractDetail != null);
        assertEquals(View.VISIBLE, saved.btn_offline_pay.getVisibility());
        tap(saved.btn_offline_pay);
        Intent toDiscount = next(saved, DiscountActivity.class);
        assertEquals(0, toDiscount.getIntExtra("custom_status", -1));
        DiscountActivity discount = start(DiscountActivity.class, toDiscount);
        assertEquals("审核中", discount.btn_online_pay.getText().toString());
        assertEquals(View.GONE, discount.btn_offline_pay.getVisibility());
        tap(discount.btn_online_pay);
        assertEquals("契约正在审核中", toast());
        tap(saved.btn_online_pay);
        // While under review the custom page only shows the state, and it lists two contract
        // entries.
        CustomPageActivity review = start(CustomPageActivity.class, next(saved, CustomPageActivity.class));
        assertEquals("待审核", review.btn_first_step_next.getText().toString());
        assertEquals(2, review.contractAdapter.getCount());
    }
}
