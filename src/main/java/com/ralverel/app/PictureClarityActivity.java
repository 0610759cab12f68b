/*
 * Sets up the clarity screen by passing its layout and title resource to setUpScreen. The fields
 * are marked for ButterKnife binding and name two buttons, two cards, a text view and an image
 * view by id in activity_picture_clarity; no code in this class reads or writes them.
 */
package com.ralverel.app;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import yh.wl.R;

// Picture clarity improvement. The clearer picture is made by a server that no file of the project names.
public class PictureClarityActivity extends ToolActivity {

    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.button1)
    public MaterialButton button1;
    @BindView(R.id.button2)
    public MaterialButton button2;
    @BindView(R.id.card)
    public MaterialCardView card;
    @BindView(R.id.card1)
    public MaterialCardView card1;
    @BindView(R.id.lj)
    public TextView lj;
    @BindView(R.id.imageview1)
    public ImageView imageview1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_picture_clarity, R.string.图片清晰度提升);
    }
}
