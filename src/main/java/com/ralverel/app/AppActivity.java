/*
 * Lists the installed applications sorted by display label. A tap copies that app's APK file into
 * the public Download folder on a worker thread, with a loading dialog while it runs and a result
 * dialog afterwards.
 */
package com.ralverel.app;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dialog.TipDialogBuilder;
import util.ImageSaver;

import yh.wl.R;

// The installed apps by name; tapping one copies its APK into the Download folder.
public class AppActivity extends ToolActivity {

    /**
     * Kept in the same order as the list rows, so a row's position indexes the app it shows.
     */
    private List<ApplicationInfo> apps;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_app, R.string.应用管理Apk提取);

        PackageManager pm = getPackageManager();
        // Flags 0 asks for no extra metadata, just the basic info for each installed app.
        apps = pm.getInstalledApplications(0);
        apps.sort(new ApplicationInfo.DisplayNameComparator(pm));
        List<Map<String, String>> rows = new ArrayList<>();
        for (ApplicationInfo app : apps) {
            Map<String, String> row = new HashMap<>();
            row.put("name", app.loadLabel(pm).toString());
            row.put("package", app.packageName);
            rows.add(row);
        }
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "package"}, new int[]{android.R.id.text1, android.R.id.text2}));
        listView.setOnItemClickListener((parent, view, position, id) -> copyApk(apps.get(position)));
    }

    /**
     * The copy is named after the package, so copying the same app again overwrites the earlier
     * file.
     */
    private void copyApk(ApplicationInfo app) {
        ImageSaver.showLoading(this);
        new Thread(() -> {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File apk = new File(dir, app.packageName + ".apk");
            TipDialogBuilder tip = TipDialogBuilder.create(this);
            // Creates the Download folder if it is missing; otherwise opening the output file
            // would fail.
            dir.mkdirs();
            try (InputStream in = new FileInputStream(app.sourceDir); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[65536];
                // read returns -1 at end of stream, which ends the loop; each pass writes only the
                // n bytes actually read.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                tip.setTitle(R.string.提取成功).setMessage(getString(R.string.已保存到) + apk.getPath())
                        .setColor(getResources().getColor(R.color.success));
            } catch (IOException e) {
                // Any failure to open, read or write lands here, and the dialog shows the
                // exception's message in the error colour.
                tip.setTitle(R.string.温馨提示).setMessage(e.getMessage()).setColor(getResources().getColor(R.color.error));
            }
            // The loading dialog is a view, so it is dismissed on the UI thread.
            runOnUiThread(() -> ImageSaver.loadingDialog.dismiss());
            tip.show();
        }).start();
    }
}
