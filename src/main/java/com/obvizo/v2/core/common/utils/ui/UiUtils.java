/*
 * Helpers for colors, drawables, bitmaps and screen sizes: opacity changes, oval backgrounds,
 * drawable-to-bitmap copies, one-color tinting, dp and pixel conversion, and display dimensions.
 */
package com.obvizo.v2.core.common.utils.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class UiUtils {

    public static int addOpacity(int color, float opacity) {
        // Keeps the RGB bits and replaces the alpha byte: 0xFF336699 at 0.5 gives round(127.5) =
        // 128, so the result is 0x80336699.
        return (color & 0x00FFFFFF) | (Math.round(opacity * 255) << 24);
    }

    public static Drawable addOpacity(Drawable drawable, float opacity) {
        // mutate keeps the alpha change from spreading to other drawables that share the same
        // resource state.
        drawable.mutate().setAlpha(Math.round(opacity * 255));
        return drawable;
    }

    public static GradientDrawable createOvalBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    public static GradientDrawable createOvalBackground(Context context, int fillColor, int strokeColor) {
        GradientDrawable drawable = createOvalBackground(fillColor);
        drawable.setStroke(convertDpToPixel(1), strokeColor);
        return drawable;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // At least 1 by 1, since drawables without a natural size, such as plain color ones,
        // report -1, and createBitmap rejects sizes below 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap createColoredBitmap(Bitmap source, int color) {
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN keeps the source's alpha and paints every visible pixel in the given color,
        // giving a one-color silhouette.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(bitmap).drawBitmap(source, 0, 0, paint);
        return bitmap;
    }

    public static int convertDpToPixel(float dp) {
        // Uses the system display metrics, so no Context is needed: at density 2.0, 1 dp becomes 2
        // px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float convertPixelsToDp(float px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static Point getScreenDimensions(Context context) {
        return new Point(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
    }
}
