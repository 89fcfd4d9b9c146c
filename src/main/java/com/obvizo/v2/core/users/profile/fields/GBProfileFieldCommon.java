/*
 * Lays out one profile field as a vertical title-over-value pair. The field's id, type, state and
 * title come from the profile section's settings at the given index, and the colors come from the
 * passed parameters. The value text stays empty until initFieldWithData sets it.
 */
package com.obvizo.v2.core.users.profile.fields;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.users.profile.utils.GBProfileFieldBaseUIParemeters;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

public abstract class GBProfileFieldCommon extends LinearLayout {

    private final String mFieldId;
    private final SettingsConstants.ProfileFieldType mFieldType;
    private final SettingsConstants.ProfileFieldState mFieldState;
    /**
     * Protected so that subclasses can style and read the value, as GBPublicProfileFieldCommon
     * does for links.
     */
    protected final TextView mValue;

    public GBProfileFieldCommon(Context context, int fieldIndex, GBProfileFieldBaseUIParemeters params) {
        super(context);
        setOrientation(VERTICAL);
        // The vertical padding is half the horizontal padding. For example, if 12dp converts to
        // 36px, the sides get 36px and the top and bottom 18px.
        int padding = UiUtils.convertDpToPixel(12);
        setPadding(padding, padding / 2, padding, padding / 2);
        // Field settings always come from the profile section's id in Settings, whatever section
        // shows the field.
        String profileSectionId = Settings.getProfileSectionId();
        mFieldId = Settings.getGbsettingsSectionsProfileFieldsId(profileSectionId, fieldIndex);
        mFieldType = Settings.getGbsettingsSectionsProfileFieldsFieldtype(profileSectionId, fieldIndex);
        mFieldState = Settings.getGbsettingsSectionsProfileFieldsState(profileSectionId, fieldIndex);
        TextView title = new TextView(context);
        title.setText(Settings.getGbsettingsSectionsProfileFieldsTitle(profileSectionId, fieldIndex));
        title.setTextColor(params.mTitleColor);
        addView(title);
        mValue = new TextView(context);
        mValue.setTextColor(params.mValueColor);
        addView(mValue);
    }

    public String getFieldId() {
        return mFieldId;
    }

    public SettingsConstants.ProfileFieldType getFieldType() {
        return mFieldType;
    }

    public SettingsConstants.ProfileFieldState getFieldState() {
        return mFieldState;
    }

    // Editing the profile is ProfileListEditActivity's: here a field only shows its value
    public void initFieldWithData(String value, boolean editable) {
        mValue.setText(value);
    }
}
