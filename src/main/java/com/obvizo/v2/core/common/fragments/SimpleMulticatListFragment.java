/*
 * Base for the list pages shown inside a SimpleNavbarFragment. It keeps the section id, subsection
 * index and template from its arguments, and builds a content frame with a centred progress bar
 * over it. It answers swipe refresh and load more by asking DataManager for items, with itself as
 * receiver. Results come back through the IDataManager methods that subclasses implement.
 */
package com.obvizo.v2.core.common.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.obvizo.v2.core.common.navbar.views.CommonNavbar;
import com.obvizo.v2.core.common.views.swiperefresh.SwipeRefreshLayout;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.data.Settings;

public abstract class SimpleMulticatListFragment extends Fragment implements IDataManager, SwipeRefreshLayout.SwipeRefreshCallbacks {

    protected String mSectionId;
    protected int mSubsectionIndex = -1;
    protected String mCategoryTemplate;
    protected int mUnderNavbarHeight;
    protected CommonNavbar mNavbar;
    protected String mNextPage;

    private FrameLayout mContentView;
    private ProgressBar mProgressBar;

    public SimpleMulticatListFragment() {
    }

    /**
     * Stores the values as arguments rather than fields, since the framework rebuilds a fragment
     * with the empty constructor and keeps only its arguments; onCreate reads them back.
     */
    public SimpleMulticatListFragment(String sectionId, int subsectionIndex) {
        setArguments(SimpleNavbarFragment.createArguments(sectionId, subsectionIndex));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSectionId = getArguments().getString("sectionId");
        mSubsectionIndex = getArguments().getInt("subsection_index", -1);
        mCategoryTemplate = Settings.getGbsettingsSectionsTemplate(mSectionId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent fragment must be a SimpleNavbarFragment whose view already exists, since its
        // navbar is read here; any other parent fails the cast.
        mUnderNavbarHeight = ((SimpleNavbarFragment) getParentFragment()).mNavbar.getNavBarHeight();
        FrameLayout root = new FrameLayout(inflater.getContext());
        mContentView = new FrameLayout(inflater.getContext());
        root.addView(mContentView);
        mProgressBar = new ProgressBar(inflater.getContext());
        mProgressBar.setVisibility(View.GONE);
        root.addView(mProgressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    public ViewGroup getContentView() {
        return mContentView;
    }

    protected void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    protected void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    // The navbar slides away as the list scrolls down and comes back as it scrolls up
    protected void attachNavbarToScroll(RecyclerView list) {
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Moves the bar by the scroll amount, kept between its full height up and 0: with
                // a 56-pixel bar at 0, dy 20 gives -20, then dy 50 gives -56, then dy -30 gives
                // -26.
                mNavbar.setTranslationY(Math.max(-mNavbar.getNavBarHeight(), Math.min(0, mNavbar.getTranslationY() - dy)));
            }
        });
    }

    @Override
    public void onRefresh() {
        // Starts over from the first page; onLoadMore instead continues from mNextPage.
        DataManager.instance().getItems(this, mSectionId, mSubsectionIndex, false);
    }

    @Override
    public void onLoadMore() {
        DataManager.instance().getItems(this, mNextPage, mSectionId, mSubsectionIndex, null, false, false, false, false, false);
    }
}
