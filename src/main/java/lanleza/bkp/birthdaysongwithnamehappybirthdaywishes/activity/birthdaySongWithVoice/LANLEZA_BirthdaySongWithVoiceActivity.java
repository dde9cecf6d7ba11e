/*
 * Lists birthday songs fetched from a server, lets the user download or open one, then joins it
 * with a recorded or saved voice clip into a single audio file. LoadSongsTask posts a form and
 * parses the JSON reply into the adapter. Tapping a song either opens a local copy or downloads it
 * through DownloadManager, with setProgress polling progress and downloadReceiver reacting to
 * completion. openFile stores the song in selectedSong and offers a new recording (request 1) or
 * an existing clip (request 500). onActivityResult builds an output path, and mergeSongs plays
 * song and voice back to back through AudioMixer before handing the result to the player screen.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdaySongWithVoice;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.MyApplication;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.LANLEZA_SplashScreenActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdaySongWithName.LANLEZA_PlaySongActivity2;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.myCreation.LANLEZA_MyCreationActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter.LANLEZA_SongListAdapter;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.dialog.LANLEZA_OptionsViewDialog;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FNCY_Model_online;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FileSelectionModel;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_FilePath;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zeroonezero.android.audio_mixer.AudioMixer;
import zeroonezero.android.audio_mixer.input.AudioInput;
import zeroonezero.android.audio_mixer.input.BlankAudioInput;
import zeroonezero.android.audio_mixer.input.GeneralAudioInput;
import zeroonezero.android.audio_mixer.input.Input;

import static android.os.Environment.DIRECTORY_PICTURES;

public class LANLEZA_BirthdaySongWithVoiceActivity extends AppCompatActivity {

    private static final String TAG = "MERGE_AUDIO";
    private RecyclerView rv;
    /**
     * Backing list for the adapter; getVideoList clears it before onPostExecute refills it, so a
     * repeated load does not duplicate entries.
     */
    private ArrayList<LANLEZA_FNCY_Model_online> models = new ArrayList<>();
    private LANLEZA_SongListAdapter adapter;
    /**
     * Created anew by each mergeSongs call; addSongToMixer and the cancel button act on whichever
     * mixer is stored here, so it must be assigned before any source is added.
     */
    private AudioMixer audioMixer;
    private TextView tvWait;
    /**
     * Set by openFile and read later in onActivityResult as the first track of the merge; if it is
     * null or missing, addSongToMixer puts a blank input in its place.
     */
    private File selectedSong;
    Context context;
    Activity mActivity;
    AdView adView;
    private FrameLayout adContainerView;
    /**
     * Replaced by loadInterstitial after each close, because one InterstitialAd object is shown
     * only once.
     */
    InterstitialAd interstitialAd;

    LinearLayout download_dialog;
    ImageView iv_download;
    /**
     * Download progress dialog, built once in onCreate, shown by downloadFile, updated by
     * setProgress and dismissed by downloadReceiver or by the polling loop.
     */
    private Dialog dialog;
    /**
     * Id and target file of the most recent download; a second download started before the first
     * ends overwrites both, so only the latest completion is handled.
     */
    private long downloadId;
    private File file;
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The default of -1 is used when the extra is absent and does not match an id returned
            // by DownloadManager, so such broadcasts are ignored.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId == id) {
                dialog.dismiss();
                if (file != null && file.exists()) {
                    Toast.makeText(getApplicationContext(), "Song Saved.", Toast.LENGTH_SHORT).show();
                    // Both branches open the options dialog; only before Android Q is the file
                    // also passed to the media scanner.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        openFile(file);
                
                    } else {
                        openFile(file);
                        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
                    }
                }
                // The receiver removes itself after its own download completes, which pairs with
                // the single registerReceiver call made in downloadFile for each download.
                unregisterReceiver(this);
            }
        }
    };

    
    /**
     * Copies a file, or each entry of a directory recursively, and then opens the destination
     * through openFile; any exception is printed and swallowed, so callers get no failure signal.
     */
    public void copyFileOrDirectory(String srcDir, String dstDir) {

        try {
            File src = new File(srcDir);
            File dst = new File(dstDir);

            if (src.isDirectory()) {

                // src.list() gives names only, so each is joined back onto src before recursing.
                String files[] = src.list();
                int filesLength = files.length;
                for (int i = 0; i < filesLength; i++) {
                    String src1 = (new File(src, files[i]).getPath());
                    String dst1 = dst.getPath();
                    copyFileOrDirectory(src1, dst1);

                }
                openFile(dst);
            } else {
                copyFile(src, dst);
                openFile(dst);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies one file by channel transfer, creating missing parent folders and the target first;
     * IOException propagates to the caller after both channels are closed.
     */
    public static void copyFile(File sourceLocation, File targetLocation) throws IOException {
        if (!targetLocation.getParentFile().exists()) {
            targetLocation.getParentFile().mkdirs();
        }
        if (!targetLocation.exists()) {
            targetLocation.createNewFile();
        }
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(sourceLocation).getChannel();
            outChannel = new FileOutputStream(targetLocation).getChannel();
            // A single transferFrom of the source size copies the whole file; the target stream
            // truncates any older content at that path.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } finally {
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null)
                outChannel.close();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lanleza_activity_birthday_song_with_voice);

        context = this;
        mActivity = this;
        loadInterstitial();
        loadBanner();

        LANLEZA_HelperResizer.FS(mActivity);
        dialog = new Dialog(LANLEZA_BirthdaySongWithVoiceActivity.this);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.lanleza_download_dialog);
        dialog.setCancelable(true);
        // The dialog can be closed with back but not by a touch outside it; polling and the
        // receiver keep running either way.
        dialog.setCanceledOnTouchOutside(false);

        download_dialog = dialog.findViewById(R.id.download_dialog);
        iv_download = dialog.findViewById(R.id.iv_download);

        LANLEZA_HelperResizer.setSize(download_dialog, 990, 777, true);
        LANLEZA_HelperResizer.setSize(iv_download, 92, 89, true);

        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Tap handler: a song already in local storage goes straight to the options dialog;
        // otherwise it is downloaded only when the network is available.
        adapter = new LANLEZA_SongListAdapter(model -> {
            // The local name is the last path segment of the server file name, for example
            // ".../songs/happy.mp3" becomes "happy.mp3"; with no slash, lastIndexOf returns -1 and
            // the whole name is kept.
            File file = new File(LANLEZA_Utils.getBirthDaySongForVoiceMp3sStorageStringPath(getApplicationContext()), model.getFilename().substring(model.getFilename().lastIndexOf('/') + 1));
            if (file.exists()) {
                openFile(file);
            } else {
                if (LANLEZA_Utils.internetAvailable(this)) {
                    downloadFile(model.getFilename());
                } else {
                    Toast.makeText(this, "Please check internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rv.setAdapter(adapter);
        tvWait = findViewById(R.id.tv_wait);


        findViewById(R.id.btn_my_creation).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The "for" extra with value "RECORDED" tells the creation screen which list to show.
            bundle.putString("for", "RECORDED");
            // When an interstitial is ready, navigation waits for onAdClosed; needToShow is true
            // while the ad is on screen and cleared when it closes.
            if (interstitialAd.isLoaded()) {
                MyApplication.needToShow = true;
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        MyApplication.needToShow = false;
                        startActivity(new Intent(getApplicationContext(), LANLEZA_MyCreationActivity.class).putExtras(bundle));
                        loadInterstitial();
                    }
                });
                interstitialAd.show();
            } else {
                startActivity(new Intent(this, LANLEZA_MyCreationActivity.class).putExtras(bundle));
            }
        });
        // Offline, no request is made and the wait text shows the message instead of the list.
        if (!LANLEZA_Utils.internetAvailable(LANLEZA_BirthdaySongWithVoiceActivity.this)) {
            tvWait.setText("No Internet Connection");
        } else {
                new LoadSongsTask().execute();
        }

        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());

        LANLEZA_HelperResizer.setHeightByWidth(this, findViewById(R.id.btn_my_creation), 80);
        LANLEZA_HelperResizer.setHeightByWidth(this, findViewById(R.id.back), 80);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Shows the record-or-choose options dialog for a song after a 1000 ms delay on the main
     * thread, remembering the song for the later merge.
     */
    private void openFile(File file) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stored before the dialog appears, so onActivityResult can read it as the song
                // for either result path.
                selectedSong = file;
                new LANLEZA_OptionsViewDialog(LANLEZA_BirthdaySongWithVoiceActivity.this, new LANLEZA_OptionsViewDialog.OnUserInteraction() {
                    @Override
                    public void createNew() {
                        // Request code 1 is matched in onActivityResult, which expects the
                        // recording path in the INTENT_AUDIO_FILE extra.
                        startActivityForResult(new Intent(getApplicationContext(), LANLEZA_RecordVoiceActivity.class), 1);
                    }

                    @Override
                    public void chooseFromExisting() {
                        // Same ad gating as the creation button: with a loaded interstitial, the
                        // list screen opens only after the ad closes, and a new ad is loaded.
                        if (interstitialAd.isLoaded()) {
                            MyApplication.needToShow = true;
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    MyApplication.needToShow = false;
                                    // Request code 500 is matched in onActivityResult, which
                                    // expects a LANLEZA_FileSelectionModel in the "file" extra.
                                    startActivityForResult(new Intent(getApplicationContext(), LANLEZA_RecordedSongListActivity.class), 500);
                                    loadInterstitial();
                                }
                            });
                            interstitialAd.show();
                        } else {
                            startActivityForResult(new Intent(getApplicationContext(), LANLEZA_RecordedSongListActivity.class), 500);
                        }
                    }
                }).show();
            }
        }, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // An empty default plus the isEmpty check means a result without a path does
                    // nothing.
                    String audioFilePath = extras.getString("INTENT_AUDIO_FILE", "");
                    if (audioFilePath != null && !audioFilePath.isEmpty()) {
                        File audioFile = new File(audioFilePath);
                        String path = getExternalFilesDir(null) + File.separator + "Birthday Voice";
                        File folder = new File(path);
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        // The output keeps the recording's own file name inside the "Birthday
                        // Voice" folder of the app's external files directory.
                        String filePath = folder.getAbsolutePath() + File.separator + audioFile.getName();
                        File file = new File(filePath);
                        // If a file with that name already exists, no merge runs and nothing is
                        // shown to the user.
                        if (!file.exists()) {
                            mergeSongs(file, selectedSong, audioFile);
                        }
                    }
                }
            }
        }
        if (requestCode == 500 && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    LANLEZA_FileSelectionModel file = (LANLEZA_FileSelectionModel) extras.getSerializable("file");
                    if (file != null) {

                        // The merge runs only after the name dialog returns a valid name; pressing
                        // no closes the dialog without calling back, so nothing is merged.
                        getFileNameFromUser(name -> {
                            // android.text.format.DateFormat treats hh as the 12-hour clock with
                            // no AM/PM marker, so two selections twelve hours apart in the same
                            // second give the same stamp.
                            CharSequence timestamp = DateFormat.format("dd_MM_yy_hh_mm_ss", new Date().getTime());
                            String path = getExternalFilesDir(null) + File.separator + "Birthday Voice";
                            File folder = new File(path);
                            if (!folder.exists()) {
                                folder.mkdirs();
                            }
                            // The name already ends in "_", so "Party" gives Party_ followed by
                            // the dd_MM_yy_hh_mm_ss stamp and ".mp3"; an existing file of that
                            // name skips the merge.
                            String filePath = folder.getAbsolutePath() + File.separator + name + timestamp + ".mp3";
                            File f = new File(filePath);
                            if (!f.exists()) {
                                mergeSongs(f, selectedSong, file);
                            }
                        });

                    } else {
                        Toast.makeText(this, "File null.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Bundle null.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Intent null.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Asks for a file name in a dialog that cannot be dismissed by back or outside touches, and
     * passes it on only when it is valid.
     */
    private void getFileNameFromUser(OnNameGiven onNameGiven) {
        Dialog dialog = new Dialog(this);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.lanleza_enter_name_dialog);
        ImageView done = dialog.findViewById(R.id.done);
        ImageView no = dialog.findViewById(R.id.no);
        EditText edt = dialog.findViewById(R.id.edt);
        if (done != null && no != null && edt != null) {
            done.setOnClickListener(v -> {
                if (edt.getText().toString().matches("^[A-Za-z]+$")) {
                    // The trailing underscore separates the name from the timestamp added by the
                    // caller.
                    onNameGiven.setName(edt.getText().toString() + "_");
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else {
                    edt.setError("Invalid Name");
                }
            });
            no.setOnClickListener(v -> {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Writes songFile followed by soundFile into mergedFile with AudioMixer, shows progress in a
     * blocking dialog, and on success opens the player and closes this screen.
     */
    private void mergeSongs(File mergedFile, File songFile, File soundFile) {
        Dialog audioMixingDialog = new Dialog(this);
        if (audioMixingDialog.getWindow() != null) {
            audioMixingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        audioMixingDialog.setContentView(R.layout.lanleza_audio_mixing_dialog);
        audioMixingDialog.setCanceledOnTouchOutside(false);
        audioMixingDialog.setCancelable(false);

        LinearLayout download_dialog = audioMixingDialog.findViewById(R.id.download_dialog);
        ImageView iv_download = audioMixingDialog.findViewById(R.id.iv_download);
        ImageView cancel = audioMixingDialog.findViewById(R.id.cancel);
        ImageView iv_download2 = audioMixingDialog.findViewById(R.id.iv_download);
        ProgressBar progressBar = audioMixingDialog.findViewById(R.id.pb);
        TextView progress = audioMixingDialog.findViewById(R.id.progress);

        LANLEZA_HelperResizer.setSize(download_dialog, 990, 777, true);
        LANLEZA_HelperResizer.setSize(iv_download, 89, 89, true);
        LANLEZA_HelperResizer.setSize(cancel, 161, 64, true);
        LANLEZA_HelperResizer.setSize(progressBar, 502, 11, true);

        // All three views are needed by the listeners; if any is missing, a toast is shown and no
        // mixer is created.
        if (cancel != null && progressBar != null && progress != null) {
            try {
                // The mixer is stored in the field before the sources are added, because
                // addSongToMixer adds to audioMixer.
                audioMixer = new AudioMixer(mergedFile.getAbsolutePath());
                addSongToMixer(songFile);
                addSongToMixer(soundFile);
                // With sequential mixing the sources play one after another in the order added, so
                // the song comes before the voice.
                audioMixer.setMixingType(AudioMixer.MixingType.SEQUENTIAL);
                audioMixer.setProcessingListener(new AudioMixer.ProcessingListener() {
                    @Override
                    public void onProgress(double v) {
                        // Progress arrives off the main thread as a fraction; for example 0.437
                        // becomes 43 and is shown as "43%".
                        runOnUiThread(() -> {
                            int p = ((int) (v * 100));
                            progressBar.setProgress(p);
                            progress.setText(p + "%");
                        });
                    }

                    @Override
                    public void onEnd() {
                        // onEnd is also switched to the main thread because it touches views and
                        // starts an activity.
                        runOnUiThread(() -> {
                            progressBar.setProgress(100);
                            progress.setText(100 + "%");
                            audioMixingDialog.dismiss();
                            if (mergedFile.exists()) {
                                Log.d(TAG, "onEnd: Audio Merged.");
                                // The media scanner is told about the new file so it becomes
                                // visible to media apps.
                                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{mergedFile.getAbsolutePath()}, null, null);
                                Bundle bundle = new Bundle();
                                bundle.putString("songUrl", mergedFile.getAbsolutePath());
                                MyApplication.needToShow = false;
                                startActivity(new Intent(getApplicationContext(), LANLEZA_PlaySongActivity2.class).putExtras(bundle));
                                // finish removes this screen, so back from the player does not
                                // return to the song list.
                                finish();
                            } else {
                                Log.d(TAG, "onEnd: Merged file is null or not exists.");
                            }
                        });
                    }
                });
                // Cancel stops and releases the mixer and closes the dialog; whatever part of
                // mergedFile was written is left on disk.
                cancel.setOnClickListener(v -> {
                    audioMixer.stop();
                    audioMixer.release();
                    audioMixingDialog.dismiss();
                });
                Log.d(TAG, "mergeSongs: Merging Audio");
                // The dialog is shown before processing starts so onProgress always has a visible
                // target; start must come before processAsync.
                audioMixingDialog.show();
                audioMixer.start();
                audioMixer.processAsync();
                if (iv_download2 != null)
                    Glide.with(this).load(R.drawable.music_gif).into(iv_download2);
            } catch (IOException e) {
                e.printStackTrace();
                Log.d(TAG, "mergeSongsError: " + e.getMessage());
                if (audioMixingDialog.isShowing()) {
                    audioMixingDialog.dismiss();
                }
            }
        } else {
            Toast.makeText(this, "Audio mixing dialog is null.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds one file to the current mixer; a null or missing file, or a null URI, is replaced by a
     * BlankAudioInput of 5000000 so the mixer still receives a source.
     */
    private void addSongToMixer(File songFile) {
        AudioInput input = null;
        if (songFile != null && songFile.exists()) {
            Input mixinginput = null;

            // The file URI is resolved to a path by LANLEZA_FilePath and then parsed back into a
            // Uri for the metadata reader and the input.
            Uri songUri = Uri.parse(LANLEZA_FilePath.getPath(LANLEZA_BirthdaySongWithVoiceActivity.this, Uri.fromFile(songFile)));
            if (songUri != null) {
                try {
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(this, songUri);
                    // Metadata gives the duration in milliseconds, and multiplying by 1000 gives
                    // microseconds, for example "183000" becomes 183000000.
                    long duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
                    mmr.release();
                    mixinginput = new Input();
                    mixinginput.uri = songUri;
                    mixinginput.durationUs = duration;
                    try {
                        input = new GeneralAudioInput(this, mixinginput.uri, null);
                        ((GeneralAudioInput) input).setStartOffsetUs(mixinginput.startOffsetUs);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    Log.d(TAG, "addSongToMixerError: " + e.getMessage());
                }
            } else {
                Log.d(TAG, "addSongToMixer: URI Null.");
                input = new BlankAudioInput(5000000);
            }
        } else {
            Log.d(TAG, "addSongToMixer: File Null or Not Exists.");
            input = new BlankAudioInput(5000000);
        }

        // The add is attempted on every path, and an IOException from the mixer is logged rather
        // than passed to mergeSongs.
        try {
            Log.d(TAG, "addSongToMixer: Data Source Adding");
            audioMixer.addDataSource(input);
            Log.d(TAG, "addSongToMixer: Data Source Added");
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, "addSongToMixerError: " + e.getMessage());
        }
    }

    /**
     * Starts a DownloadManager download of the song, shows the progress dialog, and arranges for
     * completion to be handled by downloadReceiver.
     */
    private void downloadFile(String url) {
        // file is the path downloadReceiver later checks for existence before opening the options
        // dialog.
        file = new File(this.getExternalFilesDir(DIRECTORY_PICTURES + "/Birthday Song With Voice") + File.separator + url.substring(url.lastIndexOf('/') + 1));
        Uri source = Uri.parse(url);
        dialog.show();
        // needToShow is set to true while the download runs; downloadReceiver does not reset it.
        MyApplication.needToShow = true;
        downloadId = LANLEZA_Utils.downloadFileSong(this, url.substring(url.lastIndexOf('/') + 1),
                source, File.separator + DIRECTORY_PICTURES + "/Birthday Song With Voice" + File.separator + "Birthday Song With Voice" + File.separator);
        // The receiver is registered after the id is stored, so a completion broadcast can be
        // matched against downloadId.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        setProgress(downloadId);
    }

    /**
     * Polls DownloadManager for one download on a background thread in a tight loop, posting
     * percentage updates to the dialog until the download succeeds, fails or disappears.
     */
    private void setProgress(long downloadId) {
        new Thread(() -> {
            DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            ProgressBar progressBar = dialog.findViewById(R.id.pb);
            TextView progress = dialog.findViewById(R.id.progress);
            boolean downloading = true;

            while (downloading && manager != null) {

                DownloadManager.Query q = new DownloadManager.Query();
                q.setFilterById(downloadId);

                Cursor cursor = manager.query(q);
                // A cancelled download has no entry left: polling stops and the dialog closes.
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    runOnUiThread(dialog::dismiss);
                    break;
                }
                int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // Success and failure both end the loop after this pass; paused or pending
                // downloads keep it polling.
                if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                    downloading = false;
                }

                // The size check avoids dividing by zero when the total is 0.
                if (bytes_total != 0) {

                    // Multiplying by 100L does the math in long, so large byte counts do not
                    // overflow; for example 1500000 of 6000000 bytes gives 25.
                    int dl_progress = (int) (bytes_downloaded * 100L / bytes_total);

                    runOnUiThread(() -> {
                        if (progressBar != null) {
                            progressBar.setProgress(dl_progress);
                        }
                        if (progress != null) {
                            progress.setText(dl_progress + "%");
                        }
                    });
                }

                // The cursor is closed on every pass, because each iteration opens a new query.
                cursor.close();
            }
        }).start();
    }

    /**
     * Fetches the song list from the server in the background and fills the adapter on the main
     * thread.
     */
    class LoadSongsTask extends AsyncTask<Object, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }


        @Override
        protected String doInBackground(Object... params) {
            OkHttpClient client = new OkHttpClient();
            FormBody body = new FormBody.Builder()
                    .add("package", "Bday_Song")
                    .add("token", "\"\" + params[0]")
                    .add("password", "YOUR_SERVER_PASSWORD")
                    .build();
            Request request = new Request.Builder()
                    .url("http://songs.example/getmagicalvideostatus.php")
                    .post(body)
                    .build();
            try (Response response = client.newCall(request).execute()) {
                // A non-success status is turned into an IOException, so it takes the same
                // null-returning path as a network failure.
                if (!response.isSuccessful())
                    throw new IOException("Unexpected code " + response);
                return response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            tvWait.setVisibility(View.GONE);
            if (res != null) {
                Log.d("RESPONE_RESPONE", res);
                models.addAll(getVideoList(res));
                adapter.submitList(models);
            } else {
                Toast.makeText(LANLEZA_BirthdaySongWithVoiceActivity.this, "Result null error.", Toast.LENGTH_LONG).show();
            }
        }


        /**
         * Reads data.posts and makes one unselected model per entry from its file_name; it clears
         * models so the caller's addAll starts from empty.
         */
        private ArrayList<LANLEZA_FNCY_Model_online> getVideoList(String response) {
            ArrayList<LANLEZA_FNCY_Model_online> list = new ArrayList<>();
            try {
                //Getting the parent json object from the response
                JSONObject json = (new JSONObject(response)).getJSONObject("data");
                list.clear();
                models.clear();
                JSONArray jsonArray = json.getJSONArray("posts");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject post = jsonArray.getJSONObject(i);
                    String fileName = post.getString("file_name");
                    Log.e("filename", fileName);
                    Log.e("str", fileName.substring((fileName.lastIndexOf("/") + 1)));
                    list.add(new LANLEZA_FNCY_Model_online(fileName, false, 0));

                }
            } catch (JSONException e) {
                Toast.makeText(getApplicationContext(), "Data Converting Error.", Toast.LENGTH_SHORT).show();
            }

            return list;
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        LANLEZA_Utils.unregisterDownloadReceiver(this, downloadReceiver);
        super.onDestroy();
    }

    /**
     * Builds an anchored adaptive banner, adds it to the container, sets its size and requests an
     * ad.
     */
    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(LANLEZA_SplashScreenActivity.banner_songwith_voice);
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adrequest = ConsentSDK.getAdRequest(this);
        adView.loadAd(adrequest);

    }

    /**
     * The adaptive banner width is given in dp, so pixels are divided by density; for example 1080
     * px at density 2.75 gives 392 dp.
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

    /**
     * Creates and loads a new interstitial each time, since a shown InterstitialAd cannot be shown
     * again; the click handlers call this again after each close.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(LANLEZA_SplashScreenActivity.fullscreen_songwith_voice);
        AdRequest adrequest = ConsentSDK.getAdRequest(this);
        interstitialAd.loadAd(adrequest);
    }

    /**
     * Callback from getFileNameFromUser, called only with a letters-only name that has "_"
     * appended.
     */
    private interface OnNameGiven {
        void setName(String name);
    }
}
