/*
 * Shows a game's comment list with pull-to-refresh and paging, and draws each comment with its
 * first replies. initView wires the pull view so that pulling down calls refresh and pulling up
 * calls getData. getData asks CommentPresenter for the next page, and results come back through
 * bind and complete. The page and loadedPage fields together decide whether a result replaces or
 * extends the list. initView and getData read the game id from the arguments that newInstance
 * stores.
 */
package com.eltavel.yxhz.module.game;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.CommentListBean;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.presenter.CommentPresenter;
import com.eltavel.yxhz.utils.JumpUtil;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;
import com.solvonex.frame.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

public class CommentFragment extends BaseFragment
{
    @BindView (R.id.refresh)
    PullToRefreshView refresh;
    @BindView (R.id.recyclerComment)
    RecyclerView recycler;

    @BindView (R.id.vsNoData)
    ViewStub vsNoData;

    MyAdapter adapter;

    String gameId;
    /**
     * Page number of the request in flight, set by getData and read by bind.
     */
    int page = 0;
    /** The last page whose list was bound; getData asks for the page after it. */
    int loadedPage = 0;
    CommentPresenter presenter;
    LoadMoreWrapper wrapper;

    @Override
    protected void initView()
    {
        presenter = new CommentPresenter(this);
        gameId = getArguments().getString("game_id");

        // bind inflates the no-data stub the first time it makes it visible, and this listener
        // sets the stub's text at that moment.
        vsNoData.setOnInflateListener((stub, inflated) -> {
            TextView tvNoData = (TextView) inflated.findViewById(R.id.tvNoData);
            tvNoData.setText("暂无评论");
        });

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyAdapter(getContext());
        wrapper = new LoadMoreWrapper(adapter);
        recycler.setAdapter(wrapper);

        refresh.setPullDownEnable(true);
        refresh.setListener(new PullToRefreshView.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                refresh();
            }

            @Override
            public void onLoadMore()
            {
                getData();
            }
        });
    }

    public static CommentFragment newInstance(String gameId)
    {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData()
    {

    }

    @Override
    public void refresh()
    {
        // Zeroing both counters makes getData request page 1, which bind then uses to replace the
        // list instead of appending to it. Pull-up is turned back on in case the last result had
        // ended paging.
        page = loadedPage = 0;
        refresh.setPullUpEnable(true);
        getData();
    }

    @Override
    public void onFragmentResume()
    {
        // Every resume reloads from page 1, discarding any later pages already shown.
        refresh();
        super.onFragmentResume();
    }

    @Override
    public void getData()
    {
        if (TextUtils.isEmpty(gameId))
            gameId = getArguments().getString("game_id");
        // Starting from loadedPage rather than page means a request that never reached bind is
        // retried. After page 1 is bound, a load-more asks for 2. If that fails, loadedPage stays
        // 1, so the next pull asks for 2 again.
        page = loadedPage;
        presenter.commentListRoot(gameId, ++page);
    }

    @Override
    public void complete()
    {
        // The view binder nulls refresh once the view is unbound, so a late callback returns here
        // instead of touching released views.
        if (refresh == null)
            return;
        refresh.onFinishLoading();
    }

    @Override
    public void bind(Object data)
    {
        if (refresh == null)
            return;
        // Any object that is not a comment list is not displayed. It triggers a full reload from
        // page 1 instead.
        if (data instanceof CommentListBean)
        {
            CommentListBean listBean = (CommentListBean) data;
            // Only a successful list moves loadedPage forward. Page 1 replaces the wrapper's data
            // and later pages append to it.
            loadedPage = page;
            if (page == 1)
                wrapper.resetData(listBean.getData());
            else
                wrapper.addData(listBean.getData());
            // The end flag disables pull-up, so no request is made past the last page.
            refresh.setPullUpEnable(!listBean.isEnd());
            if (wrapper.isNoData())
                vsNoData.setVisibility(View.VISIBLE);
            else
                vsNoData.setVisibility(View.GONE);
        } else
            refresh();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_comment;
    }

    /**
     * Row adapter for comments. Its click handlers cast the host activity to GameDetailActivity,
     * so the fragment must be hosted by one or those clicks throw ClassCastException.
     */
    private class MyAdapter extends CommonAdapter<CommentListBean.DataBean>
    {

        public MyAdapter(Context context)
        {
            super(context, R.layout.item_common_list);
        }

        @Override
        protected void convert(ViewHolder holder, CommentListBean.DataBean data, int position)
        {
            // The like icon is chosen from the item's like flag. Tapping it sends a like request
            // with the game id, the comment id and the comment author's id.
            int likeId = data.isLike() ? R.mipmap.icon_good : R.mipmap.icon_good_disable;
            holder.setImage(R.id.civHead, data.getAvatar(), R.drawable.icon_default_head)
                    .setText(R.id.tvNickname, data.getUsername())
                    .setText(R.id.tvTime, data.getCreated_at())
                    .setText(R.id.tvContent, data.getContent())
                    .setText(R.id.tvLike, data.getLike_num())
                    .setText(R.id.tvToComment, data.getComment_num())
                    .setImage(R.id.ivLike, likeId)
                    .setOnClickListener(R.id.ivLike, v -> {
                        presenter.commentLike(gameId, data.getId(), data.getUserid());
                    })
                    .setOnItemClickListener(v -> {
                        ((GameDetailActivity) getActivity()).toCommentDetail(data.getId());
                    })
                    .setOnClickListener(R.id.ivToComment, v -> {
                        // Replying needs a login; without one, JumpUtil opens the login screen
                        // instead.
                        if (Constant.isLogin)
                            ((GameDetailActivity) getActivity()).toComment(data, data.getUsername());
                        else
                            JumpUtil.toLogin(CommentFragment.this.getContext());
                    });
            // The reply count arrives as a string. A value that does not parse, such as an empty
            // count, leaves 0 and hides the reply panel.
            int replyNum = 0;
            try
            {
                replyNum = Integer.parseInt(data.getComment_num());
            } catch (NumberFormatException ignored)
            {
            }
            LinearLayout panelReply = (LinearLayout) holder.getView(R.id.panelReply);
            // Rows are recycled, so reply views added for a previous comment must be removed
            // before new ones are added.
            panelReply.removeAllViews();
            if (replyNum == 0)
            {
                panelReply.setVisibility(View.GONE);
            } else
            {
                panelReply.setVisibility(View.VISIBLE);
                TextView tv;
                // Adds one line per entry of the reply list: the reply author's name, then the
                // reply text in grey, rendered through Html.fromHtml.
                for (int i = 0; i < data.getReply_list().size(); i++)
                {
                    tv = new TextView(mContext);
                    CommentListBean.DataBean commentInfo = data.getReply_list().get(i);
                    StringBuffer replyContent= new StringBuffer(commentInfo.getUsername());
                    replyContent.append("：<font color='#888888'>").append(commentInfo.getContent()).append("</font>");
                    tv.setText(Html.fromHtml(replyContent.toString()));
                    panelReply.addView(tv);
                }

                // The footer depends on the total count, not on the list size. With a count of 8,
                // the listed replies are shown and a right-aligned line with 8 is added. A count
                // of 5 or less adds no footer.
                if (replyNum > 5)
                {
                    tv = new TextView(mContext);
                    tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    tv.setGravity(Gravity.RIGHT);
                    tv.setTextColor(Color.parseColor("#00d7cb"));
                    tv.setText("查看全部" + replyNum + "条评论");
                    panelReply.addView(tv);
                }
            }
        }
    }
}
