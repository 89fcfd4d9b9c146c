/*
 * Binds one event to a card cell and decides whether that card shows its date bubble. Events are
 * grouped by start day, or by start hour when the section's bullet display is HOUR. The
 * constructor compares its group key with the previous indicator's key to number the groups and
 * mark each group's first card. fillCell then shows the bubble only on group starts; in day mode,
 * the first group's bubble is left to a floating indicator.
 */
package com.obvizo.v2.core.events.list.indicator;

import android.content.Context;
import android.view.View;

import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.events.list.views.EventListCardCell;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

public class EventListCardIndicator extends GBRecyclerViewIndicator<GBEvent> {

    /**
     * groupIndex counts date groups from 0 in list order; firstInTheGroup marks the card that
     * opens its group.
     */
    public static class GroupInfo {
        private final int mGroupIndex;
        private final boolean mFirstInTheGroup;

        public GroupInfo(int groupIndex, boolean firstInTheGroup) {
            mGroupIndex = groupIndex;
            mFirstInTheGroup = firstInTheGroup;
        }

        public int getGroupIndex() {
            return mGroupIndex;
        }

        public boolean isFirstInTheGroup() {
            return mFirstInTheGroup;
        }
    }

    private final String mSectionId;
    private final SettingsConstants.BulletDisplayType mBulletDisplay;
    private final GroupInfo mGroupInfo;

    public EventListCardIndicator(GBEvent event, String sectionId, EventListCardIndicator previous) {
        super(event);
        mSectionId = sectionId;
        mBulletDisplay = Settings.getGbsettingsSectionsBulletDisplay(sectionId);
        // For example, in day mode two events on one day followed by one on the next day give
        // group indexes 0, 0, 1 with first flags true, false, true.
        if (previous == null) {
            mGroupInfo = new GroupInfo(0, true);
        } else if (getGroupKey().equals(previous.getGroupKey())) {
            mGroupInfo = new GroupInfo(previous.getGroupInfo().getGroupIndex(), false);
        } else {
            mGroupInfo = new GroupInfo(previous.getGroupInfo().getGroupIndex() + 1, true);
        }
    }

    // "yyyy-MM-dd" for a day, "yyyy-MM-dd HH" for an hour
    private String getGroupKey() {
        // The key is a prefix of the start date string, so getDate must begin in the "yyyy-MM-dd
        // HH" layout.
        return getObjectData().getDate().substring(0, mBulletDisplay == SettingsConstants.BulletDisplayType.HOUR ? 13 : 10);
    }

    public GroupInfo getGroupInfo() {
        return mGroupInfo;
    }

    @Override
    public View createCell(Context context) {
        return new EventListCardCell(context, mSectionId);
    }

    @Override
    public void fillCell(View cell, int position) {
        EventListCardCell card = (EventListCardCell) cell;
        card.setEvent(getObjectData());
        Utils.setDateIndicatorsText(Utils.getDateIndicatorsValues(getObjectData(), mBulletDisplay), card.getDateContainer(),
                Settings.getGbsettingsSectionsDateColor(mSectionId));
        // The floating indicator shows the first group's date, the first card of each other group its own
        boolean floatingIndicator = mBulletDisplay != SettingsConstants.BulletDisplayType.HOUR;
        // Keeps the date bubble at the top of the card.
        card.toggleMoveDateContainerToBottom(false);
        // In day mode, group 0's first card hides its bubble, each later group's first card shows
        // it, and other cards hide it. In hour mode, every group start shows it.
        card.toggleDateContainer(mGroupInfo.isFirstInTheGroup() && (mGroupInfo.getGroupIndex() > 0 || !floatingIndicator));
    }
}
