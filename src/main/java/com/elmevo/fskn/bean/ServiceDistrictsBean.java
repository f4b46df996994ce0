/*
 * Service district list; each district has a hash_id, a name and an area with its own hash_id and
 * name.
 */
package com.elmevo.fskn.bean;

import java.util.List;

public class ServiceDistrictsBean {
    public int code;
    public String status;
    public List<DataBean> data;

    public static class DataBean {
        public String hash_id;
        public String name;
        public AreaBean area;

        public static class AreaBean {
            public String hash_id;
            public String name;
        }
    }
}
