/*
 * Drives the split-word and special-text screens through Robolectric and checks their fields,
 * result card, clipboard and dialog after clicks. Each test builds and sets up its own activity,
 * so no state carries from one test to the next. The static applyMark is also called directly to
 * check how a mark attaches to characters.
 */
package com.ralverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.mediascan.StringResolver;

// Split word and special text, opened as the app opens them.
@RunWith(RobolectricTestRunner.class)
public class SplitAndSpecialTextTest {

    @Test
    public void splitWordAsksForTextAndGoesBack() {
        SplitWordActivity activity = Robolectric.buildActivity(SplitWordActivity.class).setup().get();
        // With the field left empty, the fab click must put the 请输入文本内容 error on the input layout
        // and leave the result card hidden.
        activity.fab.performClick();
        assertEquals(activity.getString(yh.wl.R.string.请输入文本内容), activity.textInputLayout.getError());
        assertEquals(View.GONE, activity.card.getVisibility());

        // The helper in TextToolsTest finds the toolbar's up button; it is reachable here because
        // both classes sit in the same package.
        TextToolsTest.navigationButton(activity.toolbar).performClick();
        assertTrue(activity.isFinishing());
    }

    // The bundled database is not there to copy, so the copy is not recorded as done.
    @Test
    public void splitWordRecordsNoFailedCopy() {
        SplitWordActivity activity = Robolectric.buildActivity(SplitWordActivity.class).setup().get();
        // With false as the default, this passes whether the flag was never written or was written
        // as false. The preferences name and the key both come from StringResolver.
        assertFalse(activity.getSharedPreferences(StringResolver.resolve(""), Context.MODE_PRIVATE).getBoolean(StringResolver.resolve(""), false));
    }

    @Test
    public void specialTextStylesWithTheChosenMarkAndCopies() {
        SpecialTextActivity activity = Robolectric.buildActivity(SpecialTextActivity.class).setup().get();
        activity.textInputEditText1.setText("下划线", false);
        activity.textInputEditText.setText("ab");
        activity.button1.performClick();
        assertEquals("a\u0332b\u0332", activity.textView.getText().toString());

        activity.copy.performClick();
        // Runs whatever the copy click posted to the main looper, so the clipboard and the latest
        // dialog are read after it has happened.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("a\u0332b\u0332", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void specialTextRestoresThePlainText() {
        SpecialTextActivity activity = Robolectric.buildActivity(SpecialTextActivity.class).setup().get();
        activity.textInputEditText.setText("a\u0336b\u0336");
        activity.button2.performClick();
        assertEquals("ab", activity.textView.getText().toString());
    }

    @Test
    public void specialTextAsksForTextWhenTheFieldIsEmpty() {
        SpecialTextActivity activity = Robolectric.buildActivity(SpecialTextActivity.class).setup().get();
        activity.button1.performClick();
        assertEquals(activity.getString(yh.wl.R.string.请输入文本内容), activity.textInputLayout.getError());
        assertEquals(View.GONE, activity.card.getVisibility());
    }

    @Test
    public void specialTextMarksWholeCharactersButNotLineBreaks() {
        // The emoji is one surrogate pair, so the mark follows both halves rather than splitting
        // them. The trailing newline gets no mark.
        assertEquals("\uD83D\uDE00\u0336\n", SpecialTextActivity.applyMark("\uD83D\uDE00\n", "\u0336"));
    }
}
