/*
 * Screen that splits typed text character by character using a bundled SQLite database. onCreate
 * copies the database from the assets to external storage on first use, or again if the file has
 * gone, and then sets up the views. startSplit checks the input, shows the result card and hands a
 * copy of the text to a worker thread. That thread looks up each character, builds the output and
 * posts it back to the UI thread for showResult. copyResult puts the shown result on the clipboard
 * and confirms with a tip dialog.
 */
package com.ralverel.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import statusbar.StatusBarHelper;

import dialog.TipDialogBuilder;

import app.mediascan.BackClickListener;
import app.mediascan.InputChecks;
import app.mediascan.StringResolver;
import app.mediascan.TipDialogs;
import app.mediascan.VibrateStartListener;
import app.mediascan.VibrateStopListener;

import yh.wl.R;

public class SplitWordActivity extends AppCompatActivity {

	/**
	 * Default preferences, read only for the number of spaces placed after each character.
	 */
	private SharedPreferences preferences;
	/**
	 * Private preferences file that stores the "database copied" flag under KEY.
	 */
	private SharedPreferences sharedPreferences;
	private final String KEY = StringResolver.resolve("");
	/**
	 * Holds the most recent query thread; each new split replaces the reference and does not stop
	 * an earlier thread.
	 */
	private Thread thread;
	public static final String DB_NAME = StringResolver.resolve("");
	/**
	 * The database path is plain concatenation of SD_PATH and DB_NAME, so any path separator must
	 * be part of these strings.
	 */
	public static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + StringResolver.resolve("");
	
