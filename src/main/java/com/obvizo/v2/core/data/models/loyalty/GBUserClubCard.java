/*
 * A user's club card entry, exposing the nested club card's name and its colors parsed from text.
 */
package com.obvizo.v2.core.data.models.loyalty;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;

public class GBUserClubCard extends GBBaseModel {

    public GBUserClubCard(JsonNode json) {
        super(json);
    }

    public GBClubCard getClubCard() {
        // null when the "clubCard" key is absent; otherwise a new wrapper on each call.
        return mJson.has("clubCard") ? new GBClubCard(mJson.path("clubCard")) : null;
    }

    public static class GBClubCard extends GBBaseModel {

        public GBClubCard(JsonNode json) {
            super(json);
        }

        public String getName() {
            return mJson.path("name").asText();
        }

        public int getBgColor() {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // on empty or unknown text.
            return Color.parseColor(mJson.path("bgColor").asText());
        }

        public int getFontColor() {
            return Color.parseColor(mJson.path("fontColor").asText());
        }
    }
}
