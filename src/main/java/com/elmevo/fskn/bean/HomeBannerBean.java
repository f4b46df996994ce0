/*
 * Banner list response; each entry pairs an image_url with a url.
 */
package com.elmevo.fskn.bean;

import java.util.List;

public class HomeBannerBean {

    public int code;
    public String status;
    public List<DataBean> data;

    public static class DataBean {
        public String image_url;
        public String url;
    }
}
