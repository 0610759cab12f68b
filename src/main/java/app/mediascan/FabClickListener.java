/*
 * Hands a click on the dictionary screen's button to that screen's static search handler, passing
 * the screen and the clicked view.
 */
package app.mediascan;

import android.view.View;

import com.ralverel.app.DictionaryActivity;

// The dictionary's search button.
public final class FabClickListener implements View.OnClickListener {
    public final DictionaryActivity owner;

    public FabClickListener(DictionaryActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        DictionaryActivity.onSearchClick(owner, view);
    }
}
