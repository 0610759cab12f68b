/*
 * Converts a number between bases using BigInteger, so there is no size limit and a leading minus
 * sign is allowed. The base fields start at 10 and 2, and any bad number or base shows one error
 * on the input field instead of a result.
 */
package com.ralverel.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.TransitionManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.math.BigInteger;
import java.util.Locale;

import app.mediascan.InputChecks;

import yh.wl.R;

// Base conversion: the number written in the first base (2 to 36) is shown in the second.
public class ConversionActivity extends ToolActivity {
    public ViewGroup root;
    public TextInputLayout textInputLayout;
    public TextInputEditText textInputEditText;
    public TextInputEditText textInputEditText1;
    public TextInputEditText textInputEditText2;
    public MaterialButton button1;
    public MaterialCardView card;
    public TextView textView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_conversion, R.string.进制转换);
        root = findViewById(R.id.root);
        textInputLayout = findViewById(R.id.textInputLayout);
        textInputEditText = findViewById(R.id.textInputEditText);
        textInputEditText1 = findViewById(R.id.textInputEditText1);
        textInputEditText2 = findViewById(R.id.textInputEditText2);
        button1 = findViewById(R.id.button1);
        card = findViewById(R.id.card);
        textView = findViewById(R.id.textView);

        textInputEditText1.setText("10");
        textInputEditText2.setText("2");
        // Each click reads all three fields again; nothing is cached between conversions.
        button1.setOnClickListener(this::convertClick);
    }

    private void convertClick(View view) {
        // An empty number gets its own message, separate from the conversion error below.
        if (InputChecks.isEmpty(textInputEditText)) {
            textInputLayout.setError(getString(R.string.请输入文本内容));
            return;
        }
        try {
            // Integer.parseInt on an empty or non-numeric base field also throws
            // NumberFormatException, so that case falls into the same catch.
            String result = convert(textInputEditText.getText().toString().trim(),
                    Integer.parseInt(textInputEditText1.getText().toString()),
                    Integer.parseInt(textInputEditText2.getText().toString()));
            // Clears any earlier error once a conversion succeeds.
            textInputLayout.setError(null);
            TransitionManager.beginDelayedTransition(root);
            card.setVisibility(View.VISIBLE);
            textView.setText(result);
        } catch (NumberFormatException e) {
            textInputLayout.setError(getString(R.string.转换失败));
        }
    }

    // Throws NumberFormatException for a base outside 2..36 or a digit that the first base lacks.
    static String convert(String number, int fromBase, int toBase) {
        // BigInteger.toString quietly uses base 10 for a radix outside 2..36, so the target base
        // is checked here; the BigInteger constructor already rejects a bad source base.
        if (toBase < Character.MIN_RADIX || toBase > Character.MAX_RADIX) {
            throw new NumberFormatException("base " + toBase);
        }
        // For example "255" from base 10 to 16 gives "ff" and then "FF". Locale.ROOT keeps letters
        // such as 'i' from becoming locale-specific capitals.
        return new BigInteger(number, fromBase).toString(toBase).toUpperCase(Locale.ROOT);
    }
}
