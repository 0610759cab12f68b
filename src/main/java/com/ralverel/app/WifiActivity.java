package com.ralverel.app;

import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.mediascan.TipDialogs;
import util.RootChecker;

import yh.wl.R;

// The saved Wi-Fi networks and their passwords, read from the system's Wi-Fi store through the root shell.
public class WifiActivity extends ToolActivity {

    private static final Pattern SSID = Pattern.compile("name=\"SSID\">&quot;(.*?)&quot;<|\\sssid=\"(.*?)\"");
    private static final Pattern PSK = Pattern.compile("name=\"PreSharedKey\">&quot;(.*?)&quot;<|\\spsk=\"(.*?)\"");
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_wifi, R.string.WIFI密码查看);
        listView = findViewById(R.id.listView);
        String store = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? "/data/misc/apexdata/com.android.wifi/WifiConfigStore.xml"
                : Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? "/data/misc/wifi/WifiConfigStore.xml" : "/data/misc/wifi/wpa_supplicant.conf";
        new Thread(() -> {
            String config = RootChecker.run("cat " + store);
            runOnUiThread(() -> show(config));
        }).start();
    }

    private void show(String config) {
        if (config == null) {
            TipDialogs.create(this, R.string.无Root权限, R.string.没有Root权限).setColor(getResources().getColor(R.color.error)).show();
            return;
        }
        listView.setAdapter(new SimpleAdapter(this, networks(config), android.R.layout.simple_list_item_2,
                new String[]{"ssid", "psk"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }

    // Each network's name and password (empty for an open one), from WifiConfigStore.xml or wpa_supplicant.conf.
    static List<Map<String, String>> networks(String config) {
        List<Map<String, String>> networks = new ArrayList<>();
        for (String block : config.split("<Network>|network=\\{")) {
            Matcher ssid = SSID.matcher(block);
            if (ssid.find()) {
                Matcher psk = PSK.matcher(block);
                Map<String, String> network = new HashMap<>();
                network.put("ssid", ssid.group(1) != null ? unescape(ssid.group(1)) : ssid.group(2));
                network.put("psk", !psk.find() ? "" : psk.group(1) != null ? unescape(psk.group(1)) : psk.group(2));
                networks.add(network);
            }
        }
        return networks;
    }

    // WifiConfigStore.xml's value as it was typed: its XML escapes decoded, &amp; last.
    private static String unescape(String value) {
        return value.replace("&quot;", "\"").replace("&apos;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }
}
