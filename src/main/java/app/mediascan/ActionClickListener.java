/*
 * Turns one View click into one of seven actions, chosen by a mode that is fixed by whichever
 * constructor built the listener. Each constructor packs up to three objects into the untyped
 * fields dialog, target and extra. onClick casts them back according to the mode, so each field's
 * type depends on that pairing. Five modes hand the work to a method on the owning screen or
 * adapter. One copies a string to the clipboard and confirms it, and one dismisses a dialog and
 * starts an activity for a Uri.
 */
package app.mediascan;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.app.Base64Activity;
import com.ralverel.app.BiliBiliActivity;
import com.ralverel.app.DrawActivity;
import com.ralverel.app.MusicActivity;
import com.ralverel.app.QRCodeActivity;

import dialog.TipDialogBuilder;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import yh.wl.R;

// Click handler shared by several screens; the mode picks the action.
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Each of the seven constructors sets a distinct value from 0 to 6. The switch in onClick has
     * no case 4, so mode 4 is served by its default branch.
     */
    public final int mode;
    /**
     * Holds an AlertDialog in modes 0, 2, 3 and 4, a TextView in mode 1, and null in modes 5 and
     * 6.
     */
    public final Object dialog;
    public final Object target;
    public final Object extra;

    /**
     * Mode 4 keeps the Context in extra and the Uri in target, which is the reverse of mode 3,
     * where the Context sits in target.
     */
    public ActionClickListener(AlertDialog alertDialog, Uri uri, Context context) {
        this.mode = 4;
        this.target = uri;
        this.dialog = alertDialog;
        this.extra = context;
    }

    /**
     * The context is later cast to Activity for the tip dialog, so a non-Activity context makes
     * the click throw ClassCastException.
     */
    public ActionClickListener(AlertDialog alertDialog, Context context, String url) {
        this.mode = 3;
        this.target = context;
        this.dialog = alertDialog;
        this.extra = url;
    }

    public ActionClickListener(MusicActivity.Recyclerview1Adapter recyclerview1Adapter, TextView textView, TextView textView2) {
        this.mode = 1;
        this.target = recyclerview1Adapter;
        this.dialog = textView;
        this.extra = textView2;
    }

    public ActionClickListener(DrawActivity drawActivity, AlertDialog alertDialog, DiscreteSeekBar discreteSeekBar) {
        this.mode = 0;
        this.target = drawActivity;
        this.dialog = alertDialog;
        this.extra = discreteSeekBar;
    }

    public ActionClickListener(QRCodeActivity qRCodeActivity, AlertDialog alertDialog, ImageView imageView) {
        this.mode = 2;
        this.target = qRCodeActivity;
        this.dialog = alertDialog;
        this.extra = imageView;
    }

    /**
     * Modes 5 and 6 pass only the activity and the clicked view, so dialog and extra stay null.
     */
    public ActionClickListener(Base64Activity base64Activity) {
        this.mode = 5;
        this.target = base64Activity;
        this.dialog = null;
        this.extra = null;
    }

    public ActionClickListener(BiliBiliActivity biliBiliActivity) {
        this.mode = 6;
        this.target = biliBiliActivity;
        this.dialog = null;
        this.extra = null;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                ((DrawActivity) target).onBrushSizeConfirmed((AlertDialog) dialog, (DiscreteSeekBar) extra, v);
                return;
            case 1:
                MusicActivity.Recyclerview1Adapter.onItemClick((MusicActivity.Recyclerview1Adapter) target, (TextView) dialog, (TextView) extra, v);
                return;
            case 2:
                QRCodeActivity.onImageDialogClick((QRCodeActivity) target, (AlertDialog) dialog, (ImageView) extra, v);
                return;
            case 3:
                // Copy the text to the clipboard and confirm with a tip.
                AlertDialog copyDialog = (AlertDialog) dialog;
                Context context = (Context) target;
                String url = (String) extra;
                // The dialog is dismissed before the clipboard write. The service name and the
                // clip label both come from StringResolver, and the looked-up service is cast to
                // ClipboardManager.
                copyDialog.dismiss();
                ((ClipboardManager) context.getSystemService(StringResolver.resolve(""))).setPrimaryClip(ClipData.newPlainText(StringResolver.resolve(""), url));
                TipDialogBuilder tipDialogBuilder = TipDialogBuilder.with((Activity) context);
                tipDialogBuilder.setTitle(R.string.复制成功);
                tipDialogBuilder.setText(R.string.已成功将内容复制到剪切板);
                tipDialogBuilder.setColor(context.getResources().getColor(R.color.success));
                tipDialogBuilder.show();
                return;
            case 5:
                Base64Activity.onEncodeClick((Base64Activity) target, v);
                return;
            case 6:
                BiliBiliActivity.onFetchClick((BiliBiliActivity) target, v);
                return;
            default:
                // Among the constructors, only mode 4 reaches this branch. Any other unmatched
                // mode would land here too and depend on the casts below.
                AlertDialog blurDialog = (AlertDialog) dialog;
                Uri uri = (Uri) target;
                Context context2 = (Context) extra;
                blurDialog.dismiss();
                // No component is set, so the system picks the handler from the resolved action
                // and the Uri. If nothing can handle them, startActivity throws
                // ActivityNotFoundException.
                Intent intent = new Intent();
                intent.setAction(StringResolver.resolve(""));
                intent.setData(uri);
                context2.startActivity(intent);
                return;
        }
    }
}
