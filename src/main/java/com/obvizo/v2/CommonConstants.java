package com.obvizo.v2;

public class CommonConstants {

    // Preferences file in which the push service keeps the "deviceToken"
    public static final String STAT_SHARED_PREFERENCES = "stat_preferences";
}
