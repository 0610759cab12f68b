/*
 * Works like VibrateStartListener with its own mode numbers: each screen constructor leads to one
 * static handler, and mode 10 cancels the vibrator, ending vibration such as the repeating pattern
 * the start listener's mode 10 begins.
 */
package app.mediascan;

import android.os.Vibrator;
import android.view.View;

import com.ralverel.app.PictureTextActivity;
import com.ralverel.app.SmallDigitActivity;
import com.ralverel.app.SplitWordActivity;
import com.ralverel.app.Utf8Activity;
import com.ralverel.app.WebPictureActivity;

// Click handler of a screen's second action; the mode picks the screen.
public final class VibrateStopListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public VibrateStopListener(SmallDigitActivity activity) {
        this.mode = 0;
        this.owner = activity;
    }

    public VibrateStopListener(Utf8Activity activity) {
        this.mode = 1;
        this.owner = activity;
    }

    public VibrateStopListener(SplitWordActivity activity) {
        this.mode = 2;
        this.owner = activity;
    }

    public VibrateStopListener(Vibrator vibrator) {
        this.mode = 10;
        // 10 is the vibrator and 11 the WebPicture screen; the switch labels must use the same
        // numbers.
        this.owner = vibrator;
    }

    public VibrateStopListener(PictureTextActivity activity) {
        this.mode = 3;
        this.owner = activity;
    }

    public VibrateStopListener(WebPictureActivity activity) {
        this.mode = 11;
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 11:
                WebPictureActivity.dispatchNavigateBackClick((WebPictureActivity) owner, view);
                return;
            // Cancel stops any vibration on this vibrator, including a pattern set to repeat.
            case 10:
                ((Vibrator) owner).cancel();
                return;
            // Mode 0 takes the SmallDigit screen's second conversion, paired with the first
            // conversion in the start listener.
            case 0:
                SmallDigitActivity.convertSecondForm((SmallDigitActivity) owner, view);
                return;
            case 2:
                SplitWordActivity.goBack((SplitWordActivity) owner, view);
                return;
            case 3:
                PictureTextActivity.callPickImageClick((PictureTextActivity) owner, view);
                return;
            // Mode 1, the UTF-8 screen, falls to this encode branch.
            default:
                Utf8Activity.dispatchEncodeClick((Utf8Activity) owner, view);
        }
    }
}
