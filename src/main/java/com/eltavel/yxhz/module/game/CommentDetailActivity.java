/*
 * Shows one comment with its replies. The intent's game id and comment id go to a
 * CommentPresenter, and the first comment in the returned list fills the header views while its
 * reply list feeds the RecyclerView adapter. Likes go through the same presenter, and new comments
 * go through CommentAddActivity. A BaseResult from the presenter, or any return from that screen,
 * triggers a reload from page 1. The data field holds the header comment and gates the header's
 * like and comment actions until it has loaded.
 */
package com.eltavel.yxhz.module.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.bean.CommentListBean;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.presenter.CommentPresenter;
import com.eltavel.yxhz.ui.CircleImageView;
import com.eltavel.yxhz.utils.JumpUtil;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;
import com.solvonex.ui.TitleBar;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

public class CommentDetailActivity extends BaseActivity {
    @BindView(R.id.refresh)
    PullToRefreshView refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.civHead)
    CircleImageView civHead;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.ivLike)
    ImageView ivLike;
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.tvReplyCount)
    TextView tvReplyCount;
    @BindView(R.id.tvReplyCount2)
    TextView tvReplyCount2;
    String gameId;
    String commentId;
    MyAdapter adapter;
    CommentPresenter presenter;
    /**
     * Last page requested. getData increments it before each request, so refresh resets it to 0
     * and the first request asks for page 1.
     */
    int page = 0;
    CommentListBean.DataBean data;

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            showMsg("数据出错");
            onBackPressed();
            return;
        }
        presenter = new CommentPresenter(this);
        titleBar.initGreenTheme().setTitle("评论详情").setOnBackListener(v -> {
            onBackPressed();
        });
        gameId = bundle.getString("game_id");
        commentId = bundle.getString("commentId");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAdapter(this);
        recycler.setAdapter(adapter);
        // With pull-up disabled, reloads here come from pull-down refresh, initView and refresh();
        // onLoadMore would fetch the next page.
        refresh.setPullUpEnable(false);
        refresh.setListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        getData();
    }

    @Override
    public void refresh() {
        page = 0;
        getData();
    }

    @Override
    public void getData() {
        // Example: after refresh sets page to 0, this asks for page 1; a second call without
        // refresh would ask for page 2.
        page++;
        presenter.commentList(gameId, commentId, page);
    }

    @Override
    public void complete() {
        // The view field is null once views are unbound, so a late callback that arrives after the
        // screen closes returns here without touching views.
        if (refresh == null) return;
        refresh.onFinishLoading();
    }

    @Override
    public void bind(Object obj) {
        if (refresh == null) return;
        if (obj instanceof CommentListBean) {
            CommentListBean bean = (CommentListBean) obj;
            // Only the first element is used: it is the comment shown in the header, and its
            // reply_list supplies the rows. An empty list leaves the previous display as it is.
            if (!bean.getData().isEmpty())
                setData(bean.getData().get(0));
        } else if (obj instanceof BaseResult) {
            BaseResult baseResult = (BaseResult) obj;
            showMsg(baseResult.getMsg());
            refresh();
        }
    }

    @OnClick({R.id.ivToComment, R.id.tvToComment, R.id.tvReplyCount})
    public void toComment() {
        // Returns silently until setData has stored the header comment, so taps before the first
        // load do nothing.
        if (data == null) return;
        toComment(data.getUsername());
    }

    public void toComment(String username) {
        // Logged-out users are sent to the login screen instead. The add screen's return is
        // handled in onActivityResult.
        if (Constant.isLogin) {
            Intent intent = new Intent(this, CommentAddActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(CommentAddActivity.ConId, gameId);
            bundle.putString(CommentAddActivity.Username, username);
            // Passing the header comment makes CommentAddActivity treat the post as a reply to it,
            // using its id as parent and its author's user id. This also happens when the call
            // comes from a reply row, whose username is passed separately.
            if (data != null)
                intent.putExtra(CommentAddActivity.Data, data);
            intent.putExtras(bundle);
            startActivityForResult(intent, 0);
        } else
            JumpUtil.toLogin(this);
    }

    @OnClick(value = {R.id.tvLike, R.id.ivLike})
    public void like() {
        if (data == null) return;
        like(data);
    }

    public void like(CommentListBean.DataBean commentBean) {
        // Serves both the header comment and a reply row; each is identified by the bean's id and
        // its author's user id.
        presenter.commentLike(gameId, commentBean.getId(), commentBean.getUserid());
    }

    public void setData(CommentListBean.DataBean data) {
        this.data = data;
        Glide.with(getApplicationContext()).load(data.getAvatar())
                .into(civHead);
        tvNickname.setText(data.getUsername());
        tvTime.setText(data.getCreated_at());
        tvContent.setText(data.getContent());
        tvLike.setText(data.getLike_num());
        tvReplyCount.setText(data.getComment_num());
        // Comment counts arrive as strings. The secondary count line is hidden only for the exact
        // text "0", so any other value, including an empty one, still shows it.
        if ("0".equals(data.getComment_num())) {
            tvReplyCount2.setVisibility(View.GONE);
        } else {
            tvReplyCount2.setVisibility(View.VISIBLE);
            tvReplyCount2.setText(getString(R.string.param_comment_count, data.getComment_num()));
        }
        int likeId = data.isLike() ? R.mipmap.icon_good : R.mipmap.icon_good_disable;
        ivLike.setImageResource(likeId);
        // Replaces the rows rather than appending them, so each load shows only the reply list of
        // the latest response.
        adapter.resetData(data.getReply_list());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for any request code and result code, including a cancelled add-comment screen.
        refresh();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_comment_detail;
    }


    /**
     * Renders each reply with the shared list item layout. Row clicks reuse the activity's
     * like(bean) and toComment(username).
     */
    private class MyAdapter extends CommonAdapter<CommentListBean.DataBean> {

        public MyAdapter(Context context) {
            super(context, R.layout.item_common_list);
        }

        @Override
        protected void convert(ViewHolder holder, final CommentListBean.DataBean bean, int position) {
            int likeId = bean.isLike() ? R.mipmap.icon_good : R.mipmap.icon_good_disable;
            holder
                    .setImage(R.id.civHead, bean.getAvatar(), R.drawable.icon_default_head)
                    .setText(R.id.tvNickname, bean.getUsername())
                    .setText(R.id.tvTime, bean.getCreated_at())
                    .setText(R.id.tvContent, bean.getContent())
                    .setText(R.id.tvLike, bean.getLike_num())
                    .setText(R.id.tvToComment, bean.getComment_num())
                    .setImage(R.id.ivLike, likeId)
                    .setOnClickListener(R.id.ivLike, v -> {
                        like(bean);
                    })
                    .setOnClickListener(R.id.ivToComment, v -> {
                        toComment(bean.getUsername());
                    })
                    .getConvertView().setBackgroundColor(Color.parseColor("#f0f0f0"));
        }
    }
}
