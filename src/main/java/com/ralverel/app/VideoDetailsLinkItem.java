package com.ralverel.app;

import callback.ResponseCallback;

// The answer to an episode's link request; the link dialog's buttons reach the screen through its list.
public abstract class VideoDetailsLinkItem implements ResponseCallback {
    public final VideoDetailsActivity.Recyclerview1Adapter outer;

    public VideoDetailsLinkItem(VideoDetailsActivity.Recyclerview1Adapter outer) {
        this.outer = outer;
    }
}
