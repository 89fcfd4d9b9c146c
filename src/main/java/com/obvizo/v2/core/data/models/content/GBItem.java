/*
 * A base content item that wraps its JSON node and reads fields on demand. fromJson picks GBUser,
 * GBEvent or GBItem from the "type" field. Parceling writes the whole JSON as text, and reading
 * runs it back through fromJson, so the subtype survives being passed in an intent.
 */
package com.obvizo.v2.core.data.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.content.DataManager;

import java.io.IOException;

public class GBItem implements Parcelable {

    protected final JsonNode mJson;

    public GBItem(JsonNode json) {
        mJson = json;
    }

    public static GBItem fromJson(JsonNode json) {
        // A missing type reads as empty text and falls through to the plain GBItem case.
        switch (json.path("type").asText()) {
            case "user":
                return new GBUser(json);
            case "event":
                return new GBEvent(json);
            default:
                return new GBItem(json);
        }
    }

    /**
     * Returns text for strings, numbers and booleans (for example, 42 gives "42"); returns null
     * for a missing key, a JSON null, an array or an object.
     */
    protected String getString(String key) {
        JsonNode node = mJson.path(key);
        return node.isValueNode() && !node.isNull() ? node.asText() : null;
    }

    public String getId() {
        return getString("id");
    }

    public String getTitle() {
        return getString("title");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mJson.toString());
    }

    public static final Creator<GBItem> CREATOR = new Creator<GBItem>() {
        @Override
        public GBItem createFromParcel(Parcel source) {
            try {
                return fromJson(DataManager.MAPPER.readTree(source.readString()));
            } catch (IOException e) {
                // Parcel text that no longer parses cannot be turned back into an item, so the
                // failure is raised unchecked.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public GBItem[] newArray(int size) {
            return new GBItem[size];
        }
    };
}
