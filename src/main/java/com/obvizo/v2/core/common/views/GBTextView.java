/*
 * Text view that takes its colour, size and typeface from one font setting, with the typeface
 * looked up by the font's url through the shared data manager.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;

public class GBTextView extends TextView {

    public GBTextView(Context context) {
        super(context);
    }

    public GBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGBSettingsFont(GBSettingsFont font) {
        setTextColor(font.getColor());
        setTextSize(font.getSize());
        setTypeface(DataManager.instance().getTypeface(font.getUrl()));
    }
}
