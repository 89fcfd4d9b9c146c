/*
 * Tests the profile section for a signed-in user: name, bio, tabs, the club card level badge and
 * its colours, info rows (with some rows absent), and a social account button that opens its url.
 * A second test checks that with every module removed, only the infos remain.
 */
package com.obvizo.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.users.profile.views.GBSocialAccountButton;
import com.obvizo.v2.data.Settings;

import java.util.List;

import org.junit.Test;

public class ProfileTest extends AppTest {

    @Test
    public void showsTheSignedInUserWithBothTabsAndTheClubCardLevel() {
        signIn("layla.haddad@example.com");
        HomeRootActivity activity = start("profile");
        // Polls until both "Platinum" and "3" are shown before checking the rest of the screen.
        waitFor(() -> texts(activity).containsAll(List.of("Platinum", "3")));
        assertTrue(texts(activity).containsAll(List.of("Layla Haddad", "Tarab singer, mawwal improviser.", "F", "I", "Edit your profile", "My account",
                "My infos", "Saved coupons", "My card", "My gifts", "My messages", "City", "Beirut", "Instrument", "Voice", "Phone")));
        // Rows for birthday and push notifications must not appear for this user.
        assertFalse(texts(activity).contains("Birthday") || texts(activity).contains("Push notifications"));
        TextView level = (TextView) find(activity, "Platinum");
        assertEquals(Color.WHITE, level.getCurrentTextColor());
        // The level badge background is a gradient drawable whose colour is checked against a
        // fixed hex value.
        assertEquals(Color.parseColor("#2C3E50"), ((GradientDrawable) level.getBackground()).getColor().getDefaultColor());
        first(activity.getWindow().getDecorView(), GBSocialAccountButton.class).performClick();
        assertEquals("https://facebook.com/laylahaddad", nextStarted(activity).getStringExtra("url"));
    }

    @Test
    public void withoutModulesOnlyTheInfosShow() {
        ObjectNode modules = (ObjectNode) Settings.getRoot().get("modules");
        // Keeps a deep copy so the finally block can refill the shared modules node after
        // removeAll empties it, because later tests read the same settings.
        ObjectNode present = modules.deepCopy();
        modules.removeAll();
        try {
            signIn("karim.mansour@example.com");
            HomeRootActivity activity = start("profile");
            waitFor(() -> texts(activity).contains("Oud"));
            assertFalse(texts(activity).contains("My account") || texts(activity).contains("My messages"));
        } finally {
            modules.setAll(present);
        }
    }
}
