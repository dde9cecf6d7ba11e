/*
 * Lists the photo-on-cake templates fetched from a server in a two-column grid. When the view is
 * created and the network is up, a background task posts a form request, parses the JSON reply
 * into models and hands them to the adapter, hiding the waiting text. Taps go to the callback
 * given by the hosting activity.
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

public class LANLEZA_CakeWithImageFragment extends Fragment {
    LANLEZA_OnlineImageListAdapter adapter;
    LANLEZA_OnlineImageListAdapter.CallBack itemCallback;
    private ArrayList<LANLEZA_FNCY_Model_online> models = new ArrayList<>();
    private TextView tvWait;

    /** The system makes the page again with this when the screen is recreated. */
    public LANLEZA_CakeWithImageFragment() {
    }

    /**
     * The callback lives only in this field; the no-argument constructor leaves it unset.
     */
    public LANLEZA_CakeWithImageFragment(LANLEZA_OnlineImageListAdapter.CallBack callBack) {
        itemCallback=callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lanleza_fragment_cake_with_image, container, false);
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv.setAdapter(adapter = new LANLEZA_OnlineImageListAdapter(itemCallback));
        tvWait = view.findViewById(R.id.tv_wait);
        // Without a connection no request is made and the waiting text is replaced with a message,
        // leaving the grid empty.
        if (LANLEZA_Utils.internetAvailable(getContext())) {
            new LoadCakeForPhotoList().execute();
        } else {
            tvWait.setText("No Internet Connection");
        }
        return view;
    }

    private static final String TAG = "";


    /**
     * Runs the request off the main thread in doInBackground and updates views in onPostExecute on
     * the main thread; a null result means the request failed.
     */
    class LoadCakeForPhotoList extends AsyncTask<Object, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... objects) {
            OkHttpClient client = new OkHttpClient();
            FormBody formBody = new FormBody.Builder()
                    .add("package", "Photo_On_Cake")
                    .add("token", "\"\" + objects[0]")
                    .add("password", "YOUR_SERVER_PASSWORD")
                    .build();

            Request request = new Request.Builder()
                    .url("https://media-server.example/getmagicalvideostatus.php")
                    .post(formBody)
                    .build();
            // The try-with-resources block closes the response. A non-success HTTP status is
            // turned into an IOException, so it shares the null return with network failures.
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                } else {
                    return response.body().string();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Hidden for both outcomes, so a failed load shows an empty grid.
            tvWait.setVisibility(View.GONE);
            if (s != null) {
                Log.d("RESPONE_RESPONE", s);
                // getVideoList runs before addAll and clears models, so each reply replaces the
                // previous list instead of adding to it.
                models.addAll(getVideoList(s));
                adapter.submitList(models);
            } else if (getContext() != null) {
                // No toast once the page has been left (its context is gone)
                Toast.makeText(getContext(), "Result null error.", Toast.LENGTH_LONG).show();
            }
        }
        /**
         * Expects an object with a data object that holds a posts array; each post's file_name
         * becomes a model with flag false and value 0. On any JSON error a toast is shown and the
         * posts parsed so far are returned.
         */
        private ArrayList<LANLEZA_FNCY_Model_online>getVideoList(String s){
            ArrayList<LANLEZA_FNCY_Model_online> list=new ArrayList<>();
            try {
                JSONObject jsonRootObject = new JSONObject(s);
                JSONObject jsonData = jsonRootObject.getJSONObject("data");
                list.clear();
                models.clear();
                JSONArray jsonArray_posts = jsonData.getJSONArray("posts");
                for (int i = 0; i < jsonArray_posts.length(); i++) {
                    JSONObject jsonObject = jsonArray_posts.getJSONObject(i);
                    String filename = jsonObject.getString("file_name");
                    Log.e("filename",filename);
                    Log.e("str",filename.substring(filename.lastIndexOf("/")+1));

                    list.add(new LANLEZA_FNCY_Model_online(filename, false,0));

                }
            } catch (JSONException e) {
                Toast.makeText(getContext(), "Data Converting Error.", Toast.LENGTH_SHORT).show();
            }
            return list;
        }


    }

}
