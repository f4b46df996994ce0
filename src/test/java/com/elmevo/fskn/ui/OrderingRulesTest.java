/*
 * Drives the ordering screens under Robolectric to check the branches behind the main ordering
 * flow: district and company pickers, ID-number checks that fill age and sex, the ID-card scan,
 * discount arithmetic and custom orders that are approved or sent back. It borrows the helpers of
 * OrderingTest and its TestScheduler, so taps pass the one-second click throttle only while that
 * clock is installed as RxJava's computation scheduler. Each test first starts the stub ApiServer
 * through AppTest with a sales or plain token and seeds or edits its data. The screens share state
 * through the static FillinInfoFirstStepActivity.currentBuyUser, which the helper buyer sets
 * directly.
 */
package com.elmevo.fskn.ui;

import static com.elmevo.fskn.ui.OrderingTest.buyer;
import static com.elmevo.fskn.ui.OrderingTest.chooseInDialog;
import static com.elmevo.fskn.ui.OrderingTest.file;
import static com.elmevo.fskn.ui.OrderingTest.next;
import static com.elmevo.fskn.ui.OrderingTest.pick;
import static com.elmevo.fskn.ui.OrderingTest.saveOrder;
import static com.elmevo.fskn.ui.OrderingTest.start;
import static com.elmevo.fskn.ui.OrderingTest.stepOne;
import static com.elmevo.fskn.ui.OrderingTest.tap;
import static com.elmevo.fskn.ui.OrderingTest.toast;
import static com.elmevo.fskn.ui.OrderingTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.elmevo.fskn.AppTest;
import com.elmevo.fskn.R;
import com.elmevo.fskn.bean.BuyUserInfoBean;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;
import java.time.Period;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import server.ApiServer;

/** The rules and branches jobs 16 to 20 rest on: pickers, ID-card checks and scan, prices, custom order states. */
@RunWith(RobolectricTestRunner.class)
public class OrderingRulesTest {
    @Before
    public void throttleClock() {
        // Every computation-scheduler request gets the shared clock, so tap() can move time
        // forward one second and the throttled click goes through.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> OrderingTest.clock);
    }

    @After
    public void reset() {
        // Undo the scheduler hook so later tests get real schedulers.
        RxJavaPlugins.reset();
        // Clear the canned ID-card result so a result left by the scan test cannot leak into
        // another test.
        OCR.setIdCardResult(null);
    }

    /**
     * Whole years from the birth date to today, so the expected age stays right as the run date
     * moves; for example a birth date of 1990-03-07 gives 33 on 2024-03-06 and 34 on 2024-03-07.
     */
    static String age(int year, int month, int day) {
        return String.valueOf(Period.between(LocalDate.of(year, month, day), LocalDate.now()).getYears());
    }

    @Test
    public void chooseTypePicksDistrictAndCompanyAndPreviewsTerms() {
        AppTest.start(ApiServer.SALES_TOKEN);
        ChooseTypeActivity choose = start(ChooseTypeActivity.class, new Intent().putExtra("is_sales", 1));
        // Wait until the product list and the default company have both loaded from the stub
        // server.
        AppTest.await(() -> choose.adapter != null && choose.companyHashId != null);
        // With no product chosen, Next shows the toast asking for a category and opens nothing.
        tap(choose.btn_first_step_next);
        assertEquals("请选择品类", toast());
        // The first product's terms open as an ACTION_VIEW intent on the seeded PDF's URL.
        choose.onItemAction(0, 1);
        Intent view = shadowOf(choose).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("/files/seed/product-terms.pdf"));
        // The second product has no attachment, so only the "暂无附件" toast follows.
        choose.onItemAction(1, 1);
        assertEquals("暂无附件", toast());

