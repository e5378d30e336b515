/*
 * Invite screen that shows the user's points and invite count, loaded through MainPresenter.
 * `initView` wires a scroll listener that colours or clears the title and status bar, and starts
 * an animation on the invite button. Each time the fragment resumes, `getData` requests page 1 of
 * the invite list. `bind` handles three kinds of response: the invite list, a BaseResult from
 * `receive` that triggers a user-info and list reload, and UserBaseInfo, which is merged into the
 * stored user and sets the global login flag.
 */
package com.eltavel.yxhz.module.task;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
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
import com.eltavel.yxhz.bean.UserBaseInfo;
import com.eltavel.yxhz.bean.UserInfo;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.dialog.ShareActivity;
import com.eltavel.yxhz.module.personal.MyInviteActivity;
import com.eltavel.yxhz.presenter.MainPresenter;
import com.eltavel.yxhz.utils.UserManager;

/**
 * 邀请好友页面
 */
public class InviteFragment extends BaseFragment {
    @BindView(R.id.nsvBody)
    NestedScrollView nsvBody;
    @BindView(R.id.tvTitleInvite)
    View tvTitle;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvInviteCount)
    TextView tvInviteCount;
    @BindView(R.id.ivInvite)
    ImageView ivInvite;

    MainPresenter presenter;
    /**
     * Scroll offset in pixels beyond which the title bar takes the accent colour.
     */
    protected final int TITLE_VISIBLE = 120;
    /**
     * True after a scroll event past `TITLE_VISIBLE`, false at or below it. Colours change only
     * when this flips.
     */
    boolean isTransparent = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        presenter = new MainPresenter(this);
        final InviteFragment activity = this;
        // Trace from the initial true: scrolling to 50 clears the colours and sets the flag false;
        // 150 applies the accent and sets it true; 200 changes nothing.
        nsvBody.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int toolBarColor = activity.getResources().getColor(R.color.colorAccent);
            if (scrollY > TITLE_VISIBLE) {
                if (!isTransparent) {
                    // `Window.setStatusBarColor` exists only from Lollipop on, so older devices
                    // change just the title view.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        //设置状态栏的颜色
                        getActivity().getWindow().setStatusBarColor(toolBarColor);
                    }
                    tvTitle.setBackgroundColor(toolBarColor);
                }
                isTransparent = true;
            } else {
                if (isTransparent) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        //设置状态栏的颜色
                        getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
                    }
                    tvTitle.setBackgroundColor(Color.TRANSPARENT);
                }
                isTransparent = false;
            }
        });

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale);
        ivInvite.startAnimation(animation);
    }

    @Override
    public void onFragmentResume() {
        getData();
        super.onFragmentResume();
    }

    @Override
    public void getData() {
        // Always requests page 1.
        presenter.inviteList(1);
    }

    @OnClick(R.id.panelToTurnTable)
    public void toTurnTable() {
        Intent intent = new Intent(getContext(), TurntableActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.panelToInviteList)
    public void toInviteList() {
        Intent intent = new Intent(getContext(), MyInviteActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ivInvite)
    public void toInvite() {
        ShareActivity.shareBox(getContext());
    }

    /**
     * The reply arrives in `bind` as a BaseResult.
     */
    public void receive() {
        presenter.inviteReceive();
    }

    @Override
    public void bind(Object data) {
        if (data instanceof InviteListBean) {
            InviteListBean bean = (InviteListBean) data;
            tvScore.setText(bean.getGame_point());
            // Concatenating with "" passes a String, so `setText` does not treat the int as a
            // resource id.
            tvInviteCount.setText(bean.getTotal() + "");
        } else if (data instanceof BaseResult) {
            showMsg(((BaseResult) data).getMsg());
            // Fetches fresh user info, which comes back through the UserBaseInfo branch, and
            // reloads the invite list.
            presenter.userInfo(userinfo().getUserid());
            getData();
        } else if (data instanceof UserBaseInfo) {
            UserBaseInfo userBaseInfo = (UserBaseInfo) data;
            UserInfo user = UserManager.getInstance().getUserInfo();
            if (userBaseInfo != null)
                user.getData(userBaseInfo);
            // A user counts as logged in only with a non-zero id and a non-empty username;
            // otherwise the flag is cleared and the user is not saved.
            if (user.getUserid() == 0 || TextUtils.isEmpty(user.getUsername())) {
                Constant.isLogin = false;
            } else {
                Constant.isLogin = true;
                UserManager.getInstance().setUserInfo(user);
            }
        }
    }
}
