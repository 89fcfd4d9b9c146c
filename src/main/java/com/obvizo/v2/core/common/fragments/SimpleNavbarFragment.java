/*
 * A screen for one section, given by id, with a navbar across the top, a hidden search filter just
 * below it and a content frame under both. The navbar shows the section title and a menu button.
 * The button's popup lists every configured section and opens the chosen one in a new
 * HomeRootActivity. The section id and subsection index travel as fragment arguments, written by
 * createArguments and read back by recoverBundle.
 */
package com.obvizo.v2.core.common.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.common.navbar.views.CommonNavbar;
import com.obvizo.v2.core.common.navbar.views.CommonNavbarButton;
import com.obvizo.v2.core.users.search.views.GBSearchFilter;
import com.obvizo.v2.data.Settings;

import java.util.List;

public class SimpleNavbarFragment extends Fragment {

    protected String mSectionId;
    protected int mSubsectionIndex = -1;
    public CommonNavbar mNavbar;
    protected GBSearchFilter mSearchFilter;

    private FrameLayout mContentView;
    private CommonNavbarButton mMenuButton;

    public SimpleNavbarFragment() {
    }

    public SimpleNavbarFragment(String sectionId, int subsectionIndex) {
        setArguments(createArguments(sectionId, subsectionIndex));
        // Read at once so the fields are set even before onCreate; onCreate reads them again for a
        // fragment the framework rebuilt with the empty constructor.
        recoverBundle(getArguments());
    }

    /**
     * Also used by SimpleMulticatListFragment, so both read the same keys.
     */
    public static Bundle createArguments(String sectionId, int subsectionIndex) {
        Bundle args = new Bundle();
        args.putString("sectionId", sectionId);
        args.putInt("subsection_index", subsectionIndex);
        return args;
    }

    protected void recoverBundle(Bundle bundle) {
        if (bundle != null) {
            mSectionId = bundle.getString("sectionId");
            mSubsectionIndex = bundle.getInt("subsection_index", -1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recoverBundle(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // Touches stop here rather than reach a fragment underneath
        root.setClickable(true);
        mContentView = new FrameLayout(inflater.getContext());
        root.addView(mContentView);
        mNavbar = new CommonNavbar(inflater.getContext());
        mSearchFilter = new GBSearchFilter(inflater.getContext());
        mSearchFilter.setVisibility(View.GONE);
        FrameLayout.LayoutParams filterParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Placed at the navbar's height so the filter opens just under the bar instead of behind
        // it.
        filterParams.topMargin = mNavbar.getNavBarHeight();
        root.addView(mSearchFilter, filterParams);
        // Added last so the FrameLayout draws it above the filter and the content.
        root.addView(mNavbar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mNavbar.getNavBarHeight()));
        mNavbar.setTitle(Settings.getGbsettingsSectionsTitle(mSectionId), false);
        mMenuButton = CommonNavbarButton.createMenuButton(inflater.getContext(), mSectionId);
        mNavbar.addLeftButton(mMenuButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSectionsMenu(v);
            }
        });
        return root;
    }

    private void showSectionsMenu(View anchor) {
        final List<String> sectionIds = Settings.getGbsettingsSectionsIds();
        PopupMenu menu = new PopupMenu(getActivity(), anchor);
        for (int i = 0; i < sectionIds.size(); i++) {
            // The item id is the index into sectionIds, which the click handler uses to get the
            // section back: picking the third entry opens sectionIds.get(2).
            menu.getMenu().add(Menu.NONE, i, i, Settings.getGbsettingsSectionsTitle(sectionIds.get(i)));
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Starts a new HomeRootActivity for the section rather than swapping fragments
                // here.
                startActivity(new Intent(getActivity(), HomeRootActivity.class).putExtra("sectionId", sectionIds.get(item.getItemId())));
                return true;
            }
        });
        menu.show();
    }

    public ViewGroup getContentView() {
        return mContentView;
    }

    protected boolean isNavbarCollapsed() {
        return false;
    }

    protected void showMenuButton(boolean show) {
        // GONE rather than INVISIBLE, so the left button row gives its space back to the title.
        mMenuButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // This program's navbar has no back or home button of its own: a fragment that needs one adds it
    protected void showBackButton(boolean show) {
    }

    protected void showHomeButton(boolean show) {
    }
}
