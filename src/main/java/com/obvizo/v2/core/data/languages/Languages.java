/*
 * Static accessors for the app's localized interface strings. Each reads one string resource
 * through the application context, so the text follows the device locale at the time of the call.
 */
package com.obvizo.v2.core.data.languages;

import admobileapps.arabicsongs.R;

import com.obvizo.v2.GBApplication;

public class Languages {

    /**
     * args fill the resource's format placeholders, as Context.getString(resId, args) does.
     */
    private static String get(int resId, Object... args) {
        return GBApplication.getAppContext().getString(resId, args);
    }

    public static String getEditYourProfile() { return get(R.string.edit_your_profile); }

    public static String getMyCard() { return get(R.string.my_card); }

    public static String getMyGifts() { return get(R.string.my_gifts); }

    public static String getMyMessages() { return get(R.string.my_messages); }

    public static String getMyaccount() { return get(R.string.my_account); }

    public static String getMyinfos() { return get(R.string.my_infos); }

    public static String getPleaseLogin() { return get(R.string.please_login); }

    public static String getPushNotifications() { return get(R.string.push_notifications); }

    public static String getRefineResults() { return get(R.string.refine_results); }

    public static String getSavedCouponsProfile() { return get(R.string.saved_coupons); }

    public static String getSendAMessage() { return get(R.string.send_a_message); }

    public static String getUserSearchApply() { return get(R.string.user_search_apply); }

    public static String getUserSearchClear() { return get(R.string.user_search_clear); }

    /**
     * The search text is substituted into the search_no_results format string.
     */
    public static String getSearchNoResults(String search) { return get(R.string.search_no_results, search); }
}
