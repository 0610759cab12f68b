/*
 * Collects the settings for an LED-style text display and launches the screen that shows it. The
 * toggle group shows or hides the sd card, and that visibility alone decides whether
 * onStartClicked opens the scrolling Led1Activity, which also gets seekbar2's value, or the static
 * Led2Activity. The two color pickers store their choice as strings in bjcolor and wzcolor, which
 * seed the next picker and feed the launched screen's extras.
 */
package com.ralverel.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import statusbar.StatusBarHelper;

import app.mediascan.InputChecks;
import app.mediascan.StringResolver;

import colordialog.ColorDialogBuilder;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import yh.wl.R;

public class LedActivity extends AppCompatActivity {

	/**
	 * Public so LedActivity_ViewBinding can assign them directly; all are filled by
	 * ButterKnife.bind in onCreate.
	 */
	@BindView(R.id.root)
	public ViewGroup root;
	@BindView(R.id.toolbar)
	public Toolbar toolbar;
	@BindView(R.id.sd)
	public MaterialCardView sd;
	@BindView(R.id.bj)
	public MaterialCardView bj;
	@BindView(R.id.wz)
	public MaterialCardView wz;
	@BindView(R.id.bj1)
	public MaterialCardView bj1;
	@BindView(R.id.wz1)
	public MaterialCardView wz1;
	@BindView(R.id.toggle)
	public MaterialButtonToggleGroup toggle;
	@BindView(R.id.fab)
	public ExtendedFloatingActionButton fab;
	@BindView(R.id.textInputLayout)
	public TextInputLayout textInputLayout;
	@BindView(R.id.textInputEditText)
	public TextInputEditText textInputEditText;
	@BindView(R.id.seekbar1)
	public DiscreteSeekBar seekbar1;
	@BindView(R.id.seekbar2)
	public DiscreteSeekBar seekbar2;
	
	/**
	 * Background and text color strings; each must be accepted by Color.parseColor, since a picker
	 * parses it for its starting color before the user has chosen anything.
	 */
	private String bjcolor = StringResolver.resolve("");
	private String wzcolor = StringResolver.resolve("");

