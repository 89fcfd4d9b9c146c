/*
 * Round 40dp button for one social network. initUI picks the oval's color from the off flag and
 * shows the network's settings icon. When no icon bitmap is available, it shows the network's
 * first letter in white instead. A click passes the button's url to the listener.
 */
package com.obvizo.v2.core.users.profile.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;

import java.util.Locale;

public class GBSocialAccountButton extends TextView {

    public interface SocialButtonListener {
        void onSocialButtonClick(String url);
    }

    public GBSocialAccountButton(Context context) {
        super(context);
    }

    public void initUI(String iconUrl, int onColor, int offColor, final String url, boolean off, String network, final SocialButtonListener listener) {
        int size = UiUtils.convertDpToPixel(40);
        setWidth(size);
        setHeight(size);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        // Uses offColor when off is true, otherwise onColor.
        setBackground(UiUtils.createOvalBackground(off ? offColor : onColor));
        Bitmap icon = DataManager.instance().getSettingsBitmap(iconUrl);
        if (icon != null) {
            setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), icon), null, null, null);
        } else {
            // The fallback letter is upper-cased for the default locale, so "mail" shows "M".
            // network must hold at least one character here, because substring(0, 1) throws on an
            // empty string.
            setText(network.substring(0, 1).toUpperCase(Locale.getDefault()));
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The url was captured when initUI ran, so later changes to the caller's value
                // don't affect the click.
                listener.onSocialButtonClick(url);
            }
        });
    }
}
