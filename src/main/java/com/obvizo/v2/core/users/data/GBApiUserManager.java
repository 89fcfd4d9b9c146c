/*
 * Logs a user in by email through the settings API and reports success to a listener. The login
 * state itself lives in GBAppApiUser: login writes to it, and isLoggedIn reads from it.
 */
package com.obvizo.v2.core.users.data;

import android.net.Uri;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.data.Settings;

public class GBApiUserManager {

    private static final GBApiUserManager INSTANCE = new GBApiUserManager();

    public interface LoginListener {
        void onLoginDone(boolean success);
    }

    public static GBApiUserManager instance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return GBAppApiUser.instance().isValid();
    }

    public void login(String email, final LoginListener listener) {
        DataManager.instance().loadJson(Settings.getGbsettingsApiUrl() + "login?email=" + Uri.encode(email), new DataManager.JsonListener() {
            @Override
            public void onJsonLoaded(JsonNode json) {
                // Only a non-null response is saved. After a failed login, a user saved earlier
                // stays, so isLoggedIn can still return true.
                if (json != null) {
                    GBAppApiUser.instance().setUser(json);
                }
                listener.onLoginDone(json != null);
            }
        });
    }
}
