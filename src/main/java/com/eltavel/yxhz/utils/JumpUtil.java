/*
 * Builds an explicit Intent for one app screen per method and starts it from the caller's Context,
 * so navigation and its extras live in one place. Many methods first read the static
 * Constant.isLogin flag and open LoginActivity instead of the target when it is false;
 * toRecycleAccount adds a second check for a bound mobile number. Extras use plain string keys
 * such as "game_id", "type" or "bean", which the target screens must read under the same names.
 * The ForResult methods and toRebateApply take an Activity and pass one of the REQ_ codes, which
 * that Activity gets back in onActivityResult to tell the results apart.
 */
package com.eltavel.yxhz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.eltavel.yxhz.bean.GameInfo;
import com.eltavel.yxhz.bean.RebateListBean;
import com.eltavel.yxhz.bean.SellGameListBean;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.module.deal.BalanceRecordActivity;
import com.eltavel.yxhz.module.deal.DealCollectionActivity;
import com.eltavel.yxhz.module.deal.DealKnowActivity;
import com.eltavel.yxhz.module.deal.DealMsgActivity;
import com.eltavel.yxhz.module.deal.DealRecordActivity;
import com.eltavel.yxhz.module.deal.SelectAccountSellActivity;
import com.eltavel.yxhz.module.deal.SelectGameActivity;
import com.eltavel.yxhz.module.deal.SellAccountActivity;
import com.eltavel.yxhz.module.function.H5Activity;
import com.eltavel.yxhz.module.function.WebActivity;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.module.game.GameHallActivity;
import com.eltavel.yxhz.module.game.GameVersionActivity;
import com.eltavel.yxhz.module.game.OpenServiceActivity;
import com.eltavel.yxhz.module.game.SelectAccountActivity;
import com.eltavel.yxhz.module.game.TopGameActivity;
import com.eltavel.yxhz.module.login.LoginActivity;
import com.eltavel.yxhz.module.login.RegisterMobileActivity;
import com.eltavel.yxhz.module.main.InviteActivity;
import com.eltavel.yxhz.module.main.MainActivity;
import com.eltavel.yxhz.module.personal.BindMobileActivity;
import com.eltavel.yxhz.module.personal.BuyVipActivity;
import com.eltavel.yxhz.module.personal.FindPwdActivity;
import com.eltavel.yxhz.module.personal.MyCollectActivity;
import com.eltavel.yxhz.module.personal.MyGiftActivity;
import com.eltavel.yxhz.module.personal.PersonalInfoActivity;
import com.eltavel.yxhz.module.personal.RecycleAccountActivity;
import com.eltavel.yxhz.module.personal.RecycleRecordActivity;
import com.eltavel.yxhz.module.personal.ServiceActivity;
import com.eltavel.yxhz.module.rebate.RebateActivity;
import com.eltavel.yxhz.module.rebate.RebateApplyActivity;
import com.eltavel.yxhz.module.redpack.CardPackActivity;
import com.eltavel.yxhz.module.redpack.RobPackActivity;
import com.eltavel.yxhz.module.task.ScoreExchangeActivity;
import com.eltavel.yxhz.module.task.TurntableActivity;
import com.eltavel.yxhz.module.ub.BindCoinListActivity;
import com.eltavel.yxhz.module.ub.ChargeUbActivity;

/**
 * 页面跳转
 */
public class JumpUtil {

    /**
     * Request codes handed to startActivityForResult, each used by one method here (login, bind
     * mobile, rebate apply); they must stay distinct so a receiving Activity can tell which screen
     * returned.
     */
    public static final int REQ_LOGIN = 102;
    public static final int REQ_BIND_MOBILE = 103;
    public static final int REQ_APPLY = 104;


    /**
     * Maps a numeric task action to a screen, and game_id is used only by the game detail
     * branches. Codes not listed, such as 0 or 6, leave intent null and start nothing. Example:
     * action 4 opens GameDetailActivity with game_id and tab 1, while action 7 opens it with tab
     * 0.
     */
    public static void jumpTask(Context context, int action, String game_id) {
        Intent intent = null;
        switch (action) {
            case 11:
            case 12:
            case 13:
            case 14:
                intent = new Intent(context, PersonalInfoActivity.class);
                break;
            case 1:
            case 2:
            case 7:
                intent = new Intent(context, GameDetailActivity.class);
                intent.putExtra("game_id", game_id);
                intent.putExtra("tab", 0);
                // Only the two game detail branches set FLAG_ACTIVITY_NEW_TASK, which Android
                // requires when the Context passed in is not an Activity; setFlags replaces any
                // flags already on the Intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case 3:
            case 4:
                intent = new Intent(context, GameDetailActivity.class);
                intent.putExtra("game_id", game_id);
                intent.putExtra("tab", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case 5:
                intent = new Intent(context, RebateActivity.class);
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
        }
        // Covers the unmatched-action case, where no Intent was built.
        if (intent != null)
            context.startActivity(intent);
    }

    /**
     * 开游弹窗
     */
    public static void jump2Main(Context context, String url) {
        Intent intent = new Intent(context, MainActivity.class);
        // With a null or empty url, MainActivity starts with no extras. Otherwise toType 1 marks
        // the url extra, whereas home2Game uses toType 2 with game_id.
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("toType", 1);
            intent.putExtra("url", url);
        }
        context.startActivity(intent);
    }

