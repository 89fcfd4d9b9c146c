/*
 * A gradient setting backed by JSON: an enabled flag and two colors, turned into a top-to-bottom
 * GradientDrawable, either plain or oval.
 */
package com.obvizo.v2.core.data.models.settings;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.fasterxml.jackson.databind.JsonNode;

public class GBSettingsGradient {

    private final JsonNode mJson;

    public GBSettingsGradient(JsonNode json) {
        mJson = json;
    }

    public boolean isEnabled() {
        // A missing "enabled" key reads as false.
        return mJson.path("enabled").asBoolean();
    }

    /**
     * Returns a new drawable on each call, so callers can reshape it without affecting others; a
     * missing or unparsable color makes Color.parseColor throw.
     */
    public GradientDrawable generateDrawable() {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
                Color.parseColor(mJson.path("startColor").asText()), Color.parseColor(mJson.path("endColor").asText()) });
    }

    public GradientDrawable generateOvalDrawable() {
        GradientDrawable drawable = generateDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        return drawable;
    }
}
