/*
 * Binds a game's gift rows and handles claiming and copying gift codes. An unclaimed gift calls
 * receivePackage with the gift id and the stored game id. On success it stores the returned key
 * and remainder in the bean and marks it claimed, so later taps copy the key to the clipboard
 * instead of requesting again.
 */
package com.eltavel.yxhz.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GameDetailBean;
import com.eltavel.yxhz.bean.KeyBean;
import com.eltavel.yxhz.dialog.GiftDetailsDialog;
import com.eltavel.yxhz.module.login.LoginActivity;
import com.eltavel.yxhz.net.ApiManager;
import com.eltavel.yxhz.net.NetResponseListener;
import com.eltavel.yxhz.utils.ResultParser;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class GameGiftAdapter extends CommonAdapter<GameDetailBean.GameGiftBean> {

    private String gameid;

    public GameGiftAdapter(Context context) {
        super(context, R.layout.item_walfare);
    }

    public void setGameId(String gameid) {
        this.gameid = gameid;
    }

    @Override
    protected void convert(ViewHolder holder, GameDetailBean.GameGiftBean bean, int position) {
        // The divider is hidden on the last row, so for 2 gifts only row 0 shows it.
        boolean isShowLine = position == getItemCount() - 1 ? false : getDatas().size() > 1;
        // is_receive 0 means not yet claimed and shows the claim button; any other value shows the
        // copy button.
        String btnText = bean.getIs_receive() == 0 ? "领取" : "复制";
        holder.setText(R.id.tvWelfareName, bean.getGiftname())
                .setVisible(R.id.line, isShowLine)
                .setText(R.id.btnGetGift, btnText)
                .setText(R.id.tvSurplus, "剩余：" + bean.getRemainder())
                .setText(R.id.tvWelfareContent, bean.getContent().trim())
                .setOnClickListener(R.id.tvUseExplain, v -> new GiftDetailsDialog(mContext).show(bean, gameid))
                .setOnClickListener(R.id.btnGetGift, v -> {
                    // The claimed state is checked again at tap time, because a successful claim
                    // changes it on the same bean after binding.
                    if (bean.getIs_receive() == 0) {
                        ApiManager.getInstance().receivePackage(new NetResponseListener() {
                            @Override
                            public void onResponse(JSONObject response, int requestCode) {
                                try {
                                    int error = response.getInt("error");
                                    if (error == 0) {
                                        // Only the button text is changed on the bound holder. The
                                        // new remainder is stored in the bean, so the
                                        // remaining-count text updates on the next bind.
                                        holder.setText(R.id.btnGetGift, "复制");
                                        showMsg("领取成功");
                                        KeyBean key = ResultParser.getInstant().parseContent(response, KeyBean.class);
                                        bean.setKey(key.getKey());
                                        bean.setRemainder(key.getRemainder());
                                        bean.setIs_receive(1);
                                    } else {
                                        showMsg(response.getString("msg"));
                                        // Error 101 shows the server message first and then opens
                                        // the login screen.
                                        if (error == 101) {
                                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(VolleyError error, int requestCode) {

                            }
                        }, mContext, bean.getId(), gameid);
                    } else {
                        // After a claim the key comes from the bean, where the success branch
                        // stored it.
                        Util.copyText(bean.getKey());
                        showMsg("复制成功");
                    }
                });
    }

    @Override
    public void showMsg(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
