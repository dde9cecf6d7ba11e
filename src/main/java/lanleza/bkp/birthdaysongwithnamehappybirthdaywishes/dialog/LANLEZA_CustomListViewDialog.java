/*
 * Shows a dialog listing the recorded voice files, newest first, and reports the user's action
 * through OnUserInteraction. Tapping a list item calls rvItemClicked with that file, and tapping
 * add calls recordAudio. Each of these callbacks runs before the dialog is dismissed, while the no
 * button only dismisses. The directory is read once in onCreate, so files recorded while the
 * dialog is showing are not listed.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter.LANLEZA_SongWithNameListAdapter;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FileSelectionModel;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import java.util.ArrayList;

public class LANLEZA_CustomListViewDialog extends Dialog {
    ImageView add;
    RecyclerView recyclerView;
    TextView title;

    private OnUserInteraction userInteraction;
    public Button no;
    public Activity activity;


    public LANLEZA_CustomListViewDialog(Activity activity, OnUserInteraction onUserInteraction) {
        super(activity);
        this.userInteraction = onUserInteraction;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, or Android throws once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lanleza_custom_dialog_layout);
        no =  findViewById(R.id.no);
        add =  findViewById(R.id.add);
        title =  findViewById(R.id.title);

        recyclerView =  findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        LANLEZA_SongWithNameListAdapter adapter = new LANLEZA_SongWithNameListAdapter(model -> {
            userInteraction.rvItemClicked(model);
            dismiss();
        });
        recyclerView.setAdapter(adapter);
        // Lists the recorded voices directory through the audio filter and orders it before
        // submitList. sortFilesByLastCreated's return value is unused, so it must reorder the list
        // it is given.
        ArrayList<LANLEZA_FileSelectionModel> media = LANLEZA_Utils.getFilesFromDirectory(LANLEZA_Utils.getBirthDaySongForRecordedVoicesStorageStringPath(getContext()), new LANLEZA_Utils.AudioFileFilter());
        LANLEZA_Utils.sortFilesByLastCreated(media);
        adapter.submitList(media);

        no.setOnClickListener(v -> dismiss());

        add.setOnClickListener(v -> {
            userInteraction.recordAudio();
            dismiss();
        });

    }

    /**
     * Callback interface that the caller passes in the constructor. Both methods are invoked
     * before the dialog dismisses itself.
     */
    public interface OnUserInteraction {
        void rvItemClicked(LANLEZA_FileSelectionModel model);

        void recordAudio();
    }
}
