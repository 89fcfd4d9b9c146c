/*
 * Builds the text-only buttons of the navbar: each factory passes one glyph or the caller's text,
 * plus a size, to a private constructor that styles them all alike.
 */
package com.obvizo.v2.core.common.navbar.views;

import admobileapps.arabicsongs.R;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class CommonNavbarButton extends TextView {

    private CommonNavbarButton(Context context, String text, int textSizeSp) {
        super(context);
        // A fresh id for each button, so views in one navbar do not share an id.
        setId(generateViewId());
        setText(text);
        // setTextSize with one argument takes scaled pixels, so the size follows the user's font
        // scale.
        setTextSize(textSizeSp);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // At least as wide and tall as the bar, giving each button a square touch area.
        setMinWidth(getResources().getDimensionPixelSize(R.dimen.navbar_height));
        setMinHeight(getResources().getDimensionPixelSize(R.dimen.navbar_height));
    }

    public static CommonNavbarButton createMenuButton(Context context, String sectionId) {
        return new CommonNavbarButton(context, "\u2261", 24);
    }

    public static CommonNavbarButton createBackButton(Context context, String sectionId) {
        return new CommonNavbarButton(context, "\u2190", 22);
    }

    public static CommonNavbarButton createCloseButton(Context context, String sectionId) {
        return new CommonNavbarButton(context, "\u00d7", 24);
    }

    public static CommonNavbarButton createFilterButton(Context context, String sectionId) {
        return new CommonNavbarButton(context, "\u2699", 20);
    }

    public static CommonNavbarButton createTextButton(Context context, String sectionId, String text, int textSizeSp) {
        return new CommonNavbarButton(context, text, textSizeSp);
    }
}
