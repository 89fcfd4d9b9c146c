/*
 * Turns a list of arbitrary data objects into RecyclerView rows. Each object is wrapped in a
 * GBRecyclerViewIndicator that a subclass supplies through createIndicator. addListData fills or
 * extends the indicator list and refreshes the view. Binding hands each row's indicator to its
 * holder, lets the indicator fill the cell, and routes taps to the single registered click
 * listener. The adapter also owns a lazily built layout manager, which GBRecyclerView picks up
 * when the adapter is attached.
 */
package com.obvizo.recyclerindicator;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class GBBaseRecyclerAdapter extends RecyclerView.Adapter<GBRecyclerViewHolder> {

    public interface OnClickRecyclerAdapterViewListener {
        void onItemClick(View view, GBRecyclerViewIndicator indicator, int position);
    }

    protected final Context mContext;
    protected final List<GBRecyclerViewIndicator> mIndicators = new ArrayList<>();
    private OnClickRecyclerAdapterViewListener mOnClickListener;
    private RecyclerView.LayoutManager mLayoutManager;

    public GBBaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    protected abstract GBRecyclerViewIndicator createIndicator(Object item, int position);

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    /**
     * Returns the cached manager, building it on first use or whenever renew is true; passing
     * false keeps one instance across calls.
     */
    public RecyclerView.LayoutManager getLayoutManager(boolean renew) {
        if (mLayoutManager == null || renew) {
            mLayoutManager = createLayoutManager();
        }
        return mLayoutManager;
    }

    public void addListData(List<?> items, boolean replace) {
        if (replace) {
            mIndicators.clear();
        }
        for (Object item : items) {
            // The position passed on is the index the new indicator will take: with 3 rows kept
            // and 2 items appended they get 3 and 4, and with replace they start at 0.
            mIndicators.add(createIndicator(item, mIndicators.size()));
        }
        notifyDataSetChanged();
    }

    public int getGBItemsCount() {
        return mIndicators.size();
    }

    public GBRecyclerViewIndicator getGBRecycleViewIndicator(int position) {
        return mIndicators.get(position);
    }

    public void setOnClickRecyclerAdapterViewListener(OnClickRecyclerAdapterViewListener listener) {
        mOnClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mIndicators.size();
    }

    @Override
    public GBRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The rows of one adapter make the same kind of cell
        return new GBRecyclerViewHolder(mIndicators.get(0).createCell(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(final GBRecyclerViewHolder holder, int position) {
        final GBRecyclerViewIndicator indicator = mIndicators.get(position);
        holder.setCurrentRecyclerViewIndicator(indicator);
        indicator.fillCell(holder.itemView, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickListener != null) {
                    // The position is read at tap time, not at bind time, so it stays right if
                    // rows move after binding.
                    mOnClickListener.onItemClick(view, indicator, holder.getAdapterPosition());
                }
            }
        });
    }
}
