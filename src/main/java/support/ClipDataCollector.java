package support;

import android.content.ClipData;
import android.content.Context;

import java.util.ArrayList;

// Adds the path of one picked item (none when it cannot be resolved) and returns the index of the next item to read.
public final class ClipDataCollector {
    private ClipDataCollector() {
    }

    public static int collect(ClipData.Item item, Context context, ArrayList<String> paths, int index, int step) {
        String path = UriCollector.path(context, item.getUri());
        if (path != null) paths.add(path);
        return index + step;
    }
}
