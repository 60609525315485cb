package com.zenvilio.photo.video.hide.locker.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvilio.photo.video.hide.locker.R;
import com.zenvilio.photo.video.hide.locker.media.DefaultMediaSourceFactory;
import com.zenvilio.photo.video.hide.locker.media.MediaSourceFactory;
import com.zenvilio.photo.video.hide.locker.util.AdHelper;
import com.google.android.exoplayer2.source.m;
import com.google.android.exoplayer2.t;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.r;

import java.io.File;

/**
 * Plays the file given in the video_path extra. The player is always created, but playback starts
 * only for names ending in .mp4, .mkv or .gif, and the suffix check is case-sensitive.
 */
public class ZenviLioImagePreviewActivity extends AppCompatActivity {
    public boolean isMp4 = false;
    public t player;
    public MediaSourceFactory mediaFactory;
    public PlayerView playerView;
    public ProgressBar progressBar;
    private String videoPath;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void pausePlayer() {
        t currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.P(false);
            this.player.b();
        }
    }

    private void startPlayback() {
        try {
            m mediaSource = new m(Uri.fromFile(new File(this.videoPath)), new com.google.android.exoplayer2.upstream.l(this, r.c0(this, "VEditor")), this.mediaFactory, null, null);
            this.playerView.setPlayer(this.player);
            this.player.j0(mediaSource);
            this.player.P(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The field is cleared so that pausePlayer and resumePlayer do nothing after release.
     */
    private void releasePlayer() {
        t currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.release();
            this.player = null;
        }
    }

    private void resumePlayer() {
        t currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.P(true);
            this.player.b();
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
        this.player = com.google.android.exoplayer2.e.p(this,
                new com.google.android.exoplayer2.trackselection.c(new com.google.android.exoplayer2.trackselection.a.a_2()));
        this.mediaFactory = new DefaultMediaSourceFactory();
        if (getIntent().getExtras() != null) {
            String path = getIntent().getStringExtra("video_path");
            this.videoPath = path;
            if (path != null) {
                boolean endsWith = path.endsWith(".mp4");
                boolean endsWith2 = this.videoPath.endsWith(".mkv");
                boolean endsWith3 = this.videoPath.endsWith(".gif");
                // Set only for .mp4; .mkv and .gif leave it false.
                this.isMp4 = endsWith;
                if (endsWith || endsWith2 || endsWith3) {
                    startPlayback();
                } else {
                    // 8 is View.GONE. Other file types leave the player view hidden.
                    this.playerView.setVisibility(8);
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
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


    /**
     * onRestart follows onStop, so playback resumes only after the activity was fully stopped, not
     * after every pause.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        resumePlayer();
    }
}
