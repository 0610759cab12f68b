/*
 * Screen that takes text typed by the user and passes it through one of two chains of ten string
 * replacements, whose search and replacement strings come from StringResolver. It shows the output
 * in a card that is revealed with a transition, and the output can be copied to the clipboard.
 * onCreate must set the layout and bind the views first, because every handler reads those bound
 * fields. Both convert methods share one flow: empty input puts an error on the input layout, and
 * any other input reveals the card and writes the result to textView. A text watcher clears that
 * error on the next edit.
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

import app.mediascan.TipDialogs;
import app.mediascan.InputChecks;
import app.mediascan.VibrateStartListener;
import app.mediascan.VibrateStopListener;
import app.mediascan.IndexedClickListener;
import app.mediascan.StringResolver;

import dialog.TipDialogBuilder;

import yh.wl.R;

public class SmallDigitActivity extends AppCompatActivity {
   /**
    * These are public and non-final so SmallDigitActivity_ViewBinding can assign them, and they
    * stay null until ButterKnife.bind runs in onCreate.
    */
   @BindView(R.id.button1)
   public MaterialButton button1;
   @BindView(R.id.button2)
   public MaterialButton button2;
   @BindView(R.id.card)
   public MaterialCardView card;
   @BindView(R.id.copy)
   public MaterialCardView copy;
   @BindView(R.id.root)
   public ViewGroup root;
   @BindView(R.id.textInputEditText)
   public TextInputEditText textInputEditText;
   @BindView(R.id.textInputLayout)
   public TextInputLayout textInputLayout;
   @BindView(R.id.textView)
   public AutoCompleteTextView textView;
   @BindView(R.id.toolbar)
   public Toolbar toolbar;

   /**
    * These static forwarders take the activity as an explicit argument, so code outside this class
    * can run the private handlers; each passes the clicked view on unchanged.
    */
   public static void convertFirstForm(SmallDigitActivity activity, View view) {
      activity.convertFirst(view);
   }

   public static void convertSecondForm(SmallDigitActivity activity, View view) {
      activity.convertSecond(view);
   }

   public static void navigateBack(SmallDigitActivity activity, View view) {
      activity.navigateBackPressed(view);
   }

   public static void copyResult(SmallDigitActivity activity, View view) {
      activity.copyText(view);
   }

   /**
    * The view argument is not used; it exists only to match the click-handler shape.
    */
   private void navigateBackPressed(View view) {
      this.onBackPressed();
   }

   private void convertFirst(View view) {
      // Empty input stops here with an error. The error stays enabled until the watcher from
      // onCreate turns it off on the next edit.
      if (InputChecks.isEmpty(this.textInputEditText)) {
         this.textInputLayout.setError(this.getString(R.string.请输入文本内容));
         this.textInputLayout.setErrorEnabled(true);
      } else {
         // The transition starts before the visibility change so that the card's appearance is
         // animated. The card is shown even if the replacements below throw.
         TransitionManager.beginDelayedTransition(this.root);
         this.card.setVisibility(View.VISIBLE);

         // Each step replaces every occurrence of one resolved string with another, so later pairs
         // act on the output of earlier ones. If anything here throws, textView keeps its previous
         // text.
         try {
            String from = StringResolver.resolve("");
            String to = StringResolver.resolve("");
            // The input is read fresh on every click, so the result always reflects the current
            // text.
            String text = this.textInputEditText.getText().toString().replace(from, to);
            from = StringResolver.resolve("");
            to = StringResolver.resolve("");
            text = text.replace(from, to);
            from = StringResolver.resolve("");
            to = StringResolver.resolve("");
            text = text.replace(from, to);
            from = StringResolver.resolve("");
            to = StringResolver.resolve("");
            text = text.replace(from, to);
            from = StringResolver.resolve("");
            to = StringResolver.resolve("");
            text = text.replace(from, to);
            from = StringResolver.resolve("");
            to = StringResolver.resolve("");
            text = text.replace(from, to);
            from = StringResolver.resolve("");
            to = StringResolver.resolve("");
            text = text.replace(from, to);
            from = StringResolver.resolve("");
            to = StringResolver.resolve("");
            text = text.replace(from, to);
            from = StringResolver.resolve("");
            to = StringResolver.resolve("");
            text = text.replace(from, to);
            from = StringResolver.resolve("");
            to = StringResolver.resolve("");
            // The tenth replacement gives the final string shown in textView.
            String result = text.replace(from, to);
            this.textView.setText(result);
         } catch (Exception e) {
         }
      }

   }

   /**
    * Has the same validation, reveal and ten-step replacement chain as convertFirst. Any
    * difference between the two results comes only from the string pairs resolved here.
    */
   private void convertSecond(View view) {
      if (InputChecks.isEmpty(this.textInputEditText)) {
         this.textInputLayout.setError(this.getString(R.string.请输入文本内容));
         this.textInputLayout.setErrorEnabled(true);
      } else {
         TransitionManager.beginDelayedTransition(this.root);
         this.card.setVisibility(View.VISIBLE);

         try {
            String from = StringResolver.resolve("");
            String to = StringResolver.resolve("");
            String text = this.textInputEditText.getText().toString().replace(from, to);
            from = StringResolver.resolve("");
            to = StringResolver.resolve("");
            text = text.replace(from, to);
            from = StringResolver.resolve("");
            to = StringResolver.resolve("");
            text = text.replace(from, to);
            from = StringResolver.resolve("");
            to = StringResolver.resolve("");
            text = text.replace(from, to);
            from = StringResolver.resolve("");
            to = StringResolver.resolve("");
            text = text.replace(from, to);
            from = StringResolver.resolve("");
            to = StringResolver.resolve("");
            text = text.replace(from, to);
            from = StringResolver.resolve("");
            to = StringResolver.resolve("");
            text = text.replace(from, to);
            from = StringResolver.resolve("");
            to = StringResolver.resolve("");
            text = text.replace(from, to);
            from = StringResolver.resolve("");
            to = StringResolver.resolve("");
            text = text.replace(from, to);
            from = StringResolver.resolve("");
            to = StringResolver.resolve("");
            String result = text.replace(from, to);
            this.textView.setText(result);
         } catch (Exception e) {
         }
      }

   }

   /**
    * Copies whatever textView shows right now, so copying before any conversion copies its
    * existing text.
    */
   private void copyText(View view) {
      // The service name and the clip label both come from StringResolver, and the cast requires
      // the returned service to be a ClipboardManager.
      ClipboardManager clipboard = (ClipboardManager)view.getContext().getSystemService(StringResolver.resolve(""));
      ClipData clip = ClipData.newPlainText(StringResolver.resolve(""), this.textView.getText().toString());
      clipboard.setPrimaryClip(clip);
      // Requires the clicked view's context to be an Activity.
      TipDialogBuilder tip = TipDialogs.create((Activity)view.getContext(), R.string.复制成功, R.string.已成功将内容复制到剪切板);
      // The success colour is set before show, so the tip appears already tinted.
      tip.setColor(this.getResources().getColor(R.color.success));
      tip.show();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before ButterKnife.bind, which looks up views in it to fill the
      // fields above; every later line depends on those fields.
      this.setContentView(R.layout.activity_small_digit);
      ButterKnife.bind(this);
      StatusBarHelper statusBar = StatusBarHelper.with(this);
      // This one true flag is reused for window fitting, auto dark mode and both home-button
      // settings below.
      boolean enabled = true;
      statusBar.fitsSystemWindows(enabled);
      int colorRes = R.color.appbarColor;
      statusBar.statusBarColor(colorRes);
      colorRes = R.color.backgroundColor;
      statusBar.navigationBarColor(colorRes);
      statusBar.autoDarkModeEnable(enabled);
      // Every status-bar option is set on the helper before init is called.
      statusBar.init();
      this.toolbar.setTitle(this.getString(R.string.数字转上下标));
      // setSupportActionBar must come first; the getSupportActionBar calls after it configure this
      // toolbar's action bar.
      this.setSupportActionBar(this.toolbar);
      this.getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
      this.getSupportActionBar().setHomeButtonEnabled(enabled);
      // The navigation icon and the copy card both use IndexedClickListener, created here with
      // index 0 and below with index 1.
      this.toolbar.setNavigationOnClickListener(new IndexedClickListener(this, 0));
      TextInputEditText input = this.textInputEditText;
      TextWatcher watcher = new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
         }

         @Override
         public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            // Disabling the error before any change means the first keystroke after an empty-input
            // rejection hides the message.
            textInputLayout.setErrorEnabled(false);
         }

         @Override
         public void onTextChanged(CharSequence sequence, int start, int before, int count) {
         }
      };
      input.addTextChangedListener(watcher);
      // Each button gets its own listener class, and each listener is constructed with this
      // activity.
      this.button1.setOnClickListener(new VibrateStartListener(this));
      this.button2.setOnClickListener(new VibrateStopListener(this));
      this.copy.setOnClickListener(new IndexedClickListener(this, 1));
   }
}
