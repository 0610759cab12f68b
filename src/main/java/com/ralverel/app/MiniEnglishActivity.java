/*
 * Screen that turns typed text into an upper-cased, substituted form and lets the user copy it.
 * onCreate inflates the layout, has ButterKnife fill the view fields, styles the system bars and
 * toolbar, then wires listeners that share those fields. The text watcher clears the input error.
 * button1 checks the input, converts it into textView and reveals the card, and button2 clears the
 * input and hides the card. The copy card puts textView's text on the clipboard and shows a
 * confirmation dialog. All of the screen's state lives in the views, since the activity has no
 * other fields.
 */
package com.ralverel.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import statusbar.StatusBarHelper;

import app.mediascan.InputChecks;
import app.mediascan.TipDialogs;
import app.mediascan.StringResolver;

import dialog.TipDialogBuilder;

import yh.wl.R;

public class MiniEnglishActivity extends AppCompatActivity {

    /**
     * View fields are filled by ButterKnife.bind in onCreate through
     * MiniEnglishActivity_ViewBinding. They are public so that class can assign them directly, and
     * they stay null until bind runs.
     */
    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.textInputEditText)
    public TextInputEditText textInputEditText;
    @BindView(R.id.button1)
    public MaterialButton button1;
    @BindView(R.id.button2)
    public MaterialButton button2;
    /**
     * Shows the converted text; the copy handler reads it back, so whatever it holds is what gets
     * copied.
     */
    @BindView(R.id.textView)
    public AutoCompleteTextView textView;
    /**
     * Result card, shown by button1 once the input passes the empty check and hidden again by
     * button2.
     */
    @BindView(R.id.card)
    public MaterialCardView card;
    @BindView(R.id.copy)
    public MaterialCardView copy;
    /**
     * Wraps the input field and displays the empty-input error that button1 sets and the text
     * watcher clears.
     */
    @BindView(R.id.textInputLayout)
    public TextInputLayout textInputLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the inflated content; with the order reversed there would be no views to find.
        setContentView(R.layout.activity_mini_english);
        ButterKnife.bind(this);

        // All bar options are set on the helper first, and init() is called only after them.
        StatusBarHelper bar = StatusBarHelper.with(this);
        bar.setDarkFont(true);
        bar.setStatusBarColor(R.color.appbarColor);
        bar.setNavigationBarColor(R.color.backgroundColor);
        bar.setFitsSystemWindows(true);
        bar.init();

        toolbar.setTitle(getString(R.string.迷你英文生成));
        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar; these calls show the up arrow, whose clicks the listener below turns into a
        // back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        toolbar.setNavigationOnClickListener(
                v -> {
                    onBackPressed();
                });

        // Only beforeTextChanged does work. Any edit, including button2's setText, hides the error
        // before the new text lands, so the message never outlives the input it referred to.
        textInputEditText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after) {
                        textInputLayout.setErrorEnabled(false);
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}

                    @Override
                    public void afterTextChanged(Editable s) {}
                });

        button1.setOnClickListener(
                v -> {
                    // Input that InputChecks.isEmpty rejects gets an error message on the layout,
                    // and the card and textView are left unchanged.
                    if (InputChecks.isEmpty(textInputEditText)) {
                        textInputLayout.setError(getString(R.string.请输入文本内容));
                        textInputLayout.setErrorEnabled(true);
                    } else {
                        // beginDelayedTransition must come before the visibility change so the
                        // transition captures the old state and animates the card appearing.
                        TransitionManager.beginDelayedTransition(root);
                        card.setVisibility(View.VISIBLE);
                        // The input is upper-cased with the default locale, which can lengthen it
                        // because some characters map to several. It then passes through a chain
                        // of replace calls, each taking its search and replacement strings from
                        // StringResolver.resolve. Each replace works on the output of the one
                        // before, so a later step can match text an earlier step produced, and
                        // reordering the chain can change the result. If anything in the chain
                        // throws, the exception is dropped and textView keeps its earlier text,
                        // while the card has already been shown.
                        try {
                            textView.setText(
                                    textInputEditText
                                            .getText()
                                            .toString()
                                            .toUpperCase()
                                            .replace(
                                                    StringResolver.resolve(""),
                                                    StringResolver.resolve(""))
                                            .replace(
                                                    StringResolver.resolve(""),
                                                    StringResolver.resolve(""))
                                            .replace(
                                                    StringResolver.resolve(""),
                                                    StringResolver.resolve(""))
                                            .replace(
                                                    StringResolver.resolve(""),
                                                    StringResolver.resolve(""))
                                            .replace(
                                                    StringResolver.resolve(""),
                                                    StringResolver.resolve(""))
                                            .replace(
                                                    StringResolver.resolve(""),
                                                    StringResolver.resolve(""))
                                            .replace(
                                                    StringResolver.resolve(""),
                                                    StringResolver.resolve(""))
                                            .replace(
                                                    StringResolver.resolve(""),
                                                    StringResolver.resolve(""))
                                            .replace(
                                                    StringResolver.resolve(""),
                                                    StringResolver.resolve(""))
                                            .replace(
                                                    StringResolver.resolve(""),
                                                    StringResolver.resolve(""))
                                            .replace(
                                                    StringResolver.resolve(""),
                                                    StringResolver.resolve(""))
                                            .replace(
                                                    StringResolver.resolve(""),
                                                    StringResolver.resolve(""))
                                            .replace(
                                                    StringResolver.resolve(""),
                                                    StringResolver.resolve(""))
                                            .replace(
                                                    StringResolver.resolve(""),
                                                    StringResolver.resolve(""))
                                            .replace(
                                                    StringResolver.resolve(""),
                                                    StringResolver.resolve(""))
                                            .replace(
                                                    StringResolver.resolve(""),
                                                    StringResolver.resolve(""))
                                            .replace(
                                                    StringResolver.resolve(""),
                                                    StringResolver.resolve(""))
                                            .replace(
                                                    StringResolver.resolve(""),
                                                    StringResolver.resolve(""))
                                            .replace(
                                                    StringResolver.resolve(""),
                                                    StringResolver.resolve(""))
                                            .replace(
                                                    StringResolver.resolve(""),
                                                    StringResolver.resolve(""))
                                            .replace(
                                                    StringResolver.resolve(""),
                                                    StringResolver.resolve(""))
                                            .replace(
                                                    StringResolver.resolve(""),
                                                    StringResolver.resolve(""))
                                            .replace(
                                                    StringResolver.resolve(""),
                                                    StringResolver.resolve(""))
                                            .replace(
                                                    StringResolver.resolve(""),
                                                    StringResolver.resolve(""))
                                            .replace(
                                                    StringResolver.resolve(""),
                                                    StringResolver.resolve(""))
                                            .replace(
                                                    StringResolver.resolve(""),
                                                    StringResolver.resolve("")));

                        } catch (Exception e) {
                        }
                    }
                });

        button2.setOnClickListener(
                v -> {
                    // Clearing the text fires the watcher, which also hides any pending error;
                    // textView keeps its old text while hidden and is overwritten on the next
                    // conversion.
                    TransitionManager.beginDelayedTransition(root);
                    textInputEditText.setText("");
                    card.setVisibility(View.GONE);
                });

        copy.setOnClickListener(
                v -> {
                    // The clipboard service name and the clip label both come from
                    // StringResolver.resolve; the cast throws ClassCastException if the returned
                    // service is not a ClipboardManager.
                    ClipboardManager cmb =
                            (ClipboardManager)
                                    v.getContext()
                                            .getSystemService(
                                                    StringResolver.resolve(""));

                    ClipData mClipData =
                            ClipData.newPlainText(
                                    StringResolver.resolve(""),
                                    textView.getText().toString());

                    // setPrimaryClip replaces whatever the clipboard held. The text is read from
                    // textView at click time, so it reflects the latest conversion even if the
                    // input was edited since.
                    cmb.setPrimaryClip(mClipData);

                    // Confirmation dialog built from title and message resources and tinted with
                    // the success color before it is shown.
                    final TipDialogBuilder dialog =
                            TipDialogs.create(
                                    (Activity) v.getContext(),
                                    R.string.复制成功,
                                    R.string.已成功将内容复制到剪切板);
                    dialog.setColor(MiniEnglishActivity.this.getResources().getColor(R.color.success));
                    dialog.show();
                });
    }
}
