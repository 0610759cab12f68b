package com.ralverel.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

import tasks.SaveBitmapTask;

import util.ImageSaver;

import yh.wl.R;

// A tool's list of items by their addresses, each in a card. A tap opens the item in a dialog whose
// button hands it on through onDialogItemClick: a picture is saved to the device.
public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ViewHolder> {

    public final Activity outer;
    public final ArrayList<String> _data;
    // The text of the dialog's button that hands the item on.
    protected int action = R.string.保存;

    public ItemListAdapter(Activity outer, ArrayList<String> data) {
        this.outer = outer;
        this._data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(parent.getContext(), R.layout.item_bz1, null);
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        show(holder.itemView.findViewById(R.id.tp1), _data.get(position));
        holder.itemView.findViewById(R.id.cardview1).setOnClickListener(v -> showItemDialog(position));
    }

    @Override
    public int getItemCount() {
        return _data.size();
    }

    // Shows the item: the picture at its address.
    protected void show(ImageView view, String address) {
        Glide.with(outer).load(address).into(view);
    }

    private void showItemDialog(int position) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(outer).create();
        View inflate = View.inflate(outer, R.layout.dialog_tp, null);
        dialog.setView(inflate);
        dialog.show();
        show(inflate.findViewById(R.id.imageView), _data.get(position));
        MaterialButton button2 = inflate.findViewById(R.id.button2);
        button2.setText(action);
        inflate.findViewById(R.id.button1).setOnClickListener(v -> dialog.dismiss());
        button2.setOnClickListener(v -> onDialogItemClick(this, dialog, position, v));
    }

    // The dialog's button: closes the dialog and hands the chosen item on.
    public static void onDialogItemClick(ItemListAdapter adapter, AlertDialog dialog, int position, View view) {
        dialog.dismiss();
        adapter.handOn(adapter._data.get(position), view);
    }

    // Saves the picture: it is loaded as a bitmap that a SaveTarget writes to storage.
    protected void handOn(String address, View view) {
        ImageSaver.showLoading(outer);
        Glide.with(outer).asBitmap().load(address).into(newSaveTarget(view));
    }

    protected SaveTarget newSaveTarget(View view) {
        return new SaveTarget();
    }

    // Writes the loaded picture to storage off the main thread, has it scanned, then tells where it went.
    public class SaveTarget extends CustomTarget<Bitmap> {
        @Override
        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
            new Thread(() -> SaveBitmapTask.save(outer, bitmap)).start();
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            ImageSaver.loadingDialog.dismiss();
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View v) {
            super(v);
        }
    }
}
