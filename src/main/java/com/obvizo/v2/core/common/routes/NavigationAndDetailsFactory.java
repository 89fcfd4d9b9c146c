/*
 * Builds, without starting, the intents that open an item's detail screen. Each public method
 * picks the activity class and shares one builder, which puts the section id and the chosen item
 * in the extras.
 */
package com.obvizo.v2.core.common.routes;

import android.app.Activity;
import android.content.Intent;

import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.events.detail.activities.EventDetailActivity;
import com.obvizo.v2.core.users.profile.activities.ProfilePublicDetailActivity;

import java.util.List;

public class NavigationAndDetailsFactory {

    public static Intent createEventDetailIntent(String sectionId, List<? extends GBItem> items, int position, Activity activity) {
        return createDetailIntent(EventDetailActivity.class, sectionId, items, position, activity);
    }

    public static Intent createUserDetailIntent(String sectionId, List<? extends GBItem> items, int position, Activity activity) {
        return createDetailIntent(ProfilePublicDetailActivity.class, sectionId, items, position, activity);
    }

    private static Intent createDetailIntent(Class<? extends Activity> detailClass, String sectionId, List<? extends GBItem> items, int position,
            Activity activity) {
        // position must index items, or get throws IndexOutOfBoundsException; only that one item
        // is passed, not the list.
        return new Intent(activity, detailClass).putExtra("sectionId", sectionId).putExtra("item", items.get(position));
    }
}
