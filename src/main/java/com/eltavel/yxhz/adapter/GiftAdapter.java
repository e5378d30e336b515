/*
 * Lists gift packs with game icon, gift name, remaining count and validity period, plus a claim
 * button whose look depends on release_time. A nonzero release_time means the gift is already
 * claimed. A tap with neither a username nor an id on the stored user sends the user to login.
 * Otherwise the tap shows a loading dialog and requests the claim. On success it switches the
 * button to the claimed look, lowers the shown count and opens KeyDialog with the key returned
 * under data.
 */
package com.eltavel.yxhz.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GiftInfo;
import com.eltavel.yxhz.bean.UserInfo;
import com.eltavel.yxhz.utils.UserManager;
import com.eltavel.yxhz.net.ApiService;
import com.eltavel.yxhz.net.NetResponseListener;
import com.eltavel.yxhz.module.login.LoginActivity;
import com.eltavel.yxhz.widget.KeyDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼包列表
 */
public class GiftAdapter extends BaseListAdapter<GiftInfo> {
    private Dialog loadingDialog;

    public GiftAdapter(Context context, List<GiftInfo> list) {
        super(context, list, R.layout.item_game_gift);
    }

    /**
     * Builds a fresh dialog on every call, dismissing the previous one.
     */
    private void showLoadingDialog(String message) {
        dismissLoadingDialog();
        loadingDialog = new Dialog(context, R.style.MySmallDialog);
        loadingDialog.setContentView(R.layout.dialog_small_loading);
        TextView textView = ((TextView) loadingDialog.findViewById(R.id.content));
        textView.setText(message);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        // The field is cleared only when the dialog is showing. A dialog that was already closed
        // stays referenced until the next showLoadingDialog replaces it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void bindView(final ViewHolder holder, int position, final GiftInfo gift) {
        final Button btn = (Button) holder.getItemView().findViewById(R.id.btn_receive_package);
        holder.setImage(R.id.discover_Item_icon, gift.getGame_icon());
        holder.setText2(R.id.tv_data, gift.getGift_name());
        holder.setText2(R.id.tv_summary, "剩余 : " + gift.getRemainder());
        holder.setText2(R.id.tv_turn, "有效期：" + gift.getTime_interval());

        // Both branches set text, clickability, enabled state and background because the row view
        // may be reused for a different gift.
        if (gift.getRelease_time() != 0) {
            btn.setText("已领取");
            btn.setClickable(false);
            btn.setEnabled(false);
            btn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_gift_receive));
        } else {
            btn.setText("领取");
            btn.setClickable(true);
            btn.setEnabled(true);
            btn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_gift));
        }

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                // Login counts as missing only when both username and id are empty; either one
                // alone lets the claim go ahead.
                if (TextUtils.isEmpty(userInfo.getUsername()) && TextUtils.isEmpty(userInfo.getId())) {
                    Toast.makeText(context, "登录后可领取", Toast.LENGTH_SHORT).show();
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                showLoadingDialog("礼包领取中...");
                ApiService.getInstance().requestReceivePackage(new NetResponseListener() {
                    @Override
                    public void onResponse(JSONObject response, int requestCode) {
                        try {
                            if (response.getInt("code") == 1) {
                                dismissLoadingDialog();
                                // The text shows one less than the model's remainder, and the
                                // model's remainder itself is not changed. For example, a
                                // remainder of 10 shows 9 now, while a later bind shows 10 again.
                                holder.setText2(R.id.tv_summary, "剩余 : " + (gift.getRemainder() - 1));

                                JSONObject giftJsonObj = response.getJSONObject("data");

                                btn.setText("已领取");
                                btn.setClickable(false);
                                btn.setEnabled(false);
                                btn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_gift_receive));

                                // Any nonzero release_time makes bindView draw this gift as
                                // claimed whenever its row is bound again.
                                gift.setRelease_time(152346);// 非真实数据，只用于记录已领取状态
                                new KeyDialog(context, giftJsonObj.getString("key"));
                            } else {
                                dismissLoadingDialog();
                                // Any code other than 1 shows the server's message. If message is
                                // absent, getString throws and only the stack trace is printed.
                                Toast.makeText(context, response.getString("message"), Toast.LENGTH_SHORT).show();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }

                }, null, gift.getId(), userInfo.getId(), userInfo.getUsername());

            }


        });


    }


}
