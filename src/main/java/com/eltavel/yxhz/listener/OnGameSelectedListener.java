/*
 * Callback that receives the GameInfo of a game the user picks.
 */
package com.eltavel.yxhz.listener;

import com.eltavel.yxhz.bean.GameInfo;

public interface OnGameSelectedListener
{
	void onGameSelected(GameInfo game);
}
