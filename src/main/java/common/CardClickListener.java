/*
 * The constructor used fixes mode. onClick casts owner back to that adapter type and passes it,
 * the bound position and the tapped view to the matching static handler.
 */
package common;

import android.view.View;

import com.ralverel.app.Avatar1Activity;
import com.ralverel.app.WebPictureActivity;

// A picture card tapped in a list: the picture opens in its dialog; the mode picks the list.
public final class CardClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final int position;

    public CardClickListener(WebPictureActivity.Recyclerview1Adapter adapter, int position) {
        this.mode = 0;
        this.owner = adapter;
        this.position = position;
    }

    public CardClickListener(Avatar1Activity.Recyclerview1Adapter adapter, int position) {
        this.mode = 1;
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Mode 0 comes only from the WebPictureActivity constructor; every other value goes to the
        // Avatar1Activity handler.
        if (mode == 0) {
            WebPictureActivity.Recyclerview1Adapter.dispatchShowImageDialog((WebPictureActivity.Recyclerview1Adapter) owner, position, view);
        } else {
            Avatar1Activity.Recyclerview1Adapter.onItemClick((Avatar1Activity.Recyclerview1Adapter) owner, position, view);
        }
    }
}
