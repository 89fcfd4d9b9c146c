/*
 * Robolectric tests of app start-up: with no section id, the home screen shows the first section,
 * and its menu opens the other sections. With the chat section id, only the menu button and the
 * section title are shown.
 */
package com.obvizo.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.PopupMenu;

import com.obvizo.v2.core.common.activities.HomeRootActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

public class AppStartTest extends AppTest {

    @Test
    public void startsOnTheFirstSectionWhoseMenuOpensTheOthers() {
        HomeRootActivity activity = start(null);
        waitFor(() -> texts(activity).contains("Maqam Masterclass Series"));
        assertTrue(texts(activity).contains("Concerts"));
        find(activity, "\u2261").performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("My profile", menu.getMenu().getItem(3).getTitle());
        // Runs the menu item with identifier 3, which must start an activity whose sectionId extra
        // is "profile".
        menu.getMenu().performIdentifierAction(3, 0);
        assertEquals("profile", nextStarted(activity).getStringExtra("sectionId"));
    }

    @Test
    public void showsASectionOfAModuleItDoesNotHoldByItsTitle() {
        assertEquals(List.of("\u2261", "Messages"), texts(start("chat")));
    }
}
