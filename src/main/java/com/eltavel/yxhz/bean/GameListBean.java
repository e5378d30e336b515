package com.eltavel.yxhz.bean;

import java.util.List;

/**
 * One page of games. type is not sent by the server: the presenter sets the list kind it asked
 * for (1 hot, 2 new, 3 BT, 4 hot-new, 5 top, 6 pre-release).
 */
public class GameListBean extends ContentBean {
    private int totalPage;
    private List<GameInfo> data;
    /**
     * 0 means not yet tagged, since the list kinds run from 1 to 6.
     */
    private int type;

    public int getTotalPage() {
        return totalPage;
    }

    public List<GameInfo> getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
