/*
 * An event item read from its JSON: all-day flag, place, and start and end dates as strings, plus
 * date parsing and ordering by start date.
 */
package com.obvizo.v2.core.data.models.content;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GBEvent extends GBItem implements Comparable<GBEvent> {

    public GBEvent(JsonNode json) {
        super(json);
    }

    public boolean isAllDay() {
        return mJson.path("allDay").asBoolean();
    }

    public String getPlace() {
        return getString("place");
    }

    public String getDate() {
        return getString("date");
    }

    /**
     * Writes into the item's own JSON tree, so the new value shows in getDate and in what
     * writeToParcel sends; the JSON must be an object node.
     */
    public void setDate(String date) {
        ((ObjectNode) mJson).put("date", date);
    }

    public String getEndDate() {
        return getString("endDate");
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone; text in any other layout, such as a
     * day with no time, gives null.
     */
    public Date getDateObject(String date) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    public int compareTo(GBEvent other) {
        // Orders events by parsed start date, earliest first.
        return getDateObject(getDate()).compareTo(other.getDateObject(other.getDate()));
    }
}
