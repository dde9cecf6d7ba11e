/*
 * Plays one local audio file with a seek bar and play/pause, share and delete controls. onCreate
 * prepares the MediaPlayer synchronously from the "songUrl" path, and finishes at once if that
 * fails. It then wires the controls and calls play(). play and pause start and stop the tracker
 * Runnable, which updates the seek bar every 500 ms on the main handler while playing. onDestroy
 * stops the tracker and releases the player. The banner unit comes from bannerUnitId, so a
 * subclass can use the same screen with its own ad unit.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdaySongWithName;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.LANLEZA_SplashScreenActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;

/**
 * Plays the song file given by its absolute path under "songUrl": play/pause, a seek bar that
 * follows and moves the position, share, and delete after a confirmation. Playback starts at once.
 */
public class LANLEZA_PlaySongActivity extends AppCompatActivity {
    MediaPlayer mediaPlayer;
    File file;
    SeekBar sb;
    ImageView btnPlayPause;
    AdView adView;
    /**
     * Bound to the main looper so the tracker can touch the seek bar from its callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    // Moves the seek bar along while playing; it stops re-posting itself once paused.
    private final Runnable tracker = new Runnable() {
        @Override
        public void run() {
            sb.setProgress(mediaPlayer.getCurrentPosition());
            // Re-posts only while playing. For a 30000 ms song it runs about 60 times, and after a
            // pause or completion the chain stops.
            if (mediaPlayer.isPlaying()) handler.postDelayed(this, 500);
        }
    };

    /** Banner unit of this screen; the second player overrides it. */
    protected String bannerUnitId() {
        return LANLEZA_SplashScreenActivity.banner_play_song;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lanleza_activity_play_song);
        // The banner is set up before the player, so it still appears even if the song then fails
        // to open.
        loadBanner();
        LANLEZA_HelperResizer.FS(this);
        file = new File(getIntent().getStringExtra("songUrl"));
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(file.getAbsolutePath());
            // prepare() is synchronous, which suits a local file; an IOException finishes the
            // screen before any control is wired.
            mediaPlayer.prepare();
        } catch (IOException e) {
            Toast.makeText(this, "Unable to play this song.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_song_name)).setText(file.getName());
        sb = findViewById(R.id.sb);
        btnPlayPause = findViewById(R.id.btn_play_pause);
        // The maximum equals the duration in milliseconds, so seek bar progress and player
        // position share one scale.
        sb.setMax(mediaPlayer.getDuration());
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; the tracker's own setProgress calls must not send
                // the player back.
                if (fromUser) mediaPlayer.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            // The tracker is stopped and the bar reset; the next play() calls start() on the
            // completed player, which starts again from the beginning.
            handler.removeCallbacks(tracker);
            btnPlayPause.setImageResource(R.drawable.list_play);
            sb.setProgress(0);
        });
        btnPlayPause.setOnClickListener(v -> {
            if (mediaPlayer.isPlaying()) pause();
            else play();
        });
        findViewById(R.id.iv_share).setOnClickListener(v ->
                LANLEZA_Utils.shareFile(file, this, LANLEZA_Utils.AUDIO_MIME_TYPE, "Share Song"));
        findViewById(R.id.iv_delete).setOnClickListener(v ->
                LANLEZA_Utils.showCustomAlertDialog(this, null, "Do you want to delete this song?", "Delete", (dialog, which) -> {
                    // Playback stops before the file is removed.
                    pause();
                    // If delete fails, the screen stays open with no message.
                    if (file.delete()) {
                        Toast.makeText(this, "Song Deleted.", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }, "Cancel", null));
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());

        LANLEZA_HelperResizer.setHeightByWidth(this, findViewById(R.id.back), 80);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.music_logo_bg), 700, 700, true);
        LANLEZA_HelperResizer.setSize(btnPlayPause, 220, 220, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.iv_share), 150, 150, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.iv_delete), 150, 150, true);
        // Called last because play() updates btnPlayPause, which must already be found.
        play();
    }

    void play() {
        mediaPlayer.start();
        btnPlayPause.setImageResource(R.drawable.list_pause);
        handler.post(tracker);
    }

    void pause() {
        // pause() is called only while the player is actually playing; the icon and tracker are
        // reset either way.
        if (mediaPlayer.isPlaying()) mediaPlayer.pause();
        handler.removeCallbacks(tracker);
        btnPlayPause.setImageResource(R.drawable.list_play);
    }

    @Override
    protected void onDestroy() {
        // The tracker is removed before release so it cannot read the position of a released
        // player.
        handler.removeCallbacks(tracker);
        if (mediaPlayer != null) mediaPlayer.release();
        super.onDestroy();
    }

    private void loadBanner() {
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(bannerUnitId());
        adContainerView.addView(adView);
        adView.setAdSize(getAdSize());
        adView.loadAd(ConsentSDK.getAdRequest(this));
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // The adaptive banner API takes the width in dp.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
