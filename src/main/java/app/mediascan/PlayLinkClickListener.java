package app.mediascan;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralverel.app.VideoDetailsLinkItem;

import java.util.HashMap;

// The link dialog's built-in play: plays the direct link (read under the key the dialog's other
// buttons read) in a video view with playback controls.
public final class PlayLinkClickListener implements DialogInterface.OnClickListener {
    public final VideoDetailsLinkItem owner;
    public final HashMap data;

    public PlayLinkClickListener(VideoDetailsLinkItem owner, HashMap data, int position) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VideoView video = new VideoView(owner.outer.host);
        video.setMediaController(new MediaController(owner.outer.host));
        video.setVideoURI(Uri.parse(String.valueOf(data.get(StringResolver.resolve("")))));
        new MaterialAlertDialogBuilder(owner.outer.host).setView(video).show();
        video.start();
    }
}
