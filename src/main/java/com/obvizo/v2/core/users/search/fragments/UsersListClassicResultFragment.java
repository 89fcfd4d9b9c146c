/*
 * Shows a section's user search results as a classic list. On first resume it builds a request
 * from the section's content-source template and asks the data manager for items, passing itself
 * as the callback. Each answer replaces the stored users, refreshes the adapter and hands the
 * result to the base class through setUsersResult. Tapping a row opens the user detail screen on
 * that same list at the tapped position.
 */
package com.obvizo.v2.core.users.search.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBUser;
import com.obvizo.v2.core.users.list.adapters.UsersListClassicRecyclerAdapter;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;

public class UsersListClassicResultFragment extends UsersListBaseResultFragment implements IDataManager {

    /**
     * Holds the latest result; the same list goes to the adapter and to the detail intent.
     */
    private final ArrayList<GBItem> mUsers = new ArrayList<>();
    private UsersListClassicRecyclerAdapter mAdapter;

    public UsersListClassicResultFragment() {
        this(null);
    }

    public UsersListClassicResultFragment(String sectionId) {
        super(sectionId, -1);
    }

    public static UsersListClassicResultFragment newInstance(String sectionId, String search) {
        UsersListClassicResultFragment fragment = new UsersListClassicResultFragment(sectionId);
        // The search text is kept in the fragment arguments rather than in a field, so it survives
        // fragment recreation.
        fragment.getArguments().putString("search", search);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        GBRecyclerView list = new GBRecyclerView(getContext());
        list.setPadding(0, mNavbar.getNavBarHeight(), 0, 0);
        mAdapter = new UsersListClassicRecyclerAdapter(getContext(), mSectionId, Settings.getGbsettingsSectionsSortingName(mSectionId));
        mAdapter.setOnClickRecyclerAdapterViewListener(new GBBaseRecyclerAdapter.OnClickRecyclerAdapterViewListener() {
            @Override
            public void onItemClick(View view, GBRecyclerViewIndicator indicator, int position) {
                startActivity(NavigationAndDetailsFactory.createUserDetailIntent(mSectionId, mUsers, position, getActivity()));
                NavigationAnimationUtils.overrideForwardAnimation(getActivity(), NavigationAnimationUtils.NavigationAnimationType.LATERAL);
            }
        });
        list.setAdapter(mAdapter);
        mLayoutListContainer.addView(list);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Searches once, when first shown
        if (!mSearchRequested) {
            // The flag is set before the request, so a resume while the request is still running
            // does not start a second search.
            mSearchRequested = true;
            searchUsers(true, getFilters());
        }
    }

    @Override
    protected void searchUsers(boolean createRequest, String filters) {
        // Fills the template's placeholders: [SORT] gets the section's sorting name, [SEARCH] the
        // URL-encoded search text, and [FILTERS] the encoded filters or an empty string when the
        // filters are null. For example, the filter text "a b" becomes "a%20b".
        String request = Settings.getGbsettingsSectionsSearchContentsourceObject(mSectionId).getRequestString()
                .replace("[SORT]", Settings.getGbsettingsSectionsSortingName(mSectionId))
                .replace("[SEARCH]", Uri.encode(mSearch))
                .replace("[FILTERS]", filters == null ? "" : Uri.encode(filters));
        DataManager.instance().getItems(this, request, mSectionId, -1, Settings.getGbsettingsSectionsSortingName(mSectionId), false, false, true, false, true);
    }

    @Override
    public void itemsRetrieved(IDataManager.ItemsContainer container) {
        // Replaces the stored users instead of appending to them, so only the latest answer is
        // shown.
        mUsers.clear();
        mUsers.addAll(container.items);
        mAdapter.addListData(mUsers, true);
        // The unchecked cast through the raw List assumes every retrieved item is a GBUser.
        setUsersResult((List<GBUser>) (List) mUsers);
    }

    @Override
    public void itemsNotRetrieved() {
        // On failure the list is emptied and null is passed to the base class as the result.
        mUsers.clear();
        mAdapter.addListData(mUsers, true);
        setUsersResult(null);
    }
}
