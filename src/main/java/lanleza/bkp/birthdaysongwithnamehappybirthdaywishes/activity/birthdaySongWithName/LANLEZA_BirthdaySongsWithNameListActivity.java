/*
 * Lists the audio files already saved in the song-with-name storage directory, newest first, and
 * plays a tapped one. The list is built once in onCreate and not reloaded when the screen returns
 * to view.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdaySongWithName;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter.LANLEZA_SongWithNameListAdapter;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FileSelectionModel;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import java.io.File;
import java.util.ArrayList;

public class LANLEZA_BirthdaySongsWithNameListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lanleza_activity_birthday_songs_with_name_list);
        LANLEZA_HelperResizer.getHeightAndWidth(LANLEZA_BirthdaySongsWithNameListActivity.this);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        LANLEZA_SongWithNameListAdapter adapter =
                new LANLEZA_SongWithNameListAdapter(file -> openFile(file));
        rv.setAdapter(adapter);
        // Only files that pass AudioFileFilter in that directory are listed.
        ArrayList<LANLEZA_FileSelectionModel> files = LANLEZA_Utils.getFilesFromDirectory(
                LANLEZA_Utils.getBirthDaySongWithNameStorageStringPath(this),
                new LANLEZA_Utils.AudioFileFilter());
        // Sorted in place before being handed to the adapter.
        LANLEZA_Utils.sortFilesByLastCreated(files);
        adapter.submitList(files);
    }

    private void openFile(File file) {
        if (!file.exists()) return;
        Bundle b = new Bundle();
        b.putString("songUrl", file.getAbsolutePath());
        MediaScannerConnection.scanFile(LANLEZA_BirthdaySongsWithNameListActivity.this, new String[]{file.getAbsolutePath()}, null, null);
        // Unlike the online list, no ad is shown, no online flag is sent and this screen stays
        // open, so back returns here.
        startActivity(new Intent(getApplicationContext(), LANLEZA_PlaySongActivity.class).putExtras(b));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow closes this screen, returning to whatever screen opened it.
        finish();
        return true;
    }
}
