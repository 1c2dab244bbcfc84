/*
 * VideoAty is started with a video URL under "INTENT_VIDEO_URI", and the test works through
 * Robolectric's ShadowVideoView. Calling the prepared listener by hand starts playback and fills
 * the end-time label, since nothing in the test run prepares the video itself. Taps on the state
 * and close icons then pause playback and finish the screen.
 */
package com.brivenix.worker.activities.mine;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.VideoView;

import com.brivenix.worker.JobSupport;
import com.brivenix.worker.R;
import com.brivenix.worker.activities.VideoAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The avatar video plays from MineFragment's INTENT_VIDEO_URI once prepared, pauses on a tap and closes. */
@RunWith(RobolectricTestRunner.class)
public class VideoAtyTest {

    @Test
    public void playsPausesAndCloses() {
        // The URL only has to match what the VideoView is given.
        String url = "http://127.0.0.1/video/head.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoAty.class).putExtra("INTENT_VIDEO_URI", url);
        VideoAty aty = Robolectric.buildActivity(VideoAty.class, intent).setup().get();
        VideoView video = aty.findViewById(R.id.videoplayer);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals(url, shadow.getVideoURIString());

        // A bare MediaPlayer is enough to fire the listener, which moves the view to START.
        shadow.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        // The state icon toggles playback, so one tap after starting gives PAUSE.
        JobSupport.click(aty, R.id.iv_video_state);
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());

        JobSupport.click(aty, R.id.iv_over);
        assertTrue(aty.isFinishing());
    }

    /** The end-time label shows hours, minutes and seconds, each of two digits. */
    @Test
    public void labelsTheWholeDuration() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoAty.class).putExtra("INTENT_VIDEO_URI", "http://127.0.0.1/v.mp4");
        VideoAty aty = Robolectric.buildActivity(VideoAty.class, intent).setup().get();
        ShadowVideoView shadow = shadowOf((VideoView) aty.findViewById(R.id.videoplayer));
        // 65,000 ms is 65 s, that is 1 min 5 s, and the label shows "01:05" with no hour field.
        shadow.setDuration(65_000);
        shadow.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals("01:05", JobSupport.text(aty, R.id.tv_end_time));
        // 3,725,000 ms is 3725 s, that is 1 h 2 min 5 s, so an hour field appears: "01:02:05".
        shadow.setDuration(3_725_000);
        // The listener is fired again so the label is worked out anew from the new duration.
        shadow.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals("01:02:05", JobSupport.text(aty, R.id.tv_end_time));
    }
}
