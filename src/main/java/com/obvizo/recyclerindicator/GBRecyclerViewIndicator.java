/*
 * Wraps one data object and knows how to draw it: the adapter asks its first indicator to create
 * each row view and calls fillCell on every bind.
 */
package com.obvizo.recyclerindicator;

import android.content.Context;
import android.view.View;

public abstract class GBRecyclerViewIndicator<T> {

    private final T mObjectData;

    public GBRecyclerViewIndicator(T objectData) {
        mObjectData = objectData;
    }

    public T getObjectData() {
        return mObjectData;
    }

    public abstract View createCell(Context context);

    public abstract void fillCell(View cell, int position);
}