        // Choosing list row 1 in the district dialog switches to the west district, which reloads
        // its company and that company's products, hence the await.
        tap(choose.ll_service_district_type);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 1, 1);
        AppTest.await(() -> "cmp-west-1".equals(choose.companyHashId) && "西区关爱契约".equals(choose.products.get(0).name));
        assertEquals("西区", choose.tv_service_district.getText().toString());
        assertEquals("西区关爱服务有限公司", choose.tv_service_company.getText().toString());
        // The company dialog's row 0 is the company already chosen, so the hash id stays the same.
        tap(choose.ll_service_company);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 0, 0);
        assertEquals("cmp-west-1", choose.companyHashId);

        // A product without a price of its own (no hash_id) makes a custom order.
        choose.choose_type_recy_view.measure(0, 0);
        // A RecyclerView makes no view holders until it is measured and laid out; the 2000-pixel
        // height gives rows up to position 2 a place on screen.
        choose.choose_type_recy_view.layout(0, 0, 480, 2000);
        tap(choose.choose_type_recy_view.findViewHolderForAdapterPosition(2).itemView);
        tap(choose.btn_first_step_next);
        // The custom product passes an empty company hash id to step one instead of the company's.
        assertEquals("", next(choose, FillinInfoFirstStepActivity.class).getStringExtra("compay_hash_id"));
    }

    @Test
    public void noCompanyOrNoDistrictLeavesNothingPicked() {
        ApiServer server = AppTest.start(ApiServer.SALES_TOKEN);
        // An empty company list leaves the company unset and its label blank, with no failure.
        server.seed.add("companies", new JsonArray());
        ChooseTypeActivity choose = start(ChooseTypeActivity.class, new Intent().putExtra("is_sales", 1));
        AppTest.await(() -> choose.companies != null && choose.adapter != null);
        assertNull(choose.companyHashId);
        assertEquals("", choose.tv_service_company.getText().toString());

        // The seeded companies are still empty; now the districts are empty too, so no district is
        // chosen and the loading dialog must already be closed, not left open.
        server.seed.add("districts", new JsonArray());
        ChooseTypeActivity none = start(ChooseTypeActivity.class, new Intent().putExtra("is_sales", 1));
        AppTest.await(() -> none.districts != null);
        assertNull(none.districtHashId);
        assertFalse(none.loadingDialog.isShowing());
    }

    @Test
    public void stepOneChecksAndIdCardAgeAndSex() {
        AppTest.start(ApiServer.PLAIN_TOKEN);
        FillinInfoFirstStepActivity first = start(FillinInfoFirstStepActivity.class, stepOne(0));
        // All fields are still empty, so Next is refused with the "请完善信息" toast.
        tap(first.btn_first_step_next);
        assertEquals("请完善信息", toast());

        // In an 18-digit ID number, digits 7 to 14 give the birth date (1990-03-07) and the odd
        // 17th digit 3 marks a man, so the male button is checked and buy_sex becomes "1".
        type(first.et_fillin_include_card_number, "440304199003071539");
        assertEquals(age(1990, 3, 7), first.et_fillin_include_buy_user_age.getText().toString());
        assertEquals(R.id.rbtn_fillin_include_buy_user_mael, first.rgroup_fillin_include_buy_user_sex.getCheckedRadioButtonId());
        assertEquals("1", FillinInfoFirstStepActivity.currentBuyUser.buy_sex);
        // The 15-digit form gives the birth date in digits 7 to 12 (491231, read as 1949-12-31);
        // its last digit 2 is even, so buy_sex becomes "2".
        type(first.et_fillin_include_card_number, "110105491231002");
        assertEquals(age(1949, 12, 31), first.et_fillin_include_buy_user_age.getText().toString());
        assertEquals("2", FillinInfoFirstStepActivity.currentBuyUser.buy_sex);

        type(first.et_fillin_include_buy_user_name, "王小明");
        type(first.et_first_step_address, "示例路3号");
        // The phone is valid here, so the email "wang@example", which has no dot after the @, is
        // the only field that can be refused.
        type(first.et_fillin_include_buy_user_email, "wang@example");
        type(first.et_fillin_include_buy_user_phone, "13800000009");
        tap(first.btn_first_step_next);
        assertEquals("邮箱格式错误", toast());
        // After the email is cleared, the next refusal is for the 10-digit phone, which shows that
        // an empty email passes.
        type(first.et_fillin_include_buy_user_email, "");
        type(first.et_fillin_include_buy_user_phone, "1380000000");
        tap(first.btn_first_step_next);
        assertEquals("手机号格式错误", toast());

        // Other ID types take any number, and the number no longer sets age and sex.
        type(first.et_fillin_include_buy_user_phone, "13800000009");
        // Choosing passport hides the card-scan row.
        first.rgroup_fillin_include_type.check(R.id.rbtn_fillin_include_passport);
        assertEquals(View.GONE, first.ll_fillin_include_card_spot.getVisibility());
        type(first.et_fillin_include_card_number, "E12345678");
        // The age still comes from the earlier 15-digit number; the passport number changed
        // nothing.
        assertEquals(age(1949, 12, 31), first.et_fillin_include_buy_user_age.getText().toString());
        tap(first.btn_first_step_next);
        next(first, FillinInfoTwoStepActivity.class);
        // A passport is saved as ID type "3" with the number as typed.
        assertEquals("3", FillinInfoFirstStepActivity.currentBuyUser.buy_idtype);
        assertEquals("E12345678", FillinInfoFirstStepActivity.currentBuyUser.buy_id);
    }

    @Test
    public void idCardScanFillsTheFormOrSaysItFailed() {
        AppTest.start(ApiServer.PLAIN_TOKEN);
        FillinInfoFirstStepActivity first = start(FillinInfoFirstStepActivity.class, stepOne(0));
        // The scan row works only after the activity has enabled scanning.
        AppTest.await(() -> first.cardScanEnabled);
        // The first round has no scan result and must give the "识别失败" toast; the second returns a
        // card whose fields must land in the form.
        for (IDCardResult result : new IDCardResult[]{null, new IDCardResult("李小红", "女", "11010519491231002X", "示例路5号")}) {
            OCR.setIdCardResult(result);
            tap(first.ll_fillin_include_card_spot);
            Intent camera = next(first, CameraActivity.class);
            // The camera screen is built from the intent step one sent, and its result code and
            // data are handed back to step one as the camera would return them.
            Activity shot = Robolectric.buildActivity(CameraActivity.class, camera).create().get();
            shadowOf(first).receiveResult(camera, shadowOf(shot).getResultCode(), shadowOf(shot).getResultIntent());
            // Each round waits for its own outcome, so the second round starts only after the
            // failure toast has shown.
            AppTest.await(() -> result == null ? "识别失败".equals(toast()) : first.et_fillin_include_buy_user_name.length() > 0);
        }
        assertEquals("李小红", first.et_fillin_include_buy_user_name.getText().toString());
        assertEquals("11010519491231002X", first.et_fillin_include_card_number.getText().toString());
        assertEquals("示例路5号", first.et_first_step_address.getText().toString());
        // The scanned card of a woman sets buy_sex to "2".
        assertEquals("2", FillinInfoFirstStepActivity.currentBuyUser.buy_sex);
    }

    @Test
    public void laterStepsCheckIdNumbersOnlyWhenGivenAndPickPhotos() {
        AppTest.start(ApiServer.PLAIN_TOKEN);
        // Step two reads the buyer that step one left in currentBuyUser, so one is set up before
        // the screen starts.
        buyer(0, false);
        FillinInfoTwoStepActivity two = start(FillinInfoTwoStepActivity.class, new Intent());
        // With the box unchecked, step two does not copy the buyer, so its own fields are
        // required.
        two.cb_with_purchaser.setChecked(false);
        type(two.et_fillin_include_buy_user_name, "");
        tap(two.btn_first_step_next);
        assertEquals("请完善信息", toast());
        type(two.et_fillin_include_buy_user_name, "王小华");
        // This number differs from the accepted 11010519491231002X only in its last character, so
        // it fails the ID check.
        type(two.et_fillin_include_card_number, "110105194912310021");
        type(two.et_fillin_include_buy_user_age, "20");
        type(two.et_first_step_address, "示例路3号");
        tap(two.btn_first_step_next);
        assertEquals("身份证格式错误", toast());
        // No next screen opens after a refused check.
        assertNull(shadowOf(two).peekNextStartedActivity());

        // Steps three and four both check an ID number when one is typed, and let an empty number
        // through to the following step.
        for (Class<? extends Activity> step : new Class[]{FillinInfoThreeStepActivity.class, FillinInfoFourStepActivity.class}) {
            Activity activity = start(step, new Intent());
            type(activity.findViewById(R.id.et_fillin_include_card_number), "110105194912310021");
            tap(activity.findViewById(R.id.btn_first_step_next));
            assertEquals("身份证格式错误", toast());
            type(activity.findViewById(R.id.et_fillin_include_card_number), "");
            tap(activity.findViewById(R.id.btn_first_step_next));
            next(activity, step == FillinInfoThreeStepActivity.class ? FillinInfoFourStepActivity.class : FillinInfoFiveStepActivity.class);
        }
        // Step four saved the empty number, so the executor has no ID.
        assertEquals("", FillinInfoFirstStepActivity.currentBuyUser.executor_id);

        // Granting both permissions in advance lets the attachment picker open with no permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        FillinInfoFiveStepActivity five = start(FillinInfoFiveStepActivity.class, new Intent());
        // Tapping the first attachment cell opens a choice dialog; its positive button leads to
        // the photo picker, which is answered through the SELECTED_PHOTOS extra.
        five.gv_attachments.performItemClick(null, 0, 0);
        chooseInDialog(DialogInterface.BUTTON_POSITIVE);
        try {
            pick(five, "SELECTED_PHOTOS", file("photo.jpg"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Only the file name is compared, since the stored path includes the app's files
        // directory.
        assertEquals("photo.jpg", FillinInfoFirstStepActivity.currentBuyUser.attachments_path.get(0).replaceAll(".*/", ""));
    }

    @Test
    public void discountPricesForSalesAndOtherUsers() {
        // Shown totals follow mTotal_price minus the marketing discount plus the other amount.
        ApiServer server = AppTest.start(ApiServer.SALES_TOKEN);
        buyer(0, false);
        DiscountActivity plain = start(DiscountActivity.class, new Intent().putExtra("isReceive", false));
        // A plain user sees the 9500 total unchanged and the 500 deposit discount, with the
        // marketing, other-amount and offline-pay rows hidden.
        assertEquals("9500", plain.tv_discount_final_price.getText().toString());
        assertEquals("500", plain.tv_discount_price.getText().toString());
        assertEquals(View.GONE, plain.ll_discount_marketing_price.getVisibility());
        assertEquals(View.GONE, plain.ll_discount_other_price.getVisibility());
        assertEquals(View.GONE, plain.btn_offline_pay.getVisibility());

        // For sales the saved 300 marketing discount and 100 other amount give 9500 − 300 + 100 =
        // 9300.
        BuyUserInfoBean sales = buyer(1, false);
        sales.sale_discount_price = "300";
        sales.supplemental_amount = "100";
        DiscountActivity discount = start(DiscountActivity.class, new Intent().putExtra("isReceive", false));
        assertEquals("9300", discount.tv_discount_final_price.getText().toString());
        assertEquals("100", discount.et_discount_other_price.getText().toString());
        // 9600 is above the 9500 total, and saving is refused with a toast that the discount can't
        // exceed the contract price.
        type(discount.et_discount_marketing_price, "9600");
        tap(discount.tv_top_right_title);
        assertEquals("营销优惠不能超过契约价格", toast());
        type(discount.et_discount_marketing_price, "500");
        tap(discount.tv_top_right_title);
        assertEquals("保存成功", toast());
        assertEquals("500", sales.sale_discount_price);
        // After saving 500 the total is 9500 − 500 + 100 = 9100, and the buyer holds the new
        // discount.
        assertEquals("9100", discount.tv_discount_final_price.getText().toString());
        // A lone "." counts as no amount while typed and is refused on saving.
        type(discount.et_discount_marketing_price, ".");
        // A lone "." in the marketing field counts as zero: 9500 − 0 + 100 = 9600.
        assertEquals("9600", discount.tv_discount_final_price.getText().toString());
        type(discount.et_discount_other_price, ".");
        // With "." in both fields the total falls back to 9500.
        assertEquals("9500", discount.tv_discount_final_price.getText().toString());
        // Paying online with a "." amount is refused.
        tap(discount.btn_online_pay);
        assertEquals("请输入正确的金额", toast());
        type(discount.et_discount_marketing_price, "500");
        // Saving is refused as well while the other amount is still ".".
        tap(discount.tv_top_right_title);
        assertEquals("请输入正确的金额", toast());
        type(discount.et_discount_other_price, "100");

        // Offline pay saves the order first and passes its new server id and the 9100 total to the
        // offline screen.
        tap(discount.btn_offline_pay);
        Intent offline = next(discount, OfflinePayActivity.class);
        assertEquals(server.orders.get(0).hash_id, offline.getStringExtra("hash_id"));
        assertEquals("9100", offline.getStringExtra("total_price"));
    }

    @Test
    public void approvedCustomOrderIsPaidAndARejectedOneSentAgainWithItsFile() throws IOException {
        ApiServer server = AppTest.start(ApiServer.SALES_TOKEN);
        BuyUserInfoBean custom = buyer(1, true);
        // A custom order takes its price from act_price and product_price, here 12000, and carries
        // a contract file.
        custom.act_price = custom.product_price = "12000";
        custom.contract_file = file("contract.pdf");
        // The order is saved straight through the API, and the server's copy is then marked with
        // custom status 1, the approved state this test covers.
        String hashId = saveOrder(custom, true);
        ApiServer.Order order = server.orders.get(0);
        order.custom_status = 1;

        BuyConfirmActivity confirm = start(BuyConfirmActivity.class, new Intent().putExtra("hash_id", hashId));
        AppTest.await(() -> confirm.contractDetail != null);
        // From an approved custom order the confirm screen goes to the discount screen, where
        // offline pay shows and carries the full 12000.
        tap(confirm.btn_offline_pay);
        DiscountActivity discount = start(DiscountActivity.class, next(confirm, DiscountActivity.class));
        assertEquals(View.VISIBLE, discount.btn_offline_pay.getVisibility());
        tap(discount.btn_offline_pay);
        assertEquals("12000", next(discount, OfflinePayActivity.class).getStringExtra("total_price"));

        // Online pay opens the custom page in its pay mode: the button offers to pay now and the
        // price can't be edited.
        tap(confirm.btn_online_pay);
        CustomPageActivity page = start(CustomPageActivity.class, next(confirm, CustomPageActivity.class));
        assertEquals("立即支付", page.btn_first_step_next.getText().toString());
        assertFalse(page.et_custom_product_price.isEnabled());
        tap(page.btn_first_step_next);
        Intent pay = next(page, SelectPaymentMethodActivity.class);
        assertEquals(hashId, pay.getStringExtra("hash_id"));
        assertEquals("12000", pay.getStringExtra("total_price"));

        // Sent back for changes: the contract kept on the server is downloaded and sent again.
        order.custom_status = 2;
        BuyConfirmActivity again = start(BuyConfirmActivity.class, new Intent().putExtra("hash_id", hashId));
        AppTest.await(() -> again.contractDetail != null);
        tap(again.btn_online_pay);
        CustomPageActivity resend = start(CustomPageActivity.class, next(again, CustomPageActivity.class));
        assertEquals("提交审核", resend.btn_first_step_next.getText().toString());
        // The contract is listed by its server URL, not by a local path.
        assertTrue(resend.contractFilePaths.get(0).startsWith("http"));
        // Not sent while the contract can't be downloaded.
        Map<String, byte[]> kept = new HashMap<>(server.files);
        server.files.clear();
        tap(resend.btn_first_step_next);
        AppTest.await(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.orders.size());
        // With the files restored, the resubmit downloads the contract and saves a second order
        // holding the same bytes that file() wrote.
        server.files.putAll(kept);
        tap(resend.btn_first_step_next);
        AppTest.await(resend::isFinishing);
        assertEquals(2, server.orders.size());
        assertEquals("file contract.pdf", new String(server.orders.get(1).files.get(0).data));
    }
}
