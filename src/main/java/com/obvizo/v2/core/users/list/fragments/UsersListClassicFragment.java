/*
 * Fragment listing users for a section or one of its subsections. It reads the section's content
 * source from Settings, fills the [SORT] and, for subsections, [GROUP] placeholders in its request
 * string, and asks DataManager for items, passing itself as the receiver. When items arrive it
 * hands them to an optional map listener; tapping a cell opens the user detail screen with the
 * whole list and the tapped position. Margins come from the section settings, with extra bottom
 * room for a floating button.
 */
package com.obvizo.v2.core.users.list.fragments;

import admobileapps.arabicsongs.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.fragments.AbsBaseListFragment;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.GBContentSource;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.stats.StatsManager;
import com.obvizo.v2.core.users.list.adapters.UsersListClassicRecyclerAdapter;
import com.obvizo.v2.core.users.list.adapters.UsersListPagerAdapter;
import com.obvizo.v2.data.Settings;

public class UsersListClassicFragment extends AbsBaseListFragment {

    private static final String TAG = "UsersListClassicFragment";

    /**
     * Null when the no-argument constructor is used, which itemsRetrieved checks before calling
     * it.
     */
    private UsersListPagerAdapter.UsersListMapListener mListener;

    public UsersListClassicFragment()
    {

    }

    /**
     * The sorting name is used for the request placeholder, the DataManager call, the adapter and
     * the listener callback.
     */
    public UsersListClassicFragment(String name, int sectId, String sorting, UsersListPagerAdapter.UsersListMapListener listener)
    {
        super(name, sectId);
        mListener = listener;
        mSortingName = sorting;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        // Inflate the layout for this fragment
        View v = super.onCreateView(inflater, container, saveInstanceState);


        int topMargin = Settings.getGbsettingsSectionsMarginTop(mSectionId, true);
        int bottomMargin = Settings.getGbsettingsSectionsMarginBottom(mSectionId, true);
        int rightMargin = Settings.getGbsettingsSectionsMarginRight(mSectionId, true);
        int leftMargin = Settings.getGbsettingsSectionsMarginLeft(mSectionId, true);

        int bottomFabPadding = getResources().getDimensionPixelOffset(R.dimen.floatingbutton_list_bottom_padding);
        // The bottom margin adds the floating button padding, so a setting of 10 with an offset of
        // 56 gives 66.
        setTemplateMargins(leftMargin, topMargin, rightMargin, bottomFabPadding + bottomMargin, true);
        return v;
    }


    @Override
    protected void loadData() {

        GBContentSource contentSource = null;
        // An index of -1 means the fragment shows the whole section rather than a subsection.
        if(mSubsectionIndex == -1)
            contentSource = Settings.getGbsettingsSectionsContentsourceObject(mSectionId);
        else
            contentSource = Settings.getGbsettingsSectionsSubsectionsContentsourceObject(mSectionId, mSubsectionIndex);

        // With an invalid source no request is made, so itemsRetrieved is never reached.
        if(!contentSource.isValid())
            return;

        String request = contentSource.getRequestString();

        // Falling back to an empty string still removes the placeholder: "sort=[SORT]" becomes
        // "sort=name" for "name" and "sort=" for an invalid name.
        String sort = "";
        if(Utils.isStringValid(mSortingName))
            sort = mSortingName;

        request = request.replace("[SORT]", sort);
        // At section level [GROUP] is left in the request unchanged.
        if(mSubsectionIndex != -1) {
            String groupId = Settings.getGbsettingsSectionsSubsectionsIds(mSectionId, mSubsectionIndex);
            request = request.replace("[GROUP]", groupId);
        }

        // Differs from the call in onRefresh only in the sixth argument, true here and false
        // there.
        DataManager.instance().getItems(this, request, mSectionId, mSubsectionIndex, mSortingName, true, false, true, false, true);
    }



    @Override
    public void onRefresh() {
        // The refresh event is tracked before the source is checked, so it is recorded even when
        // no request follows.
        StatsManager.getInstance().trackEvent("Section", "Refreshed", Settings.getGbsettingsSectionsTitle(mSectionId));

        GBContentSource contentSource = null;
        if(mSubsectionIndex == -1)
            contentSource = Settings.getGbsettingsSectionsContentsourceObject(mSectionId);
        else
            contentSource = Settings.getGbsettingsSectionsSubsectionsContentsourceObject(mSectionId, mSubsectionIndex);

        if(!contentSource.isValid())
            return;

        String request = contentSource.getRequestString();

        String sort = "";
        if(Utils.isStringValid(mSortingName))
            sort = mSortingName;
        request = request.replace("[SORT]", sort);
        if(mSubsectionIndex != -1) {
            String groupId = Settings.getGbsettingsSectionsSubsectionsIds(mSectionId, mSubsectionIndex);
            request = request.replace("[GROUP]", groupId);
        }

        DataManager.instance().getItems(this, request, mSectionId, mSubsectionIndex, mSortingName, false, false, true, false, true);
    }

    @Override
    protected void processOnCellClick(View view, GBRecyclerViewIndicator recyclerView, int position)
    {
        // The whole current list goes to the detail screen along with the tapped position.
        startActivity(NavigationAndDetailsFactory.createUserDetailIntent(mSectionId, getmItemsList(), position, getActivity()));
        NavigationAnimationUtils.overrideForwardAnimation(getActivity(), NavigationAnimationUtils.NavigationAnimationType.LATERAL);
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String entityName)
    {
        return new UsersListClassicRecyclerAdapter(context, entityName, mSortingName);
    }

    @Override
    public void itemsRetrieved(IDataManager.ItemsContainer itemsContainer) {
        // The superclass handles the items first; the listener then gets the fragment's list with
        // the same subsection index and sort name.
        super.itemsRetrieved(itemsContainer);
        if(mListener!=null)
            mListener.refreshMapPoints(getmItemsList(), mSubsectionIndex, mSortingName);
    }

}
