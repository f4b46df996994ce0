/*
 * Response for a single news item with its full content, category object, tags, recommend flag,
 * creation time and read count.
 */
package com.elmevo.fskn.bean;

import java.util.List;

public class NewDetailBean {
    public int code;
    public String status;
    public DataBean data;

    public static class DataBean {
        public int id;
        public String title;
        public String image_url;
        public String description;
        public String content;
        /**
         * The category comes twice: as the main_category string and as the category object with id
         * and name.
         */
        public String main_category;
        public CategoryBean category;
        public List<TagsBean> tags;
        public int is_recommend;
        public String created_at;
        public int read_count;

        public static class CategoryBean {
            public int id;
            public String name;
        }

        /**
         * Tags map from a JSON array of objects, each with an id and a name.
         */
        public static class TagsBean {
            public int id;
            public String name;
        }
    }
}
