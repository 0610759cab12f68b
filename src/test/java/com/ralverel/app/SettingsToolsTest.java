package com.ralverel.app;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import yh.wl.R;

// The settings tools. Their settings, permission and picker names are hidden, so only what
// stands before them is driven here (see the report).
@RunWith(RobolectricTestRunner.class)
public class SettingsToolsTest {

    @Test
    public void fontSizeOpensWithItsTitle() {
        FontSizeActivity activity = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        assertEquals(activity.getString(R.string.系统字体大小调节), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void videoWallpaperAsksForAVideoBeforeApplying() {
        VideoWallpaperActivity activity = Robolectric.buildActivity(VideoWallpaperActivity.class).setup().get();
        activity.button2.performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.请先选择视频后再操作),
                ((TextView) tip.findViewById(android.R.id.message)).getText().toString());
    }
}
