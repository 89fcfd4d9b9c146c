/*
 * An immutable font setting holding the asset path, size and color exactly as given to the
 * constructor.
 */
package com.obvizo.v2.core.data.models.settings;

public class GBSettingsFont {

    private final String mUrl;
    private final int mSize;
    private final int mColor;

    public GBSettingsFont(String url, int size, int color) {
        mUrl = url;
        mSize = size;
        mColor = color;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getSize() {
        return mSize;
    }

    public int getColor() {
        return mColor;
    }
}
