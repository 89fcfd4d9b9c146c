package com.obvizo.v2.core.common.utils;

/**
 * Where a section's content comes from: a url, with marks such as [SORT] and [GROUP] to fill in.
 */
public class GBContentSource {

    private final String mRequestString;

    public GBContentSource(String requestString) {
        mRequestString = requestString;
    }

    public boolean isValid() {
        return Utils.isStringValid(mRequestString);
    }

    public String getRequestString() {
        return mRequestString;
    }
}
