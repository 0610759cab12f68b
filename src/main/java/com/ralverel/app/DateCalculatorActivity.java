/*
 * Reads dates as strict yyyy-MM-dd at UTC midnight, which makes every day exactly 24 hours.
 * Button1 counts the days between the two date fields; button2 shifts the first date by a signed
 * day count, through Calendar. Parsing fills or clears each field's error, and the shared card
 * shows the result.
 */
package com.ralverel.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.TransitionManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import yh.wl.R;

// Date calculator: the days from the first date to the second (button1), and the first date moved by
// a signed number of days (button2). Dates are yyyy-MM-dd, counted in UTC so that no day is 23 or 25 hours.
public class DateCalculatorActivity extends ToolActivity {
    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    public ViewGroup root;
    public TextInputLayout textInputLayout;
    public TextInputEditText textInputEditText;
    public TextInputLayout textInputLayout1;
    public TextInputEditText textInputEditText1;
    public TextInputLayout textInputLayout2;
    public TextInputEditText textInputEditText2;
    public MaterialButton button1;
    public MaterialButton button2;
    public MaterialCardView card;
    public TextView textView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_date_calculator, R.string.日期计算器);
        root = findViewById(R.id.root);
        textInputLayout = findViewById(R.id.textInputLayout);
        textInputEditText = findViewById(R.id.textInputEditText);
        textInputLayout1 = findViewById(R.id.textInputLayout1);
        textInputEditText1 = findViewById(R.id.textInputEditText1);
        textInputLayout2 = findViewById(R.id.textInputLayout2);
        textInputEditText2 = findViewById(R.id.textInputEditText2);
        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);
        card = findViewById(R.id.card);
        textView = findViewById(R.id.textView);

        SimpleDateFormat local = format();
        // Today's date is taken in the device's zone; formatting it in UTC could show the wrong
        // day for part of each day.
        local.setTimeZone(TimeZone.getDefault());
        String today = local.format(new Date());
        textInputEditText.setText(today);
        textInputEditText1.setText(today);
        button1.setOnClickListener(v -> {
            // Both dates are read before the null check, so both fields show their errors at once.
            Date from = read(textInputLayout, textInputEditText);
            Date to = read(textInputLayout1, textInputEditText1);
            if (from != null && to != null) {
                show(String.valueOf(daysBetween(from, to)));
            }
        });
        button2.setOnClickListener(v -> {
            Date from = read(textInputLayout, textInputEditText);
            // A bad day count and a bad date likewise both show their errors together.
            Integer days = readDays();
            if (from != null && days != null) {
                show(format().format(addDays(from, days)));
            }
        });
    }

    // The signed number of days, or null with the field's error set.
    private Integer readDays() {
        String text = textInputEditText2.getText().toString().trim();
        try {
            // Clears the error first, so a field that was corrected loses its old message.
            textInputLayout2.setError(null);
            // parseInt accepts a leading + or -, so "+5" and "-5" both work; values outside the
            // int range fail like text does.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            textInputLayout2.setError(getString(text.isEmpty() ? R.string.请输入文本内容 : R.string.转换失败));
            return null;
        }
    }

    // The date in the field, or null with the field's error set.
    private Date read(TextInputLayout layout, TextInputEditText field) {
        String text = field.getText().toString().trim();
        try {
            layout.setError(null);
            // Because parsing is strict, a day or month out of range is rejected instead of
            // rolling into the next month.
            return format().parse(text);
        } catch (ParseException e) {
            layout.setError(getString(text.isEmpty() ? R.string.请输入文本内容 : R.string.转换失败));
            return null;
        }
    }

    private void show(String result) {
        TransitionManager.beginDelayedTransition(root);
        card.setVisibility(View.VISIBLE);
        textView.setText(result);
    }

    /**
     * Returns a new formatter on every call, so no formatter instance is shared between callers.
     */
    static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        return format;
    }

    static long daysBetween(Date from, Date to) {
        // Both dates sit at UTC midnight, so the difference divides exactly. Two dates a week
        // apart give 7 × 86,400,000 / DAY = 7, and a second date earlier than the first gives a
        // negative count.
        return (to.getTime() - from.getTime()) / DAY;
    }

    static Date addDays(Date from, int days) {
        // Calendar.add carries across month and year ends, and working in UTC keeps the result at
        // midnight like the parsed dates.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTime(from);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }
}
