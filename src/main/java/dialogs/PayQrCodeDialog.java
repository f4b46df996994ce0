package dialogs;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmevo.fskn.R;
import com.elmevo.fskn.ui.SelectPaymentMethodActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import app.callbacks.PayQrCodeRetryCallback;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.PrefsStore;

/**
 * The payment QR code of an order to scan with WeChat ("weixin://" content) or Alipay, and a
 * refresh that asks the server for a new one.
 */
public class PayQrCodeDialog extends Dialog {
    /**
     * Side of the square QR bitmap, in pixels. It is used both as the encode size and as the pixel
     * row stride.
     */
    private static final int SIZE = 480;

    /**
     * Private, so dialogs are made only through Builder.create.
     */
    private PayQrCodeDialog(SelectPaymentMethodActivity activity) {
        super(activity);
    }

    public static class Builder {
        /**
         * The dialog is built on this activity. The refresh also shows this activity's loading
         * state and passes it on to the retry callback.
         */
        public final SelectPaymentMethodActivity activity;

        public Builder(SelectPaymentMethodActivity activity) {
            this.activity = activity;
        }

        /** orderNo is the order's hash id, which the refresh asks again with. */
        public PayQrCodeDialog create(final String orderNo, String qrContent, boolean isSales) {
            final PayQrCodeDialog dialog = new PayQrCodeDialog(activity);
            dialog.setContentView(R.layout.dialog_pay_qr_code);
            // Checked once here; it picks both the hint's app name and which endpoint the refresh
            // calls.
            final boolean wechat = qrContent.startsWith("weixin://");
            ((TextView) dialog.findViewById(R.id.tv_pay_qr_hint)).setText((isSales ? "请客户使用" : "请使用")
                    + (wechat ? "微信" : "支付宝") + "扫码支付");
            ((ImageView) dialog.findViewById(R.id.iv_pay_qr_code)).setImageBitmap(qrCode(qrContent));
            // The listener captures wechat and orderNo, so each refresh asks again for the same
            // order and payment kind.
            dialog.findViewById(R.id.btn_pay_qr_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the request is made.
                    dialog.dismiss();
                    activity.showLoading();
                    ApiService apiService = ApiClient.getInstance().createService();
                    // The stored token is sent as it is; the store's default for a missing key is
                    // an empty string.
                    String token = (String) PrefsStore.getValue("Token");
                    (wechat ? apiService.wxPayScan(token, orderNo) : apiService.aliPayScan(token, orderNo))
                            .enqueue(new PayQrCodeRetryCallback(activity, orderNo));
                }
            });
            return dialog;
        }
    }

    /** The QR code of content, black on white. */
    private static Bitmap qrCode(String content) {
        // The encoder returns a SIZE by SIZE matrix of on/off modules.
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE);
        } catch (WriterException e) {
            // Encoding errors become unchecked exceptions, so create fails rather than showing a
            // blank image.
            throw new IllegalArgumentException(e);
        }
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Pixels are laid out row by row, so (x=2, y=1) lands at index 1*480+2 = 482.
                pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        // The stride SIZE matches that row-major layout.
        bitmap.setPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);
        return bitmap;
    }
}
