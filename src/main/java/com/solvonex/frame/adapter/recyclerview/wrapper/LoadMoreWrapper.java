package com.solvonex.frame.adapter.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvonex.frame.adapter.recyclerview.MultiItemTypeAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Wraps an adapter and adds one last row: the load-more view. When that row is bound the listener
 * is asked for the next page, once until data arrives through {@link #resetData}/{@link #addData}.
 * The row is shown when a view or a listener is set and the list is not empty; a page that comes
 * back empty through addData ends loading until the next resetData.
 */
public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types of the load-more row count up from here, a new one for each view set, so a
     * recycled holder never shows an older view.
     */
    private static final int TYPE_LOAD_MORE_BASE = 100000;

    private final MultiItemTypeAdapter<T> mInnerAdapter;
    private View mLoadMoreView;
    /**
     * Raised by each setLoadMoreView.
     */
    private int mLoadMoreType = TYPE_LOAD_MORE_BASE;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Cleared by an empty page; only resetData sets it again.
     */
    private boolean hasMore = true;
    /**
     * Blocks repeat requests while a page is loading. Only resetData or addData clear it, so a
     * load that ends without calling either blocks further requests.
     */
    private boolean loading = false;

    public LoadMoreWrapper(MultiItemTypeAdapter<T> adapter) {
        mInnerAdapter = adapter;
        // Changes the inner adapter announces are passed on, shifted by nothing since the
        // load-more row is last.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves are passed on as a full redraw.
                notifyDataSetChanged();
            }
        });
    }

    private boolean showLoadMore() {
        // No row for an empty list, so the first page has to come through resetData.
        return (mLoadMoreView != null || mOnLoadMoreListener != null)
                && hasMore && mInnerAdapter.getItemCount() > 0;
    }

    private boolean isLoadMorePosition(int position) {
        // The load-more row is the only position past the inner rows.
        return showLoadMore() && position >= mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoadMorePosition(position)) {
            return mLoadMoreType;
        }
        // Inner types are delegate indexes from 0, below the load-more types.
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == mLoadMoreType) {
            // One set view serves every holder of this type, so it is taken from its old parent
            // before reuse.
            View view = mLoadMoreView != null ? mLoadMoreView : createDefaultView(parent);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new ViewHolder(parent.getContext(), view);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    private View createDefaultView(ViewGroup parent) {
        TextView tv = new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText("正在加载...");
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isLoadMorePosition(position)) {
            // Asks once per page. Binding the row again while loading does nothing.
            if (mOnLoadMoreListener != null && !loading) {
                loading = true;
                mOnLoadMoreListener.onLoadMoreRequested();
            }
            return;
        }
        // Inner holders come from the inner adapter's onCreateViewHolder, so the cast holds.
        mInnerAdapter.onBindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (showLoadMore() ? 1 : 0);
    }

    /**
     * First page: replaces the rows and turns loading more back on.
     */
    public void resetData(List<T> datas) {
        loading = false;
        hasMore = true;
        mInnerAdapter.resetData(datas);
    }

    /**
     * Next page: appends the rows; an empty page means there is nothing more to load.
     */
    public void addData(List<T> datas) {
        loading = false;
        if (datas == null || datas.isEmpty()) {
            // Ends loading, which removes the row. The inner adapter's redraw reaches the list
            // through the observer.
            hasMore = false;
        }
        mInnerAdapter.addData(datas);
    }

    public boolean isNoData() {
        return mInnerAdapter.getDatas().isEmpty();
    }

    public LoadMoreWrapper<T> setLoadMoreView(View loadMoreView) {
        mLoadMoreView = loadMoreView;
        // A new type keeps a holder built for the old view from being reused.
        mLoadMoreType++;
        notifyDataSetChanged();
        return this;
    }

    public LoadMoreWrapper<T> setOnLoadMoreListener(OnLoadMoreListener listener) {
        // No redraw here; the row appears on the next data change.
        mOnLoadMoreListener = listener;
        return this;
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }
}
