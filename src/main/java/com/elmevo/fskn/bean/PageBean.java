/*
 * Single page response with title, permalink and content strings.
 */
package com.elmevo.fskn.bean;

public class PageBean {

    public int code;
    public String status;
    public DataBean data;

    public static class DataBean {
        public String title;
        public String permalink;
        public String content;
    }
}
