/*
 * Passes a click on the love-talk screen's search button to that screen's static handler along
 * with the clicked view.
 */
package app.mediascan;

import android.view.View;

import com.ralverel.app.LoveTalkActivity;

// The love-talk screen's search button.
public final class SearchClickListener implements View.OnClickListener {
    public final LoveTalkActivity owner;

    public SearchClickListener(LoveTalkActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        LoveTalkActivity.onSearchClick(owner, view);
    }
}
