package common;

import android.content.ClipData;
import android.content.Context;

import java.util.ArrayList;

// Adds the file path of one picked picture of several; returns the index of the next one.
public final class ClipDataCollector {
    private ClipDataCollector() {
    }

    public static int collect(ClipData.Item item, Context context, ArrayList<String> paths, int index, int step) {
        paths.add(IntentImageCollector.pathOf(context, item.getUri()));
        return index + step;
    }
}
