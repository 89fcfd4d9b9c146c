/*
 * Keeps the logged-in user's JSON as a string in a private SharedPreferences file whose name
 * starts with the app's sandbox prefix. Every getter parses that string into a fresh GBUser, so
 * each read reflects the latest setUser call. setUser is package-private, so it is written from
 * within this package, for example by GBApiUserManager.login.
 */
package com.obvizo.v2.core.users.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBUser;

import java.io.IOException;

public class GBAppApiUser {

    private static final GBAppApiUser INSTANCE = new GBAppApiUser();

    public static GBAppApiUser instance() {
        return INSTANCE;
    }

    private SharedPreferences getPreferences() {
        return GBApplication.getAppContext().getSharedPreferences(GBApplication.getSandboxDirPrefix() + "app_api_user", Context.MODE_PRIVATE);
    }

    void setUser(JsonNode json) {
        // apply() writes to disk in the background but updates the in-memory preferences at once.
        // A read right after login therefore already sees the new user.
        getPreferences().edit().putString("user", json.toString()).apply();
    }

    private GBUser getUser() {
        try {
            // With nothing saved, the default "{}" parses to an empty object, so every getter sees
            // a user without fields.
            return new GBUser(DataManager.MAPPER.readTree(getPreferences().getString("user", "{}")));
        } catch (IOException e) {
            // If the stored text can't be parsed, the user is built from an empty object node
            // instead of the exception being passed on.
            return new GBUser(DataManager.MAPPER.createObjectNode());
        }
    }

    public boolean isValid() {
        // Validity depends only on getUnformattedId returning a non-null value.
        return getGBUserId() != null;
    }

    public String getGBUserId() {
        return getUser().getUnformattedId();
    }

    public String getDisplayName() {
        return getUser().getDisplayName();
    }

    public String getDescription() {
        return getUser().getDescription();
    }

    public String getLocation() {
        return getUser().getLocation();
    }

    public String getProfilePictureUrl() {
        return getUser().getUrlPhoto();
    }

    public String getAccountUrlWithSocialService(String network) {
        return getUser().getSocialServiceURL(network);
    }

    public String getInternAttribWithId(String fieldId) {
        return getUser().getInternAttribWithId(fieldId);
    }
}
