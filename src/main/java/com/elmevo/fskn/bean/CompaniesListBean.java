/*
 * List response of companies, each with a hash_id and a name.
 */
package com.elmevo.fskn.bean;

import java.util.List;

public class CompaniesListBean {

    public int code;
    public String status;
    public List<DataBean> data;

    public static class DataBean {
        public String hash_id;
        public String name;
    }
}
