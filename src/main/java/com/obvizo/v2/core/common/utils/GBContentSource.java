/*
 * Wraps a request string and counts it valid only when it is neither null nor empty.
 */
package com.obvizo.v2.core.common.utils;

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
