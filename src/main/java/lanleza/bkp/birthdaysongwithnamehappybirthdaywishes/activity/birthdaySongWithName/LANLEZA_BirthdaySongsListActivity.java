/*
 * Fetches a list of song URLs from a server in a background task, shows them in a RecyclerView,
 * and on a tap either plays a copy already in the song storage directory or downloads the song
 * through the system DownloadManager. downloadFile stores the target file and download id in
 * fields, shows a progress dialog, registers downloadReceiver and starts a polling thread. On
 * completion the receiver copies the download into song storage and opens that copy, or the
 * download itself. openFile adds the file to the media store and starts the player screen, showing
 * a loaded interstitial ad first, then finishes this screen. onCreate loads banner and
 * interstitial ads before building the list.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdaySongWithName;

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
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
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
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter.LANLEZA_SongListAdapter;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FNCY_Model_online;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LANLEZA_BirthdaySongsListActivity extends AppCompatActivity {

    /**
     * Created in onCreate; onPostExecute hands it the filled models list.
     */
    private LANLEZA_SongListAdapter adapter;
    /**
     * Parsed song entries; getVideoList clears it before parsing, so onPostExecute's addAll
     * replaces the contents rather than appending.
     */
    private ArrayList<LANLEZA_FNCY_Model_online> models;
    private TextView tvWait;
    private Dialog dialog;
    /**
     * Target of the most recent download, shared by downloadFile and downloadReceiver; starting
     * another download replaces it, so the receiver copies and opens only the latest target.
     */
    private File file;
    LinearLayout download_dialog;
    ImageView iv_download;
    Activity mActivity;
    /**
     * Id of the most recent download; the receiver ignores completion broadcasts whose id differs
     * from this value.
     */
    private long downloadId;
    AdView adView;
    InterstitialAd interstitialAd;
    private FrameLayout adContainerView;

    public LANLEZA_BirthdaySongsListActivity() {
        // Created here so onPostExecute can add to it without a null check.
        models = new ArrayList<>();
    }

    /**
     * Registered in downloadFile for each download and unregistered inside the matching-id branch,
     * or in onDestroy if the screen closes first. Completion broadcasts for other ids leave it
     * registered.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the id extra yields -1.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId == id) {
                // The dialog closes on any completion of this id, including a failed one; the file
                // check below decides whether anything opens.
                dialog.dismiss();

                // A failed download leaves no file, so nothing is copied or opened, but the
                // receiver is still unregistered below.
                if (file != null && file.exists()){
                    Toast.makeText(getApplicationContext(), "Song Saved.", Toast.LENGTH_SHORT).show();
                    // The copy keeps the downloaded file's name in the song storage directory,
                    // which is the path onCreate's click handler checks, so a later tap opens it
                    // without downloading again.
                    copyFileOrDirectory(file.getPath(), new File(LANLEZA_Utils.getBirthDaySongStorageStringPath(getApplicationContext()) + file.getName()).getPath());
                    // After 1000 ms the stored copy is preferred: the download is deleted and the
                    // copy opened. If the delete fails or the copy is missing, the downloaded file
                    // is opened instead.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            File storedCopy = new File(LANLEZA_Utils.getBirthDaySongStorageStringPath(getApplicationContext()) + file.getName());
                            if (storedCopy.exists()) {
                                if (file.delete()) {
                                    openFile(storedCopy);
                                } else {
                                    openFile(file);
                                }
                            } else {
                                openFile(file);
                            }
                        }
                    },1000);
                }
                // this is the anonymous receiver, the same object registered in downloadFile.
                unregisterReceiver(this);
            }
        }
    };

    /**
     * Every exception is printed and swallowed, so callers get no failure signal; a partial copy
     * is deleted, so the downloaded file is kept and opened instead. A null from src.list() also
     * ends up in this catch.
     */
    public void copyFileOrDirectory(String srcDir, String dstDir) {

        try {
            File src = new File(srcDir);
            File dst = new File(dstDir);

            if (src.isDirectory()) {

                String files[] = src.list();
                int filesLength = files.length;
                for (int i = 0; i < filesLength; i++) {
                    String src1 = (new File(src, files[i]).getPath());
                    String dst1 = dst.getPath();
                    copyFileOrDirectory(src1, dst1);
                }
                openFile(dst);

            } else {
                // The receiver passes the downloaded song, a single file, so it takes this branch.
                copyFile(src, dst);
            }
        } catch (Exception e) {
            e.printStackTrace();
            new File(dstDir).delete();
        }
    }

    /**
     * Creates the parent directories and the destination file if they are absent, then copies the
     * whole source through NIO channels, from position 0 for source.size() bytes. FileOutputStream
     * truncates an existing destination, so an older copy is overwritten. Both channels are closed
     * in finally, and any IOException reaches the caller, which in this class is
     * copyFileOrDirectory's catch.
     */
    public static void copyFile(File sourceFile, File destFile) throws IOException {
        if (!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();

        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        FileChannel source = null;
        FileChannel destination = null;

        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0, source.size());
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before loadBanner, which looks up ad_view_container in this layout.
        setContentView(R.layout.lanleza_activity_birthday_songs_list);
        mActivity = LANLEZA_BirthdaySongsListActivity.this;
        // Started early so an ad may be ready by the time a song opens; openFile reads
        // interstitialAd without a null check, so this call has to run in onCreate.
        loadInterstitial();
        loadBanner();
        LANLEZA_HelperResizer.FS(mActivity);
        // One dialog serves every download; setProgress fills its progress bar and text, and the
        // receiver dismisses it.
        dialog = new Dialog(this);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.lanleza_download_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        download_dialog = dialog.findViewById(R.id.download_dialog);
        iv_download = dialog.findViewById(R.id.iv_download);
        LANLEZA_HelperResizer.setSize(download_dialog, 990, 777, true);
        LANLEZA_HelperResizer.setSize(iv_download, 92, 89, true);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter = new LANLEZA_SongListAdapter(model -> {

            // The local name is the URL's last path segment, for example ".../songs/happy.mp3"
            // gives "happy.mp3", the same name downloadFile and the receiver use, so a song saved
            // earlier opens directly.
            File file = new File(LANLEZA_Utils.getBirthDaySongStorageStringPath(getApplicationContext()), model.getFilename().substring(model.getFilename().lastIndexOf('/') + 1));
            if (file.exists()) {
                openFile(file);
            } else {
                if (!LANLEZA_Utils.internetAvailable(this))
                    Toast.makeText(this, "Please check internet connection.", Toast.LENGTH_SHORT).show();
                else
                    downloadFile(model.getFilename());
            }
        }));
        tvWait = findViewById(R.id.tv_wait);
        // Without a connection the list is never fetched: the wait label shows the message and the
        // list stays empty.
        if (!LANLEZA_Utils.internetAvailable(this)) {
            tvWait.setText("No Internet Connection");
        } else {
            new LoadSongsTask().execute();
        }
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        LANLEZA_HelperResizer.setHeightByWidth(LANLEZA_BirthdaySongsListActivity.this, findViewById(R.id.back), 80);
        LANLEZA_HelperResizer.setHeightByWidth(LANLEZA_BirthdaySongsListActivity.this, findViewById(R.id.invisible), 80);
        // This replaces the listener set above; both only call onBackPressed.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void openFile(File file) {
        // A missing file is ignored silently; the receiver's fallbacks rely on this to do nothing
        // when neither copy exists.
        if (!file.exists()) return;
        MyApplication.needToShow = false;
        Bundle b = new Bundle();
        b.putString("songUrl", file.getAbsolutePath());
        // The other list screen opens its player without this flag.
        b.putBoolean("online", true);
        // Fire-and-forget scan with no callback, so the player may start before the media store is
        // updated.
        MediaScannerConnection.scanFile(LANLEZA_BirthdaySongsListActivity.this, new String[]{file.getAbsolutePath()}, null, null);
        // With a loaded ad, the player starts only from onAdClosed, after the ad is dismissed;
        // otherwise it starts at once. Either way this screen finishes.
        if (interstitialAd.isLoaded()) {
            MyApplication.needToShow = true;
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    MyApplication.needToShow = false;
                    startActivity(new Intent(getApplicationContext(), LANLEZA_PlaySongActivity2.class).putExtras(b));
                    finish();
                }
            });
            interstitialAd.show();
        } else {
            startActivity(new Intent(getApplicationContext(), LANLEZA_PlaySongActivity2.class).putExtras(b));
            finish();
        }
    }

    private void downloadFile(String url) {
        // Sets the shared file field to the download target inside the app's external files
        // directory, named by the URL's last segment. If it already exists the user is told so and
        // no download starts.
        file = new File(getExternalFilesDir("Pictures/Birthday Song Download") + File.separator + url.substring(url.lastIndexOf('/') + 1));
        if (!file.exists()) {
            Uri uriUrl = Uri.parse(url);

            dialog.show();
            // The returned id is what both the receiver and the polling thread match on.
            downloadId = LANLEZA_Utils.downloadFileSongList(this, url.substring(url.lastIndexOf('/') + 1), uriUrl, File.separator + "Pictures/" + "Birthday Song Download" + File.separator + "Birthday Song Download"+File.separator);
            // Registered on every download, after the request is made; the receiver removes itself
            // once its id completes.
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            setProgress(downloadId);
        } else {
            Toast.makeText(this, "This Song is already downloaded", Toast.LENGTH_SHORT).show();
        }
    }

    // Polls the download manager and shows the progress in the dialog until the download succeeds,
    // fails or is cancelled.
    private void setProgress(long downloadId) {
        // Stays true for the download; openFile sets it again when a song opens.
        MyApplication.needToShow = true;
        new Thread(() -> {
            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            if (downloadManager != null) {
                boolean isDownloading = true;
                // Views are looked up once from the worker thread but changed only inside
                // runOnUiThread.
                ProgressBar progressBar = dialog.findViewById(R.id.pb);
                TextView progressTV = dialog.findViewById(R.id.progress);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                while (isDownloading) {
                    Cursor cursor = downloadManager.query(query);
                    // A cancelled download has no entry left: polling stops and the dialog closes.
                    if (!cursor.moveToFirst()) {
                        cursor.close();
                        runOnUiThread(dialog::dismiss);
                        break;
                    }
                    int bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int bytesTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    // The loop ends after this pass, so the final progress below is still posted.
                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        isDownloading = false;
                    }
                    // A total of 0 is skipped to avoid dividing by zero.
                    if (bytesTotal != 0) {
                        // Multiplying by 100L keeps the product in long; in int, bytesDownloaded *
                        // 100 overflows above about 21 MB. Example: 3,000,000 of 4,000,000 bytes
                        // gives 300,000,000 / 4,000,000 = 75, shown as "75%".
                        final int dl_progress = (int) ((bytesDownloaded * 100L) / bytesTotal);
                        runOnUiThread(() -> {
                            if (progressBar != null)
                                progressBar.setProgress(dl_progress);
                            if (progressTV != null)
                                progressTV.setText(dl_progress + "%");
                        });
                    }
                    cursor.close();
                }
            }
        }).start();
    }


    /**
     * Posts the package, token and password form to the song-list endpoint and blocks until the
     * response. It returns the body text, or null on a non-success status or I/O failure, and must
     * run off the main thread, where Android rejects network calls.
     */
    String fetchSongList(String token) {

        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("package", "Bday_Song")
                .add("token", token)
                .add("password", "YOUR_SERVER_PASSWORD")
                .build();
        Request request = new Request.Builder()
                .url("https://songs.example/getmagicalvideostatus.php")
                .post(formBody)
                .build();
        try (Response response = client.newCall(request).execute()) {
            // Turning a non-success status into IOException lets both failure paths share the
            // catch and return null.
            if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);
            // try-with-resources closes the response after its body has been read into the string.
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * doInBackground sends the same list request on a worker thread; onPostExecute then runs on
     * the UI thread, where updating the label, list and adapter is allowed.
     */
    class LoadSongsTask extends AsyncTask<Object, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... objects) {
            OkHttpClient client = new OkHttpClient();
            FormBody formBody = new FormBody.Builder()
                    .add("package", "Bday_Song")
                    .add("token", "\"\" + params[0]")
                    .add("password", "YOUR_SERVER_PASSWORD")
                    .build();
            Request request = new Request.Builder()
                    .url("https://songs.example/getmagicalvideostatus.php")
                    .post(formBody)
                    .build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);
                return response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The wait label is hidden whether or not a result arrived.
            tvWait.setVisibility(View.GONE);
            if (result != null) {
                Log.d("RESPONE_RESPONE", result);
                models.addAll(getVideoList(result));
                adapter.submitList(models);
            } else {
                Toast.makeText(LANLEZA_BirthdaySongsListActivity.this, "Result null error.", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Expects {"data":{"posts":[{"file_name":...}, ...]}} and turns each file_name into a
         * model. On a JSON error it shows a toast and returns the entries parsed before the error;
         * models is cleared only if parsing reached that step.
         */
        private ArrayList<LANLEZA_FNCY_Model_online> getVideoList(String jsonString) {
            ArrayList<LANLEZA_FNCY_Model_online> item = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                jsonObject = jsonObject.getJSONObject("data");
                item.clear();
                models.clear();
                JSONArray videos = jsonObject.getJSONArray("posts");
                for (int i = 0; i < videos.length(); i++) {
                    jsonObject = videos.getJSONObject(i);
                    String fileName = jsonObject.getString("file_name");
                    Log.e("filename", fileName);
                    Log.e("str", fileName.substring(fileName.lastIndexOf("/") + 1));
                    item.add(new LANLEZA_FNCY_Model_online(fileName,false,0));
                }
            } catch (JSONException e) {
                Toast.makeText(getApplicationContext(), "Data Converting Error.", Toast.LENGTH_SHORT).show();
            }
            return item;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Covers a download still in progress when the screen closes, since the receiver then has
        // not unregistered itself.
        LANLEZA_Utils.unregisterDownloadReceiver(this, downloadReceiver);
        super.onDestroy();
    }

    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        // Ad unit ids are read from static fields of the splash screen class.
        interstitialAd.setAdUnitId(LANLEZA_SplashScreenActivity.fullscreen_songs_list);
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }

    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(LANLEZA_SplashScreenActivity.banner_songsList);
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(ConsentSDK.getAdRequest(this));
    }
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent pixels, truncating; for example 1080 px at
        // density 2.75 gives 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
