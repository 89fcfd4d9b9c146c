package com.obvizo.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import admobileapps.arabicsongs.R;

import android.view.View;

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
        return (EventListCard) activity.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager().getFragments().get(0);
    }

    private static GBBaseRecyclerAdapter adapter(HomeRootActivity activity) {
        return (GBBaseRecyclerAdapter) ((RecyclerView) concerts(activity).getView().findViewById(R.id.list)).getAdapter();
    }

    private static List<String> titles(HomeRootActivity activity) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter(activity).getGBItemsCount(); i++) {
            titles.add(((GBEvent) adapter(activity).getGBRecycleViewIndicator(i).getObjectData()).getTitle());
        }
        return titles;
    }

    @Test
    public void listsUpcomingEventsByDateRefreshesLoadsMoreAndOpensOne() {
        HomeRootActivity activity = start("events");
        waitFor(() -> adapter(activity).getGBItemsCount() == 4);
        assertEquals(List.of("Maqam Masterclass Series", "Qanun Matinee", "Oud Night at the Old Souk", "Summer Open-Air Concert"), titles(activity));
        GBEvent allDay = (GBEvent) adapter(activity).getGBRecycleViewIndicator(3).getObjectData();
        assertTrue(allDay.getDate().endsWith(" 12:00:00"));
        EventListCardIndicator second = (EventListCardIndicator) adapter(activity).getGBRecycleViewIndicator(1);
        EventListCardIndicator third = (EventListCardIndicator) adapter(activity).getGBRecycleViewIndicator(2);
        assertEquals(1, third.getGroupInfo().getGroupIndex());
        assertTrue(second.getGroupInfo().isFirstInTheGroup() && !third.getGroupInfo().isFirstInTheGroup());

        View indicator = concerts(activity).getView().findViewById(R.id.event_date_indicator);
        assertEquals(((GBEvent) adapter(activity).getGBRecycleViewIndicator(0).getObjectData()).getDate().substring(8, 10), texts(indicator).get(0));

        RecyclerView list = (RecyclerView) concerts(activity).getView().findViewById(R.id.list);
        list.scrollBy(0, 100000);
        waitFor(() -> adapter(activity).getGBItemsCount() == 5);
        assertEquals("Violin & Voice", titles(activity).get(4));

        list.scrollToPosition(0);
        ((SwipeRefreshLayout) concerts(activity).getView().findViewById(R.id.swipe_layout)).setRefreshing(true);
        concerts(activity).onRefresh();
        waitFor(() -> adapter(activity).getGBItemsCount() == 4);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, nextStarted(activity)).setup().get();
        assertTrue(texts(detail).get(0).startsWith("Qanun Matinee\n"));
    }

    @Test
    public void hourBulletsKeepTheServedOrderWithoutTheFloatingDate() {
        ObjectNode section = (ObjectNode) Settings.getRoot().path("sections").get(0);
        section.put("bulletDisplay", "HOUR");
        try {
            HomeRootActivity activity = start("events");
            waitFor(() -> adapter(activity).getGBItemsCount() == 4);
            assertEquals(List.of("Oud Night at the Old Souk", "Summer Open-Air Concert", "Qanun Matinee", "Maqam Masterclass Series"), titles(activity));
            assertFalse(concerts(activity).getView().findViewById(R.id.event_date_indicator).isShown());
        } finally {
            section.put("bulletDisplay", "DATE");
        }
    }
}
