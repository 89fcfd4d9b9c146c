// Stand-in for the map of a users list: a map SDK is a renderer this machine lacks, so the users' markers are listed, one a line.
package com.obvizo.v2.core.users.list.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBUser;
import com.obvizo.v2.core.users.list.adapters.UsersListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one list of users per subsection and shows the list for the current page as text lines.
 * Data may arrive before or after the view exists, and for any page in any order.
 */
public class UsersListMapFragment extends Fragment implements UsersListPagerAdapter.UsersListMapListener {

    /**
     * Keyed by subsection index, with negative indices stored under key 0.
     */
    private final SparseArray<List<GBItem>> mItems = new SparseArray<>();
    private int mPage;
    private TextView mMarkers;

    public UsersListMapFragment() {
    }

    public UsersListMapFragment(String sectionId) {
        setArguments(SimpleNavbarFragment.createArguments(sectionId, -1));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMarkers = new TextView(inflater.getContext());
        showMarkers();
        return mMarkers;
    }

    @Override
    public void refreshMapPoints(List<GBItem> items, int subsectionIndex, String sortingName) {
        // Stores a copy, so later changes to the caller's list don't appear here. Index -1, used
        // when a section has no subsections, lands on key 0, which is page 0.
        mItems.put(Math.max(subsectionIndex, 0), new ArrayList<>(items));
        showMarkers();
    }

    public void refreshMapPoints(List<GBItem> items) {
        // Treats the items as page 0's points.
        refreshMapPoints(items, 0, null);
    }

    public void showPage(int page) {
        mPage = page;
        showMarkers();
    }

    private void showMarkers() {
        // Before onCreateView runs there is no view. The data is kept, and onCreateView draws it.
        if (mMarkers == null) {
            return;
        }
        StringBuilder markers = new StringBuilder();
        // A page without stored items shows empty text.
        for (GBItem item : mItems.get(mPage, new ArrayList<>())) {
            // Every item is cast to GBUser, so only users may be passed in.
            markers.append("\u25cf ").append(((GBUser) item).getDisplayName()).append('\n');
        }
        mMarkers.setText(markers);
    }
}
