/*
 * Gift list screen for the loyalty module. startActivity opens it without extras, and onCreate
 * only shows the activity's own title through RootActivity.
 */
package com.obvizo.v2.core.loyalty.gifts.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obvizo.v2.core.common.activities.RootActivity;

public class LoyaltyGiftListActivity extends RootActivity {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoyaltyGiftListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(getTitle());
    }
}