	/**
	 * The fields are public and are filled by ButterKnife.bind in onCreate, so they are null
	 * before that call.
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
		setContentView(R.layout.activity_split_word);
		// Must follow setContentView, because the views to bind only exist once the layout is
		// inflated.
		ButterKnife.bind(this);
		
		StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
		statusBarHelper.transparentStatusBar(true);
		statusBarHelper.statusBarColor(R.color.appbarColor);
		statusBarHelper.navigationBarColor(R.color.backgroundColor);
		statusBarHelper.lightStatusBar(true);
		statusBarHelper.apply();
		
		toolbar.setTitle(getString(R.string.拆字));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(new VibrateStopListener(this));
		
		sharedPreferences = getSharedPreferences(StringResolver.resolve(""), MODE_PRIVATE);
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		// Copy the bundled database from the assets to external storage if it is not there yet
		if (!sharedPreferences.getBoolean(KEY, false) || !new File(SD_PATH + DB_NAME).exists()) {
			String dbName = DB_NAME;
			String sdPath = SD_PATH;
			// Creates the target directory, including parents, when it is missing; the result of
			// mkdirs is not checked.
			File file = new File(sdPath);
			if (!file.exists()) {
				file.mkdirs();
			}
			File dbFile = new File(androidx.appcompat.widget.StringAppend.appendTo(dbName, androidx.appcompat.widget.StringBuilderStart.startWith(sdPath)));
			BufferedInputStream bufferedInputStream = null;
			BufferedOutputStream bufferedOutputStream = null;
			try {
				bufferedInputStream = new BufferedInputStream(getAssets().open(dbName));
				bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(dbFile));
				// Copies in 1024-byte chunks until read returns -1, and flushes after every chunk.
				byte[] buffer = new byte[1024];
				int length;
				while ((length = bufferedInputStream.read(buffer)) != -1) {
					bufferedOutputStream.write(buffer, 0, length);
					bufferedOutputStream.flush();
				}
				// The flag is set only after the whole asset has been copied without an
				// IOException, so a failed copy is tried again on the next onCreate.
				sharedPreferences.edit().putBoolean(KEY, true).apply();
			} catch (IOException e) {
				// After an IOException the method carries on to the close calls below.
				e.printStackTrace();
			} catch (Throwable throwable) {
				if (bufferedInputStream != null) {
					try {
						bufferedInputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (bufferedOutputStream != null) {
					try {
						bufferedOutputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				throw throwable;
			}
			if (bufferedInputStream != null) {
				try {
					bufferedInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (bufferedOutputStream != null) {
				try {
					bufferedOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		textInputEditText.addTextChangedListener(new TextWatcher() {
				// Clears the error that startSplit shows for empty input as soon as the user edits
				// the field.
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					textInputLayout.setErrorEnabled(false);
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {}

				@Override
				public void afterTextChanged(Editable s) {}
			});
		
		fab.setOnClickListener(new BackClickListener(
                SplitWordActivity.this));
		copy.setOnClickListener(new VibrateStartListener(this));
	}
	
	/**
	 * Both callbacks are empty, so the helper only opens a database file that must already exist
	 * at the path it is given.
	 */
	public static class WordDatabaseHelper
	extends SQLiteOpenHelper {

		public WordDatabaseHelper(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int version) {
			// The factory argument is ignored and null is passed instead.
			super(context, dbName, null, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
	
	/**
	 * The view argument is unused; this only forwards to the activity's back handling.
	 */
	public static void goBack(SplitWordActivity activity, View view) {
		activity.onBackPressed();
	}
	
	public static void copyResult(SplitWordActivity activity, View view) {
		// The view's context is later cast to Activity for the dialog, so the view must belong to
		// an Activity.
		ClipboardManager clipboardManager = (ClipboardManager) view.getContext().getSystemService(StringResolver.resolve(""));
		ClipData clipData = ClipData.newPlainText(StringResolver.resolve(""), activity.textView.getText().toString());
		
		clipboardManager.setPrimaryClip(clipData);
		
		TipDialogBuilder tipDialog = TipDialogs.create((Activity) view.getContext(), R.string.复制成功, R.string.已成功将内容复制到剪切板);
		tipDialog.setColor(activity.getResources().getColor(R.color.success));
		tipDialog.show();
	}
	
	public static void startSplit(final SplitWordActivity activity, View view) {
		// On empty input, shows an error and returns before anything is revealed or queried.
		if (InputChecks.isEmpty(activity.textInputEditText)) {
			activity.textInputLayout.setError(activity.getString(R.string.请输入文本内容));
			activity.textInputLayout.setErrorEnabled(true);
			return;
		}
		// Must run before the visibility change so that showing the card is animated.
		TransitionManager.beginDelayedTransition(activity.root);
		activity.card.setVisibility(View.VISIBLE);
		query(activity);
		
	}
	
	private static void query(final SplitWordActivity activity) {
		try {
			// The text is copied into a char array here, on the calling thread, so the worker
			// thread never reads the edit view.
			final char[] cs = activity.textInputEditText.getText().toString().toCharArray();
			activity.thread = new Thread(new Runnable(){

					@Override
					public void run() {
						queryCharacters(activity, cs);
					}
				});
			activity.thread.start();
		} catch (Exception e) {
			
		}
	}
	
	// Replaces each character by its database entry, if any, and separates them by the configured number of spaces
	public static void queryCharacters(final SplitWordActivity activity, char[] cs) {
		// Opened with the full path SD_PATH + DB_NAME at version 1.
		SQLiteOpenHelper mOpenHelper = new WordDatabaseHelper(
			activity,
			androidx.constraintlayout.core.StringJoin.appendBoth(new StringBuilder(), SD_PATH, DB_NAME),
			null,
			1); 
		final StringBuilder builder = new StringBuilder();
		// The stored value must parse as an int; zero or a negative number appends no spaces.
		final int spaceCount = Integer.parseInt(
			activity.preferences.getString(
				StringResolver.resolve(""),
				StringResolver.resolve("")));
		
		// Works per UTF-16 char, so a character outside the Basic Multilingual Plane is looked up
		// as two separate surrogate halves. For example, with "ab", a row found only for "a" and
		// spaceCount 2, the output is the row value, two spaces, "b", then two more spaces.
		for (int i = 0; i < cs.length; ++i) {
			String character = String.valueOf(cs[i]);
			// The database is opened and closed again for each character.
			SQLiteDatabase database = mOpenHelper.getReadableDatabase();
			
			Cursor cursor = database.rawQuery(
				StringResolver.resolve(""),
				new String[]{
				character
			});
			String result;
			// Only the first matching row is used; with no row, the original character is kept.
			if (cursor.moveToFirst()) {
				result = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("")));
			} else {
				result = null;
			}
			cursor.close();
			database.close();
			if (result != null) {
				builder.append(result);
			} else {
				builder.append(character);
			}
			for (int j = 0; j < spaceCount; ++j) {
				builder.append(" ");
			}
		}
		// The result is posted to the UI thread because the worker thread may not touch views.
		activity.runOnUiThread(new Runnable(){

				@Override
				public void run() {
					showResult(activity, builder);
				}
			});
	}
	/**
	 * Replaces the whole text of the result view with the built string.
	 */
	public static void showResult(final SplitWordActivity activity, StringBuilder builder) {
		activity.textView.setText(builder.toString());
	}
}
