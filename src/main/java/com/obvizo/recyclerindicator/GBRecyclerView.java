/*
 * A RecyclerView that, when given a GBBaseRecyclerAdapter, first installs that adapter's cached
 * layout manager, so callers need not set one; other adapters pass through unchanged.
 */
package com.obvizo.recyclerindicator;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class GBRecyclerView extends RecyclerView {

    public GBRecyclerView(Context context) {
        super(context);
    }

    public GBRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof GBBaseRecyclerAdapter) {
            setLayoutManager(((GBBaseRecyclerAdapter) adapter).getLayoutManager(false));
        }
        super.setAdapter(adapter);
    }
}
