/*
 * Response whose data holds three strings named focus, service and charity.
 */
package com.elmevo.fskn.bean;

public class MainCategoriesBean {

    public int code;
    public String status;
    public DataBean data;

    public static class DataBean {
        public String focus;
        public String service;
        public String charity;
    }
}
