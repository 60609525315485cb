/*
 * Plays the audio files of one folder, given by the intent together with a start index, in the
 * order set by the saved sort preferences. playSong is the centre: for the song at currentIndex it
 * swaps in a fresh MediaPlayer, fills the title, duration and seek bar, starts the one-second
 * progress timer and loads the cover art with a blurred background. Each timer tick runs on the UI
 * thread, moves the seek bar and calls playNext at the end of a song, so the list loops. Back,
 * pause and destroy cancel the timer before the player is paused or released.
 */
package com.zenvilio.photo.video.hide.locker.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvilio.photo.video.hide.locker.R;
import com.zenvilio.photo.video.hide.locker.helpers.FileNames;
import com.zenvilio.photo.video.hide.locker.helpers.MediaHelper;
import com.zenvilio.photo.video.hide.locker.helpers.Prefs;
import com.zenvilio.photo.video.hide.locker.helpers.StoragePaths;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({"SetTextI18n", "NewApi"})
public class ZenviLioSongPlayerActivity extends AppCompatActivity {
    public Activity activity;
    public MediaPlayer mediaPlayer;
    public List<File> songFiles;
    public SeekBar seekBar;
    public TextView startDuration;
    // Position in songFiles of the song being played; the next and previous controls wrap it so it
    // stays within 0 to size-1.
    public int currentIndex;
    private ImageView backgroundImage, songImage, playButton;
    private TextView playTitle, endDuration;
    // Null whenever no progress updates are scheduled; only setProgressUpdates creates or cancels
    // it.
    private Timer progressTimer;

