/*
 * Holds a row's view and the indicator last bound to it; the adapter sets it on every bind, so it
 * is null until the first bind.
 */
package com.obvizo.recyclerindicator;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GBRecyclerViewHolder extends RecyclerView.ViewHolder {

    private GBRecyclerViewIndicator mCurrentRecyclerViewIndicator;

    public GBRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public GBRecyclerViewIndicator getCurrentRecyclerViewIndicator() {
        return mCurrentRecyclerViewIndicator;
    }

    void setCurrentRecyclerViewIndicator(GBRecyclerViewIndicator indicator) {
        mCurrentRecyclerViewIndicator = indicator;
    }
}
