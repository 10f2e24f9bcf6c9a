package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.utils;

import android.app.Activity;

import java.io.File;

/**
 * A class to utilities function related to files
 *
 */
public class FileUtils {

    /**
     * Returns the app's internal files directory
     *
     * @param activity App activity
     * @return path
     */
    public static File getStoragePath(Activity activity) {
        // App-private internal storage, which needs no storage permission.
        return activity.getFilesDir();
    }

    /**
     * Returns a file on storage path obtained by {@link #getStoragePath(Activity)}
     *
     * @param activity App activity
     * @return file
     */
    public static File getStorageFile(Activity activity) {
        // A new File for the same directory path, not a file inside it.
        return new File(getStoragePath(activity).toString());
    }
}