    @Override
    public void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_led);
		// Must follow setContentView, which puts the bound ids in the window, and come before the
		// listener setup below, which dereferences the bound fields.
		ButterKnife.bind(this);
		{
			final StatusBarHelper statusBar = StatusBarHelper.with(this);
			statusBar.fitsSystemWindows(true);
			statusBar.statusBarColor(R.color.appbarColor);
			statusBar.navigationBarColor(R.color.backgroundColor);
			statusBar.autoDarkModeEnable(true);
			statusBar.navigationBarDarkIcon(true);
			// ADJUST_PAN pans the window over the soft keyboard instead of resizing the layout
			// while the text field has focus.
			statusBar.barParams.keyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
			statusBar.init();
		}
		
		toolbar.setTitle(getString(R.string.LED手机字幕));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(this::goBack);
		toggle.addOnButtonCheckedListener(this::onToggleCheckedChanged);
		bj.setOnClickListener(this::showBackgroundColorPicker);
		wz.setOnClickListener(this::showTextColorPicker);
		fab.setOnClickListener(this::onStartClicked);
		textInputEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					// Any edit clears the error that onStartClicked shows for empty input.
					textInputLayout.setErrorEnabled(false);
				}
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {}
				
				@Override
				public void afterTextChanged(Editable s) {}
			});
    }
	
	private void goBack(final View _view) {
		onBackPressed();
	}
	
	/**
	 * Only checked events act: b1 hides sd with a slide toward the end edge, b2 shows it from the
	 * start edge; the transition begins before the visibility change so that change is animated.
	 */
	private void onToggleCheckedChanged(final MaterialButtonToggleGroup group, int id, final boolean isChecked) {
		if (id == R.id.b1 && isChecked) {
			TransitionManager.beginDelayedTransition(root, new Slide(Gravity.END));
			sd.setVisibility(View.GONE);
		}
		if (id == R.id.b2 && isChecked) {
			TransitionManager.beginDelayedTransition(root, new Slide(Gravity.START));
			sd.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Opens a color-wheel dialog seeded with bjcolor; only the positive button stores a choice,
	 * through applyBackgroundColor, while live changes and cancel are ignored. Hex entry is on,
	 * the alpha slider off.
	 */
	private void showBackgroundColorPicker(final View _view) {
		Context context = _view.getContext();
		ColorDialogBuilder builder = new ColorDialogBuilder(context);
		builder.alertDialog.setTitle(getString(R.string.背景颜色));
		builder.initialColor(Color.parseColor(bjcolor));
		builder.wheelType(com.flask.colorpicker.ColorPickerView.WHEEL_TYPE.FLOWER);
		builder.colorPickerView.setDensity(12);
		builder.colorPickerView.addOnColorChangedListener(LedActivity::ignoreColorChanged);
		builder.setPositiveButton(getString(R.string.确定), this::applyBackgroundColor);
		builder.alertDialog.setNegativeButton(getString(R.string.取消), LedActivity::ignoreDialogClick);
		builder.colorEditEnabled = true;
		builder.alphaSliderEnabled = false;
		builder.colorPickerView.setColorEditTextColor(getResources().getColor(R.color.editTextColor));
		builder.build().show();
	}
	
	private static void ignoreColorChanged(final int selectedColor) {
		
	}
	
	/**
	 * Same dialog as the background picker, but seeded from wzcolor and storing through
	 * applyTextColor.
	 */
	private void showTextColorPicker(final View _view) {
		Context context = _view.getContext();
		ColorDialogBuilder builder = new ColorDialogBuilder(context);
		builder.alertDialog.setTitle(getString(R.string.文字颜色));
		builder.initialColor(Color.parseColor(wzcolor));
		builder.wheelType(com.flask.colorpicker.ColorPickerView.WHEEL_TYPE.FLOWER);
		builder.colorPickerView.setDensity(12);
		builder.colorPickerView.addOnColorChangedListener(LedActivity::ignoreTextColorChanged);
		builder.setPositiveButton(getString(R.string.确定), this::applyTextColor);
		builder.alertDialog.setNegativeButton(getString(R.string.取消), LedActivity::ignoreDialogClick);
		builder.colorEditEnabled = true;
		builder.alphaSliderEnabled = false;
		builder.colorPickerView.setColorEditTextColor(getResources().getColor(R.color.editTextColor));
		builder.build().show();
	}
	
	private static void ignoreTextColorChanged(final int selectedColor) {
		
	}
	
	/**
	 * Stops with an error on the layout when the field is empty. Otherwise the target follows sd's
	 * visibility: the visible case also adds seekbar2's progress, and both cases add text, both
	 * colors and, after the branch, seekbar1's progress.
	 */
	private void onStartClicked(final View _view) {
		if (InputChecks.isEmpty(textInputEditText)) {
			textInputLayout.setError(StringResolver.resolve(""));
			textInputLayout.setErrorEnabled(true);
			return;
		}
		final Intent intent;
		if (sd.getVisibility() == View.VISIBLE) {
			intent = new Intent(this, Led1Activity.class);
			intent.putExtra(StringResolver.resolve(""), textInputEditText.getText().toString());
			intent.putExtra(StringResolver.resolve(""), bjcolor);
			intent.putExtra(StringResolver.resolve(""), wzcolor);
			intent.putExtra(StringResolver.resolve(""), seekbar2.getProgress());
		}
		else {
			intent = new Intent(this, Led2Activity.class);
			intent.putExtra(StringResolver.resolve(""), textInputEditText.getText().toString());
			intent.putExtra(StringResolver.resolve(""), bjcolor);
			intent.putExtra(StringResolver.resolve(""), wzcolor);
		}
		intent.putExtra(StringResolver.resolve(""), seekbar1.getProgress());
		startActivity(intent);
	}
	
	/**
	 * Cancel handler does nothing; the dialog button dismisses the dialog on its own.
	 */
	private static void ignoreDialogClick(final DialogInterface dialog,
	final int which) {
	}
	
	/**
	 * Stores the chosen ARGB int as hex after a prefix from StringResolver, for example opaque red
	 * 0xFFFF0000 becomes ffff0000, then previews it on bj1. An exception from the preview is
	 * discarded, with bjcolor already updated.
	 */
	private void applyBackgroundColor(final DialogInterface dialog, 
	final int selectedColor, 
	final Integer[] allColors) {
		bjcolor = StringResolver.resolve("") + Integer.toHexString(selectedColor);
		try {
			bj1.setCardBackgroundColor(selectedColor);
		}
		catch (final Exception ignore) {}
	}
	
	/**
	 * Same as applyBackgroundColor, but for wzcolor, previewed on wz1.
	 */
	private void applyTextColor(final DialogInterface dialog, 
	final int selectedColor, 
	final Integer[] allColors) {
		wzcolor = StringResolver.resolve("") + Integer.toHexString(selectedColor);
		try {
			wz1.setCardBackgroundColor(selectedColor);
		}
		catch (final Exception ignore) {}
	}
}
