// Stand-in for the file chooser library's ChooserDialog: an AppCompat AlertDialog listing the folders under the current one.
package com.obsez.android.lib.filechooser;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import java.io.File;
import java.util.Arrays;

public class ChooserDialog {
    public interface Result {
        void onChoosePath(String path, File folder);
    }

    private final Context context;
    private File folder;
    private Result callback;
    private AlertDialog dialog;

    public ChooserDialog(Context context) {
        this.context = context;
    }

    public void withFilter(boolean dirOnly, boolean allowHidden) {
        // The AlertDialog lists folders only, hidden ones included.
    }

    public void enableOptions(boolean enable) {
        // The options menu of the library's own dialog; the AlertDialog has none.
    }

    public void withStartFile(String startPath) {
        folder = new File(startPath);
    }

    public void withChosenListener(Result callback) {
        this.callback = callback;
    }

    /**
     * Builds the dialog for the current folder: item 0 goes up, the others are its folders by name.
     * Opening an item builds and shows the dialog again for that folder.
     */
    public void build() {
        File[] found = folder.listFiles(File::isDirectory);
        final File[] folders = found == null ? new File[0] : found;
        Arrays.sort(folders);
        String[] names = new String[folders.length + 1];
        names[0] = "..";
        for (int i = 0; i < folders.length; i++) {
            names[i + 1] = folders[i].getName();
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(folder.getAbsolutePath())
                .setItems(names, (d, which) -> {
                    File up = folder.getParentFile() == null ? folder : folder.getParentFile();
                    folder = which == 0 ? up : folders[which - 1];
                    build();
                    show();
                })
                .setPositiveButton("Choose", (d, which) -> callback.onChoosePath(folder.getAbsolutePath(), folder))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
