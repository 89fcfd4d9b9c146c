/*
 * An adapter for the card-style event list that wraps each event in an EventListCardIndicator for
 * its section.
 */
package com.obvizo.v2.core.events.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.events.list.indicator.EventListCardIndicator;

public class EventsListCardAdapter extends GBBaseRecyclerAdapter {

    private final String mSectionId;

    public EventsListCardAdapter(Context context, String sectionId) {
        super(context);
        mSectionId = sectionId;
    }

    @Override
    protected GBRecyclerViewIndicator createIndicator(Object item, int position) {
        // Each indicator is given its predecessor so it can tell whether it starts a new date
        // group. This relies on indicators being created in position order, with mIndicators
        // already holding the one at position - 1.
        EventListCardIndicator previous = position == 0 ? null : (EventListCardIndicator) mIndicators.get(position - 1);
        return new EventListCardIndicator((GBEvent) item, mSectionId, previous);
    }
}
