/*
 * Holds one page of prize records. totalPage is an int count of pages, and data holds this page's
 * prizes, each with a name and a creation time kept as a string.
 */
package com.eltavel.yxhz.bean;

import java.util.List;

/**
 * One page of the lucky-wheel prize record.
 */
public class AwardListBean {
    private int totalPage;
    private List<AwardBean> data;

    public int getTotalPage() {
        return totalPage;
    }

    public List<AwardBean> getData() {
        return data;
    }

    public static class AwardBean {
        private String name;
        private String created_at;   //秒级时间戳

        public String getName() {
            return name;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
