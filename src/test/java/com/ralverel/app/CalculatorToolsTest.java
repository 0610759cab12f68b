/*
 * Drives the calculator screens through Robolectric. Each screen test builds its activity through
 * setup, fills fields, clicks buttons and reads the views back, while the other tests call the
 * screens' static helpers directly with fixed inputs. Failure cases check which field's layout
 * carries the error and that the result card stays hidden.
 */
package com.ralverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import yh.wl.R;

// Base conversion, date calculator, random numbers and kinship terms, opened as the app opens them.
@RunWith(RobolectricTestRunner.class)
public class CalculatorToolsTest {

    @Test
    public void conversionShowsTheNumberInTheOtherBase() {
        ConversionActivity activity = Robolectric.buildActivity(ConversionActivity.class).setup().get();
        // Only the input and the target base are filled; the result "FF" is 255 read in base ten.
        activity.textInputEditText.setText("255");
        activity.textInputEditText2.setText("16");
        activity.button1.performClick();
        assertEquals("FF", activity.textView.getText().toString());
    }

    @Test
    public void conversionRefusesAnEmptyFieldAndADigitTheBaseLacks() {
        ConversionActivity activity = Robolectric.buildActivity(ConversionActivity.class).setup().get();
        // The first click has every field empty, so the error is the empty-input message on the
        // first layout.
        activity.button1.performClick();
        assertEquals(activity.getString(R.string.请输入文本内容), activity.textInputLayout.getError());
        activity.textInputEditText.setText("12");
        // The digit 2 cannot appear in base 2, so "12" must fail with the conversion-failed
        // message.
        activity.textInputEditText1.setText("2");
        activity.button1.performClick();
        assertEquals(activity.getString(R.string.转换失败), activity.textInputLayout.getError());
        assertEquals(View.GONE, activity.card.getVisibility());
    }

    @Test
    public void conversionBases() {
        assertEquals("11111111", ConversionActivity.convert("ff", 16, 2));
        assertEquals("-1010", ConversionActivity.convert("-10", 10, 2));
        assertEquals("Z", ConversionActivity.convert("35", 10, 36));
        // A 1 followed by 64 zeros is 2^64 = 18446744073709551616, beyond Long.MAX_VALUE (2^63 -
        // 1), so convert must work past 64-bit longs.
        assertEquals("18446744073709551616", ConversionActivity.convert("1" + "0".repeat(64), 2, 10));
        // Bases 1 and 37 fall just outside 2..36, on both the source and the target side, and each
        // must raise NumberFormatException.
        for (int[] bases : new int[][]{{1, 10}, {37, 10}, {10, 1}, {10, 37}}) {
            try {
                ConversionActivity.convert("1", bases[0], bases[1]);
                fail("base " + bases[0] + " to " + bases[1]);
            } catch (NumberFormatException expected) {
            }
        }
    }

    @Test
    public void dateCalculatorCountsDaysBetweenTwoDates() {
        DateCalculatorActivity activity = Robolectric.buildActivity(DateCalculatorActivity.class).setup().get();
        activity.textInputEditText.setText("2023-12-25");
        activity.textInputEditText1.setText("2024-01-05");
        activity.button1.performClick();
        // 2023-12-25 to 2024-01-05 is 6 December days (26 to 31) plus 5, which gives 11 across the
        // year boundary.
        assertEquals("11", activity.textView.getText().toString());
    }

    @Test
    public void dateCalculatorMovesADateByDays() {
        DateCalculatorActivity activity = Robolectric.buildActivity(DateCalculatorActivity.class).setup().get();
        activity.textInputEditText.setText("2024-02-28");
        activity.textInputEditText2.setText("2");
        activity.button2.performClick();
        // 2024 is a leap year, so 2024-02-28 plus 2 passes 29 February and lands on 2024-03-01.
        assertEquals("2024-03-01", activity.textView.getText().toString());
    }

    @Test
    public void dateCalculatorRefusesAnEmptyFieldAndADayThatIsNot() {
        DateCalculatorActivity activity = Robolectric.buildActivity(DateCalculatorActivity.class).setup().get();
        // 30 February does not exist, and the days field stays empty, so one click must put errors
        // on both layouts.
        activity.textInputEditText.setText("2023-02-30");
        activity.button2.performClick();
        assertEquals(activity.getString(R.string.转换失败), activity.textInputLayout.getError());
        assertEquals(activity.getString(R.string.请输入文本内容), activity.textInputLayout2.getError());
        assertEquals(View.GONE, activity.card.getVisibility());
    }

