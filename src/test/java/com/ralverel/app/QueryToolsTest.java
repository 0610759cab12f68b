package com.ralverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

import util.ImageSaver;
import yh.wl.R;

// The query tools' screens as the app opens them: the crash screen from the app's handler, the
// donation list from the home menu, and each screen that sends nothing on opening under its title.
@RunWith(RobolectricTestRunner.class)
public class QueryToolsTest {

    @Test
    public void anUncaughtExceptionOpensTheCrashScreenWithItsTrace() {
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), started.getComponent().getClassName());
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, started).setup().get();
        assertTrue(debug.text.getText().toString().startsWith("java.lang.IllegalStateException: boom"));
    }

    @Test
    public void theHomeMenuOpensTheDonationList() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        assertEquals(home.getString(R.string.捐赠榜单), toolbar.getMenu().findItem(R.id.donation_list).getTitle().toString());

        toolbar.getMenu().performIdentifierAction(R.id.donation_list, 0);

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(DonationListActivity.class.getName(), started.getComponent().getClassName());
    }

    // 网页获源 asks for an address, then shows the typed page's source in the charset its answer names
    // (UTF-8 where it names none). Like a strict server, this one refuses a header with no name.
    @Test
    public void webCodeShowsTheTypedPagesSourceInItsCharset() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean gbk = exchange.getRequestURI().getPath().equals("/gbk.html");
            byte[] page = (gbk ? "<p>国标页</p>" : "<p>统一页</p>").getBytes(gbk ? "GBK" : "UTF-8");
            exchange.getResponseHeaders().set("Content-Type", gbk ? "text/html; charset=GBK" : "text/html");
            exchange.sendResponseHeaders(exchange.getRequestHeaders().containsKey("") ? 400 : 200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        ImageSaver.loadingDialog = null; // one an earlier test left showing belongs to a window that is gone
        WebCodeActivity activity = Robolectric.buildActivity(WebCodeActivity.class).setup().get();
        activity.fab.performClick();
        assertEquals(activity.getString(R.string.请输入网址), String.valueOf(activity.textInputLayout.getError()));
        String[][] pages = {{"/utf8.html", "<p>统一页</p>"}, {"/gbk.html", "<p>国标页</p>"}};
        for (String[] page : pages) {
            activity.textInputEditText.setText("http://127.0.0.1:" + server.getAddress().getPort() + page[0]);
            activity.fab.performClick();
            for (int i = 0; i < 500 && ImageSaver.isLoading(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(page[1], activity.textView.getText().toString());
        }
        server.stop(0);
    }

    // 字典查询's lookup goes to a hidden address, so it fails: the loading dialog closes and the failure is told.
    @Test
    public void aFailedDictionaryLookupIsTold() throws Exception {
        ImageSaver.loadingDialog = null;
        DictionaryActivity activity = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
        activity.textInputEditText.setText("字");
        activity.fab.performClick();
        PictureToolsTest.waitFor(() -> !PictureToolsTest.tipText().isEmpty());
        assertEquals(activity.getString(R.string.搜索失败), PictureToolsTest.tipText());
        assertFalse(ImageSaver.isLoading());
    }

    @Test
    public void eachScreenOpensUnderItsTitle() {
        Object[][] screens = {
                {AbbreviatedActivity.class, R.string.缩写查询}, {DictionaryActivity.class, R.string.字典查询},
                {RubbishActivity.class, R.string.垃圾分类查询}, {PhoneAttributionActivity.class, R.string.手机号归属地查询},
                {IpSiteActivity.class, R.string.IP查询地理位置}, {LoveTalkActivity.class, R.string.恋爱话术},
                {TransactionActivity.class, R.string.Google翻译}, {WebCodeActivity.class, R.string.网页获源},
                {NeteaseSongActivity.class, R.string.网易云音乐解析}, {PictureUrlActivity.class, R.string.图片取直链},
        };
        for (Object[] screen : screens) {
            Activity activity = Robolectric.buildActivity(((Class<?>) screen[0]).asSubclass(Activity.class)).setup().get();
            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            assertEquals(activity.getString((Integer) screen[1]), toolbar.getTitle().toString());
        }
    }
}
