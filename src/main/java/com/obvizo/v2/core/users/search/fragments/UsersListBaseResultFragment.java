/*
 * Base class for search result screens. It inflates a shared layout with an empty-state message
 * and a list container for subclasses. When the section's map is enabled, it also adds a hidden
 * map fragment and a floating button that swaps between map and list. The navbar gets a back
 * button, the search text as title and, if the filter has fields, a filter button that slides
 * UsersAdvancedSearchFragment in above the screen. That panel calls onApplyFilters, which stores
 * the JSON and asks the subclass's searchUsers to run again. Subclasses pass the users they find
 * to setUsersResult, which shows or hides the empty state and sends the users to the map.
 * getFilters keeps the JSON it builds in mCurrentFilters until applied filters replace it.
 */
package com.obvizo.v2.core.users.search.fragments;

import admobileapps.arabicsongs.R;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.navbar.views.CommonNavbarButton;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.floatingbutton.views.FloatingButtonContainerView;
import com.obvizo.v2.core.common.views.floatingbutton.views.FloatingButtonView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBUser;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.core.users.list.fragments.UsersListMapFragment;
import com.obvizo.v2.core.users.search.views.GBSearch;
import com.obvizo.v2.core.users.search.views.GBSearchBasic;
import com.obvizo.v2.core.users.search.views.GBSearchDropdown;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;

public abstract class UsersListBaseResultFragment extends SimpleNavbarFragment implements UsersAdvancedSearchFragment.OnAdvancedSearchEvents
{
    /**
     * Used as the back-stack name when the filter panel is added.
     */
    private static final String TAG = UsersListClassicResultFragment.class.getSimpleName();

    /**
     * Search text from the "search" argument, shown as the navbar title and inside the empty-state
     * message.
     */
    protected String mSearch;
    /**
     * Set to true when the user opens the filter panel; subclasses can read it.
     */
    protected boolean mSearchRequested;
    protected ViewGroup mLayoutListContainer;
    private GBTextView mEmptyTextView;
    private ViewGroup mEmptyContainer;
    private ImageView mEmptyImageView;
    private FloatingButtonContainerView mFloatingButtonContainer;
    /**
     * Created on the first expand and reused afterwards, so the panel's built layout and field
     * values carry over between openings.
     */
    private UsersAdvancedSearchFragment mUserAdvancedSearch;
    /**
     * Stays null when the section has no map; setUsersResult checks for this.
     */
    private UsersListMapFragment mUsersListMapFragment;
    private ViewGroup mLayoutMapContainer;
    /**
     * Last filter JSON, either built by getFilters or received from the panel. After a clear it is
     * null.
     */
    private String mCurrentFilters;

