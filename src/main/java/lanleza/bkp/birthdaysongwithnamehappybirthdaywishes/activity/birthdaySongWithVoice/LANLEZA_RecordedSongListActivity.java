/*
 * Lists the files of the recorded voices directory that pass the audio filter, sorted by last
 * created, in an adapter whose two callbacks drive at most one MediaPlayer at a time. Every play
 * or stop request releases the current player first, and the adapter's playing position marks
 * which row plays. Choosing a row, a finished voice and leaving the screen all stop playback. An
 * adaptive banner sized to the screen width loads above the list setup.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdaySongWithVoice;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.LANLEZA_SplashScreenActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter.LANLEZA_LocalSongListPlayerAdapter;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FileSelectionModel;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The recorded voices, newest first. The play icon previews a voice (tap again to stop); a row
 * returns its file as "file".
 */
public class LANLEZA_RecordedSongListActivity extends AppCompatActivity {

    AdView adView;
    private FrameLayout adContainerView;
    private LANLEZA_LocalSongListPlayerAdapter adapter;
    /**
     * Non-null only while a voice plays; stopPlaying releases and clears it.
     */
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lanleza_activity_recorded_song_list);
        LANLEZA_HelperResizer.FS(this);
        loadBanner();

        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        LANLEZA_HelperResizer.setHeightByWidth(this, findViewById(R.id.back), 80);
        LANLEZA_HelperResizer.setHeightByWidth(this, findViewById(R.id.invisible), 80);

        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LANLEZA_LocalSongListPlayerAdapter(new LANLEZA_LocalSongListPlayerAdapter.CallBack() {
            @Override
            public void itemClicked(LANLEZA_FileSelectionModel model) {
                // Playback stops before the screen finishes, so no player outlives it.
                stopPlaying();
                setResult(RESULT_OK, new Intent().putExtra("file", model));
                finish();
            }

            @Override
            public void requestPlayOrStop(LANLEZA_FileSelectionModel model, int position) {
                // Read before stopPlaying clears the playing position: a tap on the playing row
                // only stops it, while a tap on another row stops the old one and starts the new
                // one.
                boolean wasPlaying = adapter.getPlayingPosition() == position;
                stopPlaying();
                if (!wasPlaying) play(model, position);
            }
        });
        rv.setAdapter(adapter);
        ArrayList<LANLEZA_FileSelectionModel> files = LANLEZA_Utils.getFilesFromDirectory(
                LANLEZA_Utils.getBirthDaySongForRecordedVoicesStorageStringPath(this), new LANLEZA_Utils.AudioFileFilter());
        LANLEZA_Utils.sortFilesByLastCreated(files);
        adapter.submitList(files);
    }

    /**
     * Prepares synchronously on the main thread and marks the row as playing only after start
     * succeeds; on an I/O failure stopPlaying releases the half-set player.
     */
    private void play(LANLEZA_FileSelectionModel model, int position) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(model.getAbsolutePath());
            mediaPlayer.prepare();
            // On completion the player is released and the row's icon reset through the same
            // stopPlaying path.
            mediaPlayer.setOnCompletionListener(mp -> stopPlaying());
            mediaPlayer.start();
            adapter.setPlayingPosition(position);
        } catch (IOException e) {
            stopPlaying();
            Toast.makeText(this, "Unable to play this voice.", Toast.LENGTH_SHORT).show();
        }
    }

    private void stopPlaying() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The adapter is told to stop only when some row is marked as playing.
        if (adapter.getPlayingPosition() > -1) adapter.stopPlaying();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops any preview.
        stopPlaying();
    }

    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(LANLEZA_SplashScreenActivity.banner_recorded_song_list);
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adrequest = ConsentSDK.getAdRequest(this);
        adView.loadAd(adrequest);
    }

    /**
     * The adaptive banner wants its width in dp, e.g. 1080 px at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float adWidthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
