/*
 * Base activity for the screens; showTitle replaces the whole content with a padded TextView
 * holding the text and returns it so callers can style it further.
 */
package com.obvizo.v2.core.common.activities;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public class RootActivity extends FragmentActivity {

    public interface SortingChangeListener {
        void notifyChangeSorting(int index);
    }

    protected TextView showTitle(CharSequence title) {
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setPadding(32, 32, 32, 32);
        setContentView(titleView);
        return titleView;
    }
}
