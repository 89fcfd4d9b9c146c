/*
 * Robolectric tests of the events section's list card. The first test covers listing four events
 * by date, group indicators and the floating date, a fifth event loaded on scrolling to the end,
 * pull-to-refresh back to the first page, opening a detail, and surviving recreation. The second
 * switches the section to hour bullets and restores the setting afterwards.
 */
package com.obvizo.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import admobileapps.arabicsongs.R;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.common.views.swiperefresh.SwipeRefreshLayout;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.events.detail.activities.EventDetailActivity;
import com.obvizo.v2.core.events.list.fragments.EventListCard;
import com.obvizo.v2.core.events.list.indicator.EventListCardIndicator;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EventsTest extends AppTest {

    private static EventListCard concerts(HomeRootActivity activity) {
        // Reaches the card as the first child fragment of whatever fragment fills the container.
        return (EventListCard) activity.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager().getFragments().get(0);
    }

    private static List<String> titles(HomeRootActivity activity) {
        List<String> titles = new ArrayList<>();
        for (GBEvent event : concerts(activity).getmListItems()) {
            titles.add(event.getTitle());
        }
        return titles;
    }

    @Test
    public void listsUpcomingEventsByDateRefreshesLoadsMoreAndOpensOne() {
        HomeRootActivity activity = start("events");
        waitFor(() -> titles(activity).size() == 4);
        assertEquals(List.of("Maqam Masterclass Series", "Qanun Matinee", "Oud Night at the Old Souk", "Summer Open-Air Concert"), titles(activity));
        RecyclerView list = concerts(activity).getView().findViewById(R.id.list);
        GBBaseRecyclerAdapter adapter = (GBBaseRecyclerAdapter) list.getAdapter();
        EventListCardIndicator.GroupInfo second = ((EventListCardIndicator) adapter.getGBRecycleViewIndicator(1)).getGroupInfo();
        EventListCardIndicator.GroupInfo third = ((EventListCardIndicator) adapter.getGBRecycleViewIndicator(2)).getGroupInfo();
        // Items 1 and 2 must share the group with index 1, with item 1 opening that group and item
        // 2 continuing it.
        assertTrue(third.getGroupIndex() == 1 && second.isFirstInTheGroup() && !third.isFirstInTheGroup());
        // The floating date shows the first event's day of month, which is characters 8 and 9 of a
        // yyyy-MM-dd HH:mm:ss date.
        assertEquals(concerts(activity).getmListItems().get(0).getDate().substring(8, 10),
                texts(concerts(activity).getView().findViewById(R.id.event_date_indicator)).get(0));

        // Scrolling far past the end loads the next page, which brings one more event.
        list.scrollBy(0, 100000);
        waitFor(() -> titles(activity).size() == 5);
        assertEquals("Violin & Voice", titles(activity).get(4));
        assertTrue(concerts(activity).getmListItems().get(3).getDate().endsWith(" 12:00:00"));
        list.scrollToPosition(0);
        ((SwipeRefreshLayout) concerts(activity).getView().findViewById(R.id.swipe_layout)).setRefreshing(true);
        concerts(activity).onRefresh();
        waitFor(() -> titles(activity).size() == 4);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The detail screen's first visible text must start with the event title followed by a
        // line break.
        assertTrue(texts(Robolectric.buildActivity(EventDetailActivity.class, nextStarted(activity)).setup().get()).get(0).startsWith("Qanun Matinee\n"));
        assertTrue(concerts(Robolectric.buildActivity(HomeRootActivity.class, activity.getIntent()).setup().recreate().get()).getView().isShown());
    }

    @Test
    public void hourBulletsKeepTheServedOrderWithoutTheFloatingDate() {
        // Edits the shared settings tree in place, so the finally block restores DATE for later
        // tests.
        ObjectNode section = (ObjectNode) Settings.getRoot().path("sections").get(0);
        section.put("bulletDisplay", "HOUR");
        try {
            HomeRootActivity activity = start("events");
            waitFor(() -> titles(activity).size() == 4);
            // With hour bullets, the events keep the order the server sent them in rather than
            // date order, and the floating date is hidden.
            assertEquals(List.of("Oud Night at the Old Souk", "Summer Open-Air Concert", "Qanun Matinee", "Maqam Masterclass Series"), titles(activity));
            assertFalse(concerts(activity).getView().findViewById(R.id.event_date_indicator).isShown());
        } finally {
            section.put("bulletDisplay", "DATE");
        }
    }
}
