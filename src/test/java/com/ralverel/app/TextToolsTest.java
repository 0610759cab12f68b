/*
 * Opens several text-tool activities with Robolectric, types into their public fields and clicks
 * their public buttons. It then checks the result card, the text shown and the errors set on the
 * input layouts. The RC4 case recomputes its expected output with the JDK's ARCFOUR cipher and
 * compares hex strings. navigationButton is shared with SplitAndSpecialTextTest to find a
 * Toolbar's up button for the back tests.
 */
package com.ralverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import yh.wl.R;

// The first text tools, opened and clicked as a user would.
@RunWith(RobolectricTestRunner.class)
public class TextToolsTest {

    @Test
    public void rc4EncryptsToTheHexOfTheArcfourCipher() throws Exception {
        RC4Activity activity = Robolectric.buildActivity(RC4Activity.class).setup().get();
        activity.textInputEditText.setText("你好, RC4");
        activity.textInputEditText1.setText("secret");
        // button2 is taken as the encrypting action, since the expected value built below is an
        // encryption.
        activity.button2.performClick();

        Cipher cipher = Cipher.getInstance("ARCFOUR");
        // The key is ASCII, so getBytes() in the platform charset yields the same bytes as UTF-8
        // would.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("secret".getBytes(), "ARCFOUR"));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal("你好, RC4".getBytes(StandardCharsets.UTF_8))) {
            // Each cipher byte becomes two lowercase hex digits. %02x pads 0x0a to 0a, and a
            // negative byte such as -1 prints as ff, because Formatter treats a Byte as unsigned
            // for x.
            hex.append(String.format("%02x", b));
        }
        assertEquals(View.VISIBLE, activity.card.getVisibility());
        assertEquals(hex.toString(), activity.textView.getText().toString());
    }

    @Test
    public void rc4AsksForTheTextThenTheKey() {
        RC4Activity activity = Robolectric.buildActivity(RC4Activity.class).setup().get();
        activity.button1.performClick();
        // With both fields empty, the text field is checked first, and the key's layout is not
        // examined yet.
        assertEquals(activity.getString(R.string.请输入文本内容), activity.textInputLayout.getError().toString());

        activity.textInputEditText.setText("00ff");
        activity.button2.performClick();
        // Once text is present, the missing key is reported on the second layout, and the card
        // stays hidden.
        assertEquals(activity.getString(R.string.请输入密钥), activity.textInputLayout1.getError().toString());
        assertEquals(View.GONE, activity.card.getVisibility());
    }

    @Test
    public void utf8ButtonsRefuseAnEmptyField() {
        Utf8Activity activity = Robolectric.buildActivity(Utf8Activity.class).setup().get();
        activity.button1.performClick();
        assertEquals(activity.getString(R.string.请输入文本内容), activity.textInputLayout.getError().toString());
        activity.textInputEditText.setText("a");
        // Typing clears the error, so the error follows the field's content instead of lasting
        // until the next click.
        assertNull(activity.textInputLayout.getError());
        activity.textInputEditText.setText("");
        activity.button2.performClick();
        // Only that the error is enabled is checked here, not its text.
        assertTrue(activity.textInputLayout.isErrorEnabled());
        assertEquals(View.GONE, activity.card.getVisibility());
    }

    @Test
    public void smallDigitButtonsRefuseAnEmptyField() {
        SmallDigitActivity activity = Robolectric.buildActivity(SmallDigitActivity.class).setup().get();
        activity.button2.performClick();
        assertEquals(activity.getString(R.string.请输入文本内容), activity.textInputLayout.getError().toString());
        assertEquals(View.GONE, activity.card.getVisibility());
    }

    @Test
    public void morseCodeRefusesAnEmptyField() {
        MorseCodeActivity activity = Robolectric.buildActivity(MorseCodeActivity.class).setup().get();
        activity.button2.performClick();
        assertEquals(activity.getString(R.string.请输入文本内容), activity.textInputLayout.getError().toString());
        assertEquals(View.GONE, activity.card.getVisibility());
    }

    // Input that a decoder cannot read is reported on the field; no card shows an earlier result.
    @Test
    public void unreadableInputIsReportedNotShownAsAResult() {
        MorseCodeActivity morse = Robolectric.buildActivity(MorseCodeActivity.class).setup().get();
        morse.textInputEditText.setText("abc");
        morse.button1.performClick();
        // String.valueOf turns a null error into the text null, so a missing error fails as a
        // plain mismatch rather than with an exception.
        assertEquals(morse.getString(R.string.转换失败), String.valueOf(morse.textInputLayout.getError()));
        assertEquals(View.GONE, morse.card.getVisibility());

        Utf8Activity utf8 = Robolectric.buildActivity(Utf8Activity.class).setup().get();
        // A % with nothing after it must be reported as 转换失败, and no card may show.
        utf8.textInputEditText.setText("100%");
        utf8.button1.performClick();
        assertEquals(utf8.getString(R.string.转换失败), String.valueOf(utf8.textInputLayout.getError()));
        assertEquals(View.GONE, utf8.card.getVisibility());
    }

    @Test
    public void miniEnglishClearEmptiesTheFieldAndHidesTheResult() {
        MiniEnglishActivity activity = Robolectric.buildActivity(MiniEnglishActivity.class).setup().get();
        activity.button1.performClick();
        assertEquals(activity.getString(R.string.请输入文本内容), activity.textInputLayout.getError().toString());

        activity.textInputEditText.setText("hello");
        // The same button that refused the empty field now shows the card for hello.
        activity.button1.performClick();
        assertEquals(View.VISIBLE, activity.card.getVisibility());
        activity.button2.performClick();
        // button2 empties the field and hides the card in one click.
        assertEquals("", activity.textInputEditText.getText().toString());
        assertEquals(View.GONE, activity.card.getVisibility());
    }

    @Test
    public void toolbarBackClosesTheScreen() {
        Utf8Activity utf8 = Robolectric.buildActivity(Utf8Activity.class).setup().get();
        navigationButton(utf8.toolbar).performClick();
        assertTrue(utf8.isFinishing());

        SmallDigitActivity smallDigit = Robolectric.buildActivity(SmallDigitActivity.class).setup().get();
        navigationButton(smallDigit.toolbar).performClick();
        assertTrue(smallDigit.isFinishing());
    }

    /**
     * Returns the first ImageButton child, which is where the androidx Toolbar puts its navigation
     * icon. A toolbar without one fails the calling test with an AssertionError rather than a null
     * dereference later.
     */
    static View navigationButton(androidx.appcompat.widget.Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }
}
