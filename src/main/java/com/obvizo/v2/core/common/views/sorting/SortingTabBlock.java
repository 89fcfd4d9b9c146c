/*
 * A sorting tab style where the selected tab is filled with a flat rectangle of the section's
 * sorting color.
 */
package com.obvizo.v2.core.common.views.sorting;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

public class SortingTabBlock extends SortingTab {

    public SortingTabBlock(Context context) {
        super(context);
    }

    @Override
    protected void drawTab(TextView tab, boolean selected) {
        fillTab(tab, selected, new ColorDrawable(mColor));
    }
}
