/*
 * A horizontal bar with a row of left buttons, a single-line white title and a row of right
 * buttons; fragments add and clear buttons on either side and set the title.
 */
package com.obvizo.v2.core.common.navbar.views;

import admobileapps.arabicsongs.R;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommonNavbar extends LinearLayout {

    private final LinearLayout mLeftButtons;
    private final TextView mTitle;
    private final LinearLayout mRightButtons;

    public CommonNavbar(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#212121"));
        mLeftButtons = new LinearLayout(context);
        addView(mLeftButtons);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(18);
        mTitle.setSingleLine();
        // Width 0 with weight 1 makes the title take the space the two button rows leave, so a
        // long title does not push the right buttons off.
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightButtons = new LinearLayout(context);
        addView(mRightButtons);
    }

    public int getNavBarHeight() {
        // In pixels, from the navbar_height dimension; fragments use it for the bar's layout
        // height and to offset what sits below it.
        return getResources().getDimensionPixelSize(R.dimen.navbar_height);
    }

    public void setTitle(String title, boolean animated) {
        mTitle.setText(title);
    }

    public void addLeftButton(CommonNavbarButton button, View.OnClickListener listener) {
        button.setOnClickListener(listener);
        // Buttons line up in the order they are added.
        mLeftButtons.addView(button);
    }

    public void addRightButton(CommonNavbarButton button, View.OnClickListener listener) {
        button.setOnClickListener(listener);
        mRightButtons.addView(button);
    }

    public void removeLeftButtons() {
        mLeftButtons.removeAllViews();
    }

    public void removeRightButtons() {
        mRightButtons.removeAllViews();
    }
}
