/*
 * Robolectric tests for the video and song players opened from a folder screen, built on
 * FolderOpenTest's static helpers folder, open, row, sort, toast and await. tap clicks a row,
 * checks which player class the folder started and builds that player from the same intent. Before
 * a player starts, ShadowMediaPlayer is given a duration for each song, or an IOException for one.
 * The tests check which video types play, how the player is released on stop and destroy, song
 * order and wrap-around, seeking and advancing at the end of a song, and that skipping songs does
 * not pile up per-second updates.
 */
package com.zenvilio.photo.video.hide.locker;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenvilio.photo.video.hide.locker.activity.ZenviLioFolderOpenActivity;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioImagePreviewActivity;
import com.zenvilio.photo.video.hide.locker.activity.ZenviLioSongPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;

import static com.zenvilio.photo.video.hide.locker.FolderOpenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    /**
     * Clicks the row's image, asserts that the started intent targets type, then creates, starts
     * and resumes that activity from the same intent.
     */
    static <T extends android.app.Activity> ActivityController<T> tap(ZenviLioFolderOpenActivity folder, int index, Class<T> type) {
        row(folder, index, R.id.imageview).performClick();
        Intent intent = shadowOf(folder).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void videoPlayerPlaysMp4AndMkvAndHidesOthers() throws Exception {
        File dir = folder("Movies", "a.mp4:20:0", "b.mkv:30:1", "c.avi:10:2");
        ZenviLioFolderOpenActivity folder = open(dir);
        for (int i = 0; i < 3; i++) {
            ActivityController<ZenviLioImagePreviewActivity> c = tap(folder, i, ZenviLioImagePreviewActivity.class);
            ZenviLioImagePreviewActivity a = c.get();
            // Row i holds file a, b or c in turn, and the player receives its path in the
            // video_path extra.
            assertEquals(new File(dir, "abc".charAt(i) + (i == 0 ? ".mp4" : i == 1 ? ".mkv" : ".avi")).getPath(), a.getIntent().getStringExtra("video_path"));
            // mp4 and mkv play and show the player view; avi does neither.
            assertEquals(i < 2, a.player.getPlayWhenReady());
            assertEquals(i < 2 ? View.VISIBLE : View.GONE, a.playerView.getVisibility());
            if (i == 0) {
                assertSame(a.player, a.playerView.getPlayer());
                // Stopping sets playWhenReady to false, and restarting sets it back to true.
                c.pause().stop();
                assertFalse(a.player.getPlayWhenReady());
                c.restart().start().resume();
                assertTrue(a.player.getPlayWhenReady());
            }
            c.pause().stop().destroy();
            // Destroying the player also releases it and sets the field to null.
            assertNull(a.player);
        }
    }

    static String text(ZenviLioSongPlayerActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void songPlayerPlaysInSortOrderAndWraps() throws Exception {
        File dir = folder("Music1", "a.mp3:30:0", "b.mp3:10:1", "c.mp3:20:2", "d.mp3:40:3");
        // c gets 181 s and a and b get 65 s; d throws an IOException when set as a data source.
        for (String s : new String[]{"a", "b", "c"})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dir + "/" + s + ".mp3"), new ShadowMediaPlayer.MediaInfo(s.equals("c") ? 181_000 : 65_000, 0));
        ShadowMediaPlayer.addException(DataSource.toDataSource(dir + "/d.mp3"), new IOException("corrupt"));
        ZenviLioFolderOpenActivity folder = open(dir);
        // After sorting with the size and then the ascending button, the assertions fix the play
        // order as b, c, a, d, so row 1 is c.
        sort(folder, R.id.sizeButton, R.id.ascButton);
        ZenviLioSongPlayerActivity a = tap(folder, 1, ZenviLioSongPlayerActivity.class).get();
        assertEquals("c.mp3", text(a, R.id.playTitle));
        // 181 000 ms shows as 03:01, 3 minutes and 1 second; 65 000 ms shows as 01:05.
        assertEquals("03:01", text(a, R.id.endDuration));
        assertTrue(a.mediaPlayer.isPlaying());
        assertNotNull(((ImageView) a.findViewById(R.id.songImage)).getDrawable());
        a.findViewById(R.id.playClick).performClick();
        assertFalse(a.mediaPlayer.isPlaying());
        a.findViewById(R.id.playClick).performClick();
        assertTrue(a.mediaPlayer.isPlaying());
        a.findViewById(R.id.nextClick).performClick();
        assertEquals("a.mp3", text(a, R.id.playTitle));
        assertEquals("01:05", text(a, R.id.endDuration));
        a.findViewById(R.id.nextClick).performClick();
        assertEquals("d.mp3", text(a, R.id.playTitle));
        // d fails to load, yet its title is still shown, along with a toast.
        assertEquals("Something went wrong with this song !!!", toast());
        // Next from d wraps round to b, and previous from b wraps back to d.
        a.findViewById(R.id.nextClick).performClick();
        assertEquals("b.mp3", text(a, R.id.playTitle));
        a.findViewById(R.id.preClick).performClick();
        assertEquals("d.mp3", text(a, R.id.playTitle));
        a.findViewById(R.id.preClick).performClick();
        a.findViewById(R.id.preClick).performClick();
        assertEquals("c.mp3", text(a, R.id.playTitle));
        SeekBar seek = a.findViewById(R.id.seekBar);
        seek.setProgress(62_000);
        // setProgress alone does not seek; the player seeks when the stop-tracking callback fires.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        ShadowLooper.idleMainLooper();
        assertEquals(62_000, a.mediaPlayer.getCurrentPosition());
        // 62 s is 1 minute 2 seconds, so once the updater runs the elapsed time reads 01:…
        await(() -> text(a, R.id.startDuration).startsWith("01:"));
        assertTrue(text(a, R.id.startDuration).startsWith("01:"));
        // Seeking to the full length completes c, and the player moves on to a.mp3, the next song
        // in order.
        seek.setProgress(181_000);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        await(() -> text(a, R.id.playTitle).equals("a.mp3"));
        assertEquals("a.mp3", text(a, R.id.playTitle));
        a.findViewById(R.id.backArrow).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void songPlayerTicksOnceASecondAfterSkips() throws Exception {
        File dir = folder("Music2", "a.mp3", "b.mp3");
        for (String s : new String[]{"a", "b"})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dir + "/" + s + ".mp3"), new ShadowMediaPlayer.MediaInfo(65_000, 0));
        ZenviLioSongPlayerActivity a = tap(open(dir), 0, ZenviLioSongPlayerActivity.class).get();
        // Three quick skips, each of which might start its own updater.
        for (int i = 0; i < 3; i++) a.findViewById(R.id.nextClick).performClick();
        // Lets the skips settle before changes are counted.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        int[] ticks = {0};
        ((TextView) a.findViewById(R.id.startDuration)).addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence t, int s, int n, int m) {}
            public void onTextChanged(CharSequence t, int s, int n, int m) {}
            public void afterTextChanged(android.text.Editable e) { ticks[0]++; }
        });
        // 20 × 100 ms is about 2 s, so one update per second gives about 2 changes; the limit of 3
        // allows one extra, and more would mean updaters have piled up.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("ticks: " + ticks[0], ticks[0] <= 3);
    }
}
