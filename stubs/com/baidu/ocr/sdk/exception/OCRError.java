// Stand-in for the Baidu OCR SDK's error; Baidu OCR is an outside service.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
