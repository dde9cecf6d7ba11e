package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.api;

import android.os.AsyncTask;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Looks up the ready-made song for a name on the song server with a HEAD request. Both callbacks
 * run on the main thread (onPostExecute): found → onSuccess(true, url), not found →
 * onSuccess(false, null), network error → onFail.
 */
public class LANLEZA_CheckUrlFile extends AsyncTask<Void, Void, Boolean> {

    public interface ResponseListener {
        void onSuccess(boolean has, String file);

        void onFail(Exception e);
    }

    private final String url;
    private final ResponseListener listener;
    private Exception error;

    public LANLEZA_CheckUrlFile(String name, ResponseListener listener) {
        // The last path segment is "<Name>.mp3", the name the caller saves the download under.
        this.url = "https://downloads.example/songs/" + name + ".mp3";
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Request request = new Request.Builder().url(url).head().build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.code() == 200;
        } catch (IOException e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Boolean has) {
        if (has == null)
            listener.onFail(error);
        else
            listener.onSuccess(has, has ? url : null);
    }
}
