/*
 * Holds the advanced-search form for a section. initUI rebuilds one row per configured search
 * field, using a dropdown when the type is "dropdown" and free text otherwise. getSearchFields
 * snapshots every row's value into mLastValues, and recoverLastValues writes that snapshot back,
 * so edits made since the last snapshot are undone. resetUI clears the snapshot, which sets every
 * row to empty.
 */
package com.obvizo.v2.core.users.search.views;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;

public class GBSearchFilter extends LinearLayout {

    private final List<String> mLastValues = new ArrayList<>();

    public GBSearchFilter(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void initUI(Activity activity, String sectionId) {
        removeAllViews();
        mLastValues.clear();
        for (JsonNode field : Settings.getGbsettingsSectionsSearchFields(sectionId)) {
            addView("dropdown".equals(field.path("type").asText()) ? new GBSearchDropdown(activity, field) : new GBSearchBasic(activity, field));
        }
    }

    public boolean hasFilters() {
        return getChildCount() > 0;
    }

    // The fields are read when filters are applied: their values are the last applied ones
    public LinearLayout getSearchFields() {
        mLastValues.clear();
        // Casts each child, so only GBSearch rows may be added to this layout.
        for (int i = 0; i < getChildCount(); i++) {
            mLastValues.add(((GBSearch) getChildAt(i)).getFieldDataAsSimpleString());
        }
        return this;
    }

    public void resetUI(Context context, String sectionId) {
        mLastValues.clear();
        recoverLastValues();
    }

    public void recoverLastValues() {
        for (int i = 0; i < getChildCount(); i++) {
            ((GBSearch) getChildAt(i)).setFieldData(i < mLastValues.size() ? mLastValues.get(i) : "");
        }
    }
}
