/*
 * Downloads a text resource over HTTP in the background, appending each line to a list the caller
 * owns. Progress is reported through Callback: starting() from onPreExecute, then either
 * onSuccess() or onError() from onPostExecute, so all three run on the UI thread. The URL comes
 * from the constructor, and any arguments given to execute() are ignored.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdayQuotes;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

class LANLEZA_ReadFileTask extends AsyncTask<String, Integer, Void> {
    /**
     * URL string opened in doInBackground.
     */
    private String file;
    /**
     * Caller's list, modified from the background thread; read it only after onSuccess. After an
     * error it keeps any lines read before the failure.
     */
    private ArrayList<String> lines;
    private Callback callback;
    private boolean error;
    private Exception exception;

    public interface Callback {
        void starting();

        void onSuccess();

        void onError(Exception e);
    }

    public LANLEZA_ReadFileTask(String file, ArrayList<String> lines, Callback callback) {
        this.file = file;
        this.lines = lines;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        callback.starting();
    }

    @Override
    protected Void doInBackground(String... params) {
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(this.file);
            urlConnection = (HttpURLConnection) url.openConnection();
            InputStream inputStream = urlConnection.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));

            String inputLine;

            // readLine drops line terminators and keeps blank lines as empty strings, so each line
            // of the file becomes one entry.
            while ((inputLine = in.readLine()) != null) {
                lines.add(inputLine);
            }

            in.close();
        } catch (Exception e) {
            error = true;
            // reported from onPostExecute so the callback runs on the UI thread
            exception = e;
        } finally {
            // Releases the connection and its stream also when the read fails partway
            if (urlConnection != null) urlConnection.disconnect();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (!error)
            callback.onSuccess();
        else
            callback.onError(exception);
    }
}
