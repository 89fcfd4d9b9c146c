/*
 * Hosts a user's public profile. It reads the GBUser parcel from the "item" extra and the
 * "sectionId" extra, then places a ProfilePublicDetailFragment in the home_root layout's
 * container.
 */
package com.obvizo.v2.core.users.profile.activities;

import admobileapps.arabicsongs.R;

import android.os.Bundle;

import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.data.models.content.GBUser;
import com.obvizo.v2.core.users.profile.fragments.ProfilePublicDetailFragment;

public class ProfilePublicDetailActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_root);
        // After re-creation the fragment manager restores the fragment itself, so adding it again
        // here would make a duplicate.
        if (savedInstanceState == null) {
            GBUser user = getIntent().getParcelableExtra("item");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new ProfilePublicDetailFragment(getIntent().getStringExtra("sectionId"), user, -1)).commit();
        }
    }
}
