/*
 * Converts text the user types into Base64 or back, shows the result in a card, and copies it to
 * the clipboard with a confirmation dialog. onCreate binds the views with ButterKnife, styles the
 * system bars, and attaches listener objects to the toolbar, both buttons and the copy card. The
 * public static methods forward an activity and a view to the matching private handler. Encoding
 * and decoding share one flow: reject empty input with an error on the text layout, reveal the
 * result card, then convert using a charset name from StringResolver.
 */
package com.ralverel.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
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

import app.mediascan.ActionClickListener;
import app.mediascan.TipDialogs;
import app.mediascan.ActivityClickListener;
import app.mediascan.InputChecks;
import app.mediascan.IndexedClickListener;
import app.mediascan.StringResolver;

import dialog.TipDialogBuilder;

import yh.wl.R;

public class Base64Activity extends AppCompatActivity {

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

    // 供点击监听器调用的入口
    public static void onCopyClick(Base64Activity activity, View view) {
        activity.copyText(view);
    }

    /**
     * Each static forwarder takes the activity explicitly so code outside the class can reach its
     * private handlers; the view is passed through, and only copyText uses it.
     */
    public static void onBackClick(Base64Activity activity, View view) {
        activity.goBack(view);
    }

    public static void onDecodeClick(Base64Activity activity, View view) {
        activity.decodeText(view);
    }

    public static void onEncodeClick(Base64Activity activity, View view) {
        activity.encodeText(view);
    }

    /**
     * 将base64字符串解码
     *
     * @param text     base64编码的字符串
     * @param encoding 解码后使用的字符编码
     */
    private String base64Decode(String text, String encoding) {
        if (TextUtils.isEmpty(encoding)) {
            encoding = StringResolver.resolve("");
        }
        // Android's Base64.decode throws IllegalArgumentException on bad padding; it is not caught
        // here and reaches the catch in decodeText, which hides the card and shows an error.
        byte[] bytes = Base64.decode(text, Base64.DEFAULT);
        String result = "";
        // An unsupported charset name is only logged and an empty string is returned; for example,
        // with a UTF-8 charset name "aGk=" decodes to the bytes 0x68 0x69 and yields "hi".
        try {
            result = new String(bytes, encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    // 将字符串按照base64加密
    private String base64Encode(String text, String encoding) {
        String result = "";
        if (TextUtils.isEmpty(encoding)) {
            encoding = StringResolver.resolve("");
        }
        try {
            // Base64.DEFAULT wraps output lines at 76 characters and ends with a newline, so with
            // UTF-8 "hi" encodes as "aGk=" plus a line break; an unsupported charset name leaves
            // the result empty.
            byte[] bytes = text.getBytes(encoding);
            result = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void decodeText(View view) {
        // On empty input the card keeps its current visibility and only the error is shown.
        if (InputChecks.isEmpty(textInputEditText)) {
            textInputLayout.setError(getString(R.string.请输入文本内容));
            textInputLayout.setErrorEnabled(true);
        } else {
            TransitionManager.beginDelayedTransition(root);
            card.setVisibility(View.VISIBLE);
            try {
                String resultStr = base64Decode(textInputEditText.getText().toString(), StringResolver.resolve(""));
                textView.setText(resultStr);
            } catch (Exception e) {
                card.setVisibility(View.GONE);
                textInputLayout.setError(getString(R.string.转换失败));
                textInputLayout.setErrorEnabled(true);
            }
        }
    }

    private void encodeText(View view) {
        if (InputChecks.isEmpty(textInputEditText)) {
            textInputLayout.setError(getString(R.string.请输入文本内容));
            textInputLayout.setErrorEnabled(true);
        } else {
            TransitionManager.beginDelayedTransition(root);
            card.setVisibility(View.VISIBLE);
            try {
                String resultStr = base64Encode(textInputEditText.getText().toString(), StringResolver.resolve(""));
                textView.setText(resultStr);
            } catch (Exception ignore) {
            }
        }
    }

    private void copyText(View view) {
        // The service name comes from StringResolver and the result is cast to ClipboardManager,
        // so that name must select the clipboard service for the cast to hold.
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(StringResolver.resolve(""));
        // The clip holds whatever the result view shows at the moment, which is the most recent
        // encode or decode output; its label is a resolved string.
        ClipData clip = ClipData.newPlainText(StringResolver.resolve(""), textView.getText().toString());
        clipboard.setPrimaryClip(clip);
        // TipDialogs.create takes an Activity, so the clicked view's context is cast to one; the
        // dialog gets the success color before it is shown.
        TipDialogBuilder builder = TipDialogs.create((Activity) view.getContext(),R.string.复制成功,R.string.已成功将内容复制到剪切板);
        builder.setColor(getResources().getColor(R.color.success));
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base64);
        // Binding must follow setContentView because the fields are looked up in the inflated
        // layout; every bound field used below is null until this call.
        ButterKnife.bind(this);
        StatusBarHelper statusBarHelper = StatusBarHelper.of(this);
        statusBarHelper.setLightStatusBar(true);
        statusBarHelper.setStatusBarColor(R.color.appbarColor);
        statusBarHelper.setNavigationBarColor(R.color.backgroundColor);
        statusBarHelper.setLightNavigationBar(true);
        statusBarHelper.apply();
        toolbar.setTitle(getString(R.string.Base64加解密));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new IndexedClickListener(this,0));
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // The error is cleared before every edit, so an error left by an empty submit
                // disappears on the first keystroke.
                textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        button1.setOnClickListener(new ActivityClickListener(this));

        button2.setOnClickListener(new ActionClickListener(this));

        copy.setOnClickListener(new IndexedClickListener(this,1));    }
}
