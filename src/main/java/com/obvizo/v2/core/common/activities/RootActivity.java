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
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        setContentView(titleView);
        return titleView;
    }
}
