/*
 * Tests a user's public profile opened from the second page of the artists section. The first test
 * checks the shown fields, the message button, and a message attempt that goes through sign-in and
 * then starts an activity for that user. The second checks that the message button is hidden for a
 * user who refuses contact and for oneself.
 */
package com.obvizo.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import admobileapps.arabicsongs.R;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.common.fragments.AbsBaseListFragment;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.data.models.content.GBUser;
import com.obvizo.v2.core.users.login.activities.GBLoginActivity;
import com.obvizo.v2.core.users.profile.activities.ProfilePublicDetailActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PublicProfileTest extends AppTest {

    /**
     * Builds the detail intent directly from the singers list once all five users have loaded, so
     * position indexes that list.
     */
    private static ProfilePublicDetailActivity openSinger(int position) {
        HomeRootActivity activity = start("artists");
        AbsBaseListFragment singers = (AbsBaseListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().getFragments().get(1);
        waitFor(() -> singers.getmItemsList().size() == 5);
        Intent intent = NavigationAndDetailsFactory.createUserDetailIntent("artists", singers.getmItemsList(), position, activity);
        return Robolectric.buildActivity(ProfilePublicDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheUserAndSendsAMessageOnceSignedIn() {
        ProfilePublicDetailActivity detail = openSinger(0);
        assertTrue(texts(detail).containsAll(List.of("Layla Haddad", "Tarab singer, mawwal improviser.", "City", "Beirut", "Instrument", "Voice",
                "Website", "https://laylahaddad.example.com", "F", "I", "Send a message")));
        assertFalse(texts(detail).contains("Phone") || texts(detail).contains("Birthday"));

        find(detail, "Send a message").performClick();
        // Sending a message while signed out first starts the login activity; this intent is
        // reused below to deliver the login result.
        Intent login = nextStarted(detail);
        GBLoginActivity loginActivity = Robolectric.buildActivity(GBLoginActivity.class, login).setup().get();
        first(loginActivity.getWindow().getDecorView(), EditText.class).setText("karim.mansour@example.com");
        find(loginActivity, "Sign in").performClick();
        waitFor(loginActivity::isFinishing);
        // Feeds RESULT_OK back to the detail screen as the answer to the login request; the detail
        // screen must then start an activity carrying the shown user.
        shadowOf(detail).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals("Layla Haddad", ((GBUser) nextStarted(detail).getParcelableExtra("user")).getDisplayName());
    }

    @Test
    public void noMessageToAUserRefusingContactNorToOneself() {
        ProfilePublicDetailActivity tarek = openSinger(4);
        assertEquals(View.GONE, tarek.findViewById(R.id.button_send_message).getVisibility());
        // For this user the social accounts container is INVISIBLE while the message button is
        // GONE.
        assertEquals(View.INVISIBLE, tarek.findViewById(R.id.social_accounts_container).getVisibility());
        // Once signed in as the user at position 0, that user's own profile must not offer
        // messaging.
        signIn("layla.haddad@example.com");
        assertFalse(openSinger(0).findViewById(R.id.button_send_message).isShown());
    }
}
