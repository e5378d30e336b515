/*
 * Serializable pair of strings, game_coin and game_point, with plain accessors. Both are kept as
 * text, so callers parse them before any arithmetic.
 */
package com.eltavel.yxhz.bean;

import java.io.Serializable;

public class ScoreBean implements Serializable {
    private String game_coin;
    private String game_point;

    public String getGame_coin() {
        return game_coin;
    }

    public void setGame_coin(String game_coin) {
        this.game_coin = game_coin;
    }

    public String getGame_point() {
        return game_point;
    }

    public void setGame_point(String game_point) {
        this.game_point = game_point;
    }
}
