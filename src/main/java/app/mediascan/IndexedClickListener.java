/*
 * Pairs a screen with an index: the constructor picks the screen through a mode number, and on
 * click the switch casts the owner back and the index chooses between the screen's two handlers.
 */
package app.mediascan;

import android.view.View;

import com.ralverel.app.Base64Activity;
import com.ralverel.app.SmallDigitActivity;
import com.ralverel.app.Utf8Activity;

// Back (index 0) and copy (index 1) clicks of the text screens.
public final class IndexedClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    /**
     * 0 means back; any other value takes the copy branch.
     */
    public final int index;

    public IndexedClickListener(SmallDigitActivity activity, int index) {
        this.mode = 0;
        this.owner = activity;
        this.index = index;
    }

    public IndexedClickListener(Utf8Activity activity, int index) {
        this.mode = 1;
        this.owner = activity;
        this.index = index;
    }

    public IndexedClickListener(Base64Activity activity, int index) {
        this.mode = 2;
        this.owner = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Mode 1, the UTF-8 screen, has no case and uses the default branch.
        switch (this.mode) {
            case 0:
                if (index == 0) {
                    SmallDigitActivity.navigateBack((SmallDigitActivity) owner, view);
                } else {
                    SmallDigitActivity.copyResult((SmallDigitActivity) owner, view);
                }
                return;
            // Base64 is mode 2 here but mode 1 in the activity click listener; each class numbers
            // its modes on its own.
            case 2:
                if (index == 0) {
                    Base64Activity.onBackClick((Base64Activity) owner, view);
                } else {
                    Base64Activity.onCopyClick((Base64Activity) owner, view);
                }
                return;
            default:
                if (index == 0) {
                    Utf8Activity.dispatchNavigationClick((Utf8Activity) owner, view);
                } else {
                    Utf8Activity.dispatchCopyClick((Utf8Activity) owner, view);
                }
        }
    }
}
