/*
 * Paged news list response with links, meta and rows. Each row has id, title, image, description,
 * a category object, tags, a recommend flag and a read count, but no content body.
 */
package com.elmevo.fskn.bean;

import java.util.List;

public class NewsBean {
    public int code;
    public String status;
    public LinksBean links;
    public MetaBean meta;
    public List<DataBean> data;

    public static class LinksBean {
        public String first;
        public String last;
        /**
         * prev is typed Object but next is String, so Gson fills next only from a JSON string or
         * null, while prev takes any JSON value.
         */
        public Object prev;
        public String next;
    }

    public static class MetaBean {
        public int current_page;
        public int from;
        public int last_page;
        public String path;
        public int per_page;
        public int to;
        public int total;
    }

    /**
     * Rows hold no content or created_at; those come with NewDetailBean.
     */
    public static class DataBean {
        public int id;
        public String title;
        public String image_url;
        public String description;
        public CategoryBean category;
        public List<TagsBean> tags;
        /**
         * is_recommend is an int flag as sent in the JSON, not a boolean.
         */
        public int is_recommend;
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
