/*
 * Full details of one contract. They cover order and business numbers, prices as strings, and
 * signing data. Buyer, user, executor and emergency contact blocks follow, then online and offline
 * payment data, company and district as nested objects, and attachments with url and original
 * name.
 */
package com.elmevo.fskn.bean;

import java.util.List;

public class ViewContractDetailsBean {

    public int code;
    public DataBean data;
    public String status;

    public static class DataBean {
        public String hash_id;
        public String order_number;
        public int custom_status;
        public int audit_status;
        public String business_number;
        public String product_name;
        public String product_price;
        /**
         * All prices here are strings, while ProductListBean holds them as ints.
         */
        public String discount_price;
        public String deposit_discount_price;
        public String sale_discount_price;
        public String sign_date;
        public String sign_unit;
        public String context;
        public String buy_name;
        /**
         * Buyer and user sex, age and id type are ints, while BuyUserInfoBean keeps the same
         * fields as strings.
         */
        public int buy_sex;
        public String buy_tel;
        public String buy_email;
        public String buy_id;
        public int buy_idtype;
        public String buy_address;
        public int buy_age;
        public int same_buy;
        public String use_name;
        public int use_sex;
        public String use_tel;
        public String use_email;
        public String use_id;
        public int use_idtype;
        public String use_address;
        public int use_age;
        public String executor_name;
        public String executor_tel;
        public String executor_id;
        public int executor_idtype;
        public int is_custom;
        public String emer_contact_name;
        /**
         * Emergency contact sex and age stay strings, unlike the buyer and user ints.
         */
        public String emer_contact_sex;
        public String emer_contact_age;
        public String emer_contact_tel;
        public String emer_contact_email;
        public String emer_contact_id;
        public int emer_contact_idtype;
        public String emer_contact_address;
        public String supplemental_amount;
        /**
         * contract_file and receipt_file are strings here, not File objects as in BuyUserInfoBean.
         */
        public String contract_file;
        public String receipt_file;
        public String pay_time;
        public String offline_pay_way;
        public String offline_pay_channel;
        public String offline_pay_account;
        public String offline_payer;
        public String offline_amount;
        public String offline_note;
        /**
         * offline_pay_status and offline_pay_audit_time follow the offline payment fields,
         * matching the flag the contract list reads.
         */
        public int offline_pay_status;
        public String offline_pay_audit_time;
        public CompanyBean company;
        public DistrictBean district;
        public List<AttachmentsBean> attachments;

        /**
         * Payment and product status are int codes, with product_status_text as the text form of
         * product_status.
         */
        public int pay_status;
        public int product_status;
        public String product_status_text;
        public int pay_channel;
        public int use_type;
        public String act_date;
        public String act_price;

        /**
         * Company and district arrive as nested objects with hash_id and name rather than as bare
         * ids.
         */
        public static class CompanyBean {
            public String hash_id;
            public String name;
        }

        public static class DistrictBean {
            public String hash_id;
            public String name;
        }

        public static class AttachmentsBean {

            public String url;
            public String original_name;
        }
    }
}
