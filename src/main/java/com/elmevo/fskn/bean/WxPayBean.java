package com.elmevo.fskn.bean;

import json.JsonKey;

/**
 * WeChat Pay order response.
 */
public class WxPayBean {

    public int code;
    public String status;
    public DataBean data;

    public static class DataBean {

        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        /**
         * All signing fields, including timestamp, are kept as strings.
         */
        public String timestamp;
        // "package" is a Java keyword, so the field is mapped by name
        @JsonKey("package")
        public String packageX;
        public String sign;
    }
}
