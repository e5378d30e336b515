/*
 * ContentBean subclass that carries a list of DealBean records in its data field.
 */
package com.eltavel.yxhz.bean;

import java.util.List;

public class DealListBean extends ContentBean {

    private List<DealBean> data;

    public List<DealBean> getData() {
        return data;
    }

    public void setData(List<DealBean> data) {
        this.data = data;
    }

}
