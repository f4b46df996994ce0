/*
 * Paged contract list response: page links, meta with page numbers and totals, and the contract
 * rows.
 */
package com.elmevo.fskn.bean;

import java.util.List;

public class ContractsBean {

    public int code;
    public String status;
    public LinksBean links;
    public MetaBean meta;
    public List<DataBean> data;

    public static class LinksBean {
        public String first;
        public String last;
        /**
         * prev and next are typed Object, so Gson accepts null, a string or any other JSON value
         * here.
         */
        public Object prev;
        public Object next;
    }

    public static class MetaBean {
        /**
         * With per_page 10 and total 25, Gson fills last_page from the JSON and it would read 3;
         * nothing here computes it.
         */
        public int current_page;
        public int from;
        public int last_page;
        public String path;
        public int per_page;
        public int to;
        public int total;
    }

    public static class DataBean {
        public String product_name;
        public String hash_id;
        public String order_number;
        public String sign_date;
        public int is_custom;
        public int pay_status;
        public String product_price;
        public int custom_status;
        /**
         * ContractClickListener treats is_offline_pay 1 with offline_pay_status 0 as under review
         * and shows a toast instead of opening the row.
         */
        public int is_offline_pay;
        public int offline_pay_status;
    }
}
