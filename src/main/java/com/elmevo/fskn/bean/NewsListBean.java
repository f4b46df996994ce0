/*
 * Paged news list response with meta, links and rows. It has the same paging shape as NewsBean,
 * but rows carry created_at and the category only as a string.
 */
package com.elmevo.fskn.bean;

import java.util.List;

public class NewsListBean {

    public int code;
    public String status;
    public MetaBean meta;
    public LinksBean links;
    public List<DataBean> data;

    public static class MetaBean {
        public int current_page;
        public int from;
        public int last_page;
        public String path;
        public int per_page;
        public int to;
        public int total;
    }

    public static class LinksBean {
        public String first;
        public String last;
        public Object prev;
        /**
         * next is a String while prev is Object, so they accept different JSON shapes.
         */
        public String next;
    }

    public static class DataBean {
        public int id;
        public String title;
        public String image_url;
        public String description;
        /**
         * Unlike NewsBean rows, no category object is mapped on a row; only the main_category
         * string is read.
         */
        public String main_category;
        public List<TagsBean> tags;
        public int is_recommend;
        public String created_at;
        public int read_count;

        public static class CategoryBean {
            public int id;
            public String name;
        }

        public static class TagsBean {
            public int id;
            public String name;
        }
    }
}
