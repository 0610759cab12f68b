package util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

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

    // The app's own files folder, ending with a separator so that a file name can follow.
    public static String getDataPath(Context context) {
        return context.getFilesDir().getPath() + File.separator;
    }

    // Makes the file and its folders; where that fails, the write that follows reports it.
    public static void createFile(String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException ignored) {
        }
    }
}
