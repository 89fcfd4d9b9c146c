/*
 * Pages through a section's subsections, one page per subsection. Each page is a grid or classic
 * users-list fragment, chosen by the section's template, and every page gets the same map
 * listener.
 */
package com.obvizo.v2.core.users.list.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import androidx.fragment.app.FragmentManager;

import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.users.list.fragments.UsersListClassicFragment;
import com.obvizo.v2.core.users.list.fragments.UsersListGridFragment;
import com.obvizo.v2.data.Settings;

import java.util.List;

public class UsersListPagerAdapter extends FragmentPagerAdapter {

    public interface UsersListMapListener {
        void refreshMapPoints(List<GBItem> items, int subsectionIndex, String sortingName);
    }

    private final String mSectionId;
    private final UsersListMapListener mMapListener;

    public UsersListPagerAdapter(FragmentManager fm, String sectionId, UsersListMapListener mapListener) {
        super(fm);
        mSectionId = sectionId;
        mMapListener = mapListener;
    }

    @Override
    public int getCount() {
        // Always shows at least one page, even when the section has no subsections.
        return Math.max(1, Settings.getGbsettingsSectionsSubsectionsCount(mSectionId));
    }

    @Override
    public Fragment getItem(int position) {
        // With no subsections, the single page gets index -1 instead of 0. Otherwise the page
        // position is the subsection index, so page 2 shows subsection 2.
        int subsectionIndex = Settings.getGbsettingsSectionsSubsectionsCount(mSectionId) == 0 ? -1 : position;
        String sortingName = Settings.getGbsettingsSectionsSortingName(mSectionId);
        // Any template other than exactly "grid", including null, falls through to the classic
        // list.
        if ("grid".equals(Settings.getGbsettingsSectionsTemplate(mSectionId))) {
            return new UsersListGridFragment(mSectionId, subsectionIndex, sortingName, mMapListener);
        }
        return new UsersListClassicFragment(mSectionId, subsectionIndex, sortingName, mMapListener);
    }
}
