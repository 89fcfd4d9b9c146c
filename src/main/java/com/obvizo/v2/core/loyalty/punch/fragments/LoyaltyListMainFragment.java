package com.obvizo.v2.core.loyalty.punch.fragments;

/**
 * The loyalty section, which this program does not hold: only the tab to open it on.
 */
public class LoyaltyListMainFragment {

    public enum LoyaltyPunchTabSelection { CLUBCARD }
}
