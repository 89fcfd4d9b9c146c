/*
 * Tests the artists section's user lists and the fans grid. The artists pager holds a map page and
 * then two list pages, with singers sorted by name. A floating button reveals the map, which lists
 * one bullet line per user of the shown page. The tests also check that a refresh logs a stats
 * event, that a row click opens a user, and that grid cell padding depends on the column.
 */
package com.obvizo.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import admobileapps.arabicsongs.R;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.common.fragments.AbsBaseListFragment;
import com.obvizo.v2.core.common.views.floatingbutton.views.FloatingButtonView;
import com.obvizo.v2.core.data.models.content.GBUser;
import com.obvizo.v2.core.users.list.views.UsersListGridCell;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class UsersListsTest extends AppTest {

    private static List<Fragment> pages(HomeRootActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager().getFragments();
    }

    @Test
    public void classicListsShowTheirGroupSortedOnTheMapAndOpenAUser() {
        HomeRootActivity activity = start("artists");
        List<Fragment> pages = pages(activity);
        AbsBaseListFragment singers = (AbsBaseListFragment) pages.get(1);
        // Waits for both list pages, five singers and three musicians, before reading either one.
        waitFor(() -> singers.getmItemsList().size() == 5 && ((AbsBaseListFragment) pages.get(2)).getmItemsList().size() == 3);
        List<String> names = new ArrayList<>();
        singers.getmItemsList().forEach(user -> names.add(((GBUser) user).getDisplayName()));
        assertEquals(List.of("Layla Haddad", "Lina Barakat", "Nour El-Sayed", "Salma Aziz", "Tarek Bouazizi"), names);
        View map = pages.get(0).getView();
        assertFalse(map.isShown());
        first(activity.getWindow().getDecorView(), FloatingButtonView.class).performClick();
        assertTrue(map.isShown());
        // The map text holds one bullet line per user, in list order, and ends with a line break.
        assertEquals("\u25cf " + String.join("\n\u25cf ", names) + "\n", ((TextView) map).getText().toString());
        find(activity, "Musicians").performClick();
        // Selecting the Musicians tab switches the map to that page's three users.
        assertEquals("\u25cf Hadi Nasser\n\u25cf Karim Mansour\n\u25cf Omar Tazi\n", ((TextView) map).getText().toString());

        singers.onRefresh();
        // StatsManager logs the refresh as category Section, action Refreshed and label Artists,
        // joined with slashes.
        assertEquals("Section/Refreshed/Artists", ShadowLog.getLogsForTag("StatsManager").get(0).msg);
        ((RecyclerView) singers.getView().findViewById(R.id.list)).getChildAt(0).performClick();
        assertEquals("Layla Haddad", ((GBUser) nextStarted(activity).getParcelableExtra("item")).getDisplayName());
    }

    @Test
    public void gridPadsItsCellsByPositionAndHidesTheInfos() {
        HomeRootActivity activity = start("fans");
        waitFor(() -> texts(activity).contains("Dina Farouk"));
        RecyclerView grid = pages(activity).get(0).getView().findViewById(R.id.list);
        UsersListGridCell first = (UsersListGridCell) grid.getChildAt(0);
        int margin = first.getResources().getDimensionPixelSize(R.dimen.article_grid_internal_margin);
        assertEquals("Lina Barakat", first.getDisplayName().getText().toString());
        // The first cell, in the left column, gets double padding on its left and top and single
        // padding on its right and bottom.
        assertEquals(List.of(2 * margin, 2 * margin, margin, margin), List.of(first.getPaddingLeft(), first.getPaddingTop(), first.getPaddingRight(), first.getPaddingBottom()));
        // The second cell must have single left padding and double right padding, the mirror of
        // the first column.
        assertEquals(List.of(margin, 2 * margin), List.of(grid.getChildAt(1).getPaddingLeft(), grid.getChildAt(1).getPaddingRight()));
        assertEquals(View.GONE, first.getDistanceView().getVisibility());
    }
}
