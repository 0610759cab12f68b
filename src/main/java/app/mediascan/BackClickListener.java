/*
 * Each constructor ties the listener to one screen and stores a mode number; on click the switch
 * casts the owner back to that screen and calls its static handler with the clicked view. The
 * handlers range from submitting a URL and picking an image to starting a split or a conversion,
 * so the class name does not describe the action.
 */
package app.mediascan;

import android.view.View;

import com.ralverel.app.PicturePixelActivity;
import com.ralverel.app.PictureSketchActivity;
import com.ralverel.app.PictureTextActivity;
import com.ralverel.app.PictureUrlActivity;
import com.ralverel.app.SplitWordActivity;
import com.ralverel.app.TransactionActivity;
import com.ralverel.app.WebCodeActivity;
import com.ralverel.app.WebPictureActivity;

// Click handler that a screen names BackClickListener (not always a back action); the mode picks the screen.
public final class BackClickListener implements View.OnClickListener {
    /**
     * Holds 0 to 6 or 10, fixed by the constructor; 6 has no case of its own and lands in the
     * default.
     */
    public final int mode;
    public final Object owner;

    public BackClickListener(WebCodeActivity activity) {
        this.mode = 0;
        this.owner = activity;
    }

    public BackClickListener(TransactionActivity activity) {
        this.mode = 1;
        this.owner = activity;
    }

    public BackClickListener(PictureUrlActivity activity) {
        this.mode = 2;
        this.owner = activity;
    }

    public BackClickListener(SplitWordActivity activity) {
        this.mode = 3;
        this.owner = activity;
    }

    public BackClickListener(PicturePixelActivity activity) {
        this.mode = 4;
        this.owner = activity;
    }

    public BackClickListener(PictureSketchActivity activity) {
        this.mode = 5;
        this.owner = activity;
    }

    public BackClickListener(PictureTextActivity activity) {
        this.mode = 6;
        this.owner = activity;
    }

    public BackClickListener(WebPictureActivity activity) {
        // The WebPicture screen uses 10 rather than 7; only the case label in the switch has to
        // match it.
        this.mode = 10;
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 10:
                WebPictureActivity.dispatchSubmitUrlClick((WebPictureActivity) owner, view);
                return;
            case 0:
                WebCodeActivity.onNavigationClick((WebCodeActivity) owner, view);
                return;
            case 1:
                TransactionActivity.dispatchLeftDropdownClick((TransactionActivity) owner, view);
                return;
            case 2:
                PictureUrlActivity.callPickImageClick((PictureUrlActivity) owner, view);
                return;
            case 3:
                SplitWordActivity.startSplit((SplitWordActivity) owner, view);
                return;
            case 4:
                PicturePixelActivity.onPickImageClick((PicturePixelActivity) owner, view);
                return;
            case 5:
                PictureSketchActivity.onPickImageClick((PictureSketchActivity) owner, view);
                return;
            // Reached by mode 6, the picture-text screen; a new mode without its own case would
            // also land here and the cast would fail.
            default:
                PictureTextActivity.callConvertClick((PictureTextActivity) owner, view);
        }
    }
}
