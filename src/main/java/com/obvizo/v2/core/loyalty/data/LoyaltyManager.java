/*
 * Fetches the current user's club card and reward list as JSON from the settings API and passes
 * the results to a GBLoyaltyApiListener. Both requests go through request(), which tags the URL
 * with the stored user id. Each callback keeps what it loaded in a field: the club card itself,
 * and the number of rewards. The *Cache getters read those fields, so they return null or 0 until
 * the matching request has succeeded once. Results are reported with fromCache set to false.
 */
package com.obvizo.v2.core.loyalty.data;

import android.content.Context;
import android.net.Uri;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.loyalty.GBBaseModel;
import com.obvizo.v2.core.data.models.loyalty.GBUserClubCard;
import com.obvizo.v2.core.users.data.GBAppApiUser;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyManager {

    private static final LoyaltyManager INSTANCE = new LoyaltyManager();

    public enum GBLoyaltyApiRequestType { GET_USER_CLUBCARD, GET_USERREWARD_LIST }

    public interface GBLoyaltyApiListener {
        void onRequestSuccess(GBLoyaltyApiRequestType requestType, GBBaseModel item, boolean fromCache);

        void onRequestListSuccess(GBLoyaltyApiRequestType requestType, List<GBBaseModel> items, boolean fromCache);

        void onRequestFailed(GBLoyaltyApiRequestType requestType, String message);
    }

    private GBUserClubCard mUserClubCard;
    private int mUserRewardsCount;

    public static LoyaltyManager instance() {
        return INSTANCE;
    }

    /**
     * Builds base URL + path + "?user=" + the URL-encoded user id. For example, path "rewards"
     * becomes base + "rewards?user=" + id. The listener receives whatever DataManager loads from
     * that URL.
     */
    private void request(String path, DataManager.JsonListener listener) {
        DataManager.instance().loadJson(Settings.getGbsettingsApiUrl() + path + "?user=" + Uri.encode(GBAppApiUser.instance().getGBUserId()), listener);
    }

    public void getUserClubCardDetails(Context context, final GBLoyaltyApiListener listener, boolean useCache) {
        request("clubcard", new DataManager.JsonListener() {
            @Override
            public void onJsonLoaded(JsonNode json) {
                // A null response counts as failure and leaves any previously cached card in
                // place.
                if (json == null) {
                    listener.onRequestFailed(GBLoyaltyApiRequestType.GET_USER_CLUBCARD, "No club card");
                    return;
                }
                // The new card replaces the cached one before the listener runs, so listeners can
                // read getUserClubCardDetailsCache at once.
                mUserClubCard = new GBUserClubCard(json);
                listener.onRequestSuccess(GBLoyaltyApiRequestType.GET_USER_CLUBCARD, mUserClubCard, false);
            }
        });
    }

    public void getUserRewardList(Context context, final GBLoyaltyApiListener listener, boolean useCache, boolean onlyAvailable) {
        request("rewards", new DataManager.JsonListener() {
            @Override
            public void onJsonLoaded(JsonNode json) {
                if (json == null) {
                    listener.onRequestFailed(GBLoyaltyApiRequestType.GET_USERREWARD_LIST, "No rewards");
                    return;
                }
                List<GBBaseModel> rewards = new ArrayList<>();
                // Jackson's path() returns a missing node when "items" is absent, and iterating it
                // yields nothing. So such a response gives an empty list and a count of 0 rather
                // than an error.
                for (JsonNode reward : json.path("items")) {
                    rewards.add(new GBBaseModel(reward));
                }
                // Only the count is kept, not the reward list itself.
                mUserRewardsCount = rewards.size();
                listener.onRequestListSuccess(GBLoyaltyApiRequestType.GET_USERREWARD_LIST, rewards, false);
            }
        });
    }

    public GBUserClubCard getUserClubCardDetailsCache() {
        return mUserClubCard;
    }

    public String getUserCurrentClubCardMemberNameCache() {
        // Returns null either when no card has been fetched yet or when the fetched card holds no
        // club card.
        return mUserClubCard != null && mUserClubCard.getClubCard() != null ? mUserClubCard.getClubCard().getName() : null;
    }

    public int getUserRewardsListNumberCache() {
        return mUserRewardsCount;
    }
}
