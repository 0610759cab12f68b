/*
 * Turns a click on a list or banner item into one of eight actions, chosen by a mode fixed by
 * whichever constructor was used. Modes 0 to 5 carry an adapter, its AlertDialog and the item
 * position. They pass these, with the clicked view, to a static method on that adapter's class.
 * Mode 6 takes a banner title by position and passes it, with the host context, to eight
 * ToolLauncher methods, then may start an HTTP request. Mode 7, the default branch, reads a map
 * from a card list and opens BrowserActivity when one of its values is non-empty.
 */
package app.mediascan;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.app.Avatar1Activity;
import com.ralverel.app.BrowserActivity;
import com.ralverel.app.EmoticonActivity;
import com.ralverel.app.GifmakerPictureActivity;
import com.ralverel.app.QqVoiceActivity;
import com.ralverel.app.SgameActivity;
import com.ralverel.app.WebPictureActivity;
import com.ralverel.app.fragment.HomeCardAdapter;
import com.ralverel.app.fragment.HomeBannerAdapter;

import app.tool.ContextCallback;
import app.tool.ToolLauncher;

import java.util.ArrayList;
import java.util.HashMap;

import util.ImageSaver;

import http.HttpRequest;

// Item click handler for list screens; the mode picks the action.
public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Holds an AlertDialog in modes 0 to 5, a String array of titles in mode 6, and an ArrayList
     * of HashMap entries in mode 7. onClick casts it by mode.
     */
    public final Object data;
    public final Object owner;
    /**
     * Used as an index into data in modes 6 and 7 and only passed through in the others. An index
     * outside the array or list throws when the item is clicked.
     */
    public final int position;

    public ItemClickListener(Avatar1Activity.Recyclerview1Adapter recyclerview1Adapter, AlertDialog alertDialog, int position) {
        this.mode = 0;
        this.owner = recyclerview1Adapter;
        this.data = alertDialog;
        this.position = position;
    }

    public ItemClickListener(EmoticonActivity.Recyclerview1Adapter recyclerview1Adapter, AlertDialog alertDialog, int position) {
        this.mode = 1;
        this.owner = recyclerview1Adapter;
        this.data = alertDialog;
        this.position = position;
    }

    public ItemClickListener(GifmakerPictureActivity.Recyclerview1Adapter recyclerview1Adapter, AlertDialog alertDialog, int position) {
        this.mode = 2;
        this.owner = recyclerview1Adapter;
        this.data = alertDialog;
        this.position = position;
    }

    public ItemClickListener(QqVoiceActivity.Recyclerview1Adapter recyclerview1Adapter, AlertDialog alertDialog, int position) {
        this.mode = 3;
        this.owner = recyclerview1Adapter;
        this.data = alertDialog;
        this.position = position;
    }

    public ItemClickListener(SgameActivity.Recyclerview2Adapter recyclerview2Adapter, AlertDialog alertDialog, int position) {
        this.mode = 4;
        this.owner = recyclerview2Adapter;
        this.data = alertDialog;
        this.position = position;
    }

    public ItemClickListener(WebPictureActivity.Recyclerview1Adapter recyclerview1Adapter, AlertDialog alertDialog, int position) {
        this.mode = 5;
        this.owner = recyclerview1Adapter;
        this.data = alertDialog;
        this.position = position;
    }

    /**
     * The array reference is stored as given and titles[position] is read on each click, so the
     * click uses whatever entry is there at that moment.
     */
    public ItemClickListener(HomeBannerAdapter homeBannerAdapter, String[] titles, int position) {
        this.mode = 6;
        this.owner = homeBannerAdapter;
        this.data = titles;
        this.position = position;
    }

    public ItemClickListener(HomeCardAdapter homeCardAdapter, ArrayList cards, int position) {
        this.mode = 7;
        this.owner = homeCardAdapter;
        this.data = cards;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Avatar1Activity.Recyclerview1Adapter.downloadImage((Avatar1Activity.Recyclerview1Adapter) this.owner, (AlertDialog) this.data, this.position, view);
                return;
            case 1:
                EmoticonActivity.Recyclerview1Adapter.onDialogItemClick((EmoticonActivity.Recyclerview1Adapter) this.owner, (AlertDialog) this.data, this.position, view);
                return;
            case 2:
                GifmakerPictureActivity.Recyclerview1Adapter.onSaveImageClick((GifmakerPictureActivity.Recyclerview1Adapter) this.owner, (AlertDialog) this.data, this.position, view);
                return;
            case 3:
                QqVoiceActivity.Recyclerview1Adapter.onDialogItemClick((QqVoiceActivity.Recyclerview1Adapter) this.owner, (AlertDialog) this.data, this.position, view);
                return;
            case 4:
                SgameActivity.Recyclerview2Adapter.onDialogItemClick((SgameActivity.Recyclerview2Adapter) this.owner, (AlertDialog) this.data, this.position, view);
                return;
            case 5:
                WebPictureActivity.Recyclerview1Adapter.saveImage((WebPictureActivity.Recyclerview1Adapter) this.owner, (AlertDialog) this.data, this.position, view);
                return;
            case 6:
                HomeBannerAdapter homeBannerAdapter = (HomeBannerAdapter) this.owner;
                String[] titles = (String[]) this.data;
                // All eight launchers run in this order on every click, with the same context and
                // title. No result is checked here, so one launcher acting on a title does not
                // stop the others from being called.
                ToolLauncher.launchSocialTool(homeBannerAdapter.outer.host.getContext(), titles[position]);
                ToolLauncher.showSettingsDialog(homeBannerAdapter.outer.host.getContext(), titles[position]);
                ToolLauncher.launchPictureTool(homeBannerAdapter.outer.host.getContext(), titles[position]);
                ToolLauncher.launchQueryTool(homeBannerAdapter.outer.host.getContext(), titles[position]);
                ToolLauncher.launchDownloadTool(homeBannerAdapter.outer.host.getContext(), titles[position]);
                ToolLauncher.launchCalculatorTool(homeBannerAdapter.outer.host.getContext(), titles[position]);
                ToolLauncher.launchTextTool(homeBannerAdapter.outer.host.getContext(), titles[position]);
                ToolLauncher.launchFunTool(homeBannerAdapter.outer.host.getContext(), titles[position]);
                Context context = homeBannerAdapter.outer.host.getContext();
                // Only titles that contain either of two resolved substrings lead to the loading
                // dialog and the request. Any other title ends the click after the launchers.
                String title = titles[position];
                // Some entries need a request before anything is shown.
                if (title.contains(StringResolver.resolve("")) || title.contains(StringResolver.resolve(""))) {
                    ImageSaver.showLoadingDialog(context);
                    // The request target, the parameter name and the parameter value are all
                    // resolved strings.
                    HttpRequest request = HttpRequest.create(context, StringResolver.resolve(""));
                    request.addParam(StringResolver.resolve(""), StringResolver.resolve(""));
                    // The callback is attached before execute(), so it is in place when the
                    // response arrives. It gets the same context the loading dialog was shown on.
                    request.callback = new ContextCallback(context);
                    request.execute();
                }
                return;
            default:
                HomeCardAdapter homeCardAdapter = (HomeCardAdapter) this.owner;
                ArrayList cards = (ArrayList) this.data;
                // Calls toString() on the value under a resolved key, so a map without that key
                // throws NullPointerException. An empty value ends the click with nothing opened,
                // and any non-empty value opens the browser.
                if (((HashMap) cards.get(position)).get(StringResolver.resolve("")).toString().length() != 0) {
                    Intent intent = new Intent();
                    // The same value is cast to String for the extra, so it must really be a
                    // String, not just an object whose text is non-empty.
                    intent.putExtra(StringResolver.resolve(""), (String) ((HashMap) cards.get(position)).get(StringResolver.resolve("")));
                    intent.setClass(homeCardAdapter.outer.host.getContext(), BrowserActivity.class);
                    homeCardAdapter.outer.host.startActivity(intent);
                    return;
                }
                return;
        }
    }
}
