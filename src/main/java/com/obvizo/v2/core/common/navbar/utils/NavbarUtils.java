/*
 * Returns the navbar_height dimension in pixels as the collapsed navbar height; every section id
 * gets the same value.
 */
package com.obvizo.v2.core.common.navbar.utils;

import admobileapps.arabicsongs.R;

import com.obvizo.v2.GBApplication;

public class NavbarUtils {

    public static int getCollapsedNavbarHeight(String sectionId) {
        return GBApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.navbar_height);
    }
}
