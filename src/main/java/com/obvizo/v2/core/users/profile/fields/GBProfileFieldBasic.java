/*
 * Concrete profile field with no behavior of its own, so the abstract GBProfileFieldCommon can be
 * instantiated.
 */
package com.obvizo.v2.core.users.profile.fields;

import android.content.Context;

import com.obvizo.v2.core.users.profile.utils.GBProfileFieldBaseUIParemeters;

public class GBProfileFieldBasic extends GBProfileFieldCommon {

    public GBProfileFieldBasic(Context context, int fieldIndex, GBProfileFieldBaseUIParemeters params) {
        super(context, fieldIndex, params);
    }
}
