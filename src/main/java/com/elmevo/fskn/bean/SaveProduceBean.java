/*
 * Save response whose data returns the hash_id of the saved record.
 */
package com.elmevo.fskn.bean;

public class SaveProduceBean {

    public int code;
    public DataBean data;
    public String status;

    public static class DataBean {
        public String hash_id;
    }
}
