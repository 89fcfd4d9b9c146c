/*
 * A pull-to-refresh list screen for one section. onCreateView puts a GBRecyclerView inside a
 * SwipeRefreshLayout in the parent's content frame and starts loadData; subclasses supply the
 * adapter, the first load and the tap handling. Pages arrive through itemsRetrieved, which either
 * replaces or extends both mItemsList and the adapter. The next-page token it stores drives
 * onLoadMore.
 */
package com.obvizo.v2.core.common.fragments;

import admobileapps.arabicsongs.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.core.common.views.swiperefresh.SwipeRefreshLayout;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;

public abstract class AbsBaseListFragment extends SimpleMulticatListFragment {

    protected String mSortingName;

    private final ArrayList<GBItem> mItemsList = new ArrayList<>();
    private SwipeRefreshLayout mSwipeLayout;
    private GBRecyclerView mList;
    private GBBaseRecyclerAdapter mAdapter;

    public AbsBaseListFragment() {
    }

    public AbsBaseListFragment(String sectionId, int subsectionIndex) {
        super(sectionId, subsectionIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come first, because it builds the content frame that getContentView returns below.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        mSwipeLayout = new SwipeRefreshLayout(inflater.getContext());
        mList = new GBRecyclerView(inflater.getContext());
        // A RecyclerView saves its scroll state only when it has an id.
        mList.setId(R.id.list);
        mSwipeLayout.addView(mList);
        mAdapter = generateAdapter(inflater.getContext(), mSectionId);
        mAdapter.setOnClickRecyclerAdapterViewListener(new GBBaseRecyclerAdapter.OnClickRecyclerAdapterViewListener() {
            @Override
            public void onItemClick(View view, GBRecyclerViewIndicator indicator, int position) {
                processOnCellClick(view, indicator, position);
            }
        });
        // GBRecyclerView installs the adapter's layout manager here, so the adapter must exist
        // before this call.
        mList.setAdapter(mAdapter);
        mSwipeLayout.initUI(mSectionId, mCategoryTemplate, NavbarSettings.getGbsettingsNavbarPulltorefresh(), Settings.getGbsettingsLoadmoreTextcolor());
        mSwipeLayout.setCallbacks(this);
        getContentView().addView(mSwipeLayout);
        loadData();
        return rootView;
    }

    protected abstract void loadData();

    protected abstract GBBaseRecyclerAdapter generateAdapter(Context context, String entityName);

    protected abstract void processOnCellClick(View view, GBRecyclerViewIndicator indicator, int position);

    public ArrayList<GBItem> getmItemsList() {
        return mItemsList;
    }

    // paddingScrolls: the items scroll through the padding rather than being clipped by it
    protected void setTemplateMargins(int left, int top, int right, int bottom, boolean paddingScrolls) {
        // Uses mList, so it works only after onCreateView has run.
        mList.setPadding(left, top, right, bottom);
        mList.setClipToPadding(!paddingScrolls);
    }

    @Override
    public void onLoadMore() {
        DataManager.instance().getItems(this, mNextPage, mSectionId, mSubsectionIndex, mSortingName, false, false, true, false, true);
    }

    @Override
    public void itemsRetrieved(IDataManager.ItemsContainer container) {
        // Read before the flag is cleared just below. It tells a page appended by load more apart
        // from a first load or refresh, which starts the list over.
        boolean loadingMore = mSwipeLayout.isLoadingMore();
        mSwipeLayout.setRefreshing(false);
        mSwipeLayout.setLoadingMore(false);
        if (!loadingMore) {
            mItemsList.clear();
        }
        mItemsList.addAll(container.items);
        mNextPage = container.nextPage;
        // A null token ends paging: a first page of 20 with a next token keeps load more on, and a
        // following page of 10 with no token leaves 30 items and turns load more off.
        mSwipeLayout.setLoadMoreEnabled(mNextPage != null);
        mAdapter.addListData(container.items, !loadingMore);
    }

    @Override
    public void itemsNotRetrieved() {
        mSwipeLayout.setRefreshing(false);
        mSwipeLayout.setLoadingMore(false);
    }
}
