/*
 * Shows the invite screen, with the user's points and invite count and entries to share, claim
 * points, open the turntable and view the invite list. MainPresenter fetches the invite list on
 * every resume and hands results back through bind. bind fills the two counters, or after a claim
 * shows the server message and requests user info and the list again. A scroll listener tints the
 * status bar and title strip once the content scrolls past 120 and clears them when it scrolls
 * back.
 */
package com.eltavel.yxhz.module.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.bean.InviteListBean;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.dialog.ShareActivity;
import com.eltavel.yxhz.module.personal.MyInviteActivity;
import com.eltavel.yxhz.presenter.MainPresenter;
import com.eltavel.yxhz.utils.JumpUtil;
import com.solvonex.ui.TitleBar;

public class InviteActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.nsvBody)
    NestedScrollView nsvBody;

    @BindView(R.id.tvTitle)
    View tvTitle;

    @BindView(R.id.tvScore)
    TextView tvScore;

    @BindView(R.id.tvInviteCount)
    TextView tvInviteCount;

    @BindView(R.id.ivInvite)
    ImageView ivInvite;

    MainPresenter presenter;

    boolean isTransparent = true;


    @Override
    protected void initView() {
        titleBar.initTransparentTheme().setOnBackListener(view -> onBackPressed());

        presenter = new MainPresenter(this);

        nsvBody.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            int color = getResources().getColor(R.color.colorAccent);

            if (scrollY > 120) {
                // isTransparent records the current state so colors change only on a crossing.
                // Scrolling from 0 to 130 sets the accent once, scrolling on to 300 does nothing,
                // and returning to 100 restores transparency once.
                if (isTransparent) {
                    // Window.setStatusBarColor exists only from API 21, so older devices change
                    // only the title background.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(color);
                    }
                    tvTitle.setBackgroundColor(color);
                }
                isTransparent = false;

            } else {

                if (!isTransparent) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(Color.TRANSPARENT);
                    }
                    tvTitle.setBackgroundColor(Color.TRANSPARENT);
                }
                isTransparent = true;
            }

        });

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale);
        ivInvite.startAnimation(animation);

    }

    @Override
    protected void onResume() {
        // Reloads the invite list each time the screen returns to the foreground, so the counters
        // are refreshed.
        getData();
        super.onResume();
    }

    @OnClick(R.id.ivBack)
    public void back() {
        onBackPressed();
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_invite;
    }

    @Override
    public void getData() {
        presenter.inviteList(1);
    }

    @OnClick(R.id.panelToTurnTable)
    public void toTurnTable() {
        JumpUtil.toTurntable(this);

    }

    @OnClick(R.id.panelToInviteList)
    public void toInviteList() {
        startActivity(new Intent(this, MyInviteActivity.class));

    }

    @OnClick(R.id.ivInvite)
    public void toInvite() {

        ShareActivity.shareBox(this);
    }

    @OnClick(R.id.tvScore)
    public void receive() {
        presenter.inviteReceive();
    }

    @Override
    public void bind(Object object) {
        if (object instanceof InviteListBean) {
            InviteListBean bean = (InviteListBean) object;
            tvScore.setText(bean.getGame_point());
            // Appending an empty string produces a String, since TextView.setText(int) would treat
            // a number as a string resource id.
            tvInviteCount.setText(bean.getTotal() + "");
        } else if (object instanceof BaseResult) {
            // A BaseResult here answers the claim made in receive. User info and the invite list
            // are requested again so both reflect the claim.
            showMsg(((BaseResult) object).getMsg());
            presenter.userInfo(userinfo().getUserid());
            getData();
        }
    }


}
