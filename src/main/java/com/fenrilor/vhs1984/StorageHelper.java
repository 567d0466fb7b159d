package com.fenrilor.vhs1984;

import android.os.Environment;

import java.io.File;

/**
 * The temp folder of the camera screen: VHS1984 under external storage, the same folder that
 * MyApplication keeps.
 */
class StorageHelper {

    static File getTempDirectory() {
        return new File(Environment.getExternalStorageDirectory(), "VHS1984");
    }

    /**
     * Creates the temp folder once storage is granted.
     */
    static void initStorage() {
        getTempDirectory().mkdirs();
    }

    /**
     * Removes the files that earlier captures, recordings and imports left in the temp folder.
     */
    static void cleanTempFiles() {
        File[] files = getTempDirectory().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
