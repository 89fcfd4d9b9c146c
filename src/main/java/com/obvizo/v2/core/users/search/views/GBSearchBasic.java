/*
 * Free-text search field: an EditText under the inherited title, whose text is the field's value
 * for both reading and setting.
 */
package com.obvizo.v2.core.users.search.views;

import android.content.Context;
import android.widget.EditText;

import com.fasterxml.jackson.databind.JsonNode;

public class GBSearchBasic extends GBSearch {

    private final EditText mText;

    public GBSearchBasic(Context context, JsonNode field) {
        super(context, field);
        mText = new EditText(context);
        addView(mText);
    }

    @Override
    public String getFieldDataAsSimpleString() {
        // Gives an empty string, not null, when nothing was typed.
        return mText.getText().toString();
    }

    @Override
    public void setFieldData(String value) {
        mText.setText(value);
    }
}
