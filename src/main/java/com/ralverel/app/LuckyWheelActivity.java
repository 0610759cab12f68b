/*
 * Shows a spinning wheel of user-entered names. onCreate binds the views, reloads any name list
 * saved as JSON in the app data directory, hands it to rotatePan, and wires the toolbar, fab and
 * go button. The fab opens a dialog whose confirm button goes through saveNames, which splits the
 * text on spaces, updates the wheel and overwrites the same file. The go button runs startRotate,
 * which animates the pan from its current start angle to a random end angle aligned to a sector.
 */
package com.ralverel.app;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.app.widget.LuckPanLayout;
import com.ralverel.app.widget.RotateEndListener;
import com.ralverel.app.widget.RotatePan;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import statusbar.StatusBarHelper;

import app.mediascan.StringResolver;

import util.FileHelper;

import animation.RotateUpdateListener;

import yh.wl.R;

public class LuckyWheelActivity extends AppCompatActivity {
    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.luckPanLayout)
    public LuckPanLayout luckPanLayout;
    @BindView(R.id.rotatePan)
    public RotatePan rotatePan;
    @BindView(R.id.go)
    public ImageView go;

    @BindView(R.id.fab)
    public ExtendedFloatingActionButton fab;
    /**
     * Current wheel entries, replaced as a whole (never appended to) by the load in onCreate and
     * by saveNames.
     */
    private ArrayList<String> list = new ArrayList<>();

    /**
     * Takes a View so it can serve as the fab's click listener through a method reference.
     */
    void showSettingsDialog(View view) {
        final AlertDialog alertDialog = new MaterialAlertDialogBuilder(this).create();
        alertDialog.setTitle(R.string.设置参数);
        alertDialog.setMessage(getString(R.string.设置参数内容));
        final View dialogView = View.inflate(this, R.layout.dialog_edit, null);

        alertDialog.setView(dialogView);


        MaterialButton button1 = dialogView.findViewById(R.id.button1);
        MaterialButton button2 = dialogView.findViewById(R.id.button2);
        TextInputLayout textInputLayout = dialogView.findViewById(R.id.textInputLayout);
        TextInputEditText textInputEditText = dialogView.findViewById(R.id.textInputEditText);
        textInputLayout.setHint(getString(R.string.请输入参数内容));
        textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        textInputEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any error that saveNames shows for empty input is cleared as soon as the user
                // starts editing again.
                textInputLayout.setErrorEnabled(false);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        button1.setText(R.string.取消);
        button1.setBackgroundColor(getResources().getColor(R.color.itemBackColor));

        button2.setText(R.string.确定);
        button2.setBackgroundColor(getResources().getColor(R.color.zts));


        button1.setOnClickListener(v -> alertDialog.dismiss());

        // The dialog stays open on empty input, because saveNames dismisses it only after
        // accepting the text.
        button2.setOnClickListener(v -> saveNames(textInputEditText, textInputLayout, alertDialog));

        alertDialog.show();

        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        // Uses integer math: on a 1080-pixel-wide screen, 1080 / 10 * 9 = 972 pixels, about nine
        // tenths of the width.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
        alertDialog.getWindow().setAttributes(layoutParams);
    }

    // Applies the space-separated entries to the wheel and stores them as JSON
    private void saveNames(TextInputEditText textInputEditText, TextInputLayout textInputLayout, AlertDialog alertDialog) {
        if (TextUtils.isEmpty(textInputEditText.getText())) {
            textInputLayout.setError(getString(R.string.请输入参数内容));
            textInputLayout.setErrorEnabled(true);
        } else {
            alertDialog.dismiss();
            // split keeps empty entries from leading or repeated spaces but drops trailing ones,
            // so "a  b " gives [a, , b]. Copying into a new ArrayList makes the fixed-size
            // Arrays.asList result resizable.
            list = new ArrayList<>(Arrays.asList(textInputEditText.getText().toString().split(" ")));
            rotatePan.setNames(list);
            String path = FileHelper.getDataPath(getApplicationContext()).concat(StringResolver.resolve(""));
            String json = new Gson().toJson(list);
            FileHelper.createFile(path);
            FileWriter fw = null;
            try {
                // append=false truncates the file, so the JSON array replaces any earlier list
                // instead of being added after it.
                fw = new FileWriter(new File(path), false);
                fw.write(json);
                fw.flush();
            } catch (IOException e) {
                // A write failure is only logged, so the wheel can show names that the file does
                // not hold on the next launch.
                e.printStackTrace();
            } finally {
                // fw is still null if the FileWriter constructor threw, so close runs only on a
                // writer that was opened.
                if (fw != null) {
                    try {
                        fw.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void startRotate(View view) {
        LuckPanLayout luckPanLayout = this.luckPanLayout;
        RotatePan pan = luckPanLayout.rotatePan;
        // rounds is a whole number of turns from 4 to 15, and extraAngle is from 0 to 359 degrees.
        int rounds = (int) (Math.random() * 12.0) + 4;
        int extraAngle = (int) (Math.random() * 360.0);
        // extraAngle / 360 is integer division and is 0 for every value here, so duration is
        // rounds × 500 ms, from 2000 to 7500 ms.
        long duration = (extraAngle / 360 + rounds) * 500L;
        int from = pan.startAngle;
        int to = rounds * 360 + extraAngle + from;
        // align the end angle to a sector
        ValueAnimator animator = ValueAnimator.ofInt(from, to - to % 360 % pan.sectorAngle + pan.sectorOffset);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        // The update listener and the end listener both receive the same pan whose startAngle was
        // read above.
        animator.addUpdateListener(new RotateUpdateListener(pan));
        animator.addListener(new RotateEndListener(pan));
        animator.start();
        // Runs right after start(), so the start button is disabled for the length of the spin.
        luckPanLayout.setDelayTime(100);
        luckPanLayout.setStartBtnEnable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_wheel);
        // Must run before any @BindView field is used, because until then root, toolbar,
        // luckPanLayout, rotatePan, go and fab are null.
        ButterKnife.bind(this);
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.setDarkStatusBar(true);
        statusBar.setStatusBarColor(R.color.appbarColor);
        statusBar.setNavigationBarColor(R.color.backgroundColor);
        statusBar.setFitsSystemWindows(true);
        statusBar.apply();
        toolbar.setTitle(getString(R.string.做决定));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        fab.setOnClickListener(this::showSettingsDialog);
        luckPanLayout.setAnimationEndListener(position -> {
        });
        // Without a saved file, rotatePan.setNames is not called here.
        if (FileHelper.exists(FileHelper.getDataPath(getApplicationContext()).concat(StringResolver.resolve("")))) {
            Gson gson = new Gson();
            String path = FileHelper.getDataPath(getApplicationContext()).concat(StringResolver.resolve(""));
            FileHelper.createFile(path);
            StringBuilder sb = new StringBuilder();
            FileReader fr = null;
            try {
                fr = new FileReader(new File(path));
                char[] buf = new char[1024];
                int len = 0;
                // read returns -1 at end of file, which ends the loop; each chunk of up to 1024
                // chars is appended in order.
                while ((len = fr.read(buf)) > 0) {
                    sb.append(new String(buf, 0, len));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fr != null) {
                    try {
                        fr.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Parses the text as a JSON array of strings, the format saveNames writes. TypeToken
            // keeps the ArrayList<String> element type that erasure would otherwise lose.
            list = gson.fromJson(sb.toString(),
                    new TypeToken<ArrayList<String>>() {
                    }.getType());
            rotatePan.setNames(list);
        }
        go.setOnClickListener(this::startRotate);
    }

}
