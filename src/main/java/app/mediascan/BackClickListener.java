package app.mediascan;

import android.view.View;

import com.ralverel.app.SplitWordActivity;

// Click handler of a screen's main action; the mode picks the screen.
public final class BackClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public BackClickListener(SplitWordActivity activity) {
        this.mode = 0;
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            default:
                SplitWordActivity.startSplit((SplitWordActivity) owner, view);
        }
    }
}
