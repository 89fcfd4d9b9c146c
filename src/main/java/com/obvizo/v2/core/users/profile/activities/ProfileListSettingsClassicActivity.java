/*
 * Profile settings screen for a section. startActivity passes the section id as the "sectionId"
 * extra, and onCreate only shows the activity's title through RootActivity.
 */
package com.obvizo.v2.core.users.profile.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obvizo.v2.core.common.activities.RootActivity;

public class ProfileListSettingsClassicActivity extends RootActivity {

    public static void startActivity(Activity activity, String sectionId) {
        activity.startActivity(new Intent(activity, ProfileListSettingsClassicActivity.class).putExtra("sectionId", sectionId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(getTitle());
    }
}
