package com.ralverel.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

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

    // The message of the dialog shown last, once the screen's background work has shown one that holds the text.
    static String tipWith(String text) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog tip = ShadowDialog.getLatestDialog();
            TextView message = tip == null ? null : tip.findViewById(android.R.id.message);
            if (message != null && message.getText().toString().contains(text)) {
                return message.getText().toString();
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no dialog with " + text);
    }

    @Test
    public void appListCopiesTheTappedAppsApk() throws Exception {
        File source = File.createTempFile("notes", ".apk");
        Files.write(source.toPath(), "PK notes".getBytes());
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        notes.applicationInfo.sourceDir = source.getPath();
        notes.applicationInfo.nonLocalizedLabel = "Notes";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(notes);

        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        Adapter rows = list.getAdapter();
        int position = 0;
        while (!notes.packageName.equals(((Map<?, ?>) rows.getItem(position)).get("package"))) {
            position++;
        }
        assertEquals("Notes", ((Map<?, ?>) rows.getItem(position)).get("name"));
        list.performItemClick(null, position, 0);
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "com.example.notes.apk");
        assertEquals(activity.getString(R.string.已保存到) + copy.getPath(), tipWith(copy.getPath()));
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void wifiWithoutRootShowsTheNotice() throws Exception {
        Robolectric.buildActivity(WifiActivity.class).setup();
        tipWith(RuntimeEnvironment.getApplication().getString(R.string.没有Root权限));
    }

    @Test
    public void savedNetworksFromTheWifiStores() {
        String store = "<NetworkList>\n<Network>\n<WifiConfiguration>\n"
                + "<string name=\"ConfigKey\">&quot;Home&quot;WPA_PSK</string>\n"
                + "<string name=\"SSID\">&quot;Home&quot;</string>\n"
                + "<string name=\"PreSharedKey\">&quot;secret 1&quot;</string>\n"
                + "</WifiConfiguration>\n</Network>\n<Network>\n<WifiConfiguration>\n"
                + "<string name=\"SSID\">&quot;Cafe&quot;</string>\n<null name=\"PreSharedKey\" />\n"
                + "</WifiConfiguration>\n</Network>\n</NetworkList>\n";
        String supplicant = "ctrl_interface=wlan0\nnetwork={\n\tssid=\"Office\"\n\tbssid=00:11:22:33:44:55\n\tpsk=\"p@ss\"\n\tkey_mgmt=WPA-PSK\n}\n";
        List<Map<String, String>> networks = WifiActivity.networks(store + supplicant);
        assertEquals(3, networks.size());
        String[][] expected = {{"Home", "secret 1"}, {"Cafe", ""}, {"Office", "p@ss"}};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i][0], networks.get(i).get("ssid"));
            assertEquals(expected[i][1], networks.get(i).get("psk"));
        }
    }

    // The store escapes names and passwords as XML; the list shows them as they were typed.
    @Test
    public void savedNetworksShowTheirNamesAndPasswordsUnescaped() {
        String store = "<Network>\n<string name=\"SSID\">&quot;Tom &amp; Jerry&quot;</string>\n"
                + "<string name=\"PreSharedKey\">&quot;p&lt;1&gt;&amp;&apos;q&quot;</string>\n</Network>\n"
                + "<Network>\n<string name=\"SSID\">&quot;家里的网&quot;</string>\n"
                + "<string name=\"PreSharedKey\">&quot;12345678&quot;</string>\n</Network>\n";
        List<Map<String, String>> networks = WifiActivity.networks(store);
        assertEquals("Tom & Jerry", networks.get(0).get("ssid"));
        assertEquals("p<1>&'q", networks.get(0).get("psk"));
        assertEquals("家里的网", networks.get(1).get("ssid"));
        assertEquals("12345678", networks.get(1).get("psk"));
    }
}
