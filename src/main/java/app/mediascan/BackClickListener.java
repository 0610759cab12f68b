package app.mediascan;

import android.view.View;

import com.ralverel.app.PicturePixelActivity;
import com.ralverel.app.PictureSketchActivity;
import com.ralverel.app.PictureTextActivity;

// Click handler of a picture screen's button; the mode picks the screen.
public final class BackClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public BackClickListener(PicturePixelActivity activity) {
        this.mode = 0;
        this.owner = activity;
    }

    public BackClickListener(PictureSketchActivity activity) {
        this.mode = 1;
        this.owner = activity;
    }

    public BackClickListener(PictureTextActivity activity) {
        this.mode = 2;
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                PicturePixelActivity.onPickImageClick((PicturePixelActivity) owner, view);
                return;
            case 1:
                PictureSketchActivity.onPickImageClick((PictureSketchActivity) owner, view);
                return;
            default:
                PictureTextActivity.callConvertClick((PictureTextActivity) owner, view);
        }
    }
}
