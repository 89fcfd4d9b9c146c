/*
 * String checks plus the date texts of event bullets: getDateIndicatorsValues formats an event
 * date into one or two strings, and setDateIndicatorsText writes them into a row of TextViews.
 */
package com.obvizo.v2.core.common.utils;

import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.data.SettingsConstants;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Utils {

    public static boolean isStringValid(String string) {
        return string != null && !string.isEmpty();
    }

    public static boolean isStringNonNull(String string) {
        return string != null;
    }

    /**
     * The texts of a date bullet: day and month, or the hour.
     */
    public static String[] getDateIndicatorsValues(GBEvent event, SettingsConstants.BulletDisplayType displayType) {
        // HOUR gives one text, such as 14:05; any other type gives day and short month, such as 07
        // and MAR in an English locale, upper-cased below.
        String[] patterns = displayType == SettingsConstants.BulletDisplayType.HOUR ? new String[] { "HH:mm" } : new String[] { "dd", "MMM" };
        String[] values = new String[patterns.length];
        for (int i = 0; i < patterns.length; i++) {
            values[i] = new SimpleDateFormat(patterns[i], Locale.getDefault()).format(event.getDateObject(event.getDate())).toUpperCase(Locale.getDefault());
        }
        return values;
    }

    public static void setDateIndicatorsText(String[] values, ViewGroup container, int color) {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView textView = (TextView) container.getChildAt(i);
            // Children past the values are cleared, so a two-view bullet shows only the hour in
            // its first view; every child must be a TextView.
            textView.setText(i < values.length ? values[i] : null);
            textView.setTextColor(color);
        }
    }
}
