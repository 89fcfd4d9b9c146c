/*
 * Holds the title and value text colors for profile fields. One factory takes them from the
 * section's field colors, the other from the detail screen's font colors.
 */
package com.obvizo.v2.core.users.profile.utils;

import com.obvizo.v2.data.Settings;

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
        // The detail variant colors the field title with the subtitle font color and the value
        // with the title font color.
        return new GBProfileFieldBaseUIParemeters(Settings.getGbsettingsSectionDetailSubtitlefontColor(sectionId),
                Settings.getGbsettingsSectionDetailTitlefontColor(sectionId));
    }
}
