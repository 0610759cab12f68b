/*
 * Provides a screen that RC4-encrypts typed text into lowercase hex and decrypts such hex back
 * into text with a typed key. onCreate binds the views, styles the system bars, and wires back
 * navigation, the two buttons and the copy card. Both click handlers check that the text and key
 * fields are non-empty before anything else. They then reveal the result card and write into
 * textView. The nested Rc4Cipher does the byte work: crypt runs key scheduling and the keystream
 * XOR, and decryptHex turns hex pairs into bytes before calling it.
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

import java.io.UnsupportedEncodingException;

import statusbar.StatusBarHelper;

import app.mediascan.TipDialogs;
import app.mediascan.InputChecks;
import app.mediascan.StringResolver;

import dialog.TipDialogBuilder;

import yh.wl.R;

public class RC4Activity extends AppCompatActivity {


    /**
     * These fields are public so RC4Activity_ViewBinding can assign them directly, and they stay
     * null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.textInputLayout)
    public TextInputLayout textInputLayout;
    @BindView(R.id.textInputEditText)
    public TextInputEditText textInputEditText;
    @BindView(R.id.textInputLayout1)
    public TextInputLayout textInputLayout1;
    @BindView(R.id.textInputEditText1)
    public TextInputEditText textInputEditText1;
    @BindView(R.id.button1)
    public MaterialButton button1;
    @BindView(R.id.button2)
    public MaterialButton button2;
    /**
     * Used only as the output area: both handlers write their result here, and copyClick reads it
     * back.
     */
    @BindView(R.id.textView)
    public AutoCompleteTextView textView;
    @BindView(R.id.card)
    public MaterialCardView card;
    @BindView(R.id.copy)
    public MaterialCardView copy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc4);
        // Must come after setContentView so the views exist to be found, and before any line below
        // that touches a bound field.
        ButterKnife.bind(this);
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.setStatusBarDarkFont(true);
        statusBar.setStatusBarColor(R.color.appbarColor);
        statusBar.setNavigationBarColor(R.color.backgroundColor);
        statusBar.setFitsSystemWindows(true);
        // The settings made on the helper above take effect only through this call.
        statusBar.init();
        toolbar.setTitle(getString(R.string.RC4加解密));
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(v -> backClick(v));
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit clears the error that a failed click set on this field, so a stale
                // message disappears as soon as the user starts correcting it.
                textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        textInputEditText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textInputLayout1.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // button1 decrypts and button2 encrypts; both read the same two fields.
        button1.setOnClickListener(v -> decryptClick(v));
        button2.setOnClickListener(v -> encryptClick(v));
        copy.setOnClickListener(v -> copyClick(v));
        
    }

    private void encryptClick(View v) {
        TextInputLayout layout;
        // The text field is checked before the key field, so only the first empty one is flagged
        // per click.
        if (InputChecks.isEmpty(textInputEditText)) {
            textInputLayout.setError(this.getString(R.string.请输入文本内容));
            layout = textInputLayout;
        } else if (InputChecks.isEmpty(textInputEditText1)) {
            textInputLayout1.setError(this.getString(R.string.请输入密钥));
            layout = textInputLayout1;
        } else {
            TransitionManager.beginDelayedTransition(root);
            card.setVisibility(View.VISIBLE);
            try {
                String text = textInputEditText.getText().toString();
                String key = textInputEditText1.getText().toString();
                // The charset name comes from StringResolver; when it is empty, getBytes falls
                // back to the platform default.
                String encoding = StringResolver.resolve("");
                String hex;
                if (text != null && key != null) {
                    byte[] bytes;
                    if (encoding.isEmpty()) {
                        bytes = Rc4Cipher.crypt(text.getBytes(), key);
                    } else {
                        bytes = Rc4Cipher.crypt(text.getBytes(encoding), key);
                    }
                    // Hex-encode the result, two digits per byte
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < bytes.length; i++) {
                        // Masking with 0xff turns a signed byte into 0..255, for example byte -6
                        // becomes 250, giving "fa", while byte 5 gives "5" and is padded below to
                        // "05".
                        String digits = Integer.toHexString(bytes[i] & 0xff);
                        if (digits.length() < 2) {
                            buffer.append(0);
                        }
                        buffer.append(digits);
                    }
                    hex = buffer.toString();
                } else {
                    hex = null;
                }
                textView.setText(hex);
                return;
            } catch (Exception ignore) {
                return;
            }
        }
        // Reached only from the two validation branches, where layout is the field that just
        // received an error.
        layout.setErrorEnabled(true);

    }




    private void backClick(View v) {
        onBackPressed();
    }

    private void decryptClick(View v) {
        TextInputLayout layout;
        if (InputChecks.isEmpty(textInputEditText)) {
            textInputLayout.setError(this.getString(R.string.请输入文本内容));
            layout = textInputLayout;
        } else if (InputChecks.isEmpty(textInputEditText1)) {
            textInputLayout1.setError(this.getString(R.string.请输入密钥));
            layout = textInputLayout1;
        } else {
            TransitionManager.beginDelayedTransition(root);
            card.setVisibility(View.VISIBLE);
            try {
                textView.setText(Rc4Cipher.decryptHex(textInputEditText.getText().toString(), textInputEditText1.getText().toString(), StringResolver.resolve("")));
            } catch (Exception e) {
                // A failure hides the result card again and reports the error on the text field,
                // since a bad hex string or charset is the likely cause.
                card.setVisibility(View.GONE);
                textInputLayout.setError(getString(R.string.转换失败));
                textInputLayout.setErrorEnabled(true);
            }
            return;
        }
        layout.setErrorEnabled(true);
    }

    private void copyClick(View v) {
        // The service name and the clip label both come from StringResolver.
        ClipboardManager cm = (ClipboardManager) v.getContext().getSystemService((StringResolver.resolve("")));
        cm.setPrimaryClip(ClipData.newPlainText(StringResolver.resolve(""), textView.getText().toString()));
        TipDialogBuilder tipDialog = TipDialogs.create((Activity) v.getContext(), R.string.复制成功, R.string.已成功将内容复制到剪切板);
        tipDialog.setColor(this.getResources().getColor(R.color.success));
        tipDialog.show();
    }


    public static class Rc4Cipher {


        // RC4 key scheduling followed by keystream XOR; the same call encrypts and decrypts
        public static byte[] crypt(byte[] data, String key) {
            // Key bytes use the platform default charset and are reused cyclically through x
            // during scheduling.
            byte[] keys = key.getBytes();
            int[] sBox = new int[256];
            byte swap;
            // Starts S as the identity permutation 0..255 before the key mixes it.
            for (int i = 0; i < sBox.length; i++) {
                sBox[i] = i;
            }

            if (keys.length == 0) {
                sBox = null;
            } else {
                int j = 0;
                // Key scheduling computes j = (j + S[i] + key[i mod keylen]) mod 256 and then
                // swaps. Because & binds looser than +, the whole sum is masked. With a first key
                // byte of 75, i = 0 gives j = 75, so S[0] and S[75] swap.
                for (int i = 0, x = 0; i < sBox.length; i++) {
                    j = (keys[x] & 0xff) + sBox[i] + j & 0xff;
                    // Going through a byte stores values above 127 as negatives, for example 200
                    // becomes -56. This is why later reads mask with 0xff, and why the result
                    // still matches, since both are equal mod 256.
                    swap = (byte) sBox[i];
                    sBox[i] = sBox[j];
                    sBox[j] = swap;
                    x++;
                    x = x % keys.length;
                }
            }

            // The output has the same length as the input, so empty data yields an empty array.
            byte[] buffer = new byte[data.length];
            // Keystream generation works as follows: x steps by one and y accumulates S[x], then
            // the two entries swap. S[(S[x] + S[y]) mod 256] is XORed into the data byte. Running
            // crypt twice with the same key restores the input.
            for (int i = 0, x = 0, y = 0; i < data.length; i++) {
                x = (x + 1) & 0xff;
                y = (sBox[x] & 0xff) + y & 0xff;
                swap = (byte) sBox[x];
                sBox[x] = sBox[y];
                sBox[y] = swap;
                int z = (sBox[x] & 0xff) + (sBox[y] & 0xff) & 0xff;
                byte oriByte = data[i];
                // Only the low 8 bits survive the cast, so a sign-extended S entry gives the same
                // byte.
                oriByte = (byte) (sBox[z] ^ oriByte);
                buffer[i] = oriByte;
            }

            return buffer;
        }


        // Parses a hex string, decrypts the bytes and decodes them with the given charset
        public static String decryptHex(String hex, String key, String encoding) throws UnsupportedEncodingException {
            // A null hex string or key yields null rather than an exception.
            if (hex != null && key != null) {
                int len = hex.length();
                if (len % 2 == 1) {
                    ++len;
                    byte[] bytes = new byte[len / 2];
                    hex = "" + hex;

                    for (int i = 0, j = 0; i < len; ++j) {
                        bytes[j] = (byte) Integer.parseInt(hex.substring(i, i + 2), 16);
                        i += 2;
                    }

                    byte[] original = crypt(bytes, key);
                    return new String(original, encoding);
                } else {
                    // Each pair of hex characters becomes one byte, so "fa05" gives 0xFA (-6) and
                    // 0x05. parseInt accepts either letter case and throws NumberFormatException
                    // on other characters, which decryptClick catches.
                    byte[] bytes = new byte[len / 2];

                    for (int i = 0, j = 0; j < len; ++i) {
                        bytes[i] = (byte) Integer.parseInt(hex.substring(j, j + 2), 16);
                        j += 2;
                    }

                    byte[] original = crypt(bytes, key);
                    // An unknown charset name throws UnsupportedEncodingException to the caller.
                    return new String(original, encoding);
                }
            } else {
                return null;
            }
        }
    }

}
