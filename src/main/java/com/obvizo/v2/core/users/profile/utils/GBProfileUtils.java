/*
 * Factory for profile field views. Each method builds the basic field for an index and parameters
 * and returns it as its common base type.
 */
package com.obvizo.v2.core.users.profile.utils;

import android.app.Activity;

import com.obvizo.v2.core.users.profile.fields.GBProfileFieldBasic;
import com.obvizo.v2.core.users.profile.fields.GBProfileFieldCommon;
import com.obvizo.v2.core.users.profile.fields.GBPublicProfileFieldBasic;
import com.obvizo.v2.core.users.profile.fields.GBPublicProfileFieldCommon;

public class GBProfileUtils {

    public static GBProfileFieldCommon createProfileField(Activity activity, String sectionId, int fieldIndex, GBProfileFieldBaseUIParemeters params) {
        // The field finds its settings through Settings.getProfileSectionId() on its own, not
        // through the sectionId given here.
        return new GBProfileFieldBasic(activity, fieldIndex, params);
    }

    public static GBPublicProfileFieldCommon createPublicProfileField(Activity activity, String sectionId, int fieldIndex,
            GBProfileFieldBaseUIParemeters params) {
        return new GBPublicProfileFieldBasic(activity, fieldIndex, params);
    }
}
