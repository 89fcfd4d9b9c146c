/*
 * An image view that clips itself to a rounded rectangle once setImageRadius is called.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The radius is a fraction of half the shorter side. For example, 1.0 on a 100x60 view gives a
     * 30px corner and 0 gives square corners. The size is read from the view each time the outline
     * is built.
     */
    public void setImageRadius(final float radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius * Math.min(view.getWidth(), view.getHeight()) / 2f);
            }
        });
        // Without clipping, the outline only shapes the shadow; with it, the drawn image follows
        // the rounded shape.
        setClipToOutline(true);
    }
}
