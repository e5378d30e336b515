/*
 * Extends ContentBean, so isEnd reports the last page. Both the rows in data and the income and
 * outlay totals in sum stay unparsed strings, so any arithmetic needs parsing first.
 */
package com.eltavel.yxhz.bean;

import java.util.List;

/**
 * One page of balance changes with the month's totals in sum.
 */
public class BalanceRecordListBean extends ContentBean {
    private SumBean sum;
    private List<BalanceRecordBean> data;

    public SumBean getSum() {
        return sum;
    }

    public List<BalanceRecordBean> getData() {
        return data;
    }

    public static class SumBean {
        private String income;
        private String outlay;

        public String getIncome() {
            return income;
        }

        public String getOutlay() {
            return outlay;
        }
    }
}
