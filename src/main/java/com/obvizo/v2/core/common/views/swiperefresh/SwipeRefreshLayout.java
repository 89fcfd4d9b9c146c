/*
 * A pull-to-refresh container that also reports when a child list has been scrolled to its end, so
 * the next page can be loaded. initUI hooks a scroll listener onto each RecyclerView child present
 * at that moment, so it must run after the children exist. setCallbacks supplies the handlers. A
 * load-more call sets mLoadingMore, which blocks further calls until the owner calls
 * setLoadingMore(false).
 */
package com.obvizo.v2.core.common.views.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

    public interface SwipeRefreshCallbacks {
        void onRefresh();

        void onLoadMore();
    }

    private SwipeRefreshCallbacks mCallbacks;
    private boolean mLoadingMore;
    private boolean mLoadMoreEnabled;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * pullToRefresh turns the pull gesture on or off; loadMoreColor tints the refresh spinner.
     */
    public void initUI(String sectionId, String template, boolean pullToRefresh, int loadMoreColor) {
        setEnabled(pullToRefresh);
        setColorSchemeColors(loadMoreColor);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // canScrollVertically(1) turns false at the bottom of the list; the flags
                        // keep at most one load-more request in flight.
                        if (mLoadMoreEnabled && !mLoadingMore && mCallbacks != null && !recyclerView.canScrollVertically(1)) {
                            mLoadingMore = true;
                            mCallbacks.onLoadMore();
                        }
                    }
                });
            }
        }
    }

    /**
     * The refresh listener calls the passed object directly, so it must be non-null while pulling
     * is enabled.
     */
    public void setCallbacks(final SwipeRefreshCallbacks callbacks) {
        mCallbacks = callbacks;
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                callbacks.onRefresh();
            }
        });
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        mLoadingMore = loadingMore;
    }

    /**
     * Off by default, so no load-more call fires until this is set to true.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }
}
