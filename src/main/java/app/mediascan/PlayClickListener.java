/*
 * Forwards a tap on a dictionary row's play control to the adapter's static handler with the
 * adapter, the clicked view and the row position fixed at creation.
 */
package app.mediascan;

import android.view.View;

import com.ralverel.app.DictionaryActivity;

// Plays the pronunciation of one dictionary row.
public final class PlayClickListener implements View.OnClickListener {
    public final DictionaryActivity.Recyclerview1Adapter adapter;
    public final int position;

    public PlayClickListener(DictionaryActivity.Recyclerview1Adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        DictionaryActivity.Recyclerview1Adapter.onPlayClick(adapter, position, view);
    }
}
