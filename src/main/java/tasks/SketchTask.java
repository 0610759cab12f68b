package tasks;

import com.ralverel.app.PictureSketchActivity;

// Saves the sketch screen's picture off the main thread.
public class SketchTask implements Runnable {
    private final PictureSketchActivity activity;

    public SketchTask(PictureSketchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PictureSketchActivity.saveSketchToGallery(activity);
    }
}
