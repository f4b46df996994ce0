/*
 * Serializable product list. Each product has a hash_id, name, features, int money and price
 * fields and attachments with a url and original name; being Serializable lets a product be put
 * into an Intent extra.
 */
package com.elmevo.fskn.bean;

import java.io.Serializable;
import java.util.List;

public class ProductListBean implements Serializable {


    public int code;
    public String status;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String hash_id;
        public String name;
        public int money;
        public String product_features;
        /**
         * Prices and discounts are ints, copied into the m-prefixed fields of BuyUserInfoBean.
         */
        public int total_price;
        public int deposit_discount_money;
        public int sale_discount_money;
        public int sale_set;
        public List<AttachmentsBean> attachments;
        /**
         * Gson sets selectPos only when the JSON has that key; otherwise it stays at the int
         * default of 0.
         */
        public int selectPos;

        public static class AttachmentsBean implements Serializable {
            public String url;
            public String original_name;
        }
    }
}
