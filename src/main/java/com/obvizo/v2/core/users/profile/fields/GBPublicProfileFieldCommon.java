/*
 * Read-only field for public profiles. Its one-argument initFieldWithData passes editable as
 * false. setFieldClickable turns an http(s) value into an underlined link that opens
 * CustomBrowserActivity.
 */
package com.obvizo.v2.core.users.profile.fields;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;

import com.obvizo.v2.core.common.activities.CustomBrowserActivity;
import com.obvizo.v2.core.users.profile.utils.GBProfileFieldBaseUIParemeters;

public abstract class GBPublicProfileFieldCommon extends GBProfileFieldCommon {

    public GBPublicProfileFieldCommon(Context context, int fieldIndex, GBProfileFieldBaseUIParemeters params) {
        super(context, fieldIndex, params);
    }

    public void initFieldWithData(String value) {
        initFieldWithData(value, false);
    }

    public void setFieldClickable(String sectionId) {
        // Reads the text already shown, so call this after initFieldWithData. An empty value never
        // becomes a link.
        final String value = mValue.getText().toString();
        if (value.startsWith("http://") || value.startsWith("https://")) {
            mValue.setPaintFlags(mValue.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The click listener covers the whole field, title included, not just the value.
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(new Intent(getContext(), CustomBrowserActivity.class).putExtra("url", value));
                }
            });
        }
    }
}
