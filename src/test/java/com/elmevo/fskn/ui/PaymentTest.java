/*
 * Robolectric tests that drive the payment-method screen and the offline-payment screen against
 * the in-process ApiServer that AppTest.start returns. Before each test, order() signs in and
 * saves one order through the same ApiClient service the app uses, keeping its hash_id. Each test
 * then opens SelectPaymentMethodActivity through pay() or OfflinePayActivity through offline()
 * with that hash and a total price, and clicks a button. It waits with AppTest.await for the
 * asynchronous answer, then checks toasts, started intents, shown dialogs and the order state the
 * server recorded. qrText and hint read the QR-code dialog, with qrText decoding its image through
 * ZXing.
 */
package com.elmevo.fskn.ui;

import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alipay.sdk.app.PayTask;
import com.elmevo.fskn.AppTest;
import com.elmevo.fskn.R;
import com.elmevo.fskn.wxapi.WXPayEntryActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import app.network.ApiClient;
import dialogs.PayQrCodeDialog;
import filepicker.FilePickerBuilder;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * Used both to build the launch intents and, through shadowOf(app), to see activities started
     * from the application context.
     */
    final Application app = RuntimeEnvironment.getApplication();
    ApiServer server;
    String hashId;

    /** Signed in, with an order saved through the server as the ordering screens save it. */
    @Before
    public void order() throws Exception {
        // The same token is sent with saveOrder, so the order belongs to the signed-in user.
        server = AppTest.start(ApiServer.PLAIN_TOKEN);
        // execute() runs the call synchronously, so hash_id is set before any test opens a screen;
        // the product id goes as a plain-text multipart part.
        hashId = ApiClient.getInstance().createService().saveOrder(ApiServer.PLAIN_TOKEN,
                Collections.singletonMap("product_id", RequestBody.create(MediaType.parse("text/plain"), "prd-east-care")))
                .execute().body().data.hash_id;
    }

    /** Opened as DiscountActivity and CustomPageActivity open it. */
    SelectPaymentMethodActivity pay(String hashId, int isSales) {
        // setup() takes the activity through create, start and resume, so its buttons exist and
        // can be clicked at once. total_price is a string extra, as the screen reads it.
        return Robolectric.buildActivity(SelectPaymentMethodActivity.class, new Intent(app, SelectPaymentMethodActivity.class)
                .putExtra("hash_id", hashId).putExtra("is_sales", isSales).putExtra("total_price", "9500")).setup().get();
    }

    OfflinePayActivity offline() {
        return Robolectric.buildActivity(OfflinePayActivity.class, new Intent(app, OfflinePayActivity.class)
                .putExtra("hash_id", hashId).putExtra("total_price", "9500")).setup().get();
    }

    /**
     * Copies the bitmap's ARGB pixels row by row with stride w, turns them into luminance,
     * binarizes them and decodes a QR code. If no code is found, decode throws and the test fails.
     */
    static String qrText(Dialog dialog) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.iv_pay_qr_code)).getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    static String hint(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_pay_qr_hint)).getText().toString();
    }

    @Test
    public void weChatPayReachesWeChatWhichAnswersUnpaid() {
        SelectPaymentMethodActivity activity = pay(hashId, 0);
        activity.findViewById(R.id.btn_wx_pay).performClick();
        // The start happens after a network round trip; peeking leaves the intent queued, so the
        // next line can still take it.
        AppTest.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building WXPayEntryActivity with the very intent the screen started plays the payment
        // app's answer; it yields the cancelled toast, the payment screen stays open and
        // pay_status stays 0.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, server.orders.get(0).pay_status);
    }

    @Test
    public void alipayReachesAlipayWhichAnswersUnpaid() {
        SelectPaymentMethodActivity activity = pay(hashId, 0);
        activity.findViewById(R.id.btn_ali_pay).performClick();
        // Here the answer comes from PayTask's current result status, which
        // aPaidAnswerClosesThePaymentScreenForItsCaller sets back to "6001" when it ends.
        AppTest.await(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(0, server.orders.get(0).pay_status);
    }

    @Test
    public void scanToPayShowsTheServersQrCode() throws Exception {
        // With is_sales 1 the scan button shows the hint meant for a customer, checked below.
        SelectPaymentMethodActivity activity = pay(hashId, 1);
        activity.findViewById(R.id.btn_wx_pay_scan).performClick();
        AppTest.await(() -> ShadowDialog.getLatestDialog() instanceof PayQrCodeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the prefix is fixed: the order number followed by a dash;
        // theQrCodeCanBeAskedForAgain shows that the rest changes on each request.
        assertTrue(qrText(dialog).startsWith("weixin://wxpay/bizpayurl?pr=" + server.orders.get(0).order_number + "-"));
        assertEquals("请客户使用微信扫码支付", hint(dialog));
    }

    @Test
    public void offlinePaymentRecordsTwoProofFilesOnTheServer() throws Exception {
        OfflinePayActivity activity = offline();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.gvOfflineAttachments.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The picker is started from a posted task, so the main looper must run before the started
        // intent can be read.
        shadowOf(getMainLooper()).idle();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        for (String name : new String[]{"receipt.jpg", "transfer.png"}) {
            File file = new File(app.getCacheDir(), name);
            Files.write(file.toPath(), name.getBytes());
            paths.add(file.getPath());
        }
        // Answers the picker's intent as if both files were chosen, under the SELECTED_PHOTOS
        // extra.
        shadowOf(activity).receiveResult(picker, RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
        activity.etOfflinePayName.setText("张三");
        activity.etOfflinePayAccount.setText("6222000011112222");
        activity.etOfflinePayAmount.setText("9500");
        // The activity finishes only after the server has answered the upload.
        activity.findViewById(R.id.btn_first_step_next).performClick();
        AppTest.await(activity::isFinishing);

        // The server stores payer, account and amount as offline fields and the files in picking
        // order; pay_status stays 0 while is_offline_pay becomes 1.
        ApiServer.Order order = server.orders.get(0);
        assertEquals("张三", order.offline.get("offline_payer"));
        assertEquals("6222000011112222", order.offline.get("offline_pay_account"));
        assertEquals("9500", order.offline.get("offline_amount"));
        assertEquals("receipt.jpg", order.offlineFiles.get(0).filename);
        assertEquals("transfer.png", new String(order.offlineFiles.get(1).data));
        assertEquals(2, order.offlineFiles.size());
        assertEquals(1, order.is_offline_pay);
        assertEquals(0, order.pay_status);
        assertEquals(RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void offlinePaymentWithoutAmountIsNotSent() {
        OfflinePayActivity activity = offline();
        activity.etOfflinePayName.setText("张三");
        activity.findViewById(R.id.btn_first_step_next).performClick();
        // Idling lets the validation toast show. A null call shows that no request was made.
        shadowOf(getMainLooper()).idle();
        assertEquals("请完善支付信息", ShadowToast.getTextOfLatestToast());
        assertNull(activity.call);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theFileChoiceOpensTheDocumentPickerWithTheFilesPickedSoFar() {
        OfflinePayActivity activity = offline();
        // With one file already chosen, position 1 is the item after it.
        activity.selectedFiles.add("/sdcard/receipt.jpg");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.gvOfflineAttachments.performItemClick(null, 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button leads to the document picker, which receives the current selection
        // and a list of file types that includes pdf.
        shadowOf(getMainLooper()).idle();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FilePickerBuilder.DOC_PICKER, picker.getIntExtra(FilePickerBuilder.EXTRA_PICKER_TYPE, 0));
        assertEquals(activity.selectedFiles, picker.getStringArrayListExtra("EXTRA_SELECTED"));
        assertTrue(picker.getStringArrayListExtra("EXTRA_FILE_TYPES").contains("pdf"));
    }

    @Test
    public void aPaidAnswerClosesThePaymentScreenForItsCaller() {
        // setResultStatus changes static state shared by all tests, so the finally block puts back
        // "6001", which the unpaid tests rely on.
        PayTask.setResultStatus("9000");
        try {
            SelectPaymentMethodActivity alipay = pay(hashId, 0);
            alipay.findViewById(R.id.btn_ali_pay).performClick();
            AppTest.await(alipay::isFinishing);
            assertEquals(RESULT_OK, shadowOf(alipay).getResultCode());
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        } finally {
            PayTask.setResultStatus("6001");
        }
        SelectPaymentMethodActivity wechat = pay(hashId, 0);
        // No WeChat button is clicked here: the entry activity is built with errCode 0 on its own,
        // and the payment screen opened just before still finishes with RESULT_OK.
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent().putExtra("errCode", 0)).setup();
        shadowOf(getMainLooper()).idle();
        assertTrue(wechat.isFinishing());
        assertEquals(RESULT_OK, shadowOf(wechat).getResultCode());
    }

    @Test
    public void theQrCodeCanBeAskedForAgain() throws Exception {
        SelectPaymentMethodActivity activity = pay(hashId, 0);
        activity.findViewById(R.id.btn_ali_pay_scan).performClick();
        AppTest.await(() -> ShadowDialog.getLatestDialog() instanceof PayQrCodeDialog);
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals("请使用支付宝扫码支付", hint(first));
        // The refresh dismisses the first dialog and shows a new one, so the wait also needs a
        // dialog other than first.
        first.findViewById(R.id.btn_pay_qr_refresh).performClick();
        AppTest.await(() -> ShadowDialog.getLatestDialog() instanceof PayQrCodeDialog && ShadowDialog.getLatestDialog() != first);
        Dialog again = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(qrText(again).startsWith("alipay-stand-in://qr/" + server.orders.get(0).order_number + "-"));
        // Decoding both images shows that the server issued a new code rather than showing the old
        // one again.
        assertNotEquals(qrText(first), qrText(again));
    }

    @Test
    public void anUnknownOrderGetsNoPayment() {
        // No order has this hash, so both the app payment and the QR request fail with their own
        // toasts, the loading dialog is hidden again and no activity is started.
        SelectPaymentMethodActivity activity = pay("no-such-order", 0);
        activity.findViewById(R.id.btn_wx_pay).performClick();
        AppTest.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.btn_wx_pay_scan).performClick();
        AppTest.await(() -> "获取支付二维码失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.loadingDialog.isShowing());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