    public UsersListBaseResultFragment(String sectionId, int title)
    {
        super(sectionId, title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Needs a non-null arguments bundle that carries the "search" key.
        mSearch = getArguments().getString("search");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Inflated into the content view, so the lookups on view below find the empty, list and
        // map containers.
        inflater.inflate(R.layout.user_search_result_base_fragment, getContentView(), true);

        //Init Empty
        mEmptyContainer = (ViewGroup) view.findViewById(R.id.empty_container);
        mEmptyImageView   = (ImageView) view.findViewById(R.id.iv_empty_icon);
        mEmptyTextView    = (GBTextView) view.findViewById(R.id.tv_empty_text);
        // MULTIPLY mode tints the search icon with the configured colour.
        mEmptyImageView.setColorFilter(Settings.getGbsettingsSectionsSearchEmptyscreenIconcolor(mSectionId), PorterDuff.Mode.MULTIPLY);
        mEmptyTextView.setTextColor(Settings.getGbsettingsSectionsSearchEmptyscreenTextcolor(mSectionId));
        mEmptyTextView.setText(Languages.getSearchNoResults(mSearch));
        VectorDrawableCompat emptyIcon = DataManager.getVectorDrawableFromResource(R.drawable.gbicongeneric_search);
        mEmptyImageView.setImageDrawable(emptyIcon);

        // Stays hidden until setUsersResult receives a null or empty list.
        mEmptyContainer.setVisibility(View.GONE);

        mLayoutListContainer = (ViewGroup) view.findViewById(R.id.list_results_container);
        mLayoutMapContainer = (ViewGroup) view.findViewById(R.id.map_results_container);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayoutMapContainer.getLayoutParams();
        // Places the map below the navbar so the navbar stays visible over the map.
        layoutParams.topMargin = mNavbar.getNavBarHeight();
        mLayoutMapContainer.setLayoutParams(layoutParams);

        // The floating button and map fragment are set up only here. With the map disabled, their
        // fields stay null and the map container is never shown.
        if(Settings.getGbsettingsSectionsMapenabled(mSectionId))
        {
            mFloatingButtonContainer = (FloatingButtonContainerView) view.findViewById(R.id.floating_buttons_container);
            ViewGroup.LayoutParams params = mFloatingButtonContainer.getLayoutParams();
            // The container is stretched to full screen.
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mFloatingButtonContainer.setLayoutParams(params);

            GBSettingsGradient bgGradientMainButton = Settings.getGbsettingsSectionsMapbuttonbackgroundcolorgradient(mSectionId);
            int mainButtonBackgroundColor = Settings.getGbsettingsSectionsMapbuttonbackgroundcolor(mSectionId);
            int mainButtonForegroundColor = Settings.getGbsettingsSectionsMapbuttoniconcolor(mSectionId);

            // The selected state shows the list icon and the default state the map icon. A
            // StateListDrawable uses the first matching state and the empty state set matches
            // anything, so it must be added last.
            StateListDrawable states = new StateListDrawable();
            Bitmap listIconBitmap = UiUtils.createColoredBitmap(UiUtils.drawableToBitmap(DataManager.getVectorDrawableFromResource(R.drawable.maps_list_icon)), Settings.getGbsettingsSectionsMapbuttoniconcolor(mSectionId));
            states.addState(new int[]{android.R.attr.state_selected}, new BitmapDrawable(getResources(), listIconBitmap));
            Bitmap mapIconBitmap = UiUtils.createColoredBitmap(UiUtils.drawableToBitmap(DataManager.getVectorDrawableFromResource(R.drawable.user_pager_map_icon)), Settings.getGbsettingsSectionsMapbuttoniconcolor(mSectionId));
            states.addState(new int[]{}, new BitmapDrawable(getResources(), mapIconBitmap));

            FloatingButtonView.FloatingButtonUIParameters fabUIParams = new FloatingButtonView.FloatingButtonUIParameters(0, mainButtonBackgroundColor, mainButtonForegroundColor, states, bgGradientMainButton);
            mFloatingButtonContainer.initUI(mSectionId, fabUIParams);

            mFloatingButtonContainer.setOnMainFloatingButtonListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View floatingButtonMain)
                {
                    // Swaps the views, then flips the selected state. While the map is visible the
                    // button is selected and shows the list icon.
                    toggleMapAndList();
                    floatingButtonMain.setSelected(!floatingButtonMain.isSelected());
                }
            });

