/*
 * Screen that sends a typed IP address in an HTTP request and shows the response text in a card,
 * which can be copied to the clipboard. onCreate sets the layout, binds the views, styles the
 * system bars and toolbar, and then wires three listeners. Editing the field clears its error, the
 * floating button checks the input and sends the request, and the copy card puts the shown text on
 * the clipboard. ImageSaver.show runs before each request, and the response callback dismisses
 * ImageSaver.dialog before it reveals the result card.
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
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import http.HttpRequest;

import callback.ResponseCallback;

import statusbar.StatusBarHelper;

import app.mediascan.TipDialogs;
import app.mediascan.InputChecks;
import app.mediascan.StringResolver;

import util.ImageSaver;

import dialog.TipDialogBuilder;

import yh.wl.R;

public class IpSiteActivity extends AppCompatActivity {
    /**
     * ButterKnife.bind fills these fields in onCreate from the activity_ip_site layout. root is
     * the scene for the card's transition, card becomes visible when a response arrives, and copy
     * copies textView's text.
     */
    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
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
        // The layout has to be set before ButterKnife.bind, which finds the bound views in this
        // content view.
        setContentView(R.layout.activity_ip_site);
        ButterKnife.bind(this);
        // The four settings are made on one helper, and apply() is called last.
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.darkStatusBarFont(true);
        statusBar.statusBarColor(R.color.appbarColor);
        statusBar.navigationBarColor(R.color.backgroundColor);
        statusBar.fitSystemWindows(true);
        statusBar.apply();
        toolbar.setTitle(getString(R.string.IP查询地理位置));
        // setSupportActionBar has to come first; otherwise getSupportActionBar() returns null and
        // the next two calls throw.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // These three fields are looked up again by the same ids that ButterKnife has already
        // bound.
        textInputEditText = findViewById(R.id.textInputEditText);
        textInputLayout = findViewById(R.id.textInputLayout);
        textView = findViewById(R.id.textView);
        textInputEditText.addTextChangedListener(new TextWatcher(){
            @Override
            public void afterTextChanged(Editable s){}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){
                // Any edit turns the error off, so a message left by an empty submit goes away as
                // soon as the user types.
                textInputLayout.setErrorEnabled(false);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){}
        });
        fab.setOnClickListener(v -> {
            // An empty field shows an error and sends nothing; the watcher above hides that error
            // on the next edit.
            if (InputChecks.isEmpty(textInputEditText)){
                textInputLayout.setError(getString(R.string.请输入IP地址));
                textInputLayout.setErrorEnabled(true);
            } else {
                ImageSaver.show(this);
                HttpRequest request = HttpRequest.create(this, StringResolver.decode("") + textInputEditText.getText().toString());
                request.addHeader(StringResolver.decode(""), StringResolver.decode(""));
                request.callback = new ResponseCallback(){
                    @Override
                    public void onResponse(String result, Exception e){
                        // The dialog is dismissed before anything else, so it closes even if the
                        // view updates below throw.
                        ImageSaver.dialog.dismiss();
                        try {
                            // Starting the transition on root before the visibility change
                            // animates the card's appearance; any exception in these steps is
                            // swallowed.
                            TransitionManager.beginDelayedTransition(root, new AutoTransition());
                            card.setVisibility(View.VISIBLE);
                            textView.setText(result);
                        } catch (Exception ignored){}
                    }
                };
                request.send();
            }
        });
        copy.setOnClickListener(v -> {
			// Copies whatever textView shows at the moment, which is its initial text if no
			// response has arrived yet; the service name and clip label both come from
			// StringResolver.
			ClipboardManager manager = (ClipboardManager)v.getContext().getSystemService(StringResolver.decode(""));
			ClipData mClipData = ClipData.newPlainText(StringResolver.decode(""), textView.getText().toString());
			manager.setPrimaryClip(mClipData);
			// A tip in the success color confirms the copy once the clip is set.
			TipDialogBuilder tip = TipDialogs.build((Activity)v.getContext(), R.string.复制成功, R.string.已成功将内容复制到剪切板);
			tip.setColor(getResources().getColor(R.color.success));
			tip.show();
        });
    }
}
