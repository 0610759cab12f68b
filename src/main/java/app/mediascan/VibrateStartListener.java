package app.mediascan;

import android.view.View;

import com.ralverel.app.PicturePixelActivity;
import com.ralverel.app.PictureSketchActivity;
import com.ralverel.app.SmallDigitActivity;
import com.ralverel.app.Utf8Activity;

// Click handler of a screen's first action; the mode picks the screen.
public final class VibrateStartListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public VibrateStartListener(SmallDigitActivity activity) {
        this.mode = 0;
        this.owner = activity;
    }

    public VibrateStartListener(Utf8Activity activity) {
        this.mode = 1;
        this.owner = activity;
    }

    public VibrateStartListener(PicturePixelActivity activity) {
        this.mode = 2;
        this.owner = activity;
    }

    public VibrateStartListener(PictureSketchActivity activity) {
        this.mode = 3;
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                SmallDigitActivity.convertFirstForm((SmallDigitActivity) owner, view);
                return;
            case 2:
                PicturePixelActivity.onConvertClick((PicturePixelActivity) owner, view);
                return;
            case 3:
                PictureSketchActivity.onSketchClick((PictureSketchActivity) owner, view);
                return;
            default:
                Utf8Activity.dispatchDecodeClick((Utf8Activity) owner, view);
        }
    }
}
