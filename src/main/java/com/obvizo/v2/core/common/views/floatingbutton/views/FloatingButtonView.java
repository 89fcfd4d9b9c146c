/*
 * A round floating image button, built in one step from a parameter object. The icon is a
 * state-list drawable. The background is an oval gradient when the gradient is enabled, otherwise
 * an oval of the flat color.
 */
package com.obvizo.v2.core.common.views.floatingbutton.views;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageButton;

import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;

public class FloatingButtonView extends ImageButton {

    /**
     * A value holder read by the FloatingButtonView constructor; its fields are fixed at
     * construction.
     */
    public static class FloatingButtonUIParameters {
        private final int mBackgroundColor;
        private final StateListDrawable mIcon;
        private final GBSettingsGradient mBackgroundGradient;

        public FloatingButtonUIParameters(int type, int backgroundColor, int iconColor, StateListDrawable icon, GBSettingsGradient backgroundGradient) {
            mBackgroundColor = backgroundColor;
            mIcon = icon;
            mBackgroundGradient = backgroundGradient;
        }
    }

    public FloatingButtonView(Context context, FloatingButtonUIParameters params) {
        super(context);
        setImageDrawable(params.mIcon);
        // The gradient object must be non-null, because its enabled flag is checked before the
        // flat color is considered.
        setBackground(params.mBackgroundGradient.isEnabled() ? params.mBackgroundGradient.generateOvalDrawable()
                : UiUtils.createOvalBackground(params.mBackgroundColor));
    }
}
