/*
 * Shows a filter panel over search results and reports the chosen filters as JSON. The first time
 * its view is created it fills the parent's content area with the filter layout and styles the
 * apply button from section settings. It also swaps the navbar buttons for a close button and a
 * clear button. Apply gathers the filled-in dropdown and basic fields into an object with an
 * "arrayFields" array, gives it to the registered listener, then pops the back stack. Clear resets
 * the fields, pops the back stack and sends null. The built layout is kept in a field, so a later
 * view creation only restores the last values.
 */
package com.obvizo.v2.core.users.search.fragments;

import admobileapps.arabicsongs.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.navbar.views.CommonNavbarButton;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBButton;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.core.users.search.views.GBSearch;
import com.obvizo.v2.core.users.search.views.GBSearchBasic;
import com.obvizo.v2.core.users.search.views.GBSearchDropdown;
import com.obvizo.v2.data.Settings;

public class UsersAdvancedSearchFragment extends SimpleNavbarFragment implements View.OnClickListener
{
    /**
     * Callback for the host screen. A null argument means the user cleared the filters; otherwise
     * it is the JSON built by getFilters.
     */
    public interface OnAdvancedSearchEvents
    {
        void onApplyFilters(String advancedFiltersAsJson);
    }

    /**
     * Root view kept across view re-creations. When it is non-null, onCreateView skips building
     * and only restores field values.
     */
    private ViewGroup mFragmentLayout;
    private CommonNavbarButton mNavbarCrossButton;
    private CommonNavbarButton mNavbarResetButton;
    private GBButton mButtonApplyFilters;
    private OnAdvancedSearchEvents mOnAdvancedSearchEvents;

    private String mSearchText;

    /**
     * Public no-argument constructor lets Android re-create the fragment; the section id then
     * comes from the arguments bundle in onCreate.
     */
    public UsersAdvancedSearchFragment()
    {
    }

    /**
     * Passes -1 as the title to the parent.
     */
    private UsersAdvancedSearchFragment(String sectionId)
    {
        super(sectionId, -1);
    }

    /**
     * Stores both values under the keys "sectionId" and "search", which onCreate reads back, so
     * they survive re-creation.
     */
    public static UsersAdvancedSearchFragment newInstance(String sectionId, String searchText)
    {
        UsersAdvancedSearchFragment fragment = new UsersAdvancedSearchFragment(sectionId);
        Bundle args = new Bundle();
        args.putString("sectionId", sectionId);
        args.putString("search",    searchText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Overwrites the section id from the bundle. This needs non-null arguments, which
        // newInstance supplies.
        mSectionId  = getArguments().getString("sectionId");
        mSearchText = getArguments().getString("search");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if(mFragmentLayout == null) {
            mFragmentLayout = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
            // Inflates with attachToRoot true into the parent's content view, so mFragmentLayout
            // contains the apply button found below.
            inflater.inflate(R.layout.users_advanced_search_opened_layout, getContentView(), true);

            mSearchFilter.initUI(getActivity(), mSectionId);
            mSearchFilter.setVisibility(View.VISIBLE);
            // Background colour and its separate opacity setting are merged into one colour by
            // addOpacity.
            getContentView().setBackgroundColor(UiUtils.addOpacity(Settings.getGbsettingsSectionsSearchAdvancedsearchBackgroundcolor(mSectionId), Settings.getGbsettingsSectionsSearchAdvancedsearchBackgroundopacity(mSectionId)));

            mButtonApplyFilters = (GBButton) mFragmentLayout.findViewById(R.id.btn_apply_filters);
            mButtonApplyFilters.setTextColor(Settings.getGbsettingsSectionsMapbuttoniconcolor(mSectionId));
            mButtonApplyFilters.setText(Languages.getUserSearchApply());

            GBSettingsGradient applyButtonGradient = Settings.getGbsettingsSectionsMapbuttonbackgroundcolorgradient(mSectionId);
            // An enabled gradient takes priority; the plain colour is used only when the gradient
            // is disabled.
            if (applyButtonGradient.isEnabled()) {mButtonApplyFilters.setBackgroundGradient(applyButtonGradient);}
            else                                 {mButtonApplyFilters.setBackgroundColor(Settings.getGbsettingsSectionsMapbuttonbackgroundcolor(mSectionId));}
            mButtonApplyFilters.setOnClickListener(this);

            mNavbar.setTitle(Languages.getRefineResults(), true);
            // Drops whatever buttons the parent put in the navbar, so only close and clear remain.
            mNavbar.removeLeftButtons();
            mNavbar.removeRightButtons();
            mNavbarCrossButton = CommonNavbarButton.createCloseButton(getContext(), mSectionId);
            mNavbar.addLeftButton(mNavbarCrossButton, this);
            mNavbarResetButton = CommonNavbarButton.createTextButton(getContext(), mSectionId, Languages.getUserSearchClear(), 15);
            mNavbarResetButton.setPadding(0, 0, UiUtils.convertDpToPixel(4.0F), 0);
            // Clear resets the fields, closes the panel and sends null, so the host can search
            // again without filters.
            mNavbar.addRightButton(mNavbarResetButton, new View.OnClickListener() {
                @Override public void onClick(View view) {
                    mSearchFilter.resetUI(getContext(), mSectionId);
                    getActivity().getSupportFragmentManager().popBackStack();
                    if (mOnAdvancedSearchEvents != null) {mOnAdvancedSearchEvents.onApplyFilters(null);}
                }
            });
        }
        else {mSearchFilter.recoverLastValues();} // fragment already created: restore the last values
        return mFragmentLayout;
    }

    /**
     * Returns null when there are no search fields at all. Fields that are all empty give
     * {"arrayFields":[]}. For example, a set dropdown plus an empty basic field give an array
     * holding only the dropdown's JSON.
     */
    protected String getFilters()
    {
        String filters = null;
        LinearLayout searchFields = mSearchFilter.getSearchFields();
        int searchFieldsCount = searchFields.getChildCount();
        if (searchFieldsCount > 0)
        {
            ArrayNode filtersArray = JsonNodeFactory.instance.arrayNode();
            for (int i=0; i<searchFieldsCount; i++)
            {
                GBSearch searchField = (GBSearch) searchFields.getChildAt(i);
                // Only dropdown and basic fields count; any field whose simple string is empty is
                // skipped.
                if (((searchField instanceof GBSearchDropdown) || (searchField instanceof GBSearchBasic)) && !searchField.getFieldDataAsSimpleString().isEmpty())
                {
                    filtersArray.add(searchField.getFieldDataAsJson());
                }
            }
            filters = JsonNodeFactory.instance.objectNode().set("arrayFields", filtersArray).toString();
        }
        return filters;
    }

    @Override
    public void onClick(View v)
    {
        // Matches by view id; the close button reaches this method because it was registered with
        // this listener.
        if(v.getId()==mButtonApplyFilters.getId())
        {
            // The listener is notified before the panel is popped.
            if (mOnAdvancedSearchEvents != null) {mOnAdvancedSearchEvents.onApplyFilters(getFilters());}
            getActivity().getSupportFragmentManager().popBackStack();
        }
        else if(v.getId()==mNavbarCrossButton.getId()) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Without a listener, apply and clear only close the panel.
     */
    public void setOnAdvancedSearchEvents(OnAdvancedSearchEvents onAdvancedSearchEvents) {
        mOnAdvancedSearchEvents = onAdvancedSearchEvents;
    }
}
