/*
 * Builds a users-list screen. Below the navbar sits a column with subsection tabs above a
 * ViewPager of list pages. When the section enables it, a map overlay is added and toggled by a
 * floating button, and a search button is placed in the navbar. Tabs and pager stay in step both
 * ways: a swipe selects the matching tab, and a tab choice reaches notifyChangeSorting and moves
 * the pager. A single UsersListMapFragment serves as the pager's map listener and is told which
 * page is showing. Searching opens a result fragment over R.id.container on the back stack.
 */
package com.obvizo.v2.core.users.list.fragments;

import admobileapps.arabicsongs.R;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.navbar.views.CommonNavbarButton;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.floatingbutton.views.FloatingButtonContainerView;
import com.obvizo.v2.core.common.views.floatingbutton.views.FloatingButtonView;
import com.obvizo.v2.core.common.views.sorting.SortingTab;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.users.list.adapters.UsersListPagerAdapter;
import com.obvizo.v2.core.users.search.fragments.UsersListClassicResultFragment;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;

public class UsersListMainFragment extends SimpleNavbarFragment implements RootActivity.SortingChangeListener {

    private ViewPager mPager;
    private SortingTab mTabs;
    private View mMapContainer;

    /**
     * An empty constructor is needed so the framework can re-create the fragment.
     */
    public UsersListMainFragment() {
    }

    public UsersListMainFragment(String sectionId) {
        super(sectionId, -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // Pushes the column down by the navbar height so it starts below the navbar.
        content.setPadding(0, mNavbar.getNavBarHeight(), 0, 0);
        getContentView().addView(content);

        List<String> subsectionsTitles = new ArrayList<>();
        // One title is collected per subsection. When that count is above zero, it equals the
        // pager's page count.
        for (int i = 0; i < Settings.getGbsettingsSectionsSubsectionsCount(mSectionId); i++) {
            subsectionsTitles.add(Settings.getGbsettingsSectionsSubsectionsTitle(mSectionId, i));
        }
        mTabs = SortingTab.create(getActivity(), Settings.getGbsettingsSectionsSortingTemplate(mSectionId));
        mTabs.initUIWithTabsName(getActivity(), mSectionId, this, subsectionsTitles);
        // The first tab is selected to match the pager's starting page 0.
        mTabs.setSelection(0);
        // With no subsections, the tabs are hidden while the pager still shows its single page.
        mTabs.setVisibility(subsectionsTitles.isEmpty() ? View.GONE : View.VISIBLE);
        content.addView(mTabs);

        // When the map is disabled this stays null. Both the pager adapter and the page listener
        // must accept that.
        final UsersListMapFragment mapFragment = Settings.getGbsettingsSectionsMapenabled(mSectionId) ? new UsersListMapFragment(mSectionId) : null;
        if (mapFragment != null) {
            mMapContainer = new FrameLayout(getContext());
            // The container needs an id so that the child fragment transaction can place the map
            // fragment in it.
            mMapContainer.setId(View.generateViewId());
            mMapContainer.setPadding(0, mNavbar.getNavBarHeight(), 0, 0);
            // The map starts hidden, and only the floating button shows it.
            mMapContainer.setVisibility(View.GONE);
            getContentView().addView(mMapContainer);
            getChildFragmentManager().beginTransaction().add(mMapContainer.getId(), mapFragment).commit();
            addMapButton();
        }

        mPager = new ViewPager(getContext());
        // FragmentPagerAdapter needs the pager to have an id, because it tags its page fragments
        // with the container id.
        mPager.setId(View.generateViewId());
        // Pages are child fragments, so they follow this fragment's lifecycle.
        mPager.setAdapter(new UsersListPagerAdapter(getChildFragmentManager(), mSectionId, mapFragment));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabs.setSelection(position);
                if (mapFragment != null) {
                    // Keeps the map on the same subsection as the visible page.
                    mapFragment.showPage(position);
                }
            }
        });
        // A height of 0 with weight 1 makes the pager fill the space left below the tabs.
        content.addView(mPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        mNavbar.addRightButton(CommonNavbarButton.createTextButton(getContext(), mSectionId, getString(R.string.search), 15), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search prompt is a dialog; nothing is searched until it is confirmed.
                askSearch();
            }
        });
        return rootView;
    }

    private void addMapButton() {
        int iconColor = Settings.getGbsettingsSectionsMapbuttoniconcolor(mSectionId);
        StateListDrawable icons = new StateListDrawable();
        // When the button is selected (map open), it shows the list icon. Both icons are tinted
        // with the same color.
        icons.addState(new int[] { android.R.attr.state_selected }, new BitmapDrawable(getResources(),
                UiUtils.createColoredBitmap(UiUtils.drawableToBitmap(DataManager.getVectorDrawableFromResource(R.drawable.maps_list_icon)), iconColor)));
        // The catch-all empty state must be added last, because StateListDrawable uses the first
        // matching state. Placed first, it would always win.
        icons.addState(new int[] {}, new BitmapDrawable(getResources(),
                UiUtils.createColoredBitmap(UiUtils.drawableToBitmap(DataManager.getVectorDrawableFromResource(R.drawable.user_pager_map_icon)), iconColor)));
        FloatingButtonContainerView floatingButtons = new FloatingButtonContainerView(getContext());
        getContentView().addView(floatingButtons);
        floatingButtons.initUI(mSectionId, new FloatingButtonView.FloatingButtonUIParameters(0, Settings.getGbsettingsSectionsMapbuttonbackgroundcolor(mSectionId),
                iconColor, icons, Settings.getGbsettingsSectionsMapbuttonbackgroundcolorgradient(mSectionId)));
        floatingButtons.setOnMainFloatingButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                // Flipping the selected flag swaps the icon and the map's visibility together, so
                // the two can't get out of step.
                button.setSelected(!button.isSelected());
                mMapContainer.setVisibility(button.isSelected() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void askSearch() {
        final EditText searchText = new EditText(getContext());
        // The dialog only has a search button. Confirming with an empty field searches for an
        // empty string.
        new AlertDialog.Builder(getContext()).setTitle(R.string.search).setView(searchText)
                .setPositiveButton(R.string.search, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The result goes onto the activity's container with a back-stack entry,
                        // so Back returns to this list.
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .add(R.id.container, UsersListClassicResultFragment.newInstance(mSectionId, searchText.getText().toString()))
                                .addToBackStack(null).commit();
                    }
                }).show();
    }

    @Override
    public void notifyChangeSorting(int index) {
        // A tab index maps straight to a page index, since both count subsections from 0.
        mPager.setCurrentItem(index);
    }
}
