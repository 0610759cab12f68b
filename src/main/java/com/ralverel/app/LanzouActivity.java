/*
 * Sets up the direct-link screen by passing its layout and title resource to setUpScreen. The
 * fields are marked for ButterKnife binding and name the input, the action button, the result text
 * and two cards by id; no code in this class uses them.
 */
package com.ralverel.app;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import butterknife.BindView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import yh.wl.R;

// Lanzou cloud direct link. The link is fetched from a server that no file of the project names.
public class LanzouActivity extends ToolActivity {

    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.textInputLayout)
    public TextInputLayout textInputLayout;
    @BindView(R.id.textInputEditText)
    public TextInputEditText textInputEditText;
    @BindView(R.id.fab)
    public ExtendedFloatingActionButton fab;
    @BindView(R.id.textView)
    public AutoCompleteTextView textView;
    @BindView(R.id.card)
    public MaterialCardView card;
    @BindView(R.id.copy)
    public MaterialCardView copy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_link must hold every id named on the bound fields above.
        setUpScreen(R.layout.activity_link, R.string.蓝奏云直链提取);
    }
}
