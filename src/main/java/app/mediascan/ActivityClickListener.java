package app.mediascan;

import android.view.View;

import com.ralverel.app.PictureTextActivity;

// Back (index 0) and colour (index 1) clicks of the picture-text screen.
public final class ActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final int index;

    public ActivityClickListener(PictureTextActivity activity, int index) {
        this.mode = 0;
        this.owner = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 0) {
            PictureTextActivity.callBackClick((PictureTextActivity) owner, view);
        } else {
            PictureTextActivity.callColorPickClick((PictureTextActivity) owner, view);
        }
    }
}
