/*
 * Picks a picture and reads one pixel on touch. The button starts a content request for any image
 * type, a successful result becomes the bitmap and the preview, and each touch on the preview is
 * mapped back into that bitmap to read its colour.
 */
package com.ralverel.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;



import yh.wl.R;

// Picture colour: the colour of the picked picture where it is touched, shown as a swatch and its code.
public class PictureColorActivity extends ToolActivity {

    public ImageView img;
    public MaterialCardView ys1;
    public TextView textView;
    public MaterialButton button1;
    private final Intent image = new Intent(Intent.ACTION_GET_CONTENT);
    private Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_picture_color, R.string.图片取色);
        img = findViewById(R.id.img);
        ys1 = findViewById(R.id.ys1);
        textView = findViewById(R.id.textView);
        button1 = findViewById(R.id.button1);
        image.setType("image/*");
        button1.setOnClickListener(v -> startActivityForResult(image, 101));
        img.setOnTouchListener(this::onPictureTouch);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. A cancelled pick leaves the previous picture in place.
        if (resultCode == RESULT_OK && data != null) {
            bitmap = pickedPicture(data);
            img.setImageBitmap(bitmap);
        }
    }

    // The touched point of the view, taken back through the picture's scaling, names its pixel.
    private boolean onPictureTouch(View view, MotionEvent event) {
        if (bitmap == null) {
            // Before any picture is loaded, the touch is left unhandled.
            return false;
        }
        Matrix inverse = new Matrix();
        img.getImageMatrix().invert(inverse);
        // Padding is taken off first because the image matrix works from the content's top left.
        // For example, with scale 2 and no padding, a touch at (100, 60) maps to pixel (50, 30).
        float[] point = {event.getX() - img.getPaddingLeft(), event.getY() - img.getPaddingTop()};
        inverse.mapPoints(point);
        int x = (int) point[0];
        int y = (int) point[1];
        // Touches in the margins around a fitted picture map outside the bitmap and change
        // nothing.
        if (x >= 0 && y >= 0 && x < bitmap.getWidth() && y < bitmap.getHeight()) {
            int color = bitmap.getPixel(x, y);
            ys1.setCardBackgroundColor(color);
            textView.setText(String.format("#%08X", color));
        }
        return true;
    }
}
