/*
 * Choice search field: a Spinner whose first entry is an empty option, followed by the field's
 * options in their configured order, so position 0 means no choice.
 */
package com.obvizo.v2.core.users.search.views;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

public class GBSearchDropdown extends GBSearch {

    private final List<String> mOptions = new ArrayList<>();
    private final Spinner mSpinner;

    public GBSearchDropdown(Context context, JsonNode field) {
        super(context, field);
        mOptions.add("");
        for (JsonNode option : field.path("options")) {
            mOptions.add(option.asText());
        }
        mSpinner = new Spinner(context);
        mSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, mOptions));
        addView(mSpinner);
    }

    @Override
    public String getFieldDataAsSimpleString() {
        return mOptions.get(mSpinner.getSelectedItemPosition());
    }

    @Override
    public void setFieldData(String value) {
        // A value not in the list makes indexOf return -1, which clamps to 0, so "" and any
        // unknown string both select the empty entry; with duplicate options the first match is
        // selected.
        mSpinner.setSelection(Math.max(0, mOptions.indexOf(value)));
    }
}
