/*
 * Reads the navbar pull-to-refresh flag from the root settings; a missing key reads as false.
 */
package com.obvizo.v2.core.common.navbar;

import com.obvizo.v2.data.Settings;

public class NavbarSettings {

    public static boolean getGbsettingsNavbarPulltorefresh() {
        return Settings.getRoot().path("navbarPulltorefresh").asBoolean();
    }
}
