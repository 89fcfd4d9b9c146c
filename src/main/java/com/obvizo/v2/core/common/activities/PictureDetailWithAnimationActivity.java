/*
 * Shows one picture full-screen on a black background: startActivity passes its URL in the intent,
 * and onCreate hands that URL and a plain ImageView to DataManager, which loads the image into it.
 */
package com.obvizo.v2.core.common.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.obvizo.v2.core.data.content.DataManager;

public class PictureDetailWithAnimationActivity extends RootActivity {

    public static void startActivity(Activity activity, String sectionId, int top, int left, int width, int height, String url) {
        activity.startActivity(new Intent(activity, PictureDetailWithAnimationActivity.class).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView picture = new ImageView(this);
        picture.setBackgroundColor(Color.BLACK);
        setContentView(picture);
        DataManager.instance().loadItemImage(getIntent().getStringExtra("url"), picture, null);
    }
}
