/*
 * Collects the display settings a list cell needs for one section. generateParameters reads the
 * thumbnail and info flags, the background color, and the title and subtitle fonts from Settings.
 * It returns this so the call can be chained after new.
 */
package com.obvizo.v2.core.common.cell_parameters;

import android.text.TextUtils;
import android.view.View;

import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.data.Settings;

import java.util.Locale;

public class CommonListCellBaseUIParameters {

    public boolean mShowThumb;
    public boolean mShowInfos;
    public boolean mIsRtl;
    public int mCellBackgroundColor;
    public GBSettingsFont mTitleFont;
    public GBSettingsFont mSubtitleFont;

    public CommonListCellBaseUIParameters generateParameters(String sectionId) {
        mShowThumb = Settings.getGbsettingsSectionsThumbenabled(sectionId);
        mShowInfos = Settings.getGbsettingsSectionsInfosenabled(sectionId);
        // Taken from the default locale at call time, not from any view: an Arabic or Hebrew
        // locale gives true, and a later locale change shows only when generateParameters runs
        // again.
        mIsRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        mCellBackgroundColor = Settings.getGbsettingsSectionsCellbackgroundcolor(sectionId);
        mTitleFont = new GBSettingsFont(Settings.getGbsettingsSectionsTitlefontUrl(sectionId), Settings.getGbsettingsSectionsTitlefontSize(sectionId),
                Settings.getGbsettingsSectionsTitlefontColor(sectionId));
        mSubtitleFont = new GBSettingsFont(Settings.getGbsettingsSectionsSubtitlefontUrl(sectionId),
                Settings.getGbsettingsSectionsSubtitlefontSize(sectionId), Settings.getGbsettingsSectionsSubtitlefontColor(sectionId));
        return this;
    }
}
