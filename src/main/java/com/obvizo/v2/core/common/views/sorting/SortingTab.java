/*
 * A row of equally weighted text tabs for choosing a sort order, with the look of each tab left to
 * a style subclass. create picks the subclass from the tab template. initUIWithTabsName reads the
 * section's sorting color into mColor and builds one tab per name. A tap redraws the selection,
 * then passes the tapped index to the listener. Subclasses draw through drawTab and may reuse
 * fillTab for the shared filled look.
 */
package com.obvizo.v2.core.common.views.sorting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.ArrayList;
import java.util.List;

public abstract class SortingTab extends LinearLayout {

    /**
     * Tabs in display order; a tab's position here is the index given to setSelection and to the
     * listener.
     */
    private final List<TextView> mTabs = new ArrayList<>();
    protected int mColor;

    public SortingTab(Context context) {
        super(context);
        int padding = UiUtils.convertDpToPixel(8);
        setPadding(padding, padding, padding, padding);
    }

    /**
     * Any template other than CAPSULE or BLOCK gets the material style.
     */
    public static SortingTab create(Activity activity, SettingsConstants.TabTemplate template) {
        switch (template) {
            case CAPSULE:
                return new SortingTabCapsule(activity);
            case BLOCK:
                return new SortingTabBlock(activity);
            default:
                return new SortingTabMaterial(activity);
        }
    }

    /**
     * mColor is set before the loop because drawTab reads it. Every tab starts unselected, so call
     * setSelection afterwards to mark the current sort. A second call appends another set of tabs.
     */
    public void initUIWithTabsName(Activity activity, String sectionId, final RootActivity.SortingChangeListener listener, List<String> tabsName) {
        mColor = Settings.getGbsettingsSectionsSortingColor(sectionId);
        for (int i = 0; i < tabsName.size(); i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int index = i;
            TextView tab = new TextView(activity);
            tab.setText(tabsName.get(i));
            tab.setGravity(Gravity.CENTER);
            int padding = UiUtils.convertDpToPixel(6);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelection(index);
                    listener.notifyChangeSorting(index);
                }
            });
            mTabs.add(tab);
            // Zero width with weight 1 shares the row equally; for example, three tabs each take a
            // third.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            drawTab(tab, false);
        }
    }

    /**
     * An index outside the list leaves every tab drawn as unselected.
     */
    public void setSelection(int index) {
        for (int i = 0; i < mTabs.size(); i++) {
            drawTab(mTabs.get(i), i == index);
        }
    }

    protected abstract void drawTab(TextView tab, boolean selected);

    /**
     * Selected tabs get the given background and white text; unselected tabs lose their background
     * and use mColor for text.
     */
    protected void fillTab(TextView tab, boolean selected, Drawable selectedBackground) {
        tab.setBackground(selected ? selectedBackground : null);
        tab.setTextColor(selected ? Color.WHITE : mColor);
    }
}
