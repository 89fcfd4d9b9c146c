/*
 * Shows a section's events as cards in a recycler list, with a floating date indicator near the
 * top that shows the date of the group of events currently at the top. onCreateView builds the
 * swipe layout, list, adapter, click-through to the detail screen and the indicator's position,
 * then shows a progress bar and asks DataManager for items. DataManager answers through
 * itemsRetrieved or itemsNotRetrieved, which replace or extend mListItems, drop past events, sort
 * them, feed the adapter and set the indicator to the first item's group. While scrolling, the two
 * top visible cells' group info decides whether the floating indicator or a cell's own date
 * container shows a group's date. mCurrentShownDateIndicator is the shared state that links these
 * steps: initDateIndicator or updateDateIndicator must set it before the scroll handling reads it.
 */
package com.obvizo.v2.core.events.list.fragments;

import admobileapps.arabicsongs.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.fragments.SimpleMulticatListFragment;
import com.obvizo.v2.core.common.fragments.SimpleNavbarPagerFragment;
import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.swiperefresh.SwipeRefreshLayout;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.events.list.adapters.EventsListCardAdapter;
import com.obvizo.v2.core.events.list.indicator.EventListCardIndicator;
import com.obvizo.v2.core.events.list.views.EventListCardCell;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;

/**
 * Displays a list of events in a card mode format.
 */
public class EventListCard extends SimpleMulticatListFragment {
    private static final String TAG = EventListCard.class.getSimpleName();

    // Layout
    private EventsListCardAdapter mEventsListCardAdapter;
    private GBRecyclerView mEventsList;
    private ViewGroup mDateIndicator;
    /**
     * True unless the section's bullet display is HOUR. It decides whether the scroll listener is
     * added and whether itemsRetrieved shows the floating indicator at all.
     */
    private boolean mEnableBulletAnimation;
    /**
     * Cell padding in pixels. It is added to the indicator's margins and used as slack in every
     * scroll threshold that compares cell edges with the indicator's edges.
     */
    private int mCellPadding;

    /**
     * Events after past ones are removed and the rest sorted. The click handler passes this list
     * with the adapter position, so it relies on the list's order matching what was handed to the
     * adapter.
     */
    private ArrayList<GBEvent> mListItems = new ArrayList<GBEvent>(0);

    /**
     * Indicator of the group whose date the floating view now shows. Scroll handling compares its
     * group index with the cells' indices, so the floating text only changes when the group
     * changes.
     */
    private EventListCardIndicator mCurrentShownDateIndicator;

    private int mDateBackgroundColor;
    private int mDateColor;

    private SettingsConstants.BulletDisplayType mBulletDisplay;

    /**
     * Base margins for the floating indicator, each equal to a section margin plus one cell
     * padding. updateDateIndicator adds one more padding to the top for groups after the first.
     */
    private int dateIndicatorMarginLeft, dateIndicatorMarginTop;
    private RelativeLayout.LayoutParams dateIndicatorLayoutParams;

    private SwipeRefreshLayout mSwipeLayout;

    public EventListCard() {
        super();
    }

