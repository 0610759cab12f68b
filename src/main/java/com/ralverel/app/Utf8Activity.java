/*
 * Converts the text typed into textInputEditText with URLEncoder.encode or URLDecoder.decode,
 * using a charset name obtained from StringResolver, and shows the result in a card whose text can
 * be copied to the clipboard. Both conversions first reject empty input with an error on the input
 * layout. On a conversion exception the card is hidden again and an error shown instead. The
 * private handlers are reachable from outside only through the static dispatch methods.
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

import java.net.URLDecoder;
import java.net.URLEncoder;

import statusbar.StatusBarHelper;

import app.mediascan.TipDialogs;
import app.mediascan.InputChecks;
import app.mediascan.VibrateStartListener;
import app.mediascan.VibrateStopListener;
import app.mediascan.StringResolver;
import app.mediascan.IndexedClickListener;

import dialog.TipDialogBuilder;

import yh.wl.R;

public class Utf8Activity extends AppCompatActivity {

    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.textInputLayout)
    public TextInputLayout textInputLayout;
    @BindView(R.id.textInputEditText)
    public TextInputEditText textInputEditText;
    @BindView(R.id.button1)
    public MaterialButton button1;
    @BindView(R.id.button2)
    public MaterialButton button2;
    @BindView(R.id.textView)
    public AutoCompleteTextView textView;
    @BindView(R.id.card)
    public MaterialCardView card;
    @BindView(R.id.copy)
    public MaterialCardView copy;

    // Entry points used by the listener classes
    public static void dispatchCopyClick(Utf8Activity activity, View view) {
        activity.onCopyClick(view);
    }

    public static void dispatchNavigationClick(Utf8Activity activity, View view) {
        activity.onNavigationClick(view);
    }

    public static void dispatchDecodeClick(Utf8Activity activity, View view) {
        activity.onDecodeClick(view);
    }

    public static void dispatchEncodeClick(Utf8Activity activity, View view) {
        activity.onEncodeClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_utf8);
        ButterKnife.bind(this);
        StatusBarHelper statusBar = StatusBarHelper.of(this);
        statusBar.setTransparent(true);
        statusBar.setStatusBarColor(R.color.appbarColor);
        statusBar.navigationBarColor(R.color.backgroundColor);
        statusBar.setDarkText(true);
        statusBar.apply();

        toolbar.setTitle(getString(R.string.UTF8转码));
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Toolbar navigation and the copy card share IndexedClickListener, told apart only by the
        // index 0 or 1.
        toolbar.setNavigationOnClickListener(new IndexedClickListener(this, 0));

        // Any edit clears the error left by an empty or failed conversion; the other two callbacks
        // do nothing.
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        button1.setOnClickListener(new VibrateStartListener(this));
        button2.setOnClickListener(new VibrateStopListener(this));
        copy.setOnClickListener(new IndexedClickListener(this, 1));
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    private void onEncodeClick(View v) {
        if (InputChecks.isEmpty(textInputEditText)) {
            textInputLayout.setError(getString(R.string.请输入文本内容));
            textInputLayout.setErrorEnabled(true);
        } else {
            // The card is made visible before the conversion is attempted and the catch block
            // hides it again, so only a successful result leaves it showing. For example, "a b"
            // encodes to "a+b", since URLEncoder turns a space into a plus sign and leaves letters
            // unchanged.
            TransitionManager.beginDelayedTransition(root);
            card.setVisibility(View.VISIBLE);
            try {
                String result = URLEncoder.encode(textInputEditText.getText().toString(), StringResolver.resolve(""));
                textView.setText(result);
            } catch (Exception e) {
                card.setVisibility(View.GONE);
                textInputLayout.setError(getString(R.string.转换失败));
                textInputLayout.setErrorEnabled(true);
            }
        }
    }

    private void onDecodeClick(View v) {
        if (InputChecks.isEmpty(textInputEditText)) {
            textInputLayout.setError(getString(R.string.请输入文本内容));
            textInputLayout.setErrorEnabled(true);
        } else {
            TransitionManager.beginDelayedTransition(root);
            card.setVisibility(View.VISIBLE);
            try {
                // Decoding reverses encoding, so "a+b" gives "a b". An incomplete escape such as a
                // trailing "%" makes URLDecoder throw IllegalArgumentException, which the catch
                // below turns into the R.string.转换失败 error.
                String result = URLDecoder.decode(textInputEditText.getText().toString(), StringResolver.resolve(""));
                textView.setText(result);
            } catch (Exception e) {
                card.setVisibility(View.GONE);
                textInputLayout.setError(getString(R.string.转换失败));
                textInputLayout.setErrorEnabled(true);
            }
        }
    }

    /**
     * Copies textView's current text as plain text, then shows a success tip. The cast needs the
     * clicked view's context to be an Activity.
     */
    private void onCopyClick(View v) {
        ClipboardManager cm = (ClipboardManager) v.getContext().getSystemService(StringResolver.resolve(""));
        ClipData mClipData = ClipData.newPlainText(StringResolver.resolve(""), textView.getText().toString());
        cm.setPrimaryClip(mClipData);
        final TipDialogBuilder tipDialog = TipDialogs.create((Activity) v.getContext(), R.string.复制成功, R.string.已成功将内容复制到剪切板);
        tipDialog.setColor(getResources().getColor(R.color.success));
        tipDialog.show();
    }
}
