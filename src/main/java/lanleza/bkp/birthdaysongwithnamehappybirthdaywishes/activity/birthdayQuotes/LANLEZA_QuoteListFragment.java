/*
 * Fragment that lists quote lines downloaded from a text file URL. The callback and URL come from
 * the two-argument constructor. onCreateView creates the adapter with that callback, then, when
 * the URL is non-empty and the device is online, runs LANLEZA_ReadFileTask to fill quotes. The
 * wait label shows during loading and is reused for the offline message.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdayQuotes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter.LANLEZA_QuoteListAdapter;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import java.util.ArrayList;

public class LANLEZA_QuoteListFragment extends Fragment {
    LANLEZA_QuoteListAdapter adapter;
    private LANLEZA_QuoteListAdapter.Callback itemCallback;
    /**
     * Filled by the download task on its background thread and given to the adapter only from
     * onSuccess.
     */
    private ArrayList<String> quotes = new ArrayList<>();
    private String fileUrl;

    /** The system makes the page again with this when the screen is recreated. */
    public LANLEZA_QuoteListFragment() {
    }

    /**
     * Callback and URL live only in fields, so after a system recreation through the no-argument
     * constructor both are null: nothing loads, and the adapter gets a null callback.
     */
    public LANLEZA_QuoteListFragment(LANLEZA_QuoteListAdapter.Callback callback, String url) {
        itemCallback = callback;
        fileUrl = url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lanleza_fragment_quote_list, container, false);

        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new LANLEZA_QuoteListAdapter(itemCallback);

        rv.setAdapter(adapter);

        TextView tvWait = view.findViewById(R.id.tv_wait);

        // A null or empty URL leaves the list empty without showing any message.
        if (fileUrl != null && !fileUrl.isEmpty()) {

            if (LANLEZA_Utils.internetAvailable(getContext())) {

                new LANLEZA_ReadFileTask(fileUrl, quotes, new LANLEZA_ReadFileTask.Callback() {
                    @Override
                    public void starting() {
                        tvWait.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess() {
                        tvWait.setVisibility(View.GONE);

                        adapter.submitList(quotes);
                    }

                    @Override
                    public void onError(Exception e) {
                        tvWait.setVisibility(View.GONE);

                        e.printStackTrace();
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }).execute();

            } else {
                tvWait.setText("No Internet Connection");
                tvWait.setVisibility(View.VISIBLE);
            }

        }

        return view;
    }
}
