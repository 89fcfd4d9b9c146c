/*
 * Entry screen that hosts one section: it picks the section from the intent or the settings and
 * places the fragment matching that section's type into the layout's container.
 */
package com.obvizo.v2.core.common.activities;

import admobileapps.arabicsongs.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.fragments.SimpleNavbarPagerFragment;
import com.obvizo.v2.core.users.list.fragments.UsersListMainFragment;
import com.obvizo.v2.core.users.profile.fragments.ProfileListClassic;
import com.obvizo.v2.data.Settings;

public class HomeRootActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_root);
        // Runs only on a fresh start; after recreation the fragment manager restores the fragment
        // already added, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            String sectionId = getIntent().getStringExtra("sectionId");
            // Without the extra, as on first launch, the first configured section is shown; the
            // sections menu passes the extra.
            if (sectionId == null) {
                sectionId = Settings.getGbsettingsSectionsIds().get(0);
            }
            getSupportFragmentManager().beginTransaction().add(R.id.container, createRootFragment(sectionId)).commit();
        }
    }

    private static Fragment createRootFragment(String sectionId) {
        switch (Settings.getGbsettingsSectionsType(sectionId)) {
            case "events":
                return new SimpleNavbarPagerFragment(sectionId);
            case "users":
                return new UsersListMainFragment(sectionId);
            case "profile":
                return new ProfileListClassic(sectionId);
            default:
                // A module this program does not hold (chat, loyalty, couponing): its title alone
                return new SimpleNavbarFragment(sectionId, -1);
        }
    }
}
