package com.ralverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.mediascan.ScanCompletedHandler;
import app.tool.ToolLauncher;
import util.ImageSaver;
import yh.wl.R;

// The home screen's titles and menu, the dialogs ToolLauncher builds, and the picture list screens.
// There is no su on this machine, so root actions end in the no-root notice, as on a device without root.
@RunWith(RobolectricTestRunner.class)
public class HomeToolsTest {

    private final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

    // A loading dialog that an earlier test left showing belongs to a window that is gone.
    @Before
    public void forgetEarlierLoadingDialog() {
        ImageSaver.loadingDialog = null;
    }

    // A home tap's request answers on another thread; its answer must close the loading dialog before the next test.
    @After
    public void awaitTheLastTapsRequest() throws InterruptedException {
        settle(0, true);
    }

    private AlertDialog open(int title) {
        ToolLauncher.showSettingsDialog(home, home.getString(title));
        ToolLauncher.launchSocialTool(home, home.getString(title));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    // Each home title's view, as the home grids bind it.
    private List<View> titles() {
        List<View> titles = new ArrayList<>();
        LinearLayout groups = home.findViewById(R.id.list);
        for (int g = 0; g < groups.getChildCount(); g++) {
            RecyclerView.Adapter adapter = ((RecyclerView) groups.getChildAt(g)).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(groups, 0);
                adapter.bindViewHolder(holder, i);
                titles.add(holder.itemView);
            }
        }
        return titles;
    }

    private void tap(int title) {
        for (View view : titles()) {
            if (((TextView) view.findViewById(R.id.title)).getText().toString().equals(home.getString(title))) {
                view.performClick();
            }
        }
    }

