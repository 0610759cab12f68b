/*
 * Handles a choice in a dialog about a link entry. Mode 0 opens the link in BrowserActivity, and
 * any other mode copies it to the clipboard and shows a success tip. Both branches read the link
 * from the entry's HashMap through String.valueOf, so a missing key yields the text "null" rather
 * than an exception. The mode is set at construction, and both branches use the owner's outer host
 * as the Context.
 */
package app.mediascan;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;

import com.ralverel.app.BrowserActivity;
import com.ralverel.app.VideoDetailsLinkItem;

import java.util.HashMap;

import dialog.TipDialogBuilder;

import yh.wl.R;

// Dialog choice for a link: open it in the browser or copy it.
public final class LinkDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 opens the link in the browser; every other value copies it.
     */
    public final int mode;
    public final VideoDetailsLinkItem owner;
    public final HashMap data;

    public LinkDialogClickListener(VideoDetailsLinkItem videoDetailsLinkItem, HashMap hashMap, int mode) {
        this.mode = mode;
        this.owner = videoDetailsLinkItem;
        this.data = hashMap;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                VideoDetailsLinkItem callback = this.owner;
                HashMap data = this.data;
                Intent intent = new Intent();
                intent.putExtra(StringResolver.resolve(""), String.valueOf(data.get(StringResolver.resolve(""))));
                // The host serves as the Context both for the explicit intent and for
                // startActivity.
                intent.setClass(callback.outer.host, BrowserActivity.class);
                callback.outer.host.startActivity(intent);
                break;
            default:
                VideoDetailsLinkItem callback1 = this.owner;
                // The clipboard service name, the clip label and the map key all come from
                // StringResolver. The looked-up service is cast to ClipboardManager.
                HashMap data1 = this.data;
                ((ClipboardManager) callback1.outer.host.getSystemService(StringResolver.resolve(""))).setPrimaryClip(ClipData.newPlainText(StringResolver.resolve(""), String.valueOf(data1.get(StringResolver.resolve("")))));
                TipDialogBuilder tipDialogBuilder = TipDialogBuilder.with(callback1.outer.host);
                tipDialogBuilder.setTitle(R.string.复制成功);
                tipDialogBuilder.setText(R.string.链接已成功复制到剪切板);
                tipDialogBuilder.setColor(callback1.outer.host.getResources().getColor(R.color.success));
                tipDialogBuilder.show();
                return;
        }
    }
}
