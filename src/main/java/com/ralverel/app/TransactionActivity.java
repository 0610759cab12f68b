/*
 * Runs a translation screen: the user picks a source language from a popup list anchored to
 * button1 and a target language from one anchored to button2, types text, and starts a
 * Translator.TranslateTask with the chosen pair. Each pick updates the left or right field and
 * that button's label, and those two fields are read only when a translation starts. The private
 * handlers are reachable from outside only through the static dispatch methods. The listener
 * objects set in onCreate are built with this activity and, for some, an index. A translated
 * string handed to onTranslated reveals the result card, whose text can then be spoken or copied.
 */
package com.ralverel.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.concurrent.Executors;

import statusbar.StatusBarHelper;

import app.mediascan.TipDialogs;
import app.mediascan.InputChecks;
import app.mediascan.StringResolver;
import util.OptionClickListener;
import util.ClickListener;
import util.ItemClickListener;
import app.mediascan.BackClickListener;

import translate.Translator;
import util.ImageSaver;

import dialog.TipDialogBuilder;

import listener.TranslateResultListener;

import yh.wl.R;

public class TransactionActivity extends AppCompatActivity {

    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.fab)
    public ExtendedFloatingActionButton fab;
    @BindView(R.id.button1)
    public MaterialButton button1;
    @BindView(R.id.button2)
    public MaterialButton button2;
    @BindView(R.id.textInputLayout)
    public TextInputLayout textInputLayout;
    @BindView(R.id.textInputEditText)
    public TextInputEditText textInputEditText;
    @BindView(R.id.textView)
    public AutoCompleteTextView textView;
    @BindView(R.id.card)
    public MaterialCardView card;
    @BindView(R.id.volume)
    public MaterialCardView volume;
    @BindView(R.id.copy)
    public MaterialCardView copy;

    /**
     * Built in onCreate over DataL and anchored to button1. onLeftDropdownClick shows it, and
     * onLeftItemClick dismisses it before acting on the pick.
     */
    private ListPopupWindow leftPopupWindow;
    /**
     * Counterpart for the target list: built over DataR, anchored to button2, shown by
     * onRightDropdownClick and dismissed by onRightItemClick.
     */
    private ListPopupWindow rightPopupWindow;
    /**
     * Source-language value handed to TranslateTask. It starts from a StringResolver result and is
     * replaced by whichever branch of onLeftItemClick matches, so it keeps the last pick until the
     * activity is recreated.
     */
    private String left = StringResolver.resolve("");
    /**
     * Target-language value, kept the same way by onRightItemClick; this side has no auto-detect
     * option.
     */
    private String right = StringResolver.resolve("");
    private TextToSpeech tts;
    /**
     * Created once in onCreate and shared by every TranslateTask this activity starts.
     */
    private Translator.TranslateCallback translateCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translation);
        // Binding must come after setContentView so the views exist, and before any @BindView
        // field is touched below; until then every bound field is null.
        ButterKnife.bind(this);
        StatusBarHelper statusBar = StatusBarHelper.of(this);
        statusBar.setTransparent(true);
        statusBar.setStatusBarColor(R.color.appbarColor);
        statusBar.navigationBarColor(R.color.backgroundColor);
        statusBar.setDarkText(true);
        statusBar.setLightNavBar(true);
        // Pan mode moves the window content up when the soft keyboard opens instead of resizing
        // the layout. It is set on the helper's params before apply() runs at the end.
        statusBar.params.keyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
        statusBar.apply();

        toolbar.setTitle(getString(R.string.Google翻译));
        setSupportActionBar(toolbar);

        // getSupportActionBar is called only after setSupportActionBar, so it returns the action
        // bar backed by this toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new ClickListener(this, 0));

        // No OnInitListener is passed, so the engine starts asynchronously and nothing here waits
        // for or checks its readiness before onSpeakClick uses it.
        tts = new TextToSpeech(getApplicationContext(), null);
        leftPopupWindow = new ListPopupWindow(this);
        // Eight entries: index 0 is R.string.自动检测, and indices 1 to 7 match DataR's 0 to 6. The
        // same language therefore sits one position further along in this list.
        final String[] DataL = new String[8];
        DataL[0] = getString(R.string.自动检测);
        DataL[1] = getString(R.string.简体中文);
        DataL[2] = getString(R.string.英语);
        DataL[3] = getString(R.string.日语);
        DataL[4] = getString(R.string.韩语);
        DataL[5] = getString(R.string.法语);
        DataL[6] = getString(R.string.俄语);
        DataL[7] = getString(R.string.繁体中文);
        final ArrayAdapter<String> AdapterL = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, DataL);
        leftPopupWindow.setAdapter(AdapterL);
        leftPopupWindow.setAnchorView(button1);
        // The listener gets the same DataL array the adapter shows, which is what lets
        // onLeftItemClick index it by the clicked position. The trailing 0 here versus 1 on the
        // right list is the only difference between the two listeners.
        leftPopupWindow.setOnItemClickListener(new ItemClickListener(this, DataL, 0));
        button1.setOnClickListener(new BackClickListener(this));

        rightPopupWindow = new ListPopupWindow(this);
        final String[] DataR = new String[7];
        DataR[0] = getString(R.string.简体中文);
        DataR[1] = getString(R.string.英语);
        DataR[2] = getString(R.string.日语);
        DataR[3] = getString(R.string.韩语);
        DataR[4] = getString(R.string.法语);
        DataR[5] = getString(R.string.俄语);
        DataR[6] = getString(R.string.繁体中文);
        final ArrayAdapter<String> AdapterR = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, DataR);
        rightPopupWindow.setAdapter(AdapterR);
        rightPopupWindow.setAnchorView(button2);
        rightPopupWindow.setOnItemClickListener(new ItemClickListener(this, DataR, 1));
        button2.setOnClickListener(new OptionClickListener(this, 0));

        fab.setOnClickListener(new ClickListener(this, 1));

        // Clears the error as soon as the text begins to change, so an empty-input error from
        // onTranslateClick disappears on the first keystroke; the other two callbacks do nothing.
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

        translateCallback = new TranslateResultListener(this);
        volume.setOnClickListener(new OptionClickListener(this, 1));
        copy.setOnClickListener(new ClickListener(this, 2));
    }

    // Entry points used by the listener classes
    public static void dispatchLeftItemClick(TransactionActivity activity, String[] languages, AdapterView parent, View view, int position, long id) {
        activity.onLeftItemClick(languages, parent, view, position, id);
    }

    public static void dispatchNavigationClick(TransactionActivity activity, View view) {
        activity.onNavigationClick(view);
    }

    public static void dispatchCopyClick(TransactionActivity activity, View view) {
        activity.onCopyClick(view);
    }

    public static void dispatchRightDropdownClick(TransactionActivity activity, View view) {
        activity.onRightDropdownClick(view);
    }

    public static void dispatchLeftDropdownClick(TransactionActivity activity, View view) {
        activity.onLeftDropdownClick(view);
    }

    /**
     * A translated string passed here goes to onTranslated, which is the only place that dismisses
     * the progress dialog opened in onTranslateClick.
     */
    public static void dispatchTranslated(TransactionActivity activity, String s) {
        activity.onTranslated(s);
    }

    public static void dispatchRightItemClick(TransactionActivity activity, String[] languages, AdapterView parent, View view, int position, long id) {
        activity.onRightItemClick(languages, parent, view, position, id);
    }

    public static void dispatchTranslateClick(TransactionActivity activity, View view) {
        activity.onTranslateClick(view);
    }

    public static void dispatchSpeakClick(TransactionActivity activity, View view) {
        activity.onSpeakClick(view);
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    private void onLeftDropdownClick(View v) {
        leftPopupWindow.show();
    }

    /**
     * Dismisses the popup first, then looks up the picked label as DataL[position] and compares it
     * against each language string in turn. For example, position 3 gives DataL[3], which equals
     * R.string.日语, so only that branch runs and button1 shows that label. A label matching no
     * branch leaves left and the button untouched.
     */
    private void onLeftItemClick(String[] DataL, AdapterView<?> adapterView, View view, int position, long id) {
        leftPopupWindow.dismiss();
        final String item = DataL[position];
        if (item.equals(getString(R.string.自动检测))) {
            left = StringResolver.resolve("");
            button1.setText(getString(R.string.自动检测));
        }
        if (item.equals(getString(R.string.简体中文))) {
            left = StringResolver.resolve("");
            button1.setText(getString(R.string.简体中文));
        }
        if (item.equals(getString(R.string.英语))) {
            left = StringResolver.resolve("");
            button1.setText(getString(R.string.英语));
        }
        if (item.equals(getString(R.string.日语))) {
            left = StringResolver.resolve("");
            button1.setText(getString(R.string.日语));
        }
        if (item.equals(getString(R.string.韩语))) {
            left = StringResolver.resolve("");
            button1.setText(getString(R.string.韩语));
        }
        if (item.equals(getString(R.string.法语))) {
            left = StringResolver.resolve("");
            button1.setText(getString(R.string.法语));
        }
        if (item.equals(getString(R.string.俄语))) {
            left = StringResolver.resolve("");
            button1.setText(getString(R.string.俄语));
        }
        if (item.equals(getString(R.string.繁体中文))) {
            left = StringResolver.resolve("");
            button1.setText(getString(R.string.繁体中文));
        }
    }

    private void onRightDropdownClick(View v) {
        rightPopupWindow.show();
    }

    /**
     * Same lookup against DataR, which has no auto-detect entry: position 0 here is R.string.简体中文,
     * whereas on the left list that string sits at position 1.
     */
    private void onRightItemClick(String[] DataR, AdapterView<?> adapterView, View view, int position, long id) {
        rightPopupWindow.dismiss();
        final String item = DataR[position];
        if (item.equals(getString(R.string.简体中文))) {
            right = StringResolver.resolve("");
            button2.setText(getString(R.string.简体中文));
        }
        if (item.equals(getString(R.string.英语))) {
            right = StringResolver.resolve("");
            button2.setText(getString(R.string.英语));
        }
        if (item.equals(getString(R.string.日语))) {
            right = StringResolver.resolve("");
            button2.setText(getString(R.string.日语));
        }
        if (item.equals(getString(R.string.韩语))) {
            right = StringResolver.resolve("");
            button2.setText(getString(R.string.韩语));
        }
        if (item.equals(getString(R.string.法语))) {
            right = StringResolver.resolve("");
            button2.setText(getString(R.string.法语));
        }
        if (item.equals(getString(R.string.俄语))) {
            right = StringResolver.resolve("");
            button2.setText(getString(R.string.俄语));
        }
        if (item.equals(getString(R.string.繁体中文))) {
            right = StringResolver.resolve("");
            button2.setText(getString(R.string.繁体中文));
        }
    }

    private void onTranslateClick(View v) {
        // Empty input shows an error on the layout and starts nothing; the TextWatcher set in
        // onCreate clears it on the next edit.
        if (InputChecks.isEmpty(textInputEditText)) {
            textInputLayout.setError(getString(R.string.请输入文本内容));
            textInputLayout.setErrorEnabled(true);
        } else {
            // The progress dialog opened here stays up until onTranslated dismisses
            // ImageSaver.progressDialog.
            ImageSaver.showProgress(this);
            Translator translator = new Translator();
            // left, right and the input text are read at this moment and the strings are passed as
            // they are now, so picking another language or editing the text while the task runs
            // does not affect it. Each click creates a new Translator and a new cached thread pool
            // for its task.
            translator.new TranslateTask(this, left, right, textInputEditText.getText().toString(), translateCallback).executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
        }
    }

    /**
     * beginDelayedTransition is called before the text and visibility changes so the card's
     * appearance is animated; nothing here hides the card again for later translations.
     */
    private void onTranslated(String translation) {
        ImageSaver.progressDialog.dismiss();
        TransitionManager.beginDelayedTransition(root);
        textView.setText(translation);
        textView.setFocusable(true);
        card.setVisibility(View.VISIBLE);
    }

    /**
     * QUEUE_ADD appends to whatever is already being spoken, so repeated taps queue the text again
     * rather than restarting it.
     */
    private void onSpeakClick(View v) {
        tts.speak(textView.getText().toString(), TextToSpeech.QUEUE_ADD, null);
    }

    private void onCopyClick(View v) {
        // Copies whatever textView currently holds as plain text, then shows a success tip. The
        // cast to Activity needs the clicked view's context to be an Activity.
        ClipboardManager cm = (ClipboardManager) v.getContext().getSystemService(StringResolver.resolve(""));
        ClipData mClipData = ClipData.newPlainText(StringResolver.resolve(""), textView.getText().toString());
        cm.setPrimaryClip(mClipData);
        final TipDialogBuilder tip = TipDialogs.create((Activity) v.getContext(), R.string.复制成功, R.string.已成功将内容复制到剪切板);
        tip.setColor(getResources().getColor(R.color.success));
        tip.show();
    }

    /**
     * stop() ends any speech in progress and shutdown() releases the engine; tts was created in
     * onCreate, so it is set here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        tts.stop();
        tts.shutdown();
    }
}
