/*
 * Collects two pictures and starts their combination. Each button starts an image pick under its
 * own request code, and the result fills the matching bitmap, preview and ready flag. The action
 * button then hands both bitmaps to a HideWorker on a new thread; once isHanding is set, every
 * later tap returns at once.
 */
package com.ralverel.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;



import dialog.TipDialogBuilder;

import yh.wl.R;

// Hidden picture: two picked pictures become one that shows the first on a light background and the
// second on a dark one (HideWorker makes and saves it).
public class PictureHideActivity extends ToolActivity {

    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.button1)
    public MaterialButton button1;
    @BindView(R.id.button2)
    public MaterialButton button2;
    @BindView(R.id.fab)
    public ExtendedFloatingActionButton fab;
    @BindView(R.id.tp1)
    public ImageView tp1;
    @BindView(R.id.tp2)
    public ImageView tp2;
    public boolean isInputImage1Ready;
    public boolean isInputImage2Ready;
    public boolean isHanding;
    private final Intent image = new Intent(Intent.ACTION_GET_CONTENT);
    private Bitmap bitmap1;
    private Bitmap bitmap2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_picture_hide, R.string.隐藏图制作);
        image.setType("image/*");
        button1.setOnClickListener(v -> startActivityForResult(image, 101));
        button2.setOnClickListener(v -> startActivityForResult(image, 102));
        fab.setOnClickListener(this::make);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            Bitmap picked = pickedPicture(data);
            // A null picture leaves that slot's ready flag unchanged.
            if (picked == null) return;
            // Any request code other than 101 fills the second slot.
            if (requestCode == 101) {
                bitmap1 = picked;
                tp1.setImageBitmap(picked);
                isInputImage1Ready = true;
            } else {
                bitmap2 = picked;
                tp2.setImageBitmap(picked);
                isInputImage2Ready = true;
            }
        }
    }

    private void make(View view) {
        if (isHanding) {
            return;
        }
        // Both slots must hold a picture; otherwise a tip dialog asks for one and nothing starts.
        if (!isInputImage1Ready || !isInputImage2Ready) {
            TipDialogBuilder.create(this).setTitle(R.string.温馨提示).setMessage(R.string.请先选择图片)
                    .setColor(getResources().getColor(R.color.error)).show();
            return;
        }
        // Set before the thread starts, so a second tap in quick succession is turned away.
        isHanding = true;
        // The worker receives the bitmaps as they stand now; a later pick does not reach it.
        new Thread(new HideWorker(this, bitmap1, bitmap2)).start();
    }
}
