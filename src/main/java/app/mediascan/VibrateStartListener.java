package app.mediascan;

import android.view.View;

import com.ralverel.app.PicturePixelActivity;
import com.ralverel.app.PictureSketchActivity;
import com.ralverel.app.PictureUrlActivity;
import com.ralverel.app.SmallDigitActivity;
import com.ralverel.app.SplitWordActivity;
import com.ralverel.app.Utf8Activity;
import com.ralverel.app.VideoDetailsActivity;
import com.ralverel.app.WebCodeActivity;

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

    public VibrateStartListener(SplitWordActivity activity) {
        this.mode = 2;
        this.owner = activity;
    }

    public VibrateStartListener(WebCodeActivity activity) {
        this.mode = 3;
        this.owner = activity;
    }

    public VibrateStartListener(PictureUrlActivity activity) {
        this.mode = 4;
        this.owner = activity;
    }

    public VibrateStartListener(PicturePixelActivity activity) {
        this.mode = 5;
        this.owner = activity;
    }

    public VibrateStartListener(PictureSketchActivity activity) {
        this.mode = 6;
        this.owner = activity;
    }

    public VibrateStartListener(VideoDetailsActivity activity) {
        this.mode = 7;
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                SmallDigitActivity.convertFirstForm((SmallDigitActivity) owner, view);
                return;
            case 2:
                SplitWordActivity.copyResult((SplitWordActivity) owner, view);
                return;
            case 3:
                WebCodeActivity.onFetchClick((WebCodeActivity) owner, view);
                return;
            case 4:
                PictureUrlActivity.callUploadClick((PictureUrlActivity) owner, view);
                return;
            case 5:
                PicturePixelActivity.onConvertClick((PicturePixelActivity) owner, view);
                return;
            case 6:
                PictureSketchActivity.onSketchClick((PictureSketchActivity) owner, view);
                return;
            case 7:
                VideoDetailsActivity.onNavigationClick((VideoDetailsActivity) owner, view);
                return;
            default:
                Utf8Activity.dispatchDecodeClick((Utf8Activity) owner, view);
        }
    }
}
