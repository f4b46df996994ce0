/*
 * Result listener for the OCR SDK's access-token request. It sets cardScanEnabled on
 * FillinInfoFirstStepActivity to true on success and false on error.
 */
package app.callbacks;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.elmevo.fskn.ui.FillinInfoFirstStepActivity;

public final class OcrAccessTokenListener implements OnResultListener {
    public final FillinInfoFirstStepActivity activity;

    public OcrAccessTokenListener(FillinInfoFirstStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        ((AccessToken) result).getAccessToken();
        activity.cardScanEnabled = true;
    }

    @Override
    public void onError(OCRError error) {
        error.printStackTrace();
        // An error also clears a flag that an earlier success had set.
        activity.cardScanEnabled = false;
    }
}
