/*
 * Opens a chat screen for one user: startActivity packs the section id and the user into the
 * intent, and onCreate reads the user back and shows its display name as a plain title.
 */
package com.obvizo.v2.core.chat.detail.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.data.models.content.GBUser;

public class ChatDetailActivity extends RootActivity {

    public static void startActivity(Activity activity, String chatSectionId, GBUser user) {
        activity.startActivity(new Intent(activity, ChatDetailActivity.class).putExtra("sectionId", chatSectionId).putExtra("user", user));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GBUser user = getIntent().getParcelableExtra("user");
        showTitle(user.getDisplayName());
    }
}
