/*
 * Fills a two-column grid of cake templates fetched from the server. onCreateView builds the grid
 * and, if the device is online, starts LoadCakeForNameList. Otherwise it leaves the wait text
 * showing an offline message. The task posts a form in the background and returns the raw body, or
 * null on any failure. On the main thread, onPostExecute parses the body through getVideoList,
 * fills models and submits them to the adapter. Taps on grid items go to itemCallback.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdayCake;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter.LANLEZA_OnlineImageListAdapter;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FNCY_Model_online;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page listing cake templates for a name ("Name_On_Cake"), the twin of LANLEZA_CakeWithImageFragment
 * and sharing its layout. Taps go to the callback given by the activity.
 */
public class LANLEZA_CakeWithNameFragment extends Fragment {
    /**
     * Created in onCreateView; the task reads it in onPostExecute.
     */
    LANLEZA_OnlineImageListAdapter adapter;
    LANLEZA_OnlineImageListAdapter.CallBack itemCallback;
    /**
     * Holds the list the adapter shows; getVideoList empties it before each fill.
     */
    private ArrayList<LANLEZA_FNCY_Model_online> models = new ArrayList<>();
    private TextView tvWait;

    /** The system makes the page again with this when the screen is recreated. */
    public LANLEZA_CakeWithNameFragment() {
    }

    public LANLEZA_CakeWithNameFragment(LANLEZA_OnlineImageListAdapter.CallBack callBack) {
        itemCallback = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lanleza_fragment_cake_with_image, container, false);
        RecyclerView rv = view.findViewById(R.id.rv);
        // Two columns, so each template takes half the page width.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv.setAdapter(adapter = new LANLEZA_OnlineImageListAdapter(itemCallback));
        tvWait = view.findViewById(R.id.tv_wait);
        // Offline, no request is made and the grid stays empty.
        if (LANLEZA_Utils.internetAvailable(getContext())) {
            new LoadCakeForNameList().execute();
        } else {
            tvWait.setText("No Internet Connection");
        }
        return view;
    }

    /**
     * Inner class, so it reaches the fragment's tvWait, adapter and models directly.
     */
    class LoadCakeForNameList extends AsyncTask<Object, Void, String> {
        @Override
        protected String doInBackground(Object... objects) {
            OkHttpClient client = new OkHttpClient();
            // The "package" field selects the Name_On_Cake list on the server.
            FormBody formBody = new FormBody.Builder()
                    .add("package", "Name_On_Cake")
                    .add("token", "\"\" + objects[0]")
                    .add("password", "YOUR_SERVER_PASSWORD")
                    .build();
            Request request = new Request.Builder()
                    .url("https://api.example/getmagicalvideostatus.php")
                    .post(formBody)
                    .build();
            // try-with-resources closes the response, including when the status check throws.
            try (Response response = client.newCall(request).execute()) {
                // A non-2xx status is turned into an IOException, so every failure ends in the
                // catch and returns null.
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                }
                // The body is read here on the background thread, because reading it may block on
                // the network.
                return response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The wait text is hidden whether the request succeeded or not.
            tvWait.setVisibility(View.GONE);
            if (s != null) {
                Log.d("RESPONE_RESPONE", s);
                // getVideoList clears models before building its own list. For a body with three
                // posts, models ends up with exactly three items, not those three added to earlier
                // ones.
                models.addAll(getVideoList(s));
                adapter.submitList(models);
            } else if (getContext() != null) {
                // No toast once the page has been left (its context is gone)
                Toast.makeText(getContext(), "Result null error.", Toast.LENGTH_LONG).show();
            }
        }

        /** {"data":{"posts":[{"file_name":...}]}}; on a JSON error the posts parsed so far are kept. */
        private ArrayList<LANLEZA_FNCY_Model_online> getVideoList(String s) {
            // A fresh list is returned even on error; posts added before the failing one stay in
            // it. With posts A, B and then one with no file_name, it holds A and B.
            ArrayList<LANLEZA_FNCY_Model_online> list = new ArrayList<>();
            try {
                JSONArray posts = new JSONObject(s).getJSONObject("data").getJSONArray("posts");
                // Clearing happens only after the top-level keys parsed, so a malformed body
                // leaves the old models intact.
                models.clear();
                for (int i = 0; i < posts.length(); i++) {
                    // Only file_name is read from each post; the other two constructor values are
                    // the same fixed ones for every post.
                    list.add(new LANLEZA_FNCY_Model_online(posts.getJSONObject(i).getString("file_name"), false, 0));
                }
            } catch (JSONException e) {
                Toast.makeText(getContext(), "Data Converting Error.", Toast.LENGTH_SHORT).show();
            }
            return list;
        }
    }
}
