/*
 * Robolectric tests that drive DrawActivity's board with synthetic touch strokes and read the
 * board's bitmap pixel by pixel, to check what its cards and pen-size dialog do to those pixels.
 * They also press the buttons of the Base64, BiliBili and music screens and check the error, card
 * or player state that follows. Each test builds its own activity, so no state carries over
 * between tests. The exception is the static ToolLauncher.mediaPlayer that the music test reads.
 */
package com.ralverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

// The drawing board, and the screens whose clicks go through the shared dispatcher (ActionClickListener).
@RunWith(RobolectricTestRunner.class)
public class DrawAndDispatchTest {

    // A stroke from left to right across the board at height y.
    private static void stroke(View view, float y) {
        // All three events share one down time and event time, with x going from 10 to 100 at a
        // fixed y. Point (50, y) therefore lies on the stroke's line whatever the pen width.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, y, 0));
    }

    private static int at(DrawActivity activity, int x, int y) {
        // Reads the board's buffer bitmap directly, so the check sees what the board drew, not
        // what reached the screen.
        return activity.paletteView.bufferBitmap.getPixel(x, y);
    }

    /**
     * NATIVE graphics makes Robolectric's canvas really paint pixels; without it, getPixel on the
     * buffer would not show the stroke.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void strokesAreDrawnUndoneRedoneAndCleared() {
        DrawActivity activity = Robolectric.buildActivity(DrawActivity.class).setup().get();
        stroke(activity.paletteView, 50);
        assertEquals(Color.BLACK, at(activity, 50, 50));
        // card1 removes the only stroke, so the pixel goes back to transparent.
        activity.card1.performClick();
        assertEquals(Color.TRANSPARENT, at(activity, 50, 50));
        // card2 brings the removed stroke back.
        activity.card2.performClick();
        assertEquals(Color.BLACK, at(activity, 50, 50));
        // card5 empties the board: both the pixels and the list of drawn paths.
        activity.card5.performClick();
        assertEquals(Color.TRANSPARENT, at(activity, 50, 50));
        assertTrue(activity.paletteView.drawingList.isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eraserRubsOutAndThePenTakesTheDialogsSize() {
        DrawActivity activity = Robolectric.buildActivity(DrawActivity.class).setup().get();
        stroke(activity.paletteView, 50);
        // After card4 the same stroke rubs out the black line, leaving transparent pixels.
        activity.card4.performClick();
        stroke(activity.paletteView, 50);
        assertEquals(Color.TRANSPARENT, at(activity, 50, 50));
        // After card3 a stroke draws black again, which the checks at y 108 and 114 show.
        activity.card3.performClick();
        // Runs the work queued on the main thread, so the toolbar menu is ready before its
        // pen-size item is triggered.
        shadowOf(Looper.getMainLooper()).idle();
        activity.toolbar.getMenu().performIdentifierAction(yh.wl.R.id.pen_size, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DiscreteSeekBar) dialog.findViewById(yh.wl.R.id.discreteSeekBar)).setProgress(20);
        // The positive button applies the seek bar's value of 20 to the pen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        stroke(activity.paletteView, 100);
        // A stroke at y = 100 with width 20 covers about y 90 to 110. So y 108 is black and y 114,
        // outside the band, is still transparent.
        assertEquals(Color.BLACK, at(activity, 50, 108));
        assertEquals(Color.TRANSPARENT, at(activity, 50, 114));
    }

    @Test
    public void base64AsksForTextThenShowsTheResultCard() {
        Base64Activity activity = Robolectric.buildActivity(Base64Activity.class).setup().get();
        // Pressing with an empty field must set the field's error instead of showing the result.
        activity.button2.performClick();
        assertEquals(activity.getString(yh.wl.R.string.请输入文本内容), activity.textInputLayout.getError().toString());
        activity.textInputEditText.setText("abc");
        activity.button2.performClick();
        assertEquals(View.VISIBLE, activity.card.getVisibility());
    }

    @Test
    public void biliBiliAsksForTheVideoNumber() {
        BiliBiliActivity activity = Robolectric.buildActivity(BiliBiliActivity.class).setup().get();
        activity.fab.performClick();
        assertEquals(activity.getString(yh.wl.R.string.请输入BV号), activity.textInputLayout.getError().toString());
    }

    @Test
    public void musicRowPlaysItsLink() throws Exception {
        File song = new File(RuntimeEnvironment.getApplication().getFilesDir(), "song.mp3");
        song.createNewFile();
        // ShadowMediaPlayer only prepares sources it has media info for; this registers the file
        // with a duration of 1000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        // The adapter is an inner class, so it is built through the activity, with the song's path
        // as its only item.
        MusicActivity.Recyclerview1Adapter adapter = activity.new Recyclerview1Adapter(new ArrayList<>(Collections.singletonList(song.getPath())));
        // Creating and binding the holder by hand gives one row without laying out the list.
        RecyclerView.ViewHolder row = adapter.createViewHolder(activity.rv, 0);
        adapter.bindViewHolder(row, 0);
        // The row shows only the file name, not the full path.
        assertEquals("song.mp3", ((TextView) row.itemView.findViewById(yh.wl.R.id.textview1)).getText().toString());
        row.itemView.performClick();
        // Lets the player's posted prepare and start callbacks run before checking that it plays.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.tool.ToolLauncher.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(song.getPath()), shadowOf(app.tool.ToolLauncher.mediaPlayer).getDataSource());
    }
}
