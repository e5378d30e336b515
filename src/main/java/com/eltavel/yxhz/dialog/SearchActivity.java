/*
 * Runs a top-anchored search dialog for games. Typing, or pressing the search button, asks
 * GamePresenter for a page of matches, and the answers arrive through bind, which fills the shared
 * list adapter. When the box is empty, the same adapter shows a search history saved in
 * LocalConfig, with per-row delete buttons and a clear-all link. Picking a row moves that game to
 * the front of the history, saves it, acts on the launch type and closes the dialog. The fields
 * search and page carry the current query between the text watcher, the button, load-more and
 * bind.
 */
package com.eltavel.yxhz.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.EventType;
import com.eltavel.yxhz.bean.GameInfo;
import com.eltavel.yxhz.bean.GameListBean;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.common.base.LocalConfig;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.presenter.GamePresenter;
import com.eltavel.yxhz.utils.JumpUtil;
import com.eltavel.yxhz.utils.UIUtils;
import com.eltavel.yxhz.utils.Util;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhk.recyclerview.adapter.CommonAdapter;
import com.zhk.recyclerview.base.ViewHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity{
    @BindView(R.id.etSearchContent)
    EditText etContent;
    @BindView(R.id.recycler)
    XRecyclerView recycler;
    @BindView(R.id.tvDelete)
    TextView tvDelete;

    /**
     * The current query and its 1-based page; bind uses page to choose between replacing and
     * appending results.
     */
    private String search = "";
    private int page = 1;
    private MyAdapter adapter;

    GamePresenter presenter;
    /**
     * Launch mode read from the intent: -1 opens the game detail on a pick and 1 posts a sort
     * event instead, while any other value only closes the dialog.
     */
    private int type=-1;

    @Override
    protected int initLayoutID() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return R.layout.dialog_hall_search;
    }

    @Override
    protected void initView() {
        type=getIntent().getIntExtra("type",-1);
        // Pins the window to the top at full width, with its height wrapping the content.
        Window window = getWindow();
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams windowManager = window.getAttributes();
        windowManager.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowManager.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowManager);

        presenter = new GamePresenter(this);

        // Pull-to-refresh stays off, and load-more starts off until bind learns there are further
        // pages.
        recycler.setPullRefreshEnabled(false);
        recycler.setLoadingMoreEnabled(false);
        recycler.setLoadingMoreProgressStyle(6);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MyAdapter(this);
        recycler.setAdapter(adapter);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                search = s.toString();
                page = 1;
                if (search.length() > 0) {
                    searchGame();
                } else {

                    adapter.showHistory();
                }
            }
        });

        recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                page++;
                searchGame();
            }
        });

        // The saved history is a JSON array of GameInfo; the clear-all link and row delete buttons
        // appear only when something is stored.
        String content = LocalConfig.getInstance().getSearchHistory();
        if (!TextUtils.isEmpty(content)) {
            List<GameInfo> history = Util.jsonArray(content,new TypeToken<List<GameInfo>>(){});
            tvDelete.setVisibility(View.VISIBLE);
            adapter.setShowDelete(true);
            adapter.setHistory(history);
        }
    }

    @OnClick(R.id.ivBack)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.btnSearch)
    public void search() {
        if (etContent.getText().length() == 0) {
            showMsg("请输入内容！");
            return;
        }
        if(delayRun!=null){
            UIUtils.removeCallBacks(delayRun);
        }
        search = etContent.getText().toString().trim();
        page = 1;
        searchGame();
    }

    @OnClick(R.id.tvDelete)
    public void deleteHistory() {
        LocalConfig.getInstance().clearHistory();
        adapter.clearData();
        tvDelete.setVisibility(View.GONE);
    }

    private Runnable delayRun=()->{
         page=1;
        searchGame();
    };

    private void searchGame() {
        // Result rows hide their delete buttons and the clear-all link, which only apply to
        // history.
        adapter.setShowDelete(false);
        tvDelete.setVisibility(View.GONE);
        presenter.gameListSearch(search, page);
    }

    private String stringToUrl(String originContent) {
        String content = "";
        try {
            content = URLEncoder.encode(originContent, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            content = originContent;
        }
        return content;
    }

    @Override
    public void showMsg(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void prepare() {

    }

    @Override
    public void bind(Object object) {
        // A search answered after the box was cleared would cover the history shown instead.
        if (object instanceof GameListBean && etContent.length() > 0) {
            GameListBean g = (GameListBean) object;
            // Page 1 replaces the rows and later pages append. Load-more is switched off when the
            // answer marks the last page (end == 1) or reports zero pages.
            if (page == 1) {
                adapter.resetData(g.getData());
            } else {
                adapter.addData(g.getData());
            }
            if (g.getEnd() == 1 || g.getTotalPage() == 0) {
                recycler.setLoadingMoreEnabled(false);
            } else {
                recycler.setLoadingMoreEnabled(true);
            }
        }
    }
    @Override
    public void refresh(List data, int status) {

    }

    @Override
    public void fail(int code, String error) {
        showMsg(error);
    }

    @Override
    public void complete() {
        // Returns early when recycler is null, so a late completion does not fail.
        if(recycler==null)return;
        recycler.refreshComplete();
    }


    /**
     * One adapter shows either search results or the history. The history list is kept apart so it
     * survives while results are on screen, and showDelete tells which mode the rows are in.
     */
    private class MyAdapter extends CommonAdapter<GameInfo> {
        private boolean showDelete = true;
        private List<GameInfo> history = new ArrayList<>();

        public MyAdapter(Context context) {
            super(context, R.layout.item_game_hall_search);
        }

        @Override
        protected void convert(ViewHolder viewHolder, GameInfo item, int position) {
            viewHolder.setText(R.id.tvName, item.getGamename());
            // The tip shows the third welfare name when there are at least three, else the first:
            // with two entries it shows entry 0, with three it shows entry 2.
            if (item.getWelfare() != null && item.getWelfare().size() != 0) {
                viewHolder.setVisible(R.id.tvSearchTip, true);
                if (item.getWelfare().size() >= 3) {
                    viewHolder.setText(R.id.tvSearchTip, item.getWelfare().get(2).getName());
                } else {
                    viewHolder.setText(R.id.tvSearchTip, item.getWelfare().get(0).getName());
                }
            } else {
                viewHolder.setVisible(R.id.tvSearchTip, false);
            }
            viewHolder.setVisible(R.id.ivDelete, showDelete)
                    .setOnClickListener(R.id.ivDelete, v -> {
                        // The row position is treated as one past its history index, so the row at
                        // position 1 removes history[0]. Emptying the list clears storage and
                        // hides clear-all; otherwise the shortened list is saved.
                        history.remove(position - 1);
                        if (history.size() == 0) {
                            LocalConfig.getInstance().clearHistory();
                            getSearchActivity().tvDelete.setVisibility(View.GONE);
                        } else {
                            LocalConfig.getInstance().saveSearchHistory(Util.objectToString(history));
                        }
                        getSearchActivity().adapter.resetData(history);
                    })
                    .setOnItemClickListener(view -> {
                        // Drops an earlier entry with the same id before putting the item first,
                        // so each game appears once and the latest pick leads. Result rows are
                        // saved to history this way too.
                        int length=history.size();
                        for (int i=0;i<length;i++){
                            if(history.get(i).getId().equals(item.getId())){
                                history.remove(i);
                                break;
                            }
                        }
                        history.add(0, item);
                        LocalConfig.getInstance().saveSearchHistory(Util.objectToString(history));
                        // Type -1 opens the game's detail page, and type 1 posts a GameSort event
                        // and calls JumpUtil.jump2Deal; the dialog finishes in every case.
                        if(getSearchActivity().type==-1) {
                            GameDetailActivity.start(mContext, item.getId());
                        }else if(getSearchActivity().type==1){
                            EventBus.getDefault().post(new EventType.GameSort(item.getId(),item.getGamename()));
                            JumpUtil.jump2Deal(mContext);
                        }
                        getSearchActivity().finish();
                    });
        }

        public void setHistory(List<GameInfo> history) {
            // Copies the entries into the adapter's own list, so later removals leave the caller's
            // list untouched.
            this.history.clear();
            this.history.addAll(history);
            showDelete = true;
            resetData(this.history);
        }

        public void showHistory() {
            if (history.size() > 0) {
                tvDelete.setVisibility(View.VISIBLE);
            } else {
                tvDelete.setVisibility(View.GONE);
            }
            showDelete = true;
            resetData(history);
        }

        @Override
        public void clearData() {
            this.history.clear();
            super.clearData();
        }

        public boolean isShowDelete() {
            return showDelete;
        }

        public void setShowDelete(boolean showDelete) {
            this.showDelete = showDelete;
        }

        private SearchActivity getSearchActivity() {
            return SearchActivity.this;
        }
    }
    }
