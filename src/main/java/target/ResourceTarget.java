package target;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;

import util.ImageSaver;

// Glide's target for a picture being saved: the loading dialog shown for the save closes when the picture can't be loaded.
public abstract class ResourceTarget extends CustomTarget<Object> {
    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        ImageSaver.loadingDialog.dismiss();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