    /**
     * Puts toType 2 even when game_id is null.
     */
    public static void home2Game(Context context, String game_id) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("toType", 2);
        intent.putExtra("game_id", game_id);
        context.startActivity(intent);
    }

    /**
     * Same login gate as many methods below: when Constant.isLogin is false the user lands on
     * LoginActivity, and this method does not open the requested screen afterwards.
     */
    public static void toScoreExchange(Context context) {
        if (Constant.isLogin) {
            context.startActivity(new Intent(context, ScoreExchangeActivity.class));
        } else {
            toLogin(context);
        }
    }

    /**
     * Tries a plain start first. If that throws, it retries once with NEW_TASK and CLEAR_TASK
     * added. The retry is not guarded, so a second failure reaches the caller.
     */
    public static void toMain(Context context) {
        try {
            context.startActivity(new Intent(context, MainActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent(context, MainActivity.class);
            // CLEAR_TASK only takes effect together with NEW_TASK: the existing task is cleared
            // and MainActivity becomes its root.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    public static void jump2Invite(Context context) {
        if (Constant.isLogin) {
            context.startActivity(new Intent(context, InviteActivity.class));
        } else {
            toLogin(context);
        }
    }

    public static void toMobileRegister(Context context) {
        context.startActivity(new Intent(context, RegisterMobileActivity.class));
    }

    public static void toFindPwd(Context context) {
        context.startActivity(new Intent(context, FindPwdActivity.class));
    }

    /**
     * jump2Task and jump2Deal differ only in the MainActivity.MainIndex constant placed under
     * "index".
     */
    public static void jump2Task(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("index", MainActivity.MainIndex.TASK);
        context.startActivity(intent);
    }

    public static void jump2Deal(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("index", MainActivity.MainIndex.DEAL);
        context.startActivity(intent);
    }

    /**
     * 跳转登录
     */
    public static void toLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Puts toMain true. The overload below also passes the phone argument under "account" and the
     * password under "pwd".
     */
    public static void toLoginWithBackHome(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("toMain", true);
        context.startActivity(intent);
    }

    public static void toLoginWithBackHome(Context context, String phone, String pwd) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("toMain", true);
        intent.putExtra("account", phone);
        intent.putExtra("pwd", pwd);
        context.startActivity(intent);
    }

    /**
     * 跳转登录
     */
    public static void toLoginForResult(Activity context) {
        // Needs an Activity because the result comes back to it with REQ_LOGIN (102).
        context.startActivityForResult(new Intent(context, LoginActivity.class), REQ_LOGIN);
    }

    /**
     * 跳转绑手机
     */
    public static void toBindMobileForResult(Activity context) {
        // The result arrives with REQ_BIND_MOBILE (103). toBindMobile below opens the same screen
        // without expecting a result.
        context.startActivityForResult(new Intent(context, BindMobileActivity.class), REQ_BIND_MOBILE);
    }

    /**
     * 账号交易须知
     */
    public static void toDealKnow(Context context) {
        context.startActivity(new Intent(context, DealKnowActivity.class));
    }

    /**
     * 想你所想页面
     */
    public static void toDealMsg(Context context) {
        context.startActivity(new Intent(context, DealMsgActivity.class));
    }

    /**
     * 账号出售记录
     */
    public static void toDealRecord(Context context) {
        context.startActivity(new Intent(context, DealRecordActivity.class));
    }

    /**
     * 账号收藏
     */
    public static void toDealCollection(Context context) {
        context.startActivity(new Intent(context, DealCollectionActivity.class));
    }

    /**
     * 游戏大厅
     */
    public static void toGameHall(Context context, int from) {
        Intent intent = new Intent(context, GameHallActivity.class);
        intent.putExtra("type", from);
        context.startActivity(intent);
    }

    /**
     * Sends no "type" extra, unlike toGameVersion, whose no-argument form passes 0 explicitly.
     */
    public static void toGameHall(Context context) {
        context.startActivity(new Intent(context, GameHallActivity.class));
    }

    /**
     * 充值协议
     */
    public static void toH5(Context context) {
        context.startActivity(new Intent(context, H5Activity.class));
    }

    public static void toBindMobile(Context context) {
        context.startActivity(new Intent(context, BindMobileActivity.class));
    }


    /**
     * 开服列表
     */
    public static void toOpenList(Context context) {
        context.startActivity(new Intent(context, OpenServiceActivity.class));
    }

    public static void toGameTop(Context context) {
        context.startActivity(new Intent(context, TopGameActivity.class));
    }

    public static void toSellAccount(Context context) {
        context.startActivity(new Intent(context, SellAccountActivity.class));
    }

    public static void toRecycleAccount(Context context) {
        if (Constant.isLogin) {
            // The checks run in order, login first and then mobile binding, so only a logged-in
            // user with a bound number reaches RecycleAccountActivity.
            if (Constant.isNoBindMobile()) {
                //绑定手机
                toBindMobile(context);
            } else {
                context.startActivity(new Intent(context, RecycleAccountActivity.class));
            }
        } else {
            toLogin(context);
        }
    }

    public static void toRecycleRecord(Context context) {
        context.startActivity(new Intent(context, RecycleRecordActivity.class));
    }

    public static void toBuyVIP(Context context) {
        if (Constant.isLogin) {
            context.startActivity(new Intent(context, BuyVipActivity.class));
        } else {
            toLogin(context);
        }
    }

    /**
     * 个人信息
     */
    public static void toPersonal(Context context) {
        context.startActivity(new Intent(context, PersonalInfoActivity.class));
    }

    /**
     * 我的卡包
     */
    public static void toCardPack(Context context) {
        context.startActivity(new Intent(context, CardPackActivity.class));
    }

    /**
     * 我的礼包
     */
    public static void toMyGift(Context context) {
        context.startActivity(new Intent(context, MyGiftActivity.class));
    }

    /**
     * 我的游戏
     */
    public static void toMyCollection(Context context) {
        context.startActivity(new Intent(context, MyCollectActivity.class));
    }

    /**
     * 客服中心
     */
    public static void toService(Context context) {
        context.startActivity(new Intent(context, ServiceActivity.class));
    }

    /**
     * Passes type 0 explicitly to the two-argument form.
     */
    public static void toGameVersion(Context context) {
        toGameVersion(context, 0);
    }

    /**
     * 游戏版本库
     */
    public static void toGameVersion(Context context, int type) {
        Intent intent = new Intent(context, GameVersionActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 抢红包
     */
    public static void toRobRedPack(Context context) {
        if (Constant.isLogin) {
            context.startActivity(new Intent(context, RobPackActivity.class));
        } else {
            toLogin(context);
        }
    }

    /**
     * 幸运转盘
     */
    public static void toTurntable(Context context) {
        if (Constant.isLogin) {
            context.startActivity(new Intent(context, TurntableActivity.class));
        } else {
            toLogin(context);
        }
    }

    public static void toRebate(Context context) {
        if (Constant.isLogin) {
            context.startActivity(new Intent(context, RebateActivity.class));
        } else {
            toLogin(context);
        }
    }

    /**
     * The bean goes in as an Intent extra, so RebateListBean.DataBean must match a putExtra
     * overload such as Serializable or Parcelable. The result returns under REQ_APPLY (104).
     */
    public static void toRebateApply(Activity context, RebateListBean.DataBean bean) {
        Intent intent = new Intent(context, RebateApplyActivity.class);
        intent.putExtra("bean", bean);
        context.startActivityForResult(intent, REQ_APPLY);
    }

    public static void toSelectGame(Context context) {
        context.startActivity(new Intent(context, SelectGameActivity.class));
    }

    /**
     * Unlike toSelectAccount, this opens its screen without a login check.
     */
    public static void toSelectAccountSell(Context context, SellGameListBean.SimpleGameBean bean) {
        Intent intent = new Intent(context, SelectAccountSellActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    public static void toSelectAccount(Context context, GameInfo bean) {
        if (Constant.isLogin) {
            Intent intent = new Intent(context, SelectAccountActivity.class);
            intent.putExtra("bean", bean);
            context.startActivity(intent);
        } else {
            JumpUtil.toLogin(context);
        }
    }

    /**
     * Passes null as the privacy text, so no "name" extra is sent.
     */
    public static void toWeb(Context context, String title, String url) {
        toWeb(context, title, url, null);
    }

    public static void toWeb(Context context, String title, String url, String privacyPolicy) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // The "name" extra is added only for non-empty text; null and "" both leave it out.
        if (!TextUtils.isEmpty(privacyPolicy)) {
            intent.putExtra("name", privacyPolicy);
        }
        context.startActivity(intent);
    }

    /**
     * 充值UB
     */
    public static void toChargeUb(Context context) {
        if (Constant.isLogin) {
            context.startActivity(new Intent(context, ChargeUbActivity.class));
        } else {
            JumpUtil.toLogin(context);
        }
    }

    /**
     * 绑定管理 （第三方平台）
     */
    public static void toBindCoinList(Context context) {
        context.startActivity(new Intent(context, BindCoinListActivity.class));
    }

    /**
     * 账户记录
     */
    public static void toUbRecord(Context context, int position) {
        // position is passed through unchanged for BalanceRecordActivity to read.
        Intent intent = new Intent(context, BalanceRecordActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }


}
