/*
 * Notice list response; the wrapper and DataBean are both Serializable, so a notice row can travel
 * as an Intent extra.
 */
package com.elmevo.fskn.bean;

import java.io.Serializable;
import java.util.List;

public class NoticesListBean implements Serializable{

    public int code;
    public String status;
    public List<DataBean> data;

    /**
     * Each notice carries its own hash_id and created and updated times as strings.
     */
    public static class DataBean implements Serializable{
        public String title;
        public String detail;
        public String hash_id;
        public String created_at;
        public String updated_at;
    }
}