    // Reads the picture embedded in the current file and falls back to the bundled music drawable
    // when there is none. It shows that image, then fills the background with a blurred copy. Any
    // exception along the way shows the empty_folder image instead.
    @SuppressLint("NewApi")
    private void loadAlbumArt() {
        try {
            MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
            metadataRetriever.setDataSource(this.songFiles.get(this.currentIndex).toString());
            byte[] art = metadataRetriever.getEmbeddedPicture();
            // Only the picture bytes are needed, so the retriever is released before the decode.
            metadataRetriever.release();
            Bitmap songImg;
            if (art != null) {
                songImg = BitmapFactory.decodeByteArray(art, 0, art.length);
            } else {
                songImg = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.music);
            }
            this.songImage.setImageBitmap(songImg);
            // Blurred copy of the cover art is used as the background
            int[] pixels = new int[songImg.getWidth() * songImg.getHeight()];
            // The pixels are copied into an ARGB_8888 bitmap so the input allocation matches the
            // U8_4 element the blur script is created with, whatever config the decoded image had.
            songImg.getPixels(pixels, 0, songImg.getWidth(), 0, 0, songImg.getWidth(), songImg.getHeight());
            Bitmap bmp = Bitmap.createBitmap(songImg.getWidth(), songImg.getHeight(), Bitmap.Config.ARGB_8888);
            bmp.setPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
            Bitmap outBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
            RenderScript renderScript = RenderScript.create(this);
            Allocation tmpIn = Allocation.createFromBitmap(renderScript, bmp);
            Allocation tmpOut = Allocation.createFromBitmap(renderScript, outBitmap);
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            theIntrinsic.setInput(tmpIn);
            // 25 is the largest radius ScriptIntrinsicBlur accepts.
            theIntrinsic.setRadius(25f);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(outBitmap);
            // The RenderScript context is made for this one blur and is freed here.
            renderScript.destroy();
            this.backgroundImage.setImageBitmap(outBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            // No fallback image is loaded while the activity is finishing.
            if (!this.activity.isFinishing()) {
                com.bumptech.glide.Glide.with(this.activity)
                        .load(R.drawable.empty_folder)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.empty_folder))
                        .into(this.songImage);
            }
        }
    }

    // true starts a tick every 1000 ms, the first at once, and each tick runs on the UI thread; a
    // timer already running is replaced, so there is only ever one tick. false cancels the timer.
    private void setProgressUpdates(boolean play) {
        if (play) {
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            progressTimer = new Timer();
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startDuration.setText(MediaHelper.formatDuration(mediaPlayer.getCurrentPosition()));
                            seekBar.setProgress(mediaPlayer.getCurrentPosition());
                            // Move on to the next song once this one has finished
                            if (mediaPlayer.getCurrentPosition() / 1000 >= mediaPlayer.getDuration() / 1000) {
                                playNext();
                            }
                        }
                    });
                }
            }, 0, 1000);
        } else if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    // Pausing also stops the progress ticks, and starting restarts them. The button then shows the
    // action the next tap will perform: the play icon while paused and the pause icon while
    // playing. Errors from the player are only printed.
    public void togglePlayback() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playButton.setImageResource(R.drawable.play_play_normal);
                setProgressUpdates(false);
            } else {
                mediaPlayer.start();
                setProgressUpdates(true);
                playButton.setImageResource(R.drawable.play_pause_normal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playNext() {
        // From the last index the value is set to -1 so the increment lands on 0; with 3 songs,
        // index 2 goes to 0.
        if (songFiles.size() - 1 == currentIndex) {
            currentIndex = -1;
        }
        currentIndex++;
        playSong();
    }

    // The title is set before the try block, so it shows even if preparing fails. The old player
    // is stopped and released and a new one prepared at once from the file path. An IOException
    // only shows a toast, and the album art is loaded either way.
    public void playSong() {
        playTitle.setText(MediaHelper.removeDotPrefix(songFiles.get(currentIndex)).getName());
        try {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(songFiles.get(currentIndex).toString());
            mediaPlayer.prepare();
            mediaPlayer.start();
            playButton.setImageResource(R.drawable.play_pause_normal);
            endDuration.setText(MediaHelper.formatDuration(mediaPlayer.getDuration()));
            // The seek bar runs in milliseconds, the same unit as getCurrentPosition and seekTo,
            // so ticks and seeks need no conversion.
            seekBar.setMax(mediaPlayer.getDuration());
            seekBar.setProgress(0);
            setProgressUpdates(true);
        } catch (IOException e) {
            e.printStackTrace();
            MediaHelper.showToast("Something went wrong with this song !!!");
        }
        loadAlbumArt();
    }

    @Override
    public void onBackPressed() {
        // The timer is cancelled first so no tick reaches the player after it is released.
        setProgressUpdates(false);
        mediaPlayer.stop();
        mediaPlayer.release();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_vault_song_player);
        this.songFiles = new ArrayList<>();
        this.activity = this;
        this.mediaPlayer = new MediaPlayer();
        File folder = new File(getIntent().getStringExtra("FolderPath"));
        // This index points into the sorted list built below.
        this.currentIndex = getIntent().getIntExtra("Index", 0);
        for (File file : folder.listFiles()) {
            // Keeps only files whose MIME type contains the audio type marker.
            if (FileNames.getMimeType(file).contains(StoragePaths.TYPE_AUDIO)) {
                this.songFiles.add(file);
            }
        }
        // A sort order equal to SORT_ASC sorts ascending and any other value sorts descending. The
        // sort-by preference picks the name or the size, and any other value falls back to the
        // last-modified time. Both preferences are read again on every comparison.
        if (Prefs.getString(this.activity, Prefs.KEY_SORT_ORDER).equals(StoragePaths.SORT_ASC)) {
            Collections.sort(this.songFiles, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    if (Prefs.getString(activity, Prefs.SORT_BY_KEY).equals(StoragePaths.SORT_NAME)) {
                        return f1.getName().compareTo(f2.getName());
                    }
                    if (Prefs.getString(activity, Prefs.SORT_BY_KEY).equals(StoragePaths.SORT_SIZE)) {
                        return Long.compare(f1.length(), f2.length());
                    }
                    return Long.compare(f1.lastModified(), f2.lastModified());
                }
            });
        } else {
            Collections.sort(this.songFiles, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    if (Prefs.getString(activity, Prefs.SORT_BY_KEY).equals(StoragePaths.SORT_NAME)) {
                        return f2.getName().compareTo(f1.getName());
                    }
                    if (Prefs.getString(activity, Prefs.SORT_BY_KEY).equals(StoragePaths.SORT_SIZE)) {
                        return Long.compare(f2.length(), f1.length());
                    }
                    return Long.compare(f2.lastModified(), f1.lastModified());
                }
            });
        }
        this.backgroundImage = (ImageView) findViewById(R.id.backgroundImage);
        this.songImage = (ImageView) findViewById(R.id.songImage);
        this.playButton = (ImageView) findViewById(R.id.playClick);
        this.playTitle = (TextView) findViewById(R.id.playTitle);
        this.playTitle.setSelected(true);
        this.startDuration = (TextView) findViewById(R.id.startDuration);
        this.endDuration = (TextView) findViewById(R.id.endDuration);
        this.seekBar = (SeekBar) findViewById(R.id.seekBar);
        // Runs only after all views are found, since playSong writes to each of them.
        playSong();
        ((ImageView) findViewById(R.id.backArrow)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
        ((ImageView) findViewById(R.id.preClick)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Wrap around to the last song
                        if (currentIndex == 0) {
                            // Setting the index to the list size lets the decrement land on the
                            // last song; with 3 songs, index 0 becomes 2.
                            currentIndex = songFiles.size();
                        }
                        currentIndex--;
                        playSong();
                    }
                });
        this.playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ZenviLioSongPlayerActivity.this.togglePlayback();
                    }
                });
        ((ImageView) findViewById(R.id.nextClick)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ZenviLioSongPlayerActivity.this.playNext();
                    }
                });
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar.setProgress(seekBar.getProgress());
                // Seeks only when the drag ends, because onProgressChanged does nothing; moving
                // the thumb alone does not change playback.
                mediaPlayer.seekTo(seekBar.getProgress());
            }
        });
    }

    @Override
    public void onDestroy() {
        // Back has already released the player; any other way out releases it here.
        setProgressUpdates(false);
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Only pause; toggling a paused song would start it again
            if (mediaPlayer.isPlaying()) {
                // togglePlayback also cancels the progress timer and swaps in the play icon.
                togglePlayback();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
