/*
 * Forwards a row click to the video details adapter's static handler, passing the adapter and the
 * row position captured when the listener was made.
 */
package app.mediascan;

import android.view.View;

import com.ralverel.app.VideoDetailsActivity;

// Opens one episode of the video details list.
public final class EpisodeClickListener implements View.OnClickListener {
    public final VideoDetailsActivity.Recyclerview1Adapter adapter;
    /**
     * Fixed at creation, so a row rebound to another item needs a fresh listener.
     */
    public final int position;

    public EpisodeClickListener(VideoDetailsActivity.Recyclerview1Adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        VideoDetailsActivity.Recyclerview1Adapter.onItemClick(adapter, position, view);
    }
}
