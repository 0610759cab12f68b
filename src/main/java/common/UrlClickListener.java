/*
 * Each instance is bound to one screen and one button number. onClick hands the screen and the
 * view to the static back or copy handler.
 */
package common;

import android.view.View;

import com.ralverel.app.PictureUrlActivity;

// The picture-link screen's back (0) and copy (1) clicks.
public final class UrlClickListener implements View.OnClickListener {
    public final PictureUrlActivity owner;
    public final int button;

    public UrlClickListener(PictureUrlActivity activity, int button) {
        this.owner = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // Any value other than 0 counts as copy.
        if (button == 0) {
            PictureUrlActivity.callBackClick(owner, view);
        } else {
            PictureUrlActivity.callCopyClick(owner, view);
        }
    }
}