    @Test
    public void dateArithmeticAcrossMonthsAndYears() throws Exception {
        java.text.SimpleDateFormat format = DateCalculatorActivity.format();
        assertEquals("2024-01-01", format.format(DateCalculatorActivity.addDays(format.parse("2023-12-31"), 1)));
        assertEquals("2023-02-28", format.format(DateCalculatorActivity.addDays(format.parse("2023-03-01"), -1)));
        // 2024 has 366 days, so adding 366 to its first day reaches 2025-01-01.
        assertEquals("2025-01-01", format.format(DateCalculatorActivity.addDays(format.parse("2024-01-01"), 366)));
        // The span includes 29 February 2024, so it is 366 days, and it is negative because the
        // second date comes first.
        assertEquals(-366, DateCalculatorActivity.daysBetween(format.parse("2024-03-01"), format.parse("2023-03-01")));
    }

    @Test
    public void randomListsTheChosenCountInTheRange() {
        RandomActivity activity = Robolectric.buildActivity(RandomActivity.class).setup().get();
        activity.textInputEditText1.setText("1");
        activity.textInputEditText2.setText("6");
        activity.seekbar1.setProgress(5);
        activity.button1.performClick();
        // The RecyclerView only creates child views during layout, so it is measured and laid out
        // before its children are counted.
        activity.rv.measure(0, 0);
        activity.rv.layout(0, 0, 1000, 2000);
        assertEquals(5, activity.rv.getChildCount());
        for (int i = 0; i < 5; i++) {
            int n = Integer.parseInt(((TextView) activity.rv.getChildAt(i)).getText().toString());
            assertTrue(n >= 1 && n <= 6);
        }
        activity.button2.performClick();
        assertEquals(0, activity.rv.getAdapter().getItemCount());
    }

    @Test
    public void randomRefusesAnEmptyFieldAndBoundsTheWrongWayRound() {
        RandomActivity activity = Robolectric.buildActivity(RandomActivity.class).setup().get();
        // Only the maximum is set, so the empty-field error appears on the minimum's layout.
        activity.textInputEditText2.setText("3");
        activity.button1.performClick();
        assertEquals(activity.getString(R.string.请输入文本内容), activity.textInputLayout1.getError());
        // A minimum of 4 against a maximum of 3 is refused on the second layout, and nothing is
        // listed.
        activity.textInputEditText1.setText("4");
        activity.button1.performClick();
        assertEquals(activity.getString(R.string.最小值不能大于最大值), activity.textInputLayout2.getError());
        assertEquals(0, activity.rv.getAdapter().getItemCount());
    }

    @Test
    public void randomReachesBothBoundsAndNothingBeyond() {
        // Random(1) makes the draws repeatable; 500 draws over -2..2 must hit all five values,
        // both bounds included, and nothing else.
        List<Integer> numbers = RandomActivity.generate(new Random(1), -2, 2, 500);
        assertEquals(new HashSet<>(List.of(-2, -1, 0, 1, 2)), new HashSet<>(numbers));
        assertEquals(Set.of(7), new HashSet<>(RandomActivity.generate(new Random(1), 7, 7, 20)));
        // The full int range spans 2^32 values, more than an int holds, yet the draws must still
        // include both negative and positive numbers.
        Set<Integer> wide = new HashSet<>(RandomActivity.generate(new Random(1), Integer.MIN_VALUE, Integer.MAX_VALUE, 100));
        assertTrue(wide.stream().anyMatch(n -> n < 0) && wide.stream().anyMatch(n -> n > 0));
    }

    @Test
    public void relativeNamesTheChainAndClears() {
        RelativeActivity activity = Robolectric.buildActivity(RelativeActivity.class).setup().get();
        // Clicking grid cells 0 and 1 in order builds a two-step chain, which is checked both as a
        // term and as the chain text.
        View grid = activity.findViewById(R.id.grid);
        ((android.view.ViewGroup) grid).getChildAt(0).performClick();
        ((android.view.ViewGroup) grid).getChildAt(1).performClick();
        TextView result = activity.findViewById(R.id.result);
        assertEquals("奶奶", result.getText().toString());
        assertEquals("我的爸爸的妈妈", ((TextView) activity.findViewById(R.id.chain)).getText().toString());
        ((android.view.ViewGroup) grid).getChildAt(8).performClick();
        assertEquals(activity.getString(R.string.未知称呼), result.getText().toString());
        activity.findViewById(R.id.clear).performClick();
        assertEquals("我", result.getText().toString());
    }

    @Test
    public void relativeShortensChainsThatNameTheSamePerson() {
        assertEquals("爷爷", RelativeActivity.termOf("父兄父"));
        assertEquals("奶奶", RelativeActivity.termOf("父父妻"));
        assertEquals("外公", RelativeActivity.termOf("母母夫"));
        assertEquals("我", RelativeActivity.termOf("妻夫"));
        assertEquals("姐姐", RelativeActivity.termOf("兄姐"));
        // termOf returns null when a chain has no term.
        assertNull(RelativeActivity.termOf("兄弟"));
    }
}
