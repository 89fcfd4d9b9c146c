/*
 * Base row for one search field: a vertical layout holding the field's title, with subclasses
 * adding the input below it and supplying its value as a string. getFieldDataAsJson pairs that
 * string with the field id read at construction.
 */
package com.obvizo.v2.core.users.search.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obvizo.v2.core.common.utils.ui.UiUtils;

public abstract class GBSearch extends LinearLayout {

    private final String mFieldId;

    public GBSearch(Context context, JsonNode field) {
        super(context);
        setOrientation(VERTICAL);
        int padding = UiUtils.convertDpToPixel(12);
        setPadding(padding, padding / 2, padding, padding / 2);
        // path never returns null, so a field without an id or title gets an empty string instead
        // of failing.
        mFieldId = field.path("id").asText();
        TextView title = new TextView(context);
        title.setText(field.path("title").asText());
        addView(title);
    }

    public abstract String getFieldDataAsSimpleString();

    public abstract void setFieldData(String value);

    public ObjectNode getFieldDataAsJson() {
        // The value is read from the subclass at call time, so the JSON matches what the field
        // shows now.
        return JsonNodeFactory.instance.objectNode().put("id", mFieldId).put("value", getFieldDataAsSimpleString());
    }
}
