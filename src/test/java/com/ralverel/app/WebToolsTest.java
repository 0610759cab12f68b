package com.ralverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.mediascan.StringResolver;

import yh.wl.R;

// The web, video and picture-list screens as the app opens them, and the jobs that run on the device.
@RunWith(RobolectricTestRunner.class)
public class WebToolsTest {

    @Test
    public void theBrowserOpensTheLinkItIsHandedAndBackWalksItsPages() {
        // As the link dialog hands a link on: the extra under the key its callers use.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra(StringResolver.resolve(""), "http://localhost/first");
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertEquals("http://localhost/first", shadowOf(browser.webView).getLastLoadedUrl());

        // A link followed in the page: back returns to the first page, then leaves.
        shadowOf(browser.webView).pushEntryToHistory("http://localhost/first");
        shadowOf(browser.webView).pushEntryToHistory("http://localhost/second");
        browser.onBackPressed();
        assertEquals(1, shadowOf(browser.webView).getGoBackInvocations());
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void theAvatarTabsAndPagesFollowEachOther() {
        AvatarActivity avatar = Robolectric.buildActivity(AvatarActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, avatar.tabs.getTabCount());

        avatar.tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, avatar.viewPager.getCurrentItem());

        avatar.viewPager.setCurrentItem(5, false);
        assertEquals(5, avatar.tabs.getSelectedTabPosition());
    }

    @Test
    public void eachScreenOpensUnderItsTitle() {
        Object[][] screens = {
                {AvatarActivity.class, R.string.头像大全}, {BrowserActivity.class, R.string.浏览器},
        };
        for (Object[] screen : screens) {
            Activity activity = Robolectric.buildActivity(((Class<?>) screen[0]).asSubclass(Activity.class)).setup().get();
            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            assertEquals(activity.getString((Integer) screen[1]), toolbar.getTitle().toString());
        }
    }
}
