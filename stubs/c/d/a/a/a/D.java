// Stand-in for the folder chooser library: an AppCompat AlertDialog listing the folders under the current one.
package c.d.a.a.a;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import java.io.File;
import java.util.Arrays;

public class D {
    public interface e_2 {
        void a(String path, File folder);
    }

    private final Context context;
    private File folder;
    private e_2 callback;
    private AlertDialog dialog;

    public D(Context context) {
        this.context = context;
    }

    public void a(boolean p0, boolean p1) {
        // Options of the library's own dialog; the AlertDialog does not need them.
    }

    public void a(boolean p0) {
        // An option of the library's own dialog; the AlertDialog does not need it.
    }

    public void a(String startPath) {
        folder = new File(startPath);
    }

    public void a(e_2 callback) {
        this.callback = callback;
    }

    /**
     * Builds the dialog for the current folder: item 0 goes up, the others are its folders by name.
     * Opening an item builds and shows the dialog again for that folder.
     */
    public void a() {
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
                    a();
                    b();
                })
                .setPositiveButton("Choose", (d, which) -> callback.a(folder.getAbsolutePath(), folder))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void b() {
        dialog.show();
    }
}
