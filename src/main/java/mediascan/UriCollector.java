package mediascan;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

// The file path of a picked item: a file Uri's own path, else the media store's path for it.
public final class UriCollector {
    private UriCollector() {
    }

    public static void collect(Intent data, Context context, ArrayList<String> paths) {
        paths.add(path(context, data.getData()));
    }

    static String path(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : uri.getPath();
        }
    }
}
