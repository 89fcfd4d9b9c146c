/*
 * Custom layout that inflates the mini player view and tints its texts, loading spinner,
 * background, transport buttons and seek bar with caller-supplied colours. The constructors only
 * call the superclass, so the children exist only after initUI inflates them; initUI then calls
 * manageButtonsColor, which relies on those children already being attached. The play, forward and
 * rewind buttons get StateListDrawables whose entry order decides which icon shows. The view also
 * swallows every touch so nothing beneath it reacts.
 */
package com.obvizo.v2.core.sounds.detail.players;

import admobileapps.arabicsongs.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;

public class SoundPodcastMiniPlayer extends RelativeLayout {

    public SoundPodcastMiniPlayer(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SoundPodcastMiniPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoundPodcastMiniPlayer(Context context) {
        super(context);
    }

    /**
     * Inflates with attachToRoot true so the layout's children become children of this view, which
     * lets the findViewById lookups below resolve.
     */
    public void initUI(Context context, int textColor, int bgColor) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.sound_mini_player, this, true);

        TextView title = (TextView)findViewById(R.id.miniplayer_title);
        title.setTextColor(textColor);
        TextView start = (TextView)findViewById(R.id.miniplayer_start);
        start.setTextColor(textColor);
        TextView end = (TextView)findViewById(R.id.miniplayer_end);
        end.setTextColor(textColor);

        ProgressBar pg = (ProgressBar)findViewById(R.id.miniplayer_progress);
        // mutate() gives this spinner its own drawable state, so the multiply filter does not
        // spread to other views sharing the same drawable resource.
        pg.getIndeterminateDrawable().mutate().setColorFilter(textColor, PorterDuff.Mode.MULTIPLY);

        setBackgroundColor(bgColor);

        // Must run after inflation because it looks up the buttons and seek bar by id.
        manageButtonsColor(context, textColor);

    }

    private void manageButtonsColor(Context context, int color) {
        Resources res = context.getResources();

        // A StateListDrawable uses the first entry whose states all match, so order matters: a
        // button both selected and pressed hits the half-opacity pause entry; if the plain
        // selected entry came first, pressed feedback would never show.
        StateListDrawable playStateListDrawable = new StateListDrawable();

        VectorDrawableCompat pauseImageDrawable = DataManager.getVectorDrawableFromResource(R.drawable.player_pause_button_retina);

        // The vector is copied into a bitmap, and that copy goes through UiUtils.addOpacity with
        // 0.5 for the pressed look, while the vector itself serves the plain selected state.
        Bitmap bitmap = UiUtils.drawableToBitmap(pauseImageDrawable);
        BitmapDrawable bmpDrawable = new BitmapDrawable(res, bitmap);
        playStateListDrawable.addState(new int[] { android.R.attr.state_selected, android.R.attr.state_pressed }, UiUtils.addOpacity(bmpDrawable, 0.5f));

        playStateListDrawable.addState(new int[] { android.R.attr.state_selected }, pauseImageDrawable);

        VectorDrawableCompat playImageDrawable = DataManager.getVectorDrawableFromResource(R.drawable.player_play_button_retina);

        bitmap = UiUtils.drawableToBitmap(playImageDrawable);
        bmpDrawable = new BitmapDrawable(res, bitmap);
        playStateListDrawable.addState(new int[] { android.R.attr.state_pressed }, UiUtils.addOpacity(bmpDrawable, 0.5f));
        // A negative attribute matches when the state is absent, so this applies to disabled
        // buttons; a disabled but selected button still shows the pause icon because the selected
        // entry comes earlier.
        playStateListDrawable.addState(new int[] { -android.R.attr.state_enabled }, new ColorDrawable(
                Color.TRANSPARENT));
        // An empty state set matches anything, so this default entry must stay last or it would
        // hide every entry after it.
        playStateListDrawable.addState(new int[] {}, playImageDrawable);

        ImageButton play = (ImageButton)findViewById(R.id.miniplayer_play);
        play.setImageDrawable(playStateListDrawable);
        // The multiply filter on the button tints whichever state drawable is currently shown.
        play.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

        StateListDrawable forwardStateListDrawable = new StateListDrawable();
        VectorDrawableCompat forwardImageDrawable = DataManager.getVectorDrawableFromResource(R.drawable.player_right_button_retina);
        bitmap = UiUtils.drawableToBitmap(forwardImageDrawable);
        bmpDrawable = new BitmapDrawable(res, bitmap);
        // The pressed and disabled entries share the same half-opacity bitmap drawable.
        forwardStateListDrawable
        .addState(new int[] { android.R.attr.state_pressed }, UiUtils.addOpacity(bmpDrawable, 0.5f));
        forwardStateListDrawable
        .addState(new int[] { -android.R.attr.state_enabled }, UiUtils.addOpacity(bmpDrawable, 0.5f));
        forwardStateListDrawable.addState(new int[] {}, forwardImageDrawable);

        ImageButton forward = (ImageButton)findViewById(R.id.miniplayer_forward);
        forward.setImageDrawable(forwardStateListDrawable);
        forward.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

        StateListDrawable rewindStateListDrawable = new StateListDrawable();
        VectorDrawableCompat rewindImageDrawable = DataManager.getVectorDrawableFromResource(R.drawable.player_left_button_retina);
        bitmap = UiUtils.drawableToBitmap(rewindImageDrawable);
        bmpDrawable = new BitmapDrawable(res, bitmap);
        rewindStateListDrawable
        .addState(new int[] { android.R.attr.state_pressed }, UiUtils.addOpacity(bmpDrawable, 0.5f));
        rewindStateListDrawable
        .addState(new int[] { -android.R.attr.state_enabled }, UiUtils.addOpacity(bmpDrawable, 0.5f));
        rewindStateListDrawable.addState(new int[] {}, rewindImageDrawable);

        ImageButton rewind = (ImageButton)findViewById(R.id.miniplayer_rewind);
        rewind.setImageDrawable(rewindStateListDrawable);
        rewind.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

        // The thumb and the progress drawable are tinted the same way as the buttons.
        Drawable thumb = res.getDrawable(R.drawable.sound_podcast_miniplayer_thumb);
        thumb.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        SeekBar seekBar = (SeekBar)findViewById(R.id.miniplayer_seekbar);
        seekBar.setThumb(thumb);
        seekBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);


    }

    /**
     * Returning true without calling super also claims ACTION_DOWN, so this view receives the rest
     * of each gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // We'll consumme all events bc the mini player overlays elements
        // We want to consumme these events so they don't go through the mini player and get caught by the soundpage underneath

        return true;
    }
}
