/*
 * Forwards a click to TransactionActivity's right-dropdown or speak dispatch, passing the owner
 * and the clicked view.
 */
package util;

import android.view.View;

import com.ralverel.app.TransactionActivity;

// The translation screen's target-language button (0) and speak button (1).
public final class OptionClickListener implements View.OnClickListener {
    public final TransactionActivity owner;
    public final int button;

    public OptionClickListener(TransactionActivity activity, int button) {
        this.owner = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // Any value other than 0 is treated as the speak button.
        if (button == 0) {
            TransactionActivity.dispatchRightDropdownClick(owner, view);
        } else {
            TransactionActivity.dispatchSpeakClick(owner, view);
        }
    }
}
