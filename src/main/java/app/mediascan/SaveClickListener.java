/*
 * Has one constructor, so the mode is always 0 and the click always goes to the BiliBili screen's
 * download handler, whatever the mode.
 */
package app.mediascan;

import android.view.View;

import com.ralverel.app.BiliBiliActivity;

// Save clicks; the mode picks the screen.
public final class SaveClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public SaveClickListener(BiliBiliActivity activity) {
        this.mode = 0;
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        BiliBiliActivity.onDownloadClick((BiliBiliActivity) owner, view);
    }
}
