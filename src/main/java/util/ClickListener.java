/*
 * Routes a click on the translation screen to one of TransactionActivity's static dispatch
 * methods, passing the owning activity and the clicked view; the button index fixed at
 * construction picks which one.
 */
package util;

import android.view.View;

import com.ralverel.app.TransactionActivity;

// The translation screen's back (0), translate (1) and copy (2) clicks.
public final class ClickListener implements View.OnClickListener {
    public final TransactionActivity owner;
    public final int button;

    public ClickListener(TransactionActivity activity, int button) {
        this.owner = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        switch (button) {
            case 0:
                TransactionActivity.dispatchNavigationClick(owner, view);
                return;
            case 1:
                TransactionActivity.dispatchTranslateClick(owner, view);
                return;
            // Any index other than 0 or 1 lands here, so the copy handler also receives unexpected
            // values.
            default:
                TransactionActivity.dispatchCopyClick(owner, view);
        }
    }
}
