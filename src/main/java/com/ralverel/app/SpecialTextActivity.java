package com.ralverel.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.transition.TransitionManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

import app.mediascan.InputChecks;
import app.mediascan.TipDialogs;

import yh.wl.R;

// Special text: each character of the text gets the combining mark of the chosen style (button1),
// or loses it again (button2); the result can be copied.
public class SpecialTextActivity extends ToolActivity {
    // One combining mark per entry of R.array.specialTextStyles, in the same order.
    static final String[] MARKS = {"\u0336", "\u0332", "\u0333", "\u0338", "\u0334"};

    public ViewGroup root;
    public TextInputLayout textInputLayout;
    public TextInputEditText textInputEditText;
    public TextInputLayout textInputLayout1;
    public MaterialAutoCompleteTextView textInputEditText1;
    public MaterialButton button1;
    public MaterialButton button2;
    public AutoCompleteTextView textView;
    public MaterialCardView card;
    public MaterialCardView copy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_special_text, R.string.特殊文本生成);

        String[] styles = getResources().getStringArray(R.array.specialTextStyles);
        textInputEditText1.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, styles));
        textInputEditText1.setText(styles[0], false);

        button1.setOnClickListener(v -> showResult(true));
        button2.setOnClickListener(v -> showResult(false));
        copy.setOnClickListener(this::copyResult);
    }

    private void showResult(boolean styled) {
        if (InputChecks.isEmpty(textInputEditText)) {
            textInputLayout.setError(getString(R.string.请输入文本内容));
            textInputLayout.setErrorEnabled(true);
            return;
        }
        textInputLayout.setErrorEnabled(false);
        String[] styles = getResources().getStringArray(R.array.specialTextStyles);
        String mark = MARKS[Arrays.asList(styles).indexOf(textInputEditText1.getText().toString())];
        String text = textInputEditText.getText().toString();
        TransitionManager.beginDelayedTransition(root);
        card.setVisibility(View.VISIBLE);
        textView.setText(styled ? applyMark(text, mark) : text.replace(mark, ""));
    }

    // Puts the mark after every character (a surrogate pair counts as one) except line breaks.
    static String applyMark(String text, String mark) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            int c = text.codePointAt(i);
            builder.appendCodePoint(c);
            if (c != '\n') {
                builder.append(mark);
            }
        }
        return builder.toString();
    }

    private void copyResult(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText(getString(R.string.特殊文本生成), textView.getText()));
        TipDialogs.create((Activity) view.getContext(), R.string.复制成功, R.string.已成功将内容复制到剪切板)
                .setColor(getResources().getColor(R.color.success))
                .show();
    }
}
