/*
 * A sorting tab style where the selected tab sits on a rounded pill of the section's sorting
 * color.
 */
package com.obvizo.v2.core.common.views.sorting;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.obvizo.v2.core.common.utils.ui.UiUtils;

public class SortingTabCapsule extends SortingTab {

    public SortingTabCapsule(Context context) {
        super(context);
    }

    @Override
    protected void drawTab(TextView tab, boolean selected) {
        // A new drawable on each call, so no two tabs share a background; the 16dp corner radius
        // rounds a short tab's ends into a capsule.
        GradientDrawable pill = new GradientDrawable();
        pill.setColor(mColor);
        pill.setCornerRadius(UiUtils.convertDpToPixel(16));
        fillTab(tab, selected, pill);
    }
}
