/*
 * Tests user search in the artists section: a typed query shows matching users, and the advanced
 * search filters them by instrument and shows them on the map. Clearing the filters restores all
 * results, and the filter panel survives activity recreation. A query with no match shows the
 * empty-screen text in its colour.
 */
package com.obvizo.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import admobileapps.arabicsongs.R;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.common.views.floatingbutton.views.FloatingButtonView;
import com.obvizo.v2.core.users.search.views.GBSearch;
import com.obvizo.v2.core.users.search.views.GBSearchFilter;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SearchTest extends AppTest {

    /**
     * Opens the search dialog, types the query, confirms it and drains the looper, so the result
     * fragment already fills the container when it is returned.
     */
    private static Fragment search(HomeRootActivity activity, String text) {
        find(activity, "Search").performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static GBSearch instrumentField(HomeRootActivity activity) {
        find(activity, "\u2699").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(activity).contains("Refine results"));
        // The instrument field is taken as the second child of the first filter view in the
        // container fragment.
        return (GBSearch) first(activity.getSupportFragmentManager().findFragmentById(R.id.container).getView(), GBSearchFilter.class).getChildAt(1);
    }

    @Test
    public void refinesTheResultsWithTheAdvancedSearch() {
        HomeRootActivity activity = start("artists");
        View results = search(activity, "Beirut").getView();
        // Each result contributes its name and then its city, in list order.
        List<String> all = List.of("Hadi Nasser", "Beirut", "Layla Haddad", "Beirut", "Salma Aziz", "Beirut");
        waitFor(() -> texts(results.findViewById(R.id.list_results_container)).equals(all));
        // The last three texts of the result screen are the arrow, the query and the gear that
        // opens the filter panel.
        assertEquals(List.of("\u2190", "Beirut", "\u2699"), texts(results).subList(texts(results).size() - 3, texts(results).size()));

        instrumentField(activity).setFieldData("Oud");
        find(activity, "Apply").performClick();
        waitFor(() -> texts(results.findViewById(R.id.list_results_container)).equals(List.of("Hadi Nasser", "Beirut")));
        // Switching to the map shows the one filtered user as a bullet line.
        first(results, FloatingButtonView.class).performClick();
        assertEquals("\u25cf Hadi Nasser\n", first(results.findViewById(R.id.map_results_container), TextView.class).getText().toString());

        // Reopening the panel shows the applied filter still held in the instrument field.
        assertEquals("Oud", instrumentField(activity).getFieldDataAsSimpleString());
        find(activity, "Clear").performClick();
        waitFor(() -> texts(results.findViewById(R.id.list_results_container)).equals(all));
        instrumentField(activity);
        // Recreating the activity with the filter panel open must not throw once the looper has
        // drained.
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSearchWithoutMatchShowsTheEmptyScreen() {
        TextView empty = search(start("artists"), "zzz").getView().findViewById(R.id.tv_empty_text);
        waitFor(empty::isShown);
        assertEquals("No results for \"zzz\"", empty.getText().toString());
        assertEquals(Color.parseColor("#616161"), empty.getCurrentTextColor());
    }
}
