package files;

import android.content.Context;

import java.io.File;
import java.io.IOException;

// The app's own files: the folder they live in, and making or finding one by its path.
public final class FileHelper {
    private FileHelper() {
    }

    public static String getDataPath(Context context) {
        return context.getFilesDir().getPath() + File.separator;
    }

    public static boolean exists(String path) {
        return new File(path).exists();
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
