/*
 * Serializable holder for a purchase form. It covers buyer, user, executor and emergency contact
 * details, the chosen product, district and company, and prices kept as strings. Attachments,
 * other files and the contract file are each held both as File objects and as path strings.
 */
package com.elmevo.fskn.bean;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class BuyUserInfoBean implements Serializable {
    public String context;
    public String buy_name;
    public String buy_tel;
    public String buy_age;
    public String buy_id;
    public String district_id;
    public String buy_idtype;
    public String buy_email;
    public String same_buy;
    public String use_name;
    public String use_tel;
    public String use_age;
    public String use_id;
    public String use_idtype;
    public String buy_sex;
    public String use_sex;
    public String executor_tel;
    public String executor_name;
    public String executor_id;
    public String executor_idtype;
    public String emer_contact_name;
    public String emer_contact_tel;
    public String emer_contact_id;
    public String emer_contact_idtype;
    public String product_id;
    public String product_name;
    public String product_price;
    public String act_price;
    public String sale_discount_price;
    public String supplemental_amount;
    public String company_id;
    public String company_hash_id;
    public String buy_address;
    public String use_address;
    public String emer_contact_address;
    /**
     * Unlike the other form flags and ids, is_sales is an int, not a string.
     */
    public int is_sales;

    public List<File> attachments;
    public List<String> attachments_path;
    public List<File> other_file;
    public List<String> other_file_path;
    public String contract_file_path;
    public File contract_file;

    /**
     * These m-prefixed ints match total_price, deposit_discount_money, sale_discount_money and
     * sale_set in ProductListBean.DataBean, which are ints there too.
     */
    public int mTotal_price;
    public int mDeposit_discount_money;
    public int mSale_discount_money;
    public int mSale_set;
}
