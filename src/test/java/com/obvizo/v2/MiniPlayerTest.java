/*
 * Checks that the podcast mini player, after initUI with a text colour and a background colour,
 * applies them to its title and background. It also checks that selecting the play button swaps
 * its image, that disabling the forward button dims it to alpha 128, and that the player consumes
 * touch events.
 */
package com.obvizo.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import admobileapps.arabicsongs.R;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obvizo.v2.core.sounds.detail.players.SoundPodcastMiniPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MiniPlayerTest extends AppTest {

    @Test
    public void setsItselfUpFromItsColours() {
        SoundPodcastMiniPlayer player = new SoundPodcastMiniPlayer(RuntimeEnvironment.getApplication());
        player.initUI(RuntimeEnvironment.getApplication(), Color.RED, Color.BLUE);
        assertEquals(Color.RED, ((TextView) player.findViewById(R.id.miniplayer_title)).getCurrentTextColor());
        assertEquals(Color.BLUE, ((ColorDrawable) player.getBackground()).getColor());
        ImageButton play = player.findViewById(R.id.miniplayer_play);
        Drawable playImage = play.getDrawable().getCurrent();
        play.setSelected(true);
        // The play image must depend on state: selecting the button has to switch the current
        // drawable.
        assertNotSame(playImage, play.getDrawable().getCurrent());
        ImageButton forward = player.findViewById(R.id.miniplayer_forward);
        forward.setEnabled(false);
        assertEquals(128, forward.getDrawable().getCurrent().getAlpha());
        // A true return shows the player consumes a touch down instead of letting it pass to views
        // behind it.
        assertTrue(player.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
    }
}
