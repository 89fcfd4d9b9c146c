/*
 * A button styled from settings: text color is applied on every call, and the background is either
 * a top-to-bottom gradient or a flat color, chosen by the gradient's enabled flag.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;

public class GBButton extends Button {

    public GBButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The gradient must be non-null even when only the flat color is wanted, because its enabled
     * flag picks the branch.
     */
    public void styleButton(int backgroundColor, GBSettingsGradient gradient, int textColor) {
        setTextColor(textColor);
        if (gradient.isEnabled()) {
            setBackgroundGradient(gradient);
        } else {
            setBackgroundColor(backgroundColor);
        }
    }

    public void setBackgroundGradient(GBSettingsGradient gradient) {
        setBackground(gradient.generateDrawable());
    }
}
