/*
 * Pairs a file path with a selection flag so lists can track which files are checked. Because it
 * extends File, each instance can go anywhere a File is expected, such as the adapter and sorting
 * utilities. convertModels maps plain Files to unchecked models, keeping their order.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class LANLEZA_FileSelectionModel extends File implements Serializable {
    /**
     * File.equals and hashCode compare only the path, so two models for the same file count as
     * equal even when their flags differ.
     */
    private boolean isChecked;

    public static ArrayList<LANLEZA_FileSelectionModel> convertModels(List<File> fileList) {
        ArrayList<LANLEZA_FileSelectionModel> list = new ArrayList<>();
        for (File file : fileList) {
            list.add(LANLEZA_FileSelectionModel.convertModel(file));
        }
        return list;
    }

    public static LANLEZA_FileSelectionModel convertModel(File model) {
        // New models always start unchecked.
        return new LANLEZA_FileSelectionModel(model, false);
    }

    public LANLEZA_FileSelectionModel(File dir, boolean isChecked) {
        // Only the absolute path is kept, so a relative File becomes absolute here.
        super(dir.getAbsolutePath());
        this.isChecked = isChecked;
    }

    public LANLEZA_FileSelectionModel(String pathname, boolean isChecked) {
        super(pathname);
        this.isChecked = isChecked;
    }

    public LANLEZA_FileSelectionModel(String parent, String child, boolean isChecked) {
        super(parent, child);
        this.isChecked = isChecked;
    }

    public LANLEZA_FileSelectionModel(File parent, String child, boolean isChecked) {
        super(parent, child);
        this.isChecked = isChecked;
    }

    public LANLEZA_FileSelectionModel(URI uri, boolean isChecked) {
        super(uri);
        this.isChecked = isChecked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @NonNull
    @Override
    public String toString() {
        // Unlike File.toString, which returns the path, this prints only the flag, so logs show no
        // file name.
        return "FileSelectionModel{" +
                "isChecked=" + isChecked +
                '}';
    }
}
