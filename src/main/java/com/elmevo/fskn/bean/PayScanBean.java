/*
 * Payment scan response; the QR code comes as a prefix and content pair nested under data.qrcode.
 */
package com.elmevo.fskn.bean;

public class PayScanBean {

    public int code;
    public String status;
    public DataBean data;

    public static class DataBean {

        public QrcodeBean qrcode;

        public static class QrcodeBean {

            public String prefix;
            public String content;
        }
    }
}
