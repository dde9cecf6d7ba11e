/*
 * Shows the audio files of one folder as a vertical list. onCreateView reads the folder from the
 * fragment arguments and attaches a fresh adapter that carries the play callback. onResume scans
 * the folder with the audio filter, sorts the files and submits them each time the page resumes,
 * so songs or recordings saved on other screens appear on return. onResume depends on the adapter
 * that onCreateView creates, and the fragment lifecycle always runs onCreateView first.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.myCreation;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter.LANLEZA_SongWithNameListAdapter;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FileSelectionModel;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import java.util.ArrayList;

public class LANLEZA_SavedSongWithNameFragment extends Fragment {
    /**
     * Created in onCreateView and filled in onResume.
     */
    private LANLEZA_SongWithNameListAdapter adapter;
    /**
     * Handed to the adapter in onCreateView. In this program the activity's callback starts the
     * song player with the tapped file's path.
     */
    private LANLEZA_SongWithNameListAdapter.CallBack callBack;
    private String audioDirectory;

    /** The system makes the page again with this when the screen is recreated. */
    public LANLEZA_SavedSongWithNameFragment() {
    }

    /**
     * The activity passes the directory as getExternalFilesDir(null) plus a subfolder. The path
     * is also kept in the fragment's arguments, so a recreated page still reads its folder; the
     * callback is kept only in a field.
     */
    public LANLEZA_SavedSongWithNameFragment(String audioDirectory, LANLEZA_SongWithNameListAdapter.CallBack callBack) {
        this.callBack = callBack;
        this.audioDirectory = audioDirectory;
        Bundle arguments = new Bundle();
        arguments.putString("audioDirectory", audioDirectory);
        setArguments(arguments);

        // Logs the folder at info level each time a page is constructed with a path.
        Log.i("hosdi", "LANLEZA_SavedSongWithNameFragment: "+audioDirectory);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lanleza_fragment_saved_song_with_name, container, false);
        // The field is always replaced from the arguments here, so a page rebuilt through the
        // no-argument constructor still gets its folder.
        audioDirectory = requireArguments().getString("audioDirectory");
        RecyclerView rv = view.findViewById(R.id.rv);
        // A single-column vertical list, unlike the two-column grid used for images.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter = new LANLEZA_SongWithNameListAdapter(callBack));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only files accepted by AudioFileFilter are listed. The folder is scanned again on every
        // resume, so a newly saved song or recording appears without restarting the activity.
        ArrayList<LANLEZA_FileSelectionModel> list =
                LANLEZA_Utils.getFilesFromDirectory(audioDirectory, new LANLEZA_Utils.AudioFileFilter());
        LANLEZA_Utils.sortFilesByLastCreated(list);
        adapter.submitList(list);
    }
}
