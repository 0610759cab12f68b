/*
 * Takes a song ID typed by the user, sends it as part of an HTTP request, parses the JSON reply
 * into the map field and shows one of its values in a card that it makes visible. The copy card
 * puts the shown text on the clipboard. The download card builds its arguments for ImageSaver.save
 * from values in that same map, so saving depends on a parse having succeeded first; until then
 * map is empty and every lookup yields null.
 */
package com.ralverel.app;

import android.annotation.SuppressLint;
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
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import statusbar.StatusBarHelper;

import app.mediascan.TipDialogs;
import app.mediascan.InputChecks;
import app.mediascan.StringResolver;

import util.ImageSaver;

import dialog.TipDialogBuilder;

import http.HttpRequest;

import callback.ResponseCallback;

import yh.wl.R;

/**
 * Views are ButterKnife-bound public fields, so the binding class can assign them directly.
 */
public class NeteaseSongActivity extends AppCompatActivity {

    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.textInputEditText)
    public TextInputEditText textInputEditText;
    @BindView(R.id.textInputLayout)
    public TextInputLayout textInputLayout;
    @BindView(R.id.fab)
    public ExtendedFloatingActionButton fab;
    @BindView(R.id.textView)
    public AutoCompleteTextView textView;
    @BindView(R.id.card)
    public MaterialCardView card;

    @BindView(R.id.copy)
    public MaterialCardView copy;

    @BindView(R.id.down)
    public MaterialCardView down;

    /**
     * Holds the last successfully parsed reply for onSaveClick to read. Each reply replaces it
     * whole rather than merging into it, and if parsing throws, the previous map stays in place.
     */
    private HashMap<String, Object> map = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_netease_song);
        ButterKnife.bind(this);
        final StatusBarHelper helper = StatusBarHelper.get(this);
        helper.setLightStatusBar(true);
        helper.setStatusBarColor(R.color.appbarColor);
        helper.setNavBarColor(R.color.backgroundColor);
        helper.setFullscreen(true);
        helper.apply();
        toolbar.setTitle(getString(R.string.网易云音乐解析));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        textInputEditText =  findViewById(R.id.textInputEditText);
        textInputLayout =  findViewById(R.id.textInputLayout);
        textView =  findViewById(R.id.textView);
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {}

            // Clear the error as soon as the user edits the input
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        // Each card or button gets its own handler: parse, copy the shown text, or save.
        fab.setOnClickListener(this::onParseClick);
        copy.setOnClickListener(this::onCopyClick);
        down.setOnClickListener(this::onSaveClick);
    }

    /**
     * Validates the input and then fires an asynchronous request whose callback fills map and the
     * card. Nothing is sent when the field is blank.
     */
    private void onParseClick(View v) {
        if (InputChecks.isBlank(textInputEditText)) {
            textInputLayout.setError(getString(R.string.请输入网易云歌曲ID));
            textInputLayout.setErrorEnabled(true);

        } else {
            // Shows the shared loading dialog; the callback dismisses it through
            // ImageSaver.progress before parsing, whatever the outcome.
            ImageSaver.showLoading(this);
            // The URL is a resolved prefix, the raw field text and a resolved suffix joined with
            // no encoding, so an ID of 12345 sits between them exactly as typed.
            HttpRequest request = HttpRequest.create(this, StringResolver.resolve("") + textInputEditText.getText().toString() + StringResolver.resolve(""));
            request.addParam(StringResolver.resolve(""), StringResolver.resolve(""));
            request.callback = new ResponseCallback() {
                @SuppressLint("")
                @Override
                public void onResponse(String response, Exception error) {
                    ImageSaver.progress.dismiss();
                    try {

                        // Any exception here goes to the catch and shows the failure dialog,
                        // whether it is malformed JSON or a looked-up value that fails the
                        // CharSequence cast below.
                        map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
                        // Starting the transition before the visibility change lets the card's
                        // appearance animate within root.
                        TransitionManager.beginDelayedTransition(root, new AutoTransition());
                        card.setVisibility(View.VISIBLE);
                        // Gson turns JSON numbers into Double when the target is Object, so this
                        // cast only succeeds when the value is a JSON string.
                        textView.setText((CharSequence) map.get(StringResolver.resolve("")));
                    } catch (Exception ignored) {
                        // Hiding the card on failure means output from an earlier successful parse
                        // is not left showing beside the error.
                        card.setVisibility(View.GONE);
                        TipDialogBuilder.create(NeteaseSongActivity.this).setTitle(R.string.温馨提示).setMessage(R.string.加载失败).setColor(getResources().getColor(R.color.error)).show();
                    }
                }
            };
            request.execute();

        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Copies whatever the result view currently shows, even if no parse has run, then confirms
     * with a success tip. The view's context is cast to Activity to create the tip.
     */
    private void onCopyClick(View v) {
        ((ClipboardManager) v.getContext().getSystemService(StringResolver.resolve(""))).setPrimaryClip(ClipData.newPlainText(StringResolver.resolve(""), textView.getText().toString()));
        TipDialogBuilder tip = TipDialogs.create((Activity) v.getContext(), R.string.复制成功, R.string.已成功将内容复制到剪切板);
        tip.setColor(getResources().getColor(R.color.success));
        tip.show();
    }

    /**
     * Passes a title, a path string, one map value as text, a resolved string, and a name built
     * from two map values with resolved pieces between them. With an empty map, String.valueOf
     * gives "null" and each concatenated lookup also becomes "null".
     */
    private void onSaveClick(View v) {
        ImageSaver.save(this, getString(R.string.保存歌曲), getString(R.string.网易云音乐解析路径), String.valueOf(map.get(StringResolver.resolve(""))), StringResolver.resolve(""), map.get(StringResolver.resolve("")) + StringResolver.resolve("") + map.get(StringResolver.resolve("")) + StringResolver.resolve(""));
    }
}
