/*
 * An event card built in code: a round date bubble on the left holding two text views, and a white
 * text block beside it with the title and a place-and-time line. The indicator fills it through
 * setEvent and getDateContainer, then sets the bubble's visibility and whether it sits at the
 * bottom.
 */
package com.obvizo.v2.core.events.list.views;

import admobileapps.arabicsongs.R;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.data.Settings;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class EventListCardCell extends RelativeLayout {

    private final LinearLayout mDateContainer;
    private final TextView mTitle;
    private final TextView mInfos;

    public EventListCardCell(Context context, String sectionId) {
        super(context);
        // The same padding is used around the card and inside the text block.
        int padding = getResources().getDimensionPixelSize(R.dimen.event_list_cell_padding);
        setPadding(padding, padding, padding, padding);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mDateContainer = new LinearLayout(context);
        mDateContainer.setOrientation(LinearLayout.VERTICAL);
        mDateContainer.setGravity(android.view.Gravity.CENTER);
        int dateBackgroundColor = Settings.getGbsettingsSectionsDateBackgroundColor(sectionId);
        // Both fill and second color are the section's date background color, giving a solid round
        // bubble.
        mDateContainer.setBackground(UiUtils.createOvalBackground(context, dateBackgroundColor, dateBackgroundColor));
        // Two empty labels for the date parts; they are filled later through getDateContainer.
        mDateContainer.addView(new TextView(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mDateContainer.addView(new TextView(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(mDateContainer, new LayoutParams(getResources().getDimensionPixelSize(R.dimen.event_date_indicator_width),
                getResources().getDimensionPixelSize(R.dimen.event_date_indicator_height)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setBackgroundColor(Color.WHITE);
        texts.setPadding(padding, padding, padding, padding);
        mTitle = new TextView(context);
        mTitle.setTextSize(17);
        texts.addView(mTitle);
        mInfos = new TextView(context);
        texts.addView(mInfos);
        LayoutParams textsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A left margin of the bubble width plus padding places the text block beside the bubble;
        // RelativeLayout would otherwise stack both at the top left.
        textsParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.event_date_indicator_width) + padding;
        addView(texts, textsParams);
    }

    public void setEvent(GBEvent event) {
        mTitle.setText(event.getTitle());
        // All-day events show only the place. Others append a middle dot and the start time in the
        // device locale; for example, place Hall with an 18:30 start gives "Hall · 18:30".
        String time = event.isAllDay() ? "" : " \u00b7 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(event.getDateObject(event.getDate()));
        mInfos.setText(event.getPlace() + time);
    }

    public LinearLayout getDateContainer() {
        return mDateContainer;
    }

    public void toggleDateContainer(boolean on) {
        // INVISIBLE rather than GONE keeps the bubble's space, so texts stay aligned across cards.
        mDateContainer.setVisibility(on ? View.VISIBLE : View.INVISIBLE);
    }

    public void toggleMoveDateContainerToBottom(boolean toBottom) {
        LayoutParams params = (LayoutParams) mDateContainer.getLayoutParams();
        // A value of 0 removes the rule, so the bubble returns to the top.
        params.addRule(ALIGN_PARENT_BOTTOM, toBottom ? TRUE : 0);
        mDateContainer.setLayoutParams(params);
    }
}
