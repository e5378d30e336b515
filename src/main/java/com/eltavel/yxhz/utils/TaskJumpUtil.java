/*
 * Maps a numeric task type to a screen and starts that screen from the given context. For game
 * types, relationId is passed as game_id, along with a tab index that picks the detail tab. All
 * other types ignore relationId.
 */
package com.eltavel.yxhz.utils;

import android.content.Context;
import android.content.Intent;

import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.module.main.MainActivity;
import com.eltavel.yxhz.module.personal.PersonalInfoActivity;
import com.eltavel.yxhz.module.redpack.RobPackActivity;
import com.eltavel.yxhz.module.task.ScoreExchangeActivity;
import com.eltavel.yxhz.module.task.TurntableActivity;

public class TaskJumpUtil {

    public static void jump(Context context, int type, String relationId) {
        Intent intent = null;
        switch (type) {
            // Types 1, 2 and 7 open the game detail on tab 0. Types 3 and 4 below open it on tab
            // 1.
            case 1:
            case 2:
            case 7:
                intent = new Intent(context, GameDetailActivity.class);
                intent.putExtra("game_id", relationId);
                intent.putExtra("tab", 0);
                // The new-task flag lets startActivity succeed when the context is not an
                // Activity. Only the game detail branches set it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case 3:
            case 4:
                intent = new Intent(context, GameDetailActivity.class);
                intent.putExtra("game_id", relationId);
                intent.putExtra("tab", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case 5:
                // MainActivity gets no extra here. Instead, the static SHOW field is set to 2
                // before the activity starts.
                MainActivity.SHOW = 2;
                intent = new Intent(context, MainActivity.class);
                break;
            case 8:
                intent = new Intent(context, RobPackActivity.class);
                break;
            case 9:
                intent = new Intent(context, TurntableActivity.class);
                break;
            case 10:
                intent = new Intent(context, ScoreExchangeActivity.class);
                break;
            case 12:
            case 11:
            case 13:
            case 14:
                intent = new Intent(context, PersonalInfoActivity.class);
                break;
        }

        // Intent stays null when no case matches. For example, type 6 or 15 starts nothing.
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
