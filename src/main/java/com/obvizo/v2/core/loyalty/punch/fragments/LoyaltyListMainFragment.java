/*
 * Holds the loyalty punch tab enum, whose only value is CLUBCARD.
 */
package com.obvizo.v2.core.loyalty.punch.fragments;

public class LoyaltyListMainFragment {

    public enum LoyaltyPunchTabSelection { CLUBCARD }
}
