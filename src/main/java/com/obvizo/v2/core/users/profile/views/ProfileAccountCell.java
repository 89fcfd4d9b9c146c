/*
 * Builds one horizontal account row: a 24dp icon, a title taking the free width, and a count badge
 * at the end that starts hidden. After construction, initUI must run before any refresh method,
 * because those all use the badge view that initUI creates. Colours come from the given section's
 * settings.
 */
package com.obvizo.v2.core.users.profile.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.data.Settings;

public class ProfileAccountCell extends LinearLayout {

    public enum BulletBgType { OVAL, RECTANGLE_ROUNDED }

    private TextView mBullet;
    /**
     * Read by refreshBulletUIColores, so initUI stores it before the first colouring call.
     */
    private BulletBgType mBulletBgType;

    public ProfileAccountCell(Context context) {
        super(context);
    }

    public void initUI(Context context, String sectionId, String title, int iconRes) {
        initUI(context, sectionId, title, iconRes, BulletBgType.OVAL);
    }

    /**
     * Appends views without clearing, so a second call on one cell adds a second icon, title and
     * badge.
     */
    public void initUI(Context context, String sectionId, String title, int iconRes, BulletBgType bulletBgType) {
        mBulletBgType = bulletBgType;
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = UiUtils.convertDpToPixel(16);
        setPadding(padding, padding, padding, padding);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        addView(icon, new LayoutParams(UiUtils.convertDpToPixel(24), UiUtils.convertDpToPixel(24)));
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Settings.getGbsettingsSectionsFieldvaluecolor(sectionId));
        titleView.setPadding(padding, 0, padding, 0);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mBullet = new TextView(context);
        // With P the 16dp padding in pixels, the badge gets P/2 (8dp) at the sides and P/8 (2dp)
        // above and below.
        mBullet.setPadding(padding / 2, padding / 8, padding / 2, padding / 8);
        mBullet.setVisibility(View.GONE);
        addView(mBullet);
        refreshBulletUIColores(Settings.getGbsettingsSectionsFieldtitlecolor(sectionId), Color.WHITE);
    }

    public void refreshUIWithBullet(int count) {
        // Zero or negative counts hide the badge; a count of 3 shows "3".
        refreshBulletUIText(count > 0 ? String.valueOf(count) : null);
    }

    public void refreshBulletUIText(String text) {
        mBullet.setText(text);
        // Only null hides it; an empty string leaves an empty badge showing.
        mBullet.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    public void refreshBulletUIColores(int backgroundColor, int textColor) {
        // The 6dp corner radius set below applies to both kinds; for RECTANGLE_ROUNDED it alone
        // rounds the plain drawable.
        GradientDrawable background = mBulletBgType == BulletBgType.OVAL ? UiUtils.createOvalBackground(backgroundColor) : new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(UiUtils.convertDpToPixel(6));
        mBullet.setBackground(background);
        mBullet.setTextColor(textColor);
    }
}
