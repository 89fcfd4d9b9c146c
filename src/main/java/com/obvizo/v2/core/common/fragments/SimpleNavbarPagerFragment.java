/*
 * Builds a section screen whose content is a swipeable pager of event list cards, one page per
 * subsection of the section. onCreateView lets the navbar base class build the root view first,
 * then adds the pager to the base class's content view. A section with no subsections still gets a
 * single page, created with subsection index -1.
 */
package com.obvizo.v2.core.common.fragments;

import admobileapps.arabicsongs.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.v2.core.events.list.fragments.EventListCard;
import com.obvizo.v2.data.Settings;

public class SimpleNavbarPagerFragment extends SimpleNavbarFragment {

    public SimpleNavbarPagerFragment() {
    }

    public SimpleNavbarPagerFragment(String sectionId) {
        super(sectionId, -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        final int subsectionsCount = Settings.getGbsettingsSectionsSubsectionsCount(mSectionId);
        ViewPager pager = new ViewPager(getContext());
        pager.setId(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                // Zero subsections still yields one page, so the pager is never empty.
                return Math.max(1, subsectionsCount);
            }

            @Override
            public Fragment getItem(int position) {
                return new EventListCard(mSectionId, subsectionsCount == 0 ? -1 : position);
            }
        });
        getContentView().addView(pager);
        return rootView;
    }
}
