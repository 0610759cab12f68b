/*
 * Each constructor records which screen built it, 0 for PicturePixelActivity and 1 for
 * PictureSketchActivity. onClick casts owner back to that type and calls its static
 * onNavigateBackClick with the clicked view.
 */
package support;

import android.view.View;

import com.ralverel.app.PicturePixelActivity;
import com.ralverel.app.PictureSketchActivity;

// Toolbar back click of a picture screen; the mode picks the screen.
public final class NavigateBackListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public NavigateBackListener(PicturePixelActivity activity) {
        this.mode = 0;
        this.owner = activity;
    }

    public NavigateBackListener(PictureSketchActivity activity) {
        this.mode = 1;
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                PicturePixelActivity.onNavigateBackClick((PicturePixelActivity) owner, view);
                return;
            // Any mode other than 0 goes to the sketch screen.
            default:
                PictureSketchActivity.onNavigateBackClick((PictureSketchActivity) owner, view);
        }
    }
}
