package util;

import android.os.Environment;

import java.io.File;

// The shared storage where the tools save, and small file checks.
public final class FileHelper {
    private FileHelper() {
    }

    // The shared storage's root, ending with a separator so that a folder name can follow.
    public static String getSaveDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    public static void mkdirs(String path) {
        new File(path).mkdirs();
    }
}
