package tasks;

import com.ralverel.app.BiliBiliActivity;

// A screen's picture saving, run on a background thread; the mode picks the screen.
public final class SaveBitmapTask implements Runnable {
    public final int mode;
    public final Object owner;

    public SaveBitmapTask(BiliBiliActivity activity) {
        this.mode = 0;
        this.owner = activity;
    }

    @Override
    public void run() {
        BiliBiliActivity.runSaveBitmap((BiliBiliActivity) owner);
    }
}
