// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.OCR), an outside recognition service that is
// not reachable here: the token is a local one, and recognition answers through onError unless a
// test sets a result. Answers arrive on the main thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    private static OCR instance;
    private static IDCardResult idCardResult;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String license = "";

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** For tests only: the result later recognitions answer; null makes them fail again. */
    public static void setIdCardResult(IDCardResult result) {
        idCardResult = result;
    }

    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context,
                                        String ak, String sk) {
        license = "stand-in-token";
        mainHandler.post(() -> listener.onResult(new AccessToken(license)));
    }

    public String getLicense() {
        return license;
    }

    /**
     * params are ignored here, unlike the SDK, which sends their image for recognition.
     */
    public void recognizeIDCard(IDCardParams params, final OnResultListener<IDCardResult> listener) {
        final IDCardResult result = idCardResult;
        mainHandler.post(() -> {
            if (result != null) {
                listener.onResult(result);
            } else {
                listener.onError(new OCRError("recognition is not available"));
            }
        });
    }

    public void release() {
        license = "";
    }
}
