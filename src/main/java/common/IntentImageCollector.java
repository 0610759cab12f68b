package common;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

// Adds the file path of the picture that a picker handed back.
public final class IntentImageCollector {
    private IntentImageCollector() {
    }

    public static void collect(Intent data, Context context, ArrayList<String> paths) {
        paths.add(pathOf(context, data.getData()));
    }

    // A file Uri's own path, or the file path the media store keeps for a content Uri.
    static String pathOf(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : uri.getPath();
        }
    }
}