            // Map management - Configuration
            mUsersListMapFragment = new UsersListMapFragment(mSectionId);
            // The map fragment goes into the map container through the activity's fragment
            // manager; the container is then hidden until the first toggle.
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.map_results_container, mUsersListMapFragment).commit();
            mLayoutMapContainer.setVisibility(View.GONE);
        }

        /******************UI NAVBAR ******************/
        showBackButton(false);
        showMenuButton(false);
        showHomeButton(false);
        mNavbar.addLeftButton(CommonNavbarButton.createBackButton(getActivity(), mSectionId), new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getActivity().onBackPressed();
            }
        });
        mNavbar.setTitle(mSearch, true);

        // Clears the right side first; the filter button is added only when initUI leaves the
        // filter with fields.
        mNavbar.removeRightButtons();
        mSearchFilter.initUI(getActivity(), mSectionId);
        if(mSearchFilter.hasFilters()) {
            mNavbar.addRightButton(CommonNavbarButton.createFilterButton(getActivity(), mSectionId), new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mSearchRequested = true;
                    expandSearchFilter();
                }
            });
        }

        return view;
    }

    /**
     * Implemented by subclasses to run the search. The filters are JSON with an "arrayFields"
     * array, or null after the user clears them.
     */
    protected abstract void searchUsers(boolean createRequest, String filters);

    /**
     * Adds the panel with addToBackStack, so its popBackStack calls remove it. The same slide
     * animations are used for entering, exiting and popping.
     */
    protected void expandSearchFilter()
    {
        if (mUserAdvancedSearch == null)
        {
            mUserAdvancedSearch = UsersAdvancedSearchFragment.newInstance(mSectionId, mSearch);
            mUserAdvancedSearch.setOnAdvancedSearchEvents(this);
        }
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.swipe_in_bottom_to_top,R.anim.swipe_out_top_to_bottom, R.anim.swipe_in_bottom_to_top,R.anim.swipe_out_top_to_bottom)
                .add(android.support.design.R.id.container, mUserAdvancedSearch).addToBackStack(TAG).commit();
    }

    /**
     * Once mCurrentFilters holds a string that passes Utils.isStringNonNull, later calls return it
     * unchanged even if the fields change, until onApplyFilters replaces it. After a clear it is
     * null, so the next call rebuilds it.
     */
    protected String getFilters()
    {
        if (!Utils.isStringNonNull(mCurrentFilters)) // build filters only if none are cached
        {
            LinearLayout searchFields = mSearchFilter.getSearchFields();
            int searchFieldsCount = searchFields.getChildCount();
            // With no fields, nothing is built and the stored value, possibly null, is returned.
            if (searchFieldsCount > 0)
            {
                ArrayNode filtersArray = JsonNodeFactory.instance.arrayNode();
                for (int i=0; i<searchFieldsCount; i++)
                {
                    GBSearch searchField = (GBSearch) searchFields.getChildAt(i);
                    if (((searchField instanceof GBSearchDropdown) || (searchField instanceof GBSearchBasic)) && !searchField.getFieldDataAsSimpleString().isEmpty())
                    {
                        filtersArray.add(searchField.getFieldDataAsJson());
                    }
                }
                mCurrentFilters = JsonNodeFactory.instance.objectNode().set("arrayFields", filtersArray).toString();
            }
        }
        return mCurrentFilters;
    }

    @Override
    public void onApplyFilters(String advancedFiltersAsJson)
    {
        // Stored before searching, so a getFilters call made during searchUsers returns the
        // applied filters rather than rebuilding them.
        mCurrentFilters = advancedFiltersAsJson;
        searchUsers(true, advancedFiltersAsJson);
    }

    private void toggleMapAndList()
    {
        // The container's current visibility decides the direction; each animation starts before
        // the visibility changes.
        if (mLayoutMapContainer.getVisibility() == View.VISIBLE) {
            Animation swipeOut = AnimationUtils.loadAnimation(getContext(), R.anim.swipe_out_top_to_bottom);
            mLayoutMapContainer.startAnimation(swipeOut);
            mLayoutMapContainer.setVisibility(View.GONE);
        }
        else
        {
            Animation swipeIn = AnimationUtils.loadAnimation(getContext(), R.anim.swipe_in_bottom_to_top);
            mLayoutMapContainer.startAnimation(swipeIn);
            mLayoutMapContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by subclasses with their results. Null and empty lists both show the empty state.
     */
    public void setUsersResult(List<GBUser> users)
    {
        // Empty visibility
        if (users == null || users.isEmpty()) {mEmptyContainer.setVisibility(View.VISIBLE);}
        else                                  {mEmptyContainer.setVisibility(View.GONE);}

        if (mUsersListMapFragment != null)
        {
            // A List<GBUser> cannot be passed as a List<GBItem> in Java generics, so each user is
            // copied into a new list. A null input sends an empty list to the map.
            List<GBItem> datas = new ArrayList<>();
            if (users != null) {
                for (GBUser user : users) {datas.add(user);}
            }
            mUsersListMapFragment.refreshMapPoints(datas);
        }
    }
}
