/*
 * Shows the user's profile page. On each resume, if Constant.isLogin is true, it fills the
 * nickname, avatar, coin and score from userinfo(); otherwise it shows placeholder values. It also
 * refreshes the displayed cache size. The service and cache-clearing items work without a login.
 * Every other tappable view goes through needLoginClick, which does nothing unless
 * Constant.isLogin(getContext()) returns true and otherwise navigates by view id.
 */
package com.eltavel.yxhz.module.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.ui.CircleImageView;
import com.eltavel.yxhz.ui.MineItemView;
import com.eltavel.yxhz.utils.ClearCacheUtil;
import com.eltavel.yxhz.utils.JumpUtil;

public class MineFragment extends BaseFragment {

    @BindView(R.id.civHead)
    CircleImageView civHead;
    @BindView(R.id.tvNickname)
    TextView tvName;
    @BindView(R.id.tvMyCoin)
    TextView tvMyCoin;
    @BindView(R.id.tvMyScore)
    TextView tvMyScore;
    @BindView(R.id.itemClear)
    MineItemView itemClearCache;

    Unbinder unbinder;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The cache size is set here once, before any resume also sets it.
        itemClearCache.setRightText(ClearCacheUtil.getTotalCache(getContext()));
    }

    private void setUserInfo() {
        if (Constant.isLogin) {
            // A null or empty nickname falls back to the username, since TextUtils.isEmpty treats
            // both alike.
            if (TextUtils.isEmpty(userinfo().getNickname())) {
                tvName.setText(userinfo().getUsername());
            } else {
                tvName.setText(userinfo().getNickname());
            }
            // Glide loads the avatar into civHead using the application object. The default head
            // drawable shows while loading and on error, and dontAnimate skips the fade-in.
            Glide.with(getApp())
                    .load(userinfo().getAvatar())
                    .dontAnimate()
                    .placeholder(R.drawable.icon_default_head)
                    .error(R.drawable.icon_default_head)
                    .into(civHead);
            tvMyCoin.setText(userinfo().getGame_coin());
            tvMyScore.setText(userinfo().getGame_point());
        } else {
            // Logged-out state: the "click to log in" prompt, zero coin and score, and the default
            // head image.
            tvName.setText("点击登录");
            tvMyCoin.setText("0");
            tvMyScore.setText("0");
            civHead.setImageResource(R.drawable.icon_default_head);
        }
    }

    @Override
    public void onFragmentResume() {
        // User info is refreshed on every resume, so a login or profile change made on another
        // screen shows when the user returns.
        setUserInfo();
        itemClearCache.setRightText(ClearCacheUtil.getTotalCache(getContext()));
        super.onFragmentResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @OnClick(R.id.itemService)
    public void toService() {
        JumpUtil.toService(getContext());
    }

    @OnClick(R.id.itemClear)
    public void clearCache() {
        ClearCacheUtil.cleanCache(getContext());
        // The label is set to a fixed zero size rather than recomputed after the clean.
        itemClearCache.setRightText("0.00M");
        showMsg("清除成功");
    }

    @OnClick({
            R.id.civHead,
            R.id.tvMyCoin,
            R.id.tvMyScore,
            R.id.itemPack,
            R.id.itemGift,
            R.id.itemAccounts,
            R.id.itemCollect,
            R.id.tvExchange
    })
    public void needLoginClick(View view) {
        // Uses the context-taking Constant.isLogin(getContext()) rather than the isLogin flag.
        // When it returns false, no navigation happens.
        if (Constant.isLogin(getContext())) {
            switch (view.getId()) {
                case R.id.civHead:
                    JumpUtil.toPersonal(getContext());
                    break;
                case R.id.tvMyCoin:
                    JumpUtil.toChargeUb(getContext());
                    break;
                case R.id.tvMyScore:
                    ((MainActivity)getActivity()).changeTab(1);
                    break;
                case R.id.itemPack:
                   JumpUtil.toCardPack(getContext());
                    break;
                case R.id.itemGift:
                   JumpUtil.toMyGift(getContext());
                    break;
                case R.id.itemAccounts:
                    // Accounts needs a bound mobile number: with an empty one the user is sent to
                    // bind it first, otherwise to account recycling.
                    if (TextUtils.isEmpty(userinfo().getMobile())) {
                        JumpUtil.toBindMobile(getContext());
                    } else {
                        JumpUtil.toRecycleAccount(getContext());
                    }
                    break;
                case R.id.itemCollect:
                    JumpUtil.toMyCollection(getContext());
                    break;
                case R.id.tvExchange:
                    JumpUtil.toScoreExchange(getContext());
                    break;
            }
        }
    }
}