    // Waits until a tap's requests have ended, closing the loading dialog, and, unless the tap opened
    // something else, a dialog beside the loading dialog has shown.
    private static void settle(int dialogsBefore, boolean opened) throws InterruptedException {
        for (int i = 0; i < 200 && (ImageSaver.isLoading() || !opened && ShadowDialog.getShownDialogs().size() - dialogsBefore < 2); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Every title opens a screen that the manifest declares, or a dialog beside the loading dialog
    // that each title's click shows; the two whose target is a hidden string open nothing.
    @Test
    public void everyHomeTitleOpensItsScreenOrDialog() throws Exception {
        List<String> hidden = Arrays.asList(home.getString(R.string.系统界面调节工具), home.getString(R.string.QQ单项好友管理));
        for (View view : titles()) {
            String title = ((TextView) view.findViewById(R.id.title)).getText().toString();
            int dialogs = ShadowDialog.getShownDialogs().size();
            view.performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            boolean opened = hidden.contains(title) || started != null && home.getPackageManager().resolveActivity(started, 0) != null;
            settle(dialogs, opened);
            assertTrue(title, opened || ShadowDialog.getShownDialogs().size() - dialogs >= 2);
        }
    }

    // A joke's tap opens one loading dialog, which its requests close: only the answer is left
    // showing, and the next title opens its screen.
    @Test
    public void jokesLeaveNoLoadingDialogBehind() throws Exception {
        for (int joke : new int[]{R.string.舔狗日记, R.string.随机笑话}) {
            int dialogs = ShadowDialog.getShownDialogs().size();
            tap(joke);
            settle(dialogs, false);
            Dialog answer = ShadowDialog.getLatestDialog();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                assertEquals(dialog == answer, dialog.isShowing());
            }
            answer.dismiss();
        }
        tap(R.string.刻度尺);
        assertEquals(RulerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void batteryDialogRefusesAnEmptyFieldAndRunsANumberThroughTheRootShell() throws Exception {
        AlertDialog dialog = open(R.string.电量伪装);
        TextInputLayout field = dialog.findViewById(R.id.textInputLayout);
        dialog.findViewById(R.id.button2).performClick();
        assertEquals(home.getString(R.string.请输入电量值), String.valueOf(field.getError()));
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.textInputEditText)).setText("50");
        dialog.findViewById(R.id.button2).performClick();
        assertFalse(dialog.isShowing());
        SettingsToolsTest.tipWith(home.getString(R.string.没有Root权限));
    }

    @Test
    public void deviceInformationShowsTheBuildValues() {
        ToolLauncher.showSettingsDialog(home, home.getString(R.string.查看设备信息));
        String text = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        assertTrue(text.startsWith(Build.BOARD + "\n\n" + Build.BOOTLOADER + "\n\n" + Build.BRAND + "\n\n"));
        assertTrue(text.contains(Build.FINGERPRINT + "\n\n" + Build.HARDWARE + "\n\n"));
        assertTrue(text.endsWith(Build.TYPE + "\n\n" + Build.USER));
    }

    @Test
    public void protractorAsksForTheCameraPermissionFirst() {
        AlertDialog dialog = open(R.string.量角器);
        assertEquals(home.getString(R.string.相机权限), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wifiPasswordsWithoutRootTellSo() throws Exception {
        open(R.string.WIFI密码查看);
        SettingsToolsTest.tipWith(home.getString(R.string.没有Root权限));
    }

    @Test
    public void searchOpensFromTheHomeMenu() {
        shadowOf(home).clickMenuItem(R.id.search);
        Intent started = shadowOf(home).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
        assertEquals(home.getString(R.string.搜索), search.toolbar.getTitle());
    }

    // The filter's work, which runs on the filter's thread (Robolectric runs it at once, so the test calls it),
    // leaves the list that the screen shows alone; typing changes the list when the result is published.
    @Test
    public void searchChangesItsListOnlyWhenTheFilterPublishes() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView.Adapter adapter = search.rv.getAdapter();
        int shown = adapter.getItemCount();
        Filter filter = ((Filterable) adapter).getFilter();
        filter.getClass().getMethod("performFiltering", CharSequence.class).invoke(filter, "zz");
        assertEquals(shown, adapter.getItemCount());
        search.edittext1.setText("zz");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, adapter.getItemCount());
    }

    // Where no app takes its link, 单项好友管理 opens nothing and the home screen stays.
    @Test
    public void friendManagementWithoutItsAppKeepsTheHomeScreen() {
        shadowOf(home.getApplication()).checkActivities(true);
        tap(R.string.QQ单项好友管理);
        assertFalse(home.isFinishing());
    }

    @Test
    public void webPictureRefusesAnEmptyAddress() {
        WebPictureActivity activity = Robolectric.buildActivity(WebPictureActivity.class).setup().get();
        activity.fab.performClick();
        assertEquals(activity.getString(R.string.请输入网址), String.valueOf(activity.textInputLayout.getError()));
    }

    @Test
    public void pictureListsCloseOnBack() {
        Avatar1Activity avatars = Robolectric.buildActivity(Avatar1Activity.class).setup().get();
        TextToolsTest.navigationButton(avatars.toolbar).performClick();
        assertTrue(avatars.isFinishing());
        WebPictureActivity pictures = Robolectric.buildActivity(WebPictureActivity.class).setup().get();
        TextToolsTest.navigationButton(pictures.toolbar).performClick();
        assertTrue(pictures.isFinishing());
    }

    // Once the media scan of a saved picture completes, the scan handler closes the loading dialog and
    // tells where the picture went (Robolectric's scanner never calls back, so the test does).
    @Test
    public void scanHandlerClosesTheLoadingDialogAndTellsWhereThePictureWent() throws Exception {
        WebPictureActivity activity = Robolectric.buildActivity(WebPictureActivity.class).setup().get();
        WebPictureActivity.Recyclerview1Adapter.SaveCallback callback = activity.new Recyclerview1Adapter(new ArrayList<>()).new SaveCallback() {
            @Override
            public void onResourceReady(Object resource, Transition transition) {
            }
        };
        ImageSaver.showLoading(activity);
        new ScanCompletedHandler(callback, activity.fab, "/Pictures/1.png").onScanCompleted("/Pictures/1.png", null);
        assertEquals(activity.getString(R.string.已保存到) + "/Pictures/1.png", SettingsToolsTest.tipWith("1.png"));
        assertFalse(ImageSaver.isLoading());
    }
}
