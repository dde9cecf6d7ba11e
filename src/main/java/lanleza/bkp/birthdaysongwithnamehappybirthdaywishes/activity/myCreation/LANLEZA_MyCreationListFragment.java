/*
 * Shows the image files of one folder as a two-column grid. onCreateView reads the folder from the
 * fragment arguments and attaches a fresh adapter that carries the tap callback. onResume then
 * scans the folder, sorts the files and submits them each time the page resumes, so images saved
 * on other screens show up when the user comes back. onResume depends on the adapter that
 * onCreateView creates, and the fragment lifecycle always runs onCreateView first.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.myCreation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter.LANLEZA_SavedImageListAdapter;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FileSelectionModel;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import java.util.ArrayList;

public class LANLEZA_MyCreationListFragment extends Fragment {
    /**
     * Created in onCreateView and filled in onResume.
     */
    private LANLEZA_SavedImageListAdapter adapter;
    private String directoryPath;
    private LANLEZA_SavedImageListAdapter.CallBack callBack;

    /** The system makes the page again with this when the screen is recreated. */
    public LANLEZA_MyCreationListFragment() {
    }

    /**
     * The path is also kept in the fragment's arguments, so a recreated page still reads its
     * folder; the callback is kept only in a field.
     */
    public LANLEZA_MyCreationListFragment(String directoryPath, LANLEZA_SavedImageListAdapter.CallBack callBack) {
        this.directoryPath = directoryPath;
        this.callBack = callBack;
        Bundle arguments = new Bundle();
        arguments.putString("directoryPath", directoryPath);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lanleza_fragment_my_creation_list, container, false);
        // The field is always replaced from the arguments here, so a page rebuilt through the
        // no-argument constructor still gets its folder.
        directoryPath = requireArguments().getString("directoryPath");
        RecyclerView rv = view.findViewById(R.id.rv);
        // Two columns for the image thumbnails.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv.setAdapter(adapter = new LANLEZA_SavedImageListAdapter(callBack));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only files accepted by ImageFileFilter are listed. The scan runs on every resume, not
        // just once, so the grid reflects files added or removed while the page was away.
        ArrayList<LANLEZA_FileSelectionModel> list =
                LANLEZA_Utils.getFilesFromDirectory(directoryPath, new LANLEZA_Utils.ImageFileFilter());
        LANLEZA_Utils.sortFilesByLastCreated(list);
        adapter.submitList(list);
    }
}
