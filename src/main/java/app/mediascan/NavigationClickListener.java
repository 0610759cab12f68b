/*
 * Each constructor records one of five screens and a mode number; the click switch casts the owner
 * back and calls that screen's static back handler with the view.
 */
package app.mediascan;

import android.view.View;

import com.ralverel.app.Avatar1Activity;
import com.ralverel.app.AvatarActivity;
import com.ralverel.app.DictionaryActivity;
import com.ralverel.app.DonationListActivity;
import com.ralverel.app.LoveTalkActivity;

// Toolbar back click of a screen; the mode picks the screen.
public final class NavigationClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Typed as Object so one field serves all five screens; the mode must match the owner's real
     * class or the cast in the switch throws.
     */
    public final Object owner;

    public NavigationClickListener(DictionaryActivity activity) {
        this.mode = 0;
        this.owner = activity;
    }

    public NavigationClickListener(DonationListActivity activity) {
        this.mode = 1;
        this.owner = activity;
    }

    public NavigationClickListener(LoveTalkActivity activity) {
        this.mode = 2;
        this.owner = activity;
    }

    public NavigationClickListener(AvatarActivity activity) {
        this.mode = 3;
        this.owner = activity;
    }

    public NavigationClickListener(Avatar1Activity activity) {
        // Avatar1 takes 10, leaving 4 unused; only the switch label depends on the number.
        this.mode = 10;
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 10:
                Avatar1Activity.onNavigationClick((Avatar1Activity) owner, view);
                return;
            case 0:
                DictionaryActivity.onBackNavigationClick((DictionaryActivity) owner, view);
                return;
            case 1:
                DonationListActivity.onBackNavigationClick((DonationListActivity) owner, view);
                return;
            case 3:
                AvatarActivity.onNavigationClick((AvatarActivity) owner, view);
                return;
            // Mode 2, the love-talk screen, arrives here.
            default:
                LoveTalkActivity.onNavigationClick((LoveTalkActivity) owner, view);
        }
    }
}
