/*
 * Carries one progress fraction captured at construction and, when run, writes it to the host's
 * progress bar, which it looks up by id on every run.
 */
package app.mediascan;

import androidx.core.widget.ContentLoadingProgressBar;

import com.ralverel.app.HideWorker;

import yh.wl.R;

// Shows the worker's progress (0..1) on the host's progress bar.
public final class ProgressUpdateTask implements Runnable {
    public final HideWorker owner;
    public final float progress;

    public ProgressUpdateTask(HideWorker hideWorker, float progress) {
        this.owner = hideWorker;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // The fraction is scaled and truncated: 0.456f gives 45.6, and the int cast makes it 45.
        // No clamping is done here.
        HideWorker worker = this.owner;
        ((ContentLoadingProgressBar) worker.host.findViewById(R.id.progress_bar)).setProgress((int) (progress * 100.0f));
    }
}
