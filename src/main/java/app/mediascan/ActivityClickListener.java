/*
 * Routes a click to a static handler of one of three screens, chosen by which constructor built
 * the listener; the owner is cast back to that screen's type on each click.
 */
package app.mediascan;

import android.view.View;

import com.ralverel.app.Base64Activity;
import com.ralverel.app.BiliBiliActivity;
import com.ralverel.app.PictureTextActivity;

// Back (index 0) and colour (index 1) clicks of the picture-text screen; Base64's decode; BiliBili's back.
public final class ActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    /**
     * Only read for the picture-text screen; the other two constructors set it to 0 and it is
     * ignored.
     */
    public final int index;

    public ActivityClickListener(PictureTextActivity activity, int index) {
        this.mode = 0;
        this.owner = activity;
        this.index = index;
    }

    public ActivityClickListener(Base64Activity activity) {
        this.mode = 1;
        this.owner = activity;
        this.index = 0;
    }

    public ActivityClickListener(BiliBiliActivity activity) {
        this.mode = 2;
        this.owner = activity;
        this.index = 0;
    }

    @Override
    public void onClick(View view) {
        if (mode == 1) {
            Base64Activity.onDecodeClick((Base64Activity) owner, view);
        } else if (mode == 2) {
            BiliBiliActivity.onBackClick((BiliBiliActivity) owner, view);
        } else if (index == 0) {
            PictureTextActivity.callBackClick((PictureTextActivity) owner, view);
        } else {
            PictureTextActivity.callColorPickClick((PictureTextActivity) owner, view);
        }
    }
}
