package com.obvizo.v2.core.users.profile.utils;

import com.obvizo.v2.data.Settings;

/**
 * The colours of the profile fields: of the profile section, or of a section's detail.
 */
public class GBProfileFieldBaseUIParemeters {

    public int mTitleColor;
    public int mValueColor;

    private GBProfileFieldBaseUIParemeters(int titleColor, int valueColor) {
        mTitleColor = titleColor;
        mValueColor = valueColor;
    }

    public static GBProfileFieldBaseUIParemeters generateParametersForSection(String sectionId) {
        return new GBProfileFieldBaseUIParemeters(Settings.getGbsettingsSectionsFieldtitlecolor(sectionId), Settings.getGbsettingsSectionsFieldvaluecolor(sectionId));
    }

    public static GBProfileFieldBaseUIParemeters generateParametersForDetail(String sectionId) {
        return new GBProfileFieldBaseUIParemeters(Settings.getGbsettingsSectionDetailSubtitlefontColor(sectionId),
                Settings.getGbsettingsSectionDetailTitlefontColor(sectionId));
    }
}
