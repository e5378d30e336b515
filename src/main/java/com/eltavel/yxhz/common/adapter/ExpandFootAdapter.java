package com.eltavel.yxhz.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GameDetailBean;

/**
 * Wraps a list adapter and folds it: while folded only the first foldCount rows show, followed by
 * a foot row whose tap expands the whole list (and folds it again). Until showFootView is called,
 * or when the list is no longer than foldCount, the inner rows show as they are, without a foot.
 */
public class ExpandFootAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set near the top of the int range so it does not clash with the inner adapter's view types.
     * A clash would send a real row to the foot.
     */
    private static final int TYPE_FOOT = Integer.MAX_VALUE - 1;

    private RecyclerView.Adapter inner;
    /**
     * -1 means showFootView has not run yet, so hasFoot stays false until it does.
     */
    private int foldCount = -1;
    private int total;
    private boolean expanded;

    public ExpandFootAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        // The inner adapter is not attached to the list, so its changes are passed on from here.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only the full-change callback is overridden, so inner changes reach the list
                // through notifyDataSetChanged.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows the foot under the first foldCount rows when the game has more activities than that.
     */
    public void showFootView(GameDetailBean bean, int foldCount) {
        this.foldCount = foldCount;
        // The count comes from the bean, not from the inner adapter, and hasFoot compares it with
        // foldCount.
        this.total = bean.getGame_activity().size();
        // Every new bean starts folded.
        expanded = false;
        notifyDataSetChanged();
    }

    private boolean hasFoot() {
        return foldCount >= 0 && total > foldCount;
    }

    @Override
    public int getItemCount() {
        if (!hasFoot()) return inner.getItemCount();
        // With foldCount 3 and 10 rows, folded gives 3 + 1 foot = 4 rows and expanded gives 11.
        // min covers an inner list shorter than foldCount.
        return (expanded ? inner.getItemCount() : Math.min(foldCount, inner.getItemCount())) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The foot is always the last position, whether folded or expanded.
        if (hasFoot() && position == getItemCount() - 1) return TYPE_FOOT;
        return inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_foot, parent, false);
            view.setOnClickListener(v -> {
                // Toggling changes the item count, so the whole list is refreshed rather than one
                // row.
                expanded = !expanded;
                notifyDataSetChanged();
            });
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The foot is checked before delegating, because the inner adapter has no row at that
        // position.
        if (getItemViewType(position) == TYPE_FOOT) {
            TextView tvFoot = holder.itemView.findViewById(R.id.tvExpandFoot);
            tvFoot.setText(expanded ? "收起" : "查看全部活动");
            return;
        }
        inner.onBindViewHolder(holder, position);
    }
}
