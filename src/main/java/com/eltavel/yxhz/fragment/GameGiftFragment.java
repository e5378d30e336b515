/*
 * Lists the gift packs of the game whose "game_id" is in the host activity's intent, lets a
 * logged-in user claim one per row, and opens a detail screen on a row tap. onCreateView sends the
 * first request with the user read in onCreate; onResponse replaces the adapter with the parsed
 * list, and onResume repeats the request once whenever the static needRefresh flag is set.
 * Claiming reads the current user again, and on success marks the row received both in the view
 * and in its GiftInfo, so later binds keep the button disabled.
 */
package com.eltavel.yxhz.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.adapter.BaseListAdapter;
import com.eltavel.yxhz.adapter.ViewHolder;
import com.eltavel.yxhz.bean.GiftInfo;
import com.eltavel.yxhz.bean.UserInfo;
import com.eltavel.yxhz.utils.UserManager;
import com.eltavel.yxhz.net.ApiService;
import com.eltavel.yxhz.net.NetResponseListener;
import com.eltavel.yxhz.ui.GiftDetailActivity;
import com.eltavel.yxhz.module.login.LoginActivity;
import com.eltavel.yxhz.util.ResponseParser;
import com.eltavel.yxhz.widget.GameDetailGiftListView;
import com.eltavel.yxhz.widget.KeyDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏礼包
 */
public class GameGiftFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private GameDetailGiftListView giftListView;
    private GiftAdapter giftAdapter;
    /**
     * Page number sent with every gift request.
     */
    private int page = 1;
    private UserInfo userInfo;
    /**
     * Static, so it can be set without a reference to this fragment; onResume clears it and
     * reloads, so each set causes one refresh.
     */
    public static boolean needRefresh = false;
    private List<GiftInfo> gifts = new ArrayList<GiftInfo>();

    @Override
    void showNoNetwork() {
    }

    @Override
    public void onResponse(JSONObject response, int requestCode) {
        super.onResponse(response, requestCode);
        // The dialog shown by onResume is dismissed before parsing, so it closes even when the
        // reply is an error.
        dismissProgressDialog();
        switch (requestCode) {
            case 21:
                try {
                    int code = response.getInt("code");
                    // On code 1 the "data" object is parsed into a new list and a new adapter
                    // replaces the old one, so a refresh shows the server's list instead of
                    // appending to it; other codes keep the current rows.
                    if (code == 1) {
                        JSONObject data = response.getJSONObject("data");
                        ResponseParser parser = new ResponseParser();
                        gifts.clear();
                        gifts = parser.parseList(data,
                                new TypeToken<List<GiftInfo>>() {
                                });
                        //适配器
                        giftAdapter = new GiftAdapter(getActivity(), gifts);
                        giftListView.setAdapter(giftAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user is read once here and reused for both list requests; only the claim handler
        // reads it again.
        userInfo = UserManager.getInstance().getUserInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_game_gift, container, false);
        giftListView = (GameDetailGiftListView) rootView.findViewById(R.id.lv_game_gift);
        giftListView.setOnItemClickListener(this);
        // The game id comes from the host activity's intent, so this fragment expects an activity
        // started with a "game_id" extra.
        ApiService.getInstance().requestGamePack(this, getActivity(), getActivity().
                getIntent().getStringExtra("game_id"), page, userInfo.getId(), userInfo.getUsername());
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has no header here, so the position indexes the adapter directly.
        GiftInfo giftInfo = giftAdapter.getItem(position);
        Intent intent = new Intent(getActivity(), GiftDetailActivity.class);
        // A nonzero release time marks a gift already claimed; only then does the detail screen
        // get "isReceive" set to "1".
        if (giftInfo.getRelease_time() != 0) {
            intent.putExtra("isReceive", "1");
        }
        intent.putExtra("game_size", giftInfo.getGame_size());
        intent.putExtra("game_name", giftInfo.getGame_name());
        intent.putExtra("game_id", giftInfo.getGame_id());
        intent.putExtra("icon", giftInfo.getGame_icon());
        intent.putExtra("type", giftInfo.getGift_name());
        intent.putExtra("package_name", giftInfo.getPackage_name());
        intent.putExtra("remainder", giftInfo.getRemainder());
        intent.putExtra("content", giftInfo.getContent());
        intent.putExtra("rule", giftInfo.getExchange());
        intent.putExtra("time", giftInfo.getTime_interval());
        intent.putExtra("id", giftInfo.getId());
        intent.putExtra("game_size", giftInfo.getGame_size());
        intent.putExtra("from", GameGiftFragment.class.getSimpleName());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the request, so a later onResume without a new set does not
        // reload again.
        if (needRefresh) {
            needRefresh = false;
            showProgressDialog("数据刷新中...");
            ApiService.getInstance().requestGamePack(this, getActivity(), getActivity().getIntent().getStringExtra("game_id"), page, userInfo.getId(), userInfo.getUsername());
        }
    }

    private class GiftAdapter extends BaseListAdapter<GiftInfo> {

        public GiftAdapter(Context context, List<GiftInfo> gifts) {
            super(context, gifts, R.layout.item_game_detail_gift_c);
        }

        @Override
        public void bindView(ViewHolder holder, int position, final GiftInfo giftInfo) {
            holder.setText2(R.id.discover_item_title, giftInfo.getGift_name());
            holder.setText2(R.id.tv_data, giftInfo.getIntroduction());
            final Button btnReceive = (Button) holder.getView(R.id.btn_receive_package);
            // A row whose release time is nonzero is drawn as received, with its button disabled
            // and the claimed background.
            if (giftInfo.getRelease_time() != 0) {
                btnReceive.setText("已领取");
                btnReceive.setClickable(false);
                btnReceive.setEnabled(false);
                btnReceive.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_gift_receive));
            }
            btnReceive.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 拿到用户信息
                    UserInfo user = UserManager.getInstance().getUserInfo();
                    // An empty username counts as logged out: a toast asks for login and the login
                    // screen opens instead of sending the claim.
                    if (!TextUtils.isEmpty(user.getUsername())) {
                        showProgressDialog("礼包领取中...");
                        ApiService.getInstance().requestReceivePackage(new NetResponseListener() {
                            @Override
                            public void onResponse(JSONObject response, int requestCode) {
                                try {
                                    int code = response.getInt("code");
                                    if (code == 1) {
                                        //更新
                                        Intent mIntent = new Intent(context.getPackageName() + ".UPDATE");
                                        // The broadcast action is this app's package name followed
                                        // by ".UPDATE", with "from" set to 1.
                                        mIntent.putExtra("from", 1);
                                        context.sendBroadcast(mIntent);
                                        JSONObject data = response.getJSONObject("data");
                                        btnReceive.setText("已领取");
                                        btnReceive.setClickable(false);
                                        btnReceive.setEnabled(false);
                                        btnReceive.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_gift_receive));
                                        // Any nonzero release time makes bindView draw the row as
                                        // received when it is bound again.
                                        giftInfo.setRelease_time(152346);//时间
                                        // The claimed key from the reply's "data" object is shown
                                        // in a KeyDialog.
                                        new KeyDialog(context, data.getString("key"));
                                    } else {
                                        showToast(response.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Placed after the try block, so the claim dialog closes on
                                // success, on a server error and on a parse failure.
                                dismissProgressDialog();
                            }
                        }, getActivity(), giftInfo.getId(), user.getId(), user.getUsername());
                    } else {
                        showToast("登录后可领取");
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            });
        }

    }

}
