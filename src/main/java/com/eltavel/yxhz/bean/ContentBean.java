package com.eltavel.yxhz.bean;

/**
 * Base of the paged list replies: end is 1 on the last page.
 */
public class ContentBean {
    private int end;

    public int getEnd() {
        return end;
    }

    /**
     * Any end other than 1, including 0 when the field is missing, means more pages follow.
     */
    public boolean isEnd() {
        return end == 1;
    }
}
