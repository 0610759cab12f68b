package androidx.constraintlayout.helper.widget;

import android.graphics.Bitmap;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import util.ImageSaver;

// The app's picture saving under a time-stamped name (it only shares the library's package).
public final class DatedPictureSaver {
    private DatedPictureSaver() {
    }

    // Saves the bitmap in the folder as name + date + suffix; returns its path, or null when it fails.
    public static String save(SimpleDateFormat format, StringBuilder name, String suffix, Bitmap bitmap, String folder) {
        try {
            return ImageSaver.saveBitmap(bitmap, folder, name.append(format.format(new Date())).append(suffix).toString());
        } catch (IOException e) {
            return null;
        }
    }
}
