/*
 * Opens the profile push-list screen with the section id as the "sectionId" extra. onCreate only
 * shows the activity's title through RootActivity.
 */
package com.obvizo.v2.core.users.profile.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obvizo.v2.core.common.activities.RootActivity;

public class ProfilePushsListActivity extends RootActivity {

    public static void startActivity(Context context, String sectionId, boolean fromNotification) {
        context.startActivity(new Intent(context, ProfilePushsListActivity.class).putExtra("sectionId", sectionId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(getTitle());
    }
}
