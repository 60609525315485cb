/*
 * Plays one video file, given by the video_path extra, in an ExoPlayer view under a banner ad.
 * onCreate builds the player and the extractor factory, and starts playback only for paths ending
 * in .mp4, .mkv or .gif. The lifecycle callbacks then drive the same player: onPause pauses it,
 * onRestart resumes it and onDestroy releases it.
 */
package com.zenvilio.photo.video.hide.locker.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvilio.photo.video.hide.locker.R;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.zenvilio.photo.video.hide.locker.util.AdHelper;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Util;

import java.io.File;

public class ZenviLioImagePreviewActivity extends AppCompatActivity {
    public boolean isMp4 = false;
    public SimpleExoPlayer player;
    public ExtractorsFactory extractorsFactory;
    public PlayerView playerView;
    public ProgressBar progressBar;
    /**
     * Path of the file to play, taken from the video_path extra; startPlayback turns it into a
     * file Uri.
     */
    private String videoPath;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Clears play-when-ready and keeps the player and its position; once the player is released
     * and null, this does nothing.
     */
    private void pausePlayer() {
        if (this.player != null) {
            this.player.setPlayWhenReady(false);
            this.player.getPlaybackState();
        }
    }

    /**
     * Builds a progressive source over a default data source with the VEditor user agent and the
     * shared extractor factory, attaches the player to the view, then prepares and starts it. Any
     * exception is only logged, which leaves the view without playback.
     */
    private void startPlayback() {
        try {
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(this, Util.getUserAgent(this, "VEditor")), this.extractorsFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(Uri.fromFile(new File(this.videoPath))));
            this.playerView.setPlayer(this.player);
            this.player.prepare(mediaSource);
            this.player.setPlayWhenReady(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nulls the field after release, so later pause and resume calls skip the player.
     */
    private void releasePlayer() {
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
    }

    /**
     * Called from onRestart, not onResume, so playback resumes only after the activity was
     * stopped, not after a pause that did not stop it.
     */
    private void resumePlayer() {
        if (this.player != null) {
            this.player.setPlayWhenReady(true);
            this.player.getPlaybackState();
        }
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_preview);

        AdHelper.loadBannerAd(this, findViewById(R.id.lnr_adview), findViewById(R.id.txt_adload));
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(view -> onBackClicked(view));
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar_preview_data);
        this.playerView = (PlayerView) findViewById(R.id.simpleExoPlayer_view);
        // Built on every create, even for file types that are not played, so onDestroy always has
        // a player to release.
        this.player = new SimpleExoPlayer.Builder(this).setTrackSelector(
                new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(this, new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory())).build();
        this.extractorsFactory = new DefaultExtractorsFactory();
        // Without extras, or with a null video_path, nothing is prepared and the player view keeps
        // its default visibility.
        if (getIntent().getExtras() != null) {
            String path = getIntent().getStringExtra("video_path");
            this.videoPath = path;
            if (path != null) {
                // The suffix checks are case-sensitive, so a path ending in .MP4 goes to the
                // branch that hides the view.
                boolean mp4 = path.endsWith(".mp4");
                boolean mkv = this.videoPath.endsWith(".mkv");
                boolean gif = this.videoPath.endsWith(".gif");
                this.isMp4 = mp4;
                if (mp4 || mkv || gif) {
                    startPlayback();
                } else {
                    // Other file types leave the player view hidden.
                    this.playerView.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player built in onCreate; the field is null afterwards.
        releasePlayer();
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
    }


    @Override
    public void onRestart() {
        super.onRestart();
        resumePlayer();
    }
}
