package com.ralverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import yh.wl.R;

// The tools whose work is a request to a server that no file of the project names: each screen opens
// with the title ToolLauncher matches for it, its bound views in place, and back closes it.
@RunWith(RobolectricTestRunner.class)
public class ServerToolsTest {

    @Test
    public void eachScreenOpensWithItsTitleAndBackClosesIt() throws Exception {
        Object[][] screens = {
                {IdiomActivity.class, R.string.成语词典}, {IconSearchActivity.class, R.string.阿里图标库搜索},
                {LanzouActivity.class, R.string.蓝奏云直链提取}, {LiveChinaActivity.class, R.string.直播中国},
                {ShortUrlActivity.class, R.string.短网址生成}, {DeWatermark1Activity.class, R.string.抖音快手去水印},
                {PictureClarityActivity.class, R.string.图片清晰度提升}, {PictureColoringActivity.class, R.string.黑白图上色},
                {WallpaperActivity.class, R.string.壁纸大全}, {EmoticonActivity.class, R.string.表情包搜索},
                {QqVoiceActivity.class, R.string.QQ变音}, {IptvActivity.class, R.string.IPTV电视直播},
                {VipVideoActivity.class, R.string.VIP影视解析}, {DayNewsActivity.class, R.string.每日60秒早报},
                {SgameActivity.class, R.string.王者荣耀图集}, {KSongActivity.class, R.string.全名K歌音乐解析},
        };
        for (Object[] screen : screens) {
            ToolActivity activity = (ToolActivity) Robolectric.buildActivity(((Class<?>) screen[0]).asSubclass(Activity.class)).setup().get();
            assertEquals(activity.getString((Integer) screen[1]), activity.toolbar.getTitle().toString());
            for (Field field : activity.getClass().getDeclaredFields()) {
                assertNotNull(field.getName(), field.get(activity));
            }
            TextToolsTest.navigationButton(activity.toolbar).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void voiceFolderListsItsFilesLeastRecentlyChangedFirst() throws Exception {
        File dir = Files.createTempDirectory("voices").toFile();
        File a = new File(dir, "a.amr"), b = new File(dir, "b.amr"), c = new File(dir, "c.amr");
        for (File f : new File[]{a, b, c}) {
            assertTrue(f.createNewFile());
        }
        assertTrue(new File(dir, "sub").mkdir());
        a.setLastModified(3_000_000L);
        b.setLastModified(1_000_000L);
        c.setLastModified(2_000_000L);
        assertEquals(Arrays.asList(b, c, a), QqVoiceActivity.listFileSortByModifyTime(dir.getPath()));
        assertTrue(QqVoiceActivity.listFileSortByModifyTime(new File(dir, "none").getPath()).isEmpty());
    }
}
