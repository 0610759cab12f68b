/*
 * Lets the user turn text into dot-dash Morse and back on one screen: the decode and encode
 * buttons read the input field, run the nested MorseCoder, and show the result in a card whose
 * copy card puts it on the clipboard. MorseCoder keeps two static maps filled once when the class
 * loads, and any character without an entry falls back to its code point written in binary. Empty
 * input is flagged as an error on the input layout before any conversion runs.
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

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import statusbar.StatusBarHelper;

import app.mediascan.TipDialogs;
import app.mediascan.InputChecks;
import common.MorseTable;
import app.mediascan.StringResolver;

import dialog.TipDialogBuilder;

import yh.wl.R;

public class MorseCodeActivity extends AppCompatActivity {

    /**
     * Each annotated field is filled by the companion binding class during ButterKnife.bind, so
     * all of them stay null until onCreate has bound them; they are public so that class can
     * assign them directly.
     */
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_morse_code);
        // Binding must follow setContentView, because every view is looked up by id inside the
        // inflated layout.
        ButterKnife.bind(this);

        final StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        statusBarHelper.setLightStatusBar(true);
        statusBarHelper.setStatusBarColor(R.color.appbarColor);
        statusBarHelper.setNavigationBarColor(R.color.backgroundColor);
        statusBarHelper.setTranslucent(true);
        statusBarHelper.init();

        toolbar.setTitle(getString(R.string.摩斯电码));
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the bar installed by the previous line; before
        // setSupportActionBar it would give null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(this::handleNavigateBack);

        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // do nothing.
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit clears an error left by the empty-input check or a failed decode, so
                // the message disappears as soon as the user starts typing again.
                textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // do nothing.
            }
        });
        button1.setOnClickListener(this::handleDecode);
        button2.setOnClickListener(this::handleEncode);
        copy.setOnClickListener(this::handleCopy);
    }

    private void handleNavigateBack(View view) {
        onBackPressed();
    }

    private void handleDecode(View view) {
// An empty field only shows an error and skips conversion, leaving the result card as it was.
if (InputChecks.isEmpty(textInputEditText)) {
            textInputLayout.setError(getString(R.string.请输入文本内容));
            textInputLayout.setErrorEnabled(true);
        }
        else {
            // Starting the transition before the visibility change lets the card's appearance be
            // animated; the card is shown first and hidden again if decoding throws.
            TransitionManager.beginDelayedTransition(root);
            card.setVisibility(View.VISIBLE);
            //开始转换
            try {
                MorseCoder morseCoder = new MorseCoder();
                // Any exception from decode, such as a token holding characters other than dots
                // and dashes, lands in the catch below and becomes an input error.
                textView.setText(morseCoder.decode(textInputEditText.getText().toString()));
            } catch (Exception e) {
                card.setVisibility(View.GONE);
                textInputLayout.setError(getString(R.string.转换失败));
                textInputLayout.setErrorEnabled(true);
            }
        }
    }

    private void handleCopy(View view) {
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(StringResolver.resolve(""));
        // The copied text is whatever the result view currently shows.
        ClipData clip = ClipData.newPlainText(StringResolver.resolve(""), textView.getText().toString());
        clipboard.setPrimaryClip(clip);
        // The cast requires the clicked view to belong to an Activity context.
        final TipDialogBuilder tipDialog = TipDialogs.create((Activity) view.getContext(), R.string.复制成功, R.string.已成功将内容复制到剪切板);
        tipDialog.setColor(getResources().getColor(R.color.success));
        tipDialog.show();
    }

    private void handleEncode(View view) {
if (InputChecks.isEmpty(textInputEditText)) {
            textInputLayout.setError(getString(R.string.请输入文本内容));
            textInputLayout.setErrorEnabled(true);
        }
        else {
            TransitionManager.beginDelayedTransition(root);
            card.setVisibility(View.VISIBLE);
            //开始转换
            try {
                MorseCoder morseCoder = new MorseCoder();

                textView.setText(morseCoder.encode(textInputEditText.getText().toString()));
            } catch (Exception e) {

            }
        }
    }

    /**
     * Converts between text and slash-separated Morse symbols; instances hold no state, and every
     * lookup goes through the two static maps shared by all instances.
     */
    public static final class MorseCoder {
        /**
         * Keyed by Unicode code point. Decode looks keys up in 0/1 form and encode turns 0 and 1
         * in values into dots and dashes, so entries written with 0 and 1 work in both directions.
         */
        public static final Map<Integer, String> codeToMorse = new HashMap<>();
        public static final Map<String, Integer> morseToCode = new HashMap<>();

        static {
            // Java evaluates the innermost call first, so the characters reach
            // MorseTable.registerThen in the order A, B, C through to @, and the Character
            // returned by the outermost call is put into both maps by register.
            register(MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("",
                    MorseTable.registerThen("", MorseTable.registerThen("", MorseTable.registerThen("", 'A', 'B'), 'C'), 'D'),
                    'E'), 'F'), 'G'), 'H'), 'I'), 'J'), 'K'), 'L'), 'M'), 'N'), 'O'), 'P'), 'Q'), 'R'), 'S'), 'T'), 'U'),
                    'V'), 'W'), 'X'), 'Y'), 'Z'), '0'), '1'), '2'), '3'), '4'), '5'), '6'), '7'), '8'), '9'), '.'), ','),
                    '?'), '\''), '!'), '/'), '('), ')'), '&'), ':'), ';'), '='), '+'), '-'), '_'), '"'), '$'), '@'),
                    StringResolver.resolve(""));
        }

        public static void register(Character code, String morse) {
            // Both maps are written together; registering a second character with the same Morse
            // string replaces the reverse entry, so decoding yields the one registered last.
            codeToMorse.put((int) code, morse);
            morseToCode.put(morse, (int) code);
        }

        public String decode(String code) {
            if (code == null) {
                throw new IllegalArgumentException(StringResolver.resolve(""));
            }

            StringBuilder builder = new StringBuilder();

            // StringTokenizer skips empty tokens, so the trailing slash that encode appends and
            // doubled slashes add no characters; input with no slash is read as a single symbol.
            StringTokenizer st = new StringTokenizer(code, String.valueOf('/'));
            while (st.hasMoreTokens()) {
                // Example: '-..' becomes '100'; if that is not a registered key it is parsed as
                // binary below, giving code point 4. Any other character in a token makes
                // Integer.valueOf throw NumberFormatException.
                String token = st.nextToken().replace('.', '0').replace('-', '1');
                Integer morseCode = morseToCode.get(token);
                if (morseCode == null) {
                    morseCode = Integer.valueOf(token, 2);
                }
                // appendCodePoint throws IllegalArgumentException for values outside the Unicode
                // range, e.g. a token of 31 dashes parses to 2147483647; 32 dashes already
                // overflow int in the parse above.
                builder.appendCodePoint(morseCode);
            }

            return builder.toString();
        }

        public String encode(String text) {
            if (text == null) {
                throw new IllegalArgumentException(StringResolver.resolve(""));
            }

            StringBuilder builder = new StringBuilder();
            // Lowercase input is looked up by its uppercase form, and its binary fallback is built
            // from the uppercase code point too.
            text = text.toUpperCase();

            // Iterates by code point, so a character outside the Basic Multilingual Plane becomes
            // one symbol rather than two surrogate halves.
            for (int c = 0; c < text.codePointCount(0, text.length()); ++c) {
                int code = text.codePointAt(text.offsetByCodePoints(0, c));
                String translatedCode = codeToMorse.get(code);
                if (translatedCode == null) {
                    // Unmapped code points fall back to binary: code point 4 gives '100', written
                    // as '-..'; decode reverses this through the same base-2 parse.
                    translatedCode = Integer.toBinaryString(code);
                }
                builder.append(translatedCode.replace('0', '.').replace('1', '-'));
                // Every symbol, including the last, is followed by a slash, e.g. two symbols give
                // 'x/y/'.
                builder.append('/');
            }

            return builder.toString();
        }
    }
}
