/*
 * A frame-layout base for list cells; initUI applies the cell background color from the shared
 * cell parameters.
 */
package com.obvizo.v2.core.common.views.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;

public class CommonCell2 extends FrameLayout {

    /**
     * Starts as the cell itself, so content added through it goes straight into this layout unless
     * a subclass points it at an inner group.
     */
    protected ViewGroup mContent = this;

    public CommonCell2(Context context) {
        super(context);
    }

    public CommonCell2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonCell2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initUI(CommonListCellBaseUIParameters params) {
        setBackgroundColor(params.mCellBackgroundColor);
    }
}
