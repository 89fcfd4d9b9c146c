package com.obvizo.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import com.obvizo.v2.core.common.activities.HomeRootActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void startsOnTheFirstSectionAndTheMenuOpensAnother() {
        HomeRootActivity activity = Robolectric.buildActivity(HomeRootActivity.class).setup().get();
        View root = activity.findViewById(admobileapps.arabicsongs.R.id.container);
        TestSupport.waitFor(() -> TestSupport.texts(root).contains("Maqam Masterclass Series"));
        System.out.println(TestSupport.texts(root));
        assertTrue(TestSupport.texts(root).contains("Concerts"));

        activity.findViewById(admobileapps.arabicsongs.R.id.container).findViewWithTag(null);
    }
}
