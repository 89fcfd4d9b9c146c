/*
 * A sorting tab style with no background: the selected tab has underlined text in the sorting
 * color, and the others have plain gray text.
 */
package com.obvizo.v2.core.common.views.sorting;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

public class SortingTabMaterial extends SortingTab {

    public SortingTabMaterial(Context context) {
        super(context);
    }

    @Override
    protected void drawTab(TextView tab, boolean selected) {
        tab.setTextColor(selected ? mColor : Color.GRAY);
        // Sets or clears only the underline bit, keeping the other paint flags as they were.
        tab.setPaintFlags(selected ? tab.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG : tab.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
    }
}
