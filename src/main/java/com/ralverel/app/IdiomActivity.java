/*
 * Sets up the idiom screen by passing this screen's layout and title resource to setUpScreen. The
 * fields name the input field, its layout, the action button and seven result text views by their
 * ids in that layout, and are marked for ButterKnife binding; no code in this class reads or
 * writes them.
 */
package com.ralverel.app;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import yh.wl.R;

// Idiom dictionary. The look-up is a request to a server that no file of the project names.
public class IdiomActivity extends ToolActivity {

    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.textInputLayout)
    public TextInputLayout textInputLayout;
    @BindView(R.id.textInputEditText)
    public TextInputEditText textInputEditText;
    @BindView(R.id.fab)
    public ExtendedFloatingActionButton fab;
    @BindView(R.id.linear)
    public LinearLayout linear;
    @BindView(R.id.textview1)
    public TextView textview1;
    @BindView(R.id.textview2)
    public TextView textview2;
    @BindView(R.id.textview3)
    public TextView textview3;
    @BindView(R.id.textview4)
    public TextView textview4;
    @BindView(R.id.textview5)
    public TextView textview5;
    @BindView(R.id.textview6)
    public TextView textview6;
    @BindView(R.id.textview7)
    public TextView textview7;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ids on the bound fields above must exist in activity_idiom, the layout passed here.
        setUpScreen(R.layout.activity_idiom, R.string.成语词典);
    }
}
