/*
 * A user item read from its JSON: profile fields, a "social" array of service/url accounts, and
 * "attributes" values keyed by field id.
 */
package com.obvizo.v2.core.data.models.content;

import com.fasterxml.jackson.databind.JsonNode;

public class GBUser extends GBItem {

    public GBUser(JsonNode json) {
        super(json);
    }

    public boolean isAllowContact() {
        return mJson.path("allowContact").asBoolean();
    }

    public String getUnformattedId() {
        return getId();
    }

    public String getUrlPhoto() {
        return getString("photo");
    }

    public String getDisplayName() {
        return getString("displayName");
    }

    public String getDescription() {
        return getString("description");
    }

    public String getLocation() {
        return getString("location");
    }

    /**
     * Gives 0 when "social" is absent, because path returns a missing node whose size is 0.
     */
    public int getSocialAccountCount() {
        return mJson.path("social").size();
    }

    /**
     * An index past the end gives empty text rather than an exception.
     */
    public String getSocialService(int index) {
        return mJson.path("social").path(index).path("service").asText();
    }

    /**
     * The first account whose service matches exactly wins; no match gives null.
     */
    public String getSocialServiceURL(String service) {
        for (JsonNode account : mJson.path("social")) {
            if (account.path("service").asText().equals(service)) {
                return account.path("url").asText();
            }
        }
        return null;
    }

    /**
     * Unlike getString, a JSON null attribute counts as a value node and comes back as the text
     * "null"; a missing attribute or a nested structure gives null.
     */
    public String getInternAttribWithId(String fieldId) {
        JsonNode value = mJson.path("attributes").path(fieldId);
        return value.isValueNode() ? value.asText() : null;
    }
}
