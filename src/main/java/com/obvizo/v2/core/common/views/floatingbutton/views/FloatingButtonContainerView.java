/*
 * Frame layout that hosts one floating button, which initUI builds as a 56 dp square pinned to the
 * bottom end corner with a 16 dp margin on every side. initUI must run before a listener is set,
 * because the main button exists only after that call.
 */
package com.obvizo.v2.core.common.views.floatingbutton.views;

import admobileapps.arabicsongs.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.obvizo.v2.core.common.utils.ui.UiUtils;

public class FloatingButtonContainerView extends FrameLayout {

    private FloatingButtonView mMainButton;

    public FloatingButtonContainerView(Context context) {
        super(context);
    }

    public FloatingButtonContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initUI(String sectionId, FloatingButtonView.FloatingButtonUIParameters params) {
        mMainButton = new FloatingButtonView(getContext(), params);
        // The accessibility label is the "map" string whatever the button parameters are.
        mMainButton.setContentDescription(getContext().getString(R.string.map));
        LayoutParams layoutParams = new LayoutParams(UiUtils.convertDpToPixel(56), UiUtils.convertDpToPixel(56), Gravity.BOTTOM | Gravity.END);
        int margin = UiUtils.convertDpToPixel(16);
        layoutParams.setMargins(margin, margin, margin, margin);
        addView(mMainButton, layoutParams);
    }

    public void setOnMainFloatingButtonListener(OnClickListener listener) {
        mMainButton.setOnClickListener(listener);
    }
}
