/*
 * An event detail screen that reads the event from the "item" parcel extra and shows its title,
 * with the start date on the next line and, when valid, the end date after it.
 */
package com.obvizo.v2.core.events.detail.activities;

import android.os.Bundle;

import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.models.content.GBEvent;

public class EventDetailActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GBEvent event = getIntent().getParcelableExtra("item");
        // The end date gets its own line only when Utils.isStringValid accepts it.
        String dates = event.getDate() + (Utils.isStringValid(event.getEndDate()) ? "\n" + event.getEndDate() : "");
        showTitle(event.getTitle() + "\n" + dates);
    }
}
