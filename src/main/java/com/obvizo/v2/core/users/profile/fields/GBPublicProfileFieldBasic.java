/*
 * Concrete public profile field with no behavior of its own, so GBPublicProfileFieldCommon can be
 * instantiated.
 */
package com.obvizo.v2.core.users.profile.fields;

import android.content.Context;

import com.obvizo.v2.core.users.profile.utils.GBProfileFieldBaseUIParemeters;

public class GBPublicProfileFieldBasic extends GBPublicProfileFieldCommon {

    public GBPublicProfileFieldBasic(Context context, int fieldIndex, GBProfileFieldBaseUIParemeters params) {
        super(context, fieldIndex, params);
    }
}
