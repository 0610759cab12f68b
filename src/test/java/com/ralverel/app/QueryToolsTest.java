package com.ralverel.app;

import static org.junit.Assert.assertEquals;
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
