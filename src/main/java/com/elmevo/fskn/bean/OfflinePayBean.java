/*
 * Offline payment submission for the order named by order_hash_id: way, channel, account, payer,
 * amount as text, a note and attached files.
 */
package com.elmevo.fskn.bean;

import java.io.File;
import java.util.List;

public class OfflinePayBean {

    public String order_hash_id;
    public String offline_pay_way;
    public String offline_pay_channel;
    public String offline_pay_account;
    public String offline_payer;
    public String offline_amount;
    public String offline_note;
    public List<File> attachments;
}
