/*
 * Takes a name, finds or downloads the matching birthday song and opens it in the player screen.
 * The create button trims and capitalises the name, then opens an mp3 already saved under that
 * name, or, when online, asks LANLEZA_CheckUrlFile for a song URL and passes it to downloadFile. A
 * download goes through the system DownloadManager while a background thread polls its progress
 * into a dialog, and the completion broadcast whose id matches downloadId opens the file. The
 * fields downloadId, file and dialog carry state between these steps, and openFile shows the
 * interstitial ad first when one is loaded.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdaySongWithName;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.MyApplication;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.LANLEZA_SplashScreenActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.myCreation.LANLEZA_MyCreationActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.api.LANLEZA_CheckUrlFile;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class LANLEZA_SearchBirthdaySongWithNameActivity extends AppCompatActivity {
    Activity mActivity;

    /**
     * Holds this activity, like mActivity; both are set in onCreate.
     */
    Context context;
    private EditText edtName;
    /**
     * Id that LANLEZA_Utils.downloadFile returns for the current download; the receiver and the
     * polling thread both match against it.
     */
    private long downloadId;
    /**
     * Progress dialog built once in onCreate, shown by downloadFile and dismissed by the receiver.
     */
    private Dialog dialog;
    LinearLayout download_dialog;
    ImageView iv_download;
    /**
     * Target of the current download, set in downloadFile and read by the receiver when the
     * download ends.
     */
    File file;
    /**
     * Replaced by a new instance on each loadInterstitial call.
     */
    InterstitialAd interstitialAd;
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra gives -1, and any id other than the current downloadId
            // is ignored.
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId == referenceId) {
                dialog.dismiss();
                // The song is opened only if the file is really on disk.
                if (file != null && file.exists()) {
                    Toast.makeText(getApplicationContext(), "Song Saved.", Toast.LENGTH_SHORT).show();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        openFile(file);
                    } else {
                        openFile(file);
                    }
                }
                // Unregisters itself after the matching broadcast (or onDestroy does, if the screen
                // closes first), so each download must register the receiver again in downloadFile.
                unregisterReceiver(this);
            }
        }
    };

    /**
     * Opening a file that is missing does nothing. The absolute path travels to the player under
     * the "songUrl" key, and the media scan makes the file visible to other media apps.
     */
    private void openFile(File file) {
        if (!file.exists()) {
            return;
        }
        MyApplication.needToShow = false;
        Bundle b = new Bundle();
        b.putString("songUrl", file.getAbsolutePath());
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
        // With an ad loaded, starting the player and finishing are deferred to onAdClosed, with
        // needToShow true while the ad is up; otherwise the player starts at once.
        if (interstitialAd.isLoaded()) {
            MyApplication.needToShow = true;
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    MyApplication.needToShow = false;
                    startActivity(new Intent(getApplicationContext(),
                            LANLEZA_PlaySongActivity2.class).putExtras(b));
                    // Finishing here takes this screen off the back stack, so back from the player
                    // does not return to it.
                    finish();
                }
            });
            interstitialAd.show();
        } else {
            startActivity(new Intent(getApplicationContext(),
                    LANLEZA_PlaySongActivity2.class).putExtras(b));
            finish();

        }

    }

    /**
     * Up in the action bar closes the screen, and returning true marks the event as handled.
     */
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lanleza_activity_search_birthday_song_with_name);
        context = this;
        mActivity=this;
        // Loading starts early so an ad may be ready by the time a button is tapped.
        loadInterstitial();
        LANLEZA_HelperResizer.FS(mActivity);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        edtName = findViewById(R.id.edt_name);
        dialog = new Dialog(this);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back can close the dialog but a touch outside it cannot.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.lanleza_download_dialog);
        dialog.setCanceledOnTouchOutside(false);
        download_dialog = dialog.findViewById(R.id.download_dialog);
        iv_download = dialog.findViewById(R.id.iv_download);
        // Fixed width and height pairs are handed to LANLEZA_HelperResizer for the dialog and for
        // each view below.
        LANLEZA_HelperResizer.setSize(download_dialog, 990, 777, true);
        LANLEZA_HelperResizer.setSize(iv_download, 92, 89, true);


        findViewById(R.id.btn_create).setOnClickListener(view -> {
            // The field is rewritten with the cleaned name, so the text the user sees is the same
            // text used for the file name.
            edtName.setText(LANLEZA_Utils.capitalizeWord(edtName.getText().toString().trim()));
            String name = edtName.getText().toString().trim();
            if (name.isEmpty()) {
                edtName.setError("Please Enter Name.");
            } else if (new File(LANLEZA_Utils.getBirthDaySongWithNameStorageStringPath(this) + name + ".mp3").exists()) {
                openFile(new File(LANLEZA_Utils.getBirthDaySongWithNameStorageStringPath(this) + name + ".mp3"));
            } else if (!LANLEZA_Utils.internetAvailable(this)) {
                Toast.makeText(this, "Please check internet connection.", Toast.LENGTH_SHORT).show();
            } else
                searchSongWithName(name);
        });
        findViewById(R.id.btn_my_creation).setOnClickListener(view -> {
            Bundle b = new Bundle();
            b.putString("for", "SONG");
            // Unlike openFile, this screen stays open; after the ad closes a new ad is loaded for
            // the next tap.
            if (interstitialAd.isLoaded()) {
                MyApplication.needToShow = true;
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        MyApplication.needToShow = false;
                        startActivity(new Intent(context,
                                LANLEZA_MyCreationActivity.class).putExtras(b));
                        loadInterstitial();
                    }
                });
                interstitialAd.show();
            } else {
                startActivity(new Intent(context,
                        LANLEZA_MyCreationActivity.class).putExtras(b));
            }
        });
        findViewById(R.id.back).setOnClickListener(view -> onBackPressed());

        LANLEZA_HelperResizer.setSize(findViewById(R.id.btn_my_creation), 713, 156, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.btn_create), 713, 156, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.edt_name), 782, 302, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.back), 80, 80, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.invisible), 80, 80, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.group), 1126, 1695, true);
    }

    /**
     * Shows a progress indicator while LANLEZA_CheckUrlFile runs. A success with has true and a
     * non-null URL starts the download; any other success tells the user the name is not valid.
     */
    private void searchSongWithName(String name) {
        MyApplication.needToShow = true;
        LANLEZA_Utils.showProgress(this, "Searching Song");
        new LANLEZA_CheckUrlFile(name, new LANLEZA_CheckUrlFile.ResponseListener() {
            @Override
            public void onSuccess(boolean has, String file) {
                LANLEZA_Utils.dismissProgress();
                if (has && file != null)
                    downloadFile(file);
                else
                    Toast.makeText(LANLEZA_SearchBirthdaySongWithNameActivity.this, "Please Enter Valid Name", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFail(Exception e) {
                // A failure is logged, the progress dismissed and the user told to check the
                // connection.
                Log.d("fail", "onFail: " + e);
                LANLEZA_Utils.dismissProgress();
                Toast.makeText(LANLEZA_SearchBirthdaySongWithNameActivity.this, "Please check internet connection.", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }).execute();
    }

    private void downloadFile(String url) {
        makeParent();
        // The local name is the last segment of the URL, e.g. ".../songs/John.mp3" gives
        // "John.mp3"; an existing file with that name is opened with no download.
        file = new File(this.getExternalFilesDir("Pictures/Birthday Song With Name") + File.separator + url.substring(url.lastIndexOf('/') + 1));
        Log.i("hosdi", "downloadFile: " +file.getPath());
        if (file.exists()) {
            openFile(file);
        } else {
            Uri uri = Uri.parse(url);
            dialog.show();
            // Enqueueing comes first because its returned id is needed by both the receiver and
            // the polling thread.
            downloadId = LANLEZA_Utils.downloadFile(this, url.substring(url.lastIndexOf('/') + 1), uri, Environment.getExternalStorageDirectory() + "/Pictures/Birthday Song With Name/Birthday Songs/");
            // Registered for every download, since the receiver unregisters itself after each
            // matching broadcast.
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            setProgress(downloadId);
        }

    }

    /**
     * Makes the app storage directory if it is missing. A directory that cannot be made is left
     * missing; the download itself goes to the app's own files folder.
     */
    private void makeParent() {
        File file = new File(LANLEZA_Utils.getAppStorageStringPath(this));
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Polls DownloadManager on a new thread until the entry reports success or failure, or no
     * longer exists, and writes the percentage into the dialog.
     */
    private void setProgress(long downloadId) {
        new Thread(() -> {
            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            if (downloadManager != null) {
                // The dialog's views are looked up once, then only changed through runOnUiThread,
                // since views belong to the UI thread.
                ProgressBar pb = dialog.findViewById(R.id.pb);
                TextView progress = dialog.findViewById(R.id.progress);
                boolean downloading = true;

                while (downloading) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = downloadManager.query(query);
                    // Stop polling once the download entry is gone
                    if (!cursor.moveToFirst()) {
                        cursor.close();
                        break;
                    }
                    // Each poll makes a fresh query filtered to this id and closes its cursor
                    // before the next one.
                    int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        downloading = false;
                    }
                    // A total of zero is skipped to avoid dividing by zero.
                    if (bytes_total != 0) {
                        // The cast to long keeps bytes_downloaded * 100 from overflowing int on
                        // large files; 1,500,000 of 3,000,000 bytes gives 50.
                        int currentProgress = (int) ((long) bytes_downloaded * 100 / bytes_total);

                        runOnUiThread(() -> {
                            if (pb != null)
                                pb.setProgress(currentProgress);
                            if (progress != null)
                                progress.setText(currentProgress + "%");
                        });

                    }
                    cursor.close();
                }
            }

        }).start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unregisters through LANLEZA_Utils before super.onDestroy, so a receiver still waiting on
        // a download does not outlive the screen.
        LANLEZA_Utils.unregisterDownloadReceiver(this, downloadReceiver);
        super.onDestroy();
    }


    /**
     * Downloads a URL into a timestamped mp3 under the Pictures folder named by R.string.foldyu,
     * showing a horizontal, non-cancelable progress dialog from 0 to 100.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        String FilePath;
        Context mCn;
        ProgressDialog pDialog;

        DownloadFileFromURL(Context context, String FilePathName) {
            mCn = context;
            FilePath = FilePathName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(LANLEZA_SearchBirthdaySongWithNameActivity.this);
            pDialog.setMessage("Downloading File...");
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;

            try {
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                int lenghtOfFile = conection.getContentLength();
                // Reads through an 8 KB buffered stream in 1024-byte chunks, writing each chunk
                // after its progress is published.
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                String path = Environment.getExternalStorageDirectory() + "/Pictures/" + getResources().getString(R.string.foldyu) + "/Vid_"
                        + System.currentTimeMillis() + ".mp3";
                OutputStream output = new FileOutputStream(path);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Progress is the percentage of bytes read against the reported length; 512 of
                    // 2048 bytes publishes "25".
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }

                output.flush();

                output.close();
                input.close();

            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }

            return null;

        }

        /**
         * Runs on the UI thread and parses the published string back to an int for the dialog.
         */
        protected void onProgressUpdate(String... progress) {

            pDialog.setProgress(Integer.parseInt(progress[0]));

        }

        @Override
        protected void onPostExecute(String file_url) {
            pDialog.dismiss();
            Toast.makeText(LANLEZA_SearchBirthdaySongWithNameActivity.this, "Song Download Successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each call builds a new ad with the unit id held by LANLEZA_SplashScreenActivity and a
     * request from ConsentSDK, which replaces any ad already loaded.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(LANLEZA_SplashScreenActivity.fullscreen_search_songName);
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }
}
