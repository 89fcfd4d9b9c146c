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
import android.graphics.drawable.LayerDrawable;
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

    public void initUI(Context context, int bgColor, int textColor) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.sound_mini_player, this, true);

        TextView title = (TextView)findViewById(R.id.miniplayer_title);
        title.setTextColor(bgColor);
        TextView start = (TextView)findViewById(R.id.miniplayer_start);
        start.setTextColor(bgColor);
        TextView end = (TextView)findViewById(R.id.miniplayer_end);
        end.setTextColor(bgColor);

        ProgressBar pg = (ProgressBar)findViewById(R.id.miniplayer_progress);
        pg.getIndeterminateDrawable().mutate().setColorFilter(bgColor, PorterDuff.Mode.MULTIPLY);

        setBackgroundColor(textColor);

        manageButtonsColor(context, bgColor);

    }

    private void manageButtonsColor(Context context, int bgColor) {
        Resources res = context.getResources();

        StateListDrawable mStateListDrawable = new StateListDrawable();

        VectorDrawableCompat pauseImageDrawable = DataManager.getVectorDrawableFromResource(R.drawable.player_pause_button_retina);

        Bitmap bitmap = UiUtils.drawableToBitmap(pauseImageDrawable);
        BitmapDrawable bmpDrawable = new BitmapDrawable(res, bitmap);
        mStateListDrawable.addState(new int[] { android.R.attr.state_selected, android.R.attr.state_pressed }, UiUtils.addOpacity(bmpDrawable, 0.5f));

        mStateListDrawable.addState(new int[] { android.R.attr.state_selected }, pauseImageDrawable);

        VectorDrawableCompat playImageDrawable = DataManager.getVectorDrawableFromResource(R.drawable.player_play_button_retina);

        bitmap = UiUtils.drawableToBitmap(playImageDrawable);
        bmpDrawable = new BitmapDrawable(res, bitmap);
        mStateListDrawable.addState(new int[] { android.R.attr.state_pressed }, UiUtils.addOpacity(bmpDrawable, 0.5f));
        mStateListDrawable.addState(new int[] { -android.R.attr.state_enabled }, new ColorDrawable(
                Color.TRANSPARENT));
        mStateListDrawable.addState(new int[] {}, playImageDrawable);

        ImageButton play = (ImageButton)findViewById(R.id.miniplayer_play);
        play.setImageDrawable(mStateListDrawable);
        play.setColorFilter(bgColor, PorterDuff.Mode.MULTIPLY);

        StateListDrawable mForwardStateListDrawable = new StateListDrawable();
        VectorDrawableCompat forwardImageDrawable = DataManager.getVectorDrawableFromResource(R.drawable.player_right_button_retina);
        bitmap = UiUtils.drawableToBitmap(forwardImageDrawable);
        bmpDrawable = new BitmapDrawable(res, bitmap);
        mForwardStateListDrawable
        .addState(new int[] { android.R.attr.state_pressed }, UiUtils.addOpacity(bmpDrawable, 0.5f));
        mForwardStateListDrawable
        .addState(new int[] { -android.R.attr.state_enabled }, UiUtils.addOpacity(bmpDrawable, 0.5f));
        mForwardStateListDrawable.addState(new int[] {}, forwardImageDrawable);

        ImageButton forward = (ImageButton)findViewById(R.id.miniplayer_forward);
        forward.setImageDrawable(mForwardStateListDrawable);
        forward.setColorFilter(bgColor, PorterDuff.Mode.MULTIPLY);

        StateListDrawable mRewindStateListDrawable = new StateListDrawable();
        VectorDrawableCompat rewindImageDrawable = DataManager.getVectorDrawableFromResource(R.drawable.player_left_button_retina);
        bitmap = UiUtils.drawableToBitmap(rewindImageDrawable);
        bmpDrawable = new BitmapDrawable(res, bitmap);
        mRewindStateListDrawable
        .addState(new int[] { android.R.attr.state_pressed }, UiUtils.addOpacity(bmpDrawable, 0.5f));
        mRewindStateListDrawable
        .addState(new int[] { -android.R.attr.state_enabled }, UiUtils.addOpacity(bmpDrawable, 0.5f));
        mRewindStateListDrawable.addState(new int[] {}, rewindImageDrawable);

        ImageButton rewind = (ImageButton)findViewById(R.id.miniplayer_rewind);
        rewind.setImageDrawable(mRewindStateListDrawable);
        rewind.setColorFilter(bgColor, PorterDuff.Mode.MULTIPLY);

        Drawable thumb = res.getDrawable(R.drawable.sound_podcast_miniplayer_thumb);
        thumb.setColorFilter(bgColor, PorterDuff.Mode.MULTIPLY);
        SeekBar seekBar = (SeekBar)findViewById(R.id.miniplayer_seekbar);
        seekBar.setThumb(thumb);
        Drawable d = seekBar.getProgressDrawable();
        ((LayerDrawable)d).setColorFilter(bgColor, PorterDuff.Mode.MULTIPLY);


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // We'll consumme all events bc the mini player overlays elements
        // We want to consumme these events so they don't go through the mini player and get caught by the soundpage underneath

        return true;
    }
}
