/*
 * Builds the browser, avatar, video-search, album and avatar-maker screens with Robolectric and
 * checks what they do on opening and on their first clicks. The browser's start URL and back
 * handling are read through the WebView shadow. Other tests check that the tabs and pager keep
 * each other in step, each toolbar's title, refusals of empty input, and the name check in the
 * frame-pack dialog.
 */
package com.ralverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.mediascan.StringResolver;
import util.ImageSaver;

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
        // The shadow records the last URL handed to the WebView, which here is the extra given in
        // the intent.
        assertEquals("http://localhost/first", shadowOf(browser.webView).getLastLoadedUrl());

        // A link followed in the page: back returns to the first page, then leaves.
        shadowOf(browser.webView).pushEntryToHistory("http://localhost/first");
        // Two history entries let the first back press go back one page; the second finds no
        // earlier page and must close the screen.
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
        // Lets anything posted during setup run before the tabs are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, avatar.tabs.getTabCount());

        avatar.tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting tab 3 must move the pager to page 3.
        assertEquals(3, avatar.viewPager.getCurrentItem());

        avatar.viewPager.setCurrentItem(5, false);
        // Moving the pager without smooth scrolling must select tab 5 at once, with no idling in
        // between.
        assertEquals(5, avatar.tabs.getSelectedTabPosition());
    }

    @Test
    public void eachScreenOpensUnderItsTitle() {
        // Each row pairs an activity class with the string resource its toolbar must show; the
        // casts in the loop read the pair back.
        Object[][] screens = {
                {AvatarActivity.class, R.string.头像大全}, {BrowserActivity.class, R.string.浏览器},
                {VideoSearchActivity.class, R.string.影视搜索}, {GifmakerPictureActivity.class, R.string.快手图集下载},
                {AvatarMakeActivity.class, R.string.头像制作},
        };
        for (Object[] screen : screens) {
            Activity activity = Robolectric.buildActivity(((Class<?>) screen[0]).asSubclass(Activity.class)).setup().get();
            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            assertEquals(activity.getString((Integer) screen[1]), toolbar.getTitle().toString());
        }
        // The wallpaper list is titled with the category it is handed; it opens with none.
        assertFalse(Robolectric.buildActivity(Wallpaper1Activity.class).setup().get().isFinishing());
    }

    @Test
    public void aSearchWithoutTextIsRefused() {
        VideoSearchActivity videos = Robolectric.buildActivity(VideoSearchActivity.class).setup().get();
        videos.fab.performClick();
        assertEquals(videos.getString(R.string.请输入文字内容), videos.textInputLayout.getError().toString());

        GifmakerPictureActivity album = Robolectric.buildActivity(GifmakerPictureActivity.class).setup().get();
        album.fab.performClick();
        assertEquals(album.getString(R.string.请输入图集链接), album.textInputLayout.getError().toString());
        // No load is running after the refused click, so the refusal started no download.
        assertFalse(ImageSaver.isLoading());
    }

    @Test
    public void theFramePackDialogAsksForAFileName() {
        // With no frames saved yet, the avatar maker offers the frame pack's download at once.
        Robolectric.buildActivity(AvatarMakeActivity.class).setup();
        // The latest dialog shown anywhere is taken as the one setup opened, which holds because
        // nothing else ran since.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextInputLayout name = dialog.findViewById(R.id.textInputLayout);
        dialog.findViewById(R.id.button2).performClick();
        // An empty name on button2 puts 请输入文件名称 on the layout inside the dialog.
        assertEquals(dialog.getContext().getString(R.string.请输入文件名称), name.getError().toString());

        dialog.findViewById(R.id.button1).performClick();
        // button1 closes the dialog.
        assertFalse(dialog.isShowing());
    }
}