    /**
     * Forwards the section id and subsection index to the base fragment, which exposes them as
     * mSectionId and mSubsectionIndex.
     */
    public EventListCard(String sectionId, int subsectionIndex) {
        super(sectionId, subsectionIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The events layout is inflated straight into the base fragment's content view
        // (attachToRoot is true), so the view lookups below search rootView.
        inflater.inflate(R.layout.events_list_fragment, getContentView(), true);

        // Paddings for the list and the swipe refresh layout
        int marginLeft = Settings.getGbsettingsSectionsMarginLeft(mSectionId, true);
        // Worked example: a section top margin of 10 plus an under-navbar height of 56 gives 66.
        // That value serves as the list's top padding and as the start of the indicator's top
        // margin.
        int marginTop = Settings.getGbsettingsSectionsMarginTop(mSectionId, true) + mUnderNavbarHeight;
        int marginRight = Settings.getGbsettingsSectionsMarginRight(mSectionId, true);
        int marginBottom = Settings.getGbsettingsSectionsMarginBottom(mSectionId, true);

        // Takes the navbar from the parent fragment. The cast requires the parent to be a
        // SimpleNavbarPagerFragment; any other parent throws ClassCastException.
        mNavbar = ((SimpleNavbarPagerFragment) getParentFragment()).mNavbar;

        mSwipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_layout);
        mSwipeLayout.initUI(mSectionId, mCategoryTemplate, NavbarSettings.getGbsettingsNavbarPulltorefresh(),
                Settings.getGbsettingsLoadmoreTextcolor());
        mSwipeLayout.setCallbacks(this);

        mEventsList = (GBRecyclerView) rootView.findViewById(R.id.list);

        // Only the horizontal margins go on the swipe layout. The vertical ones are applied to the
        // list as padding below.
        mSwipeLayout.setPadding(marginLeft, 0, marginRight, 0);

        // Set padding on the list, so that the list will begin below the navbar
        mEventsList.setPadding(0, marginTop, 0, marginBottom);

        mEventsListCardAdapter = new EventsListCardAdapter(getActivity(), mSectionId);
        mEventsList.setAdapter(mEventsListCardAdapter);

        GBLog.d(TAG, "mSubsectionIndex = " + mSubsectionIndex);
        // Open the detail page of the clicked event
        mEventsListCardAdapter.setOnClickRecyclerAdapterViewListener(new GBBaseRecyclerAdapter.
                OnClickRecyclerAdapterViewListener() {

            @Override
            public void onItemClick(View view, GBRecyclerViewIndicator indicator, int position) {
                // Builds the detail intent from the whole live event list and the clicked adapter
                // position, not from the single clicked item.
                Intent intent = NavigationAndDetailsFactory
                        .createEventDetailIntent(mSectionId, getmListItems(), position, getActivity());
                startActivity(intent);
                NavigationAnimationUtils
                        .overrideForwardAnimation(EventListCard.this.getActivity(),
                                NavigationAnimationUtils.NavigationAnimationType.LATERAL);
            }
        });

        mBulletDisplay = Settings.getGbsettingsSectionsBulletDisplay(mSectionId);

        mEnableBulletAnimation = mBulletDisplay != SettingsConstants.BulletDisplayType.HOUR;

        if (mEnableBulletAnimation) {

            mEventsList.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // A positive dy, meaning the list moves toward later items, is passed as
                    // scrollUp, so each scroll event runs one of the two branches of the handover
                    // logic.
                    checkFirstRecyclerIndicatorAndUpdateDateIndicator(dy > 0);
                }

            });
        }

        attachNavbarToScroll(mEventsList);

        // Date indicator Color
        mDateColor = Settings.getGbsettingsSectionsDateColor(mSectionId);
        // Date indicator background color
        mDateBackgroundColor = Settings.getGbsettingsSectionsDateBackgroundColor(mSectionId);

        mCellPadding = getResources().getDimensionPixelSize(R.dimen.event_list_cell_padding);
        mDateIndicator = (ViewGroup) rootView.findViewById(R.id.event_date_indicator);
        dateIndicatorLayoutParams = new RelativeLayout.LayoutParams(getResources()
                .getDimensionPixelSize(R.dimen.event_date_indicator_width), getResources()
                .getDimensionPixelSize(R.dimen.event_date_indicator_height));

        // Worked example: with marginTop 66 and a cell padding of 8, the indicator sits 74 pixels
        // from the top, level with the top cell's inner edge.
        dateIndicatorMarginTop = marginTop + mCellPadding;
        dateIndicatorMarginLeft = marginLeft + mCellPadding;

        dateIndicatorLayoutParams.setMargins(dateIndicatorMarginLeft, dateIndicatorMarginTop, 0, 0);
        mDateIndicator.setBackground(UiUtils.createOvalBackground(GBApplication.getAppContext(), mDateBackgroundColor,
                mDateBackgroundColor));
        mDateIndicator.setLayoutParams(dateIndicatorLayoutParams);

        // The progress bar stays visible until one of the two DataManager callbacks hides it.
        showProgressBar();
        getData();
        return rootView;
    }

    private void getData() {
        // The reply arrives later through itemsRetrieved or itemsNotRetrieved on this fragment.
        // Pull-to-refresh and load-more reach the same callbacks, and the callbacks tell the cases
        // apart from the swipe layout's state.
        DataManager.instance().getItems(this, mSectionId, mSubsectionIndex, true);
    }

    @Override
    public void itemsNotRetrieved() {
        // On failure, whichever swipe state is active gets cleared. The else-if means at most one
        // of refreshing or loading-more is reset.
        hideProgressBar();
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        } else if (mSwipeLayout.isLoadingMore()) {
            mSwipeLayout.setLoadingMore(false);
        }

        // Items already shown stay in place after a failure. The indicator is hidden only when the
        // adapter has nothing to show.
        if (mEventsListCardAdapter.getGBItemsCount() == 0) {
            toggleDateIndicator(false);
        }
    }

    @Override
    public void itemsRetrieved(IDataManager.ItemsContainer container) {
        hideProgressBar();

        boolean isLoadingMore;
        // Three cases: a refresh replaces the list, load-more appends to it, and the initial load
        // also replaces it. isLoadingMore records which case this is for the indicator step at the
        // end.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
            getmListItems().clear();
            isLoadingMore = false;
        } else if (mSwipeLayout.isLoadingMore()) {
            mSwipeLayout.setLoadingMore(false);
            isLoadingMore = true;
        } else {
            getmListItems().clear();
            isLoadingMore = false;
        }
        mNextPage = container.nextPage;
        // When the container has no next page, load-more is turned off, so the swipe layout offers
        // no further page.
        mSwipeLayout.setLoadMoreEnabled(mNextPage != null);
        // Unchecked cast through the raw Collection. The items must really be GBEvent objects, or
        // reading them as GBEvent later throws ClassCastException.
        getmListItems().addAll((Collection<? extends GBEvent>) (Collection) container.items);

        // The filter runs over the whole list, including pages loaded earlier, so older pages are
        // checked again on every load.
        removeOldEvents();

        // Sorting is skipped when the bullets display the hour
        if (Settings.getGbsettingsSectionsBulletDisplay(mSectionId) != SettingsConstants.BulletDisplayType.HOUR) {
            // Uses GBEvent's natural ordering from its Comparable implementation.
            Collections.sort(getmListItems());
        }

        // The whole accumulated list is handed to the adapter each time, even after load-more, not
        // just the new page.
        mEventsListCardAdapter.addListData(getmListItems(), true);

        // During load-more the indicator is left as it is, so the group the user is looking at
        // keeps its date. Only a fresh or refreshed list starts again from item 0.
        if (mEventsListCardAdapter.getGBItemsCount() == 0 || !mEnableBulletAnimation) {
            toggleDateIndicator(false);
        } else {
            if (!isLoadingMore) {
                // The adapter may return null here, and initDateIndicator then hides the floating
                // view.
                EventListCardIndicator indicator = (EventListCardIndicator) mEventsListCardAdapter
                        .getGBRecycleViewIndicator(0);
                initDateIndicator(indicator);
            }
        }
    }

    private void removeOldEvents() {

        // The cutoff is 00:01 of the current day in local time. The seconds and milliseconds are
        // kept from now because only hours and minutes are reset.
        Date today = new Date();
        today.setHours(0);
        today.setMinutes(1);
        // The loop walks backwards so that remove(i) never shifts items that are still to be
        // checked.
        for (int i = getmListItems().size() - 1; i >= 0; i--) {
            GBEvent currentEvent = getmListItems().get(i);

            if (currentEvent.isAllDay()) {
                // For all-day events, the first " 00:" in the stored start string is changed to "
                // 12:". This changes the event object itself, so the change persists across later
                // loads.
                currentEvent.setDate(currentEvent.getDate().replaceFirst(" 00:", " 12:"));
            }

            Date endDate = currentEvent.getDateObject(currentEvent.getEndDate());
            Date startDate = currentEvent.getDateObject(currentEvent.getDate());

            // An event is dropped only if it started before the cutoff and it either has no end or
            // ended before the cutoff. An event that started yesterday and ends tomorrow is kept.
            if (startDate.before(today) && (endDate == null || endDate.before(today))) {
                getmListItems().remove(i);
            }
        }
    }

    /**
     * Returns the field itself, not a copy, so callers such as itemsRetrieved and the click
     * handler work directly on the live list.
     */
    public ArrayList<GBEvent> getmListItems() {
        return mListItems;
    }

    /**
     * Hands a group's date between the floating indicator and the cells' own date containers,
     * based on the first and second visible cells. scrollUp is true when dy is positive.
     */
    private void checkFirstRecyclerIndicatorAndUpdateDateIndicator(boolean scrollUp) {
        int firstVisibleItem = ((LinearLayoutManager) mEventsListCardAdapter.getLayoutManager(false))
                .findFirstVisibleItemPosition();
        int lastVisibleItem = ((LinearLayoutManager) mEventsListCardAdapter.getLayoutManager(false))
                .findLastVisibleItemPosition();

        // With one item or none there is no second cell to hand over to, so nothing changes.
        if (mEventsListCardAdapter.getGBItemsCount() > 1) {
            GBRecyclerViewHolder vh = (GBRecyclerViewHolder) mEventsList
                    .findViewHolderForAdapterPosition(firstVisibleItem);
            // nextvh is null when the next position is not laid out. In that case the handover
            // below is skipped, but the scroll-up loop still runs.
            GBRecyclerViewHolder nextvh = (GBRecyclerViewHolder) mEventsList
                    .findViewHolderForAdapterPosition(firstVisibleItem + 1);

            if (nextvh != null) {
                EventListCardIndicator indicator = (EventListCardIndicator) vh.getCurrentRecyclerViewIndicator();
                EventListCardIndicator nextIndicator = (EventListCardIndicator) nextvh.getCurrentRecyclerViewIndicator();

                EventListCardCell nextCell = (EventListCardCell) nextvh.itemView;

                EventListCardCell cell = (EventListCardCell) vh.itemView;

                if (scrollUp) {

                    // Fires only when the next cell opens a new group different from the shown
                    // one, for example shown group 0 and the next cell is the first of group 1.
                    if (mCurrentShownDateIndicator.getGroupInfo().getGroupIndex() != nextIndicator.getGroupInfo()
                            .getGroupIndex()
                            && nextIndicator.getGroupInfo().isFirstInTheGroup()) {

                        // When we have more than one group to display we need to keep
                        // the group title
                        // displayed so that two groups are not displayed at the same
                        // time
                        if (nextvh.itemView.getTop() <= (mDateIndicator.getBottom() + mCellPadding)) {
                            // The next group reaches the indicator: show the current
                            // group's date at the bottom of its cell instead
                            cell.toggleMoveDateContainerToBottom(true);
                            cell.toggleDateContainer(true);

                            Utils.setDateIndicatorsText(
                                    Utils.getDateIndicatorsValues(indicator.getObjectData(), mBulletDisplay),
                                    cell.getDateContainer(), mDateColor);
                            toggleDateIndicator(false);
                        }
                        // Once the next cell's top reaches the indicator's top, the floating view
                        // switches to the next group through updateDateIndicator.
                        if (nextvh.itemView.getTop() <= mDateIndicator.getTop()) {
                            // The indicator gets an extra top margin unless it shows the first group
                            updateDateIndicator(nextvh, true, nextIndicator.getGroupInfo().getGroupIndex() != 0);
                            cell.toggleDateContainer(true);

                            Utils.setDateIndicatorsText(
                                    Utils.getDateIndicatorsValues(indicator.getObjectData(), mBulletDisplay),
                                    cell.getDateContainer(), mDateColor);

                        }
                    }

                }

                // Scrolling back toward earlier items reverses the handover made while scrolling
                // up.
                if (!scrollUp) {
                    // The top cell's bottom is at least two paddings above the indicator, and it
                    // opens a group that differs from the next cell's group. In that case its date
                    // is drawn at the bottom of the cell.
                    if (vh.itemView.getBottom() <= (mDateIndicator.getTop() - (mCellPadding * 2))
                            && (nextIndicator.getGroupInfo().getGroupIndex() != indicator.getGroupInfo().getGroupIndex())
                            && indicator.getGroupInfo().isFirstInTheGroup()) {

                        // Show the event date container
                        cell.toggleMoveDateContainerToBottom(true);
                        cell.toggleDateContainer(true);
                        Utils.setDateIndicatorsText(Utils.getDateIndicatorsValues(indicator.getObjectData(), mBulletDisplay),
                                cell.getDateContainer(), mDateColor);

                        // Hide the date container of the next cell
                        nextCell.toggleDateContainer(false);
                    }

                    // The next cell, which starts a group, has come down to the indicator, so the
                    // floating view hides and that cell's date shows at its top.
                    if (nextvh.itemView.getTop() + mCellPadding >= mDateIndicator.getTop()
                            && nextIndicator.getGroupInfo().isFirstInTheGroup()) {
                        // Hide the floating indicator, the next cell shows its own date
                        toggleDateIndicator(false);

                        Utils.setDateIndicatorsText(Utils.getDateIndicatorsValues(nextIndicator.getObjectData(), mBulletDisplay),
                                nextCell.getDateContainer(), mDateColor);
                        nextCell.toggleMoveDateContainerToBottom(false);
                        nextCell.toggleDateContainer(true);
                    }

                    // The top cell still reaches past the indicator's bottom plus one padding, so
                    // the floating view takes that cell's group again.
                    if (vh.itemView.getBottom() >= (mDateIndicator.getBottom() + mCellPadding)) {
                        // The indicator gets an extra top margin unless it shows the first group
                        updateDateIndicator(vh, true, indicator.getGroupInfo().getGroupIndex() != 0);
                        cell.toggleDateContainer(false);

                    }
                    // Both cells belong to one group, so neither shows its own date and the
                    // floating indicator shows that group.
                    if (indicator.getGroupInfo().getGroupIndex() == nextIndicator.getGroupInfo().getGroupIndex()) {
                        cell.toggleDateContainer(false);
                        nextCell.toggleDateContainer(false);
                        // The indicator gets an extra top margin unless it shows the first group
                        updateDateIndicator(vh, true, indicator.getGroupInfo().getGroupIndex() != 0);
                    }

                }

            }

            // Every visible position between first and last is assumed to have a laid-out holder
            // with an indicator.
            if (scrollUp) {
                for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {

                    GBRecyclerViewHolder holder = (GBRecyclerViewHolder) mEventsList.findViewHolderForAdapterPosition(i);

                    EventListCardIndicator indicator = (EventListCardIndicator) holder.getCurrentRecyclerViewIndicator();

                    // The top cell is excluded because its date belongs to the floating indicator,
                    // not to the cell.
                    if (indicator.getGroupInfo().isFirstInTheGroup() && i > firstVisibleItem) {
                        if (mCurrentShownDateIndicator.getGroupInfo().getGroupIndex() != indicator.getGroupInfo()
                                .getGroupIndex()) {

                            EventListCardCell cell = (EventListCardCell) holder.itemView;

                            // Show the date on the first item of each following group
                            Utils.setDateIndicatorsText(
                                    Utils.getDateIndicatorsValues(indicator.getObjectData(), mBulletDisplay),
                                    cell.getDateContainer(), mDateColor);
                            cell.toggleDateContainer(true);
                            cell.toggleMoveDateContainerToBottom(false);
                        }
                    }
                }
            }

        }
    }

    /**
     * When scrollUp is false this only hides the floating view. Every caller in this class passes
     * true, so the indicator is updated if the group changed and then always shown.
     */
    private void updateDateIndicator(GBRecyclerViewHolder viewHolder, boolean scrollUp, boolean addMarginTop) {

        if (scrollUp) {

            EventListCardIndicator indicator = (EventListCardIndicator) viewHolder
                    .getCurrentRecyclerViewIndicator();

            // Only update when the shown group changes
            if (mCurrentShownDateIndicator.getGroupInfo().getGroupIndex() != indicator.getGroupInfo().getGroupIndex()) {
                setCurrentShownDate(indicator);
                Utils.setDateIndicatorsText(Utils.getDateIndicatorsValues(indicator.getObjectData(), mBulletDisplay),
                        mDateIndicator, mDateColor);
                // Hide the cell's own date container, the indicator shows it
                EventListCardCell cell = (EventListCardCell) viewHolder.itemView;

                cell.toggleDateContainer(false);

                // If its the first item we hide the top margin
                if (addMarginTop) {
                    // Worked example: a base top of 74 plus a padding of 8 gives 82 for any group
                    // after the first, while group 0 stays at 74.
                    dateIndicatorLayoutParams.setMargins(dateIndicatorMarginLeft, dateIndicatorMarginTop + mCellPadding,
                            0, 0);
                } else {
                    dateIndicatorLayoutParams.setMargins(dateIndicatorMarginLeft, dateIndicatorMarginTop, 0, 0);
                }
                mDateIndicator.setLayoutParams(dateIndicatorLayoutParams);

            }
        }
        // Visibility follows the flag even when the group did not change, so every call with true
        // shows the indicator.
        toggleDateIndicator(scrollUp);

    }

    /**
     * Sets the floating indicator to the given group's date and shows it, or hides it when no
     * indicator is given.
     */
    private void initDateIndicator(EventListCardIndicator indicator) {

        if (indicator == null) {
            toggleDateIndicator(false);
        } else {
            setCurrentShownDate(indicator);
            Utils.setDateIndicatorsText(Utils.getDateIndicatorsValues(indicator.getObjectData(), mBulletDisplay),
                    mDateIndicator, mDateColor);
            toggleDateIndicator(true);
        }
    }

    /**
     * Shows or hides the date indicator
     */
    private void toggleDateIndicator(boolean on) {
        mDateIndicator.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    private void setCurrentShownDate(EventListCardIndicator current) {
        mCurrentShownDateIndicator = current;
    }
}
