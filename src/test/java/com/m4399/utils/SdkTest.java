/*
 * Robolectric tests, in landscape unless a test says otherwise, that run FangchenmiApi.onCreate
 * and then open VideoContainer over files created in app storage. Helpers advance the main looper
 * by fixed amounts so delayed work runs, and find views by the ids imported from R.
 */
package com.m4399.utils;

import static cn.m4399.operate.R.id.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.view.View;
import android.widget.*;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateConfig;
import cn.m4399.operate.video.record.container.VideoContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class SdkTest {
    static final String[] RECORDS = {"videos/a", "videos/b", "drafts/c", "drafts/d", "drafts/e"};
    VideoContainer container;

    /**
     * Returns null assets so tests can run init with no readable assets.
     */
    public static class NoAssetActivity extends Activity {
        @Override
        public AssetManager getAssets() {
            return null;
        }
    }

    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    static OperateConfig config() {
        return OperateCenter.getInstance().getConfig();
    }

    static String gameKey() {
        // gameKey is private with no getter, so it is read by reflection.
        return ReflectionHelpers.getField(config(), "gameKey");
    }

    void start(String... records) throws Exception {
        FangchenmiApi.onCreate(Robolectric.setupActivity(Activity.class));
        idle(500);
        for (int i = 0; i < records.length; i++) {
            File file = new File(FangchenmiApi.mContext.getFilesDir(), records[i]);
            file.getParentFile().mkdirs();
            file.createNewFile();
            // Times step by 1000 ms from one base: a and b get base and base+1000, drafts c, d, e
            // get base+2000 to base+4000, so the last listed is newest.
            file.setLastModified(1700000000000L + i * 1000);
        }
        container = Robolectric.setupActivity(VideoContainer.class);
        idle(800);
    }

    View view(int id) {
        return container.findViewById(id);
    }

    View draftsButton() {
        return view(m4399_record_id_nav_tv_drafts);
    }

    CharSequence text(int id) {
        return ((TextView) view(id)).getText();
    }

    int rows() {
        return ((ListView) view(m4399_id_list)).getChildCount();
    }

    View row(int position, int id) {
        return ((ListView) view(m4399_id_list)).getChildAt(position).findViewById(id);
    }

    void tap(View view) {
        view.performClick();
        idle(100);
    }

    @Test
    public void startInitsOnceWithTheAssetKey() {
        Activity game = Robolectric.setupActivity(Activity.class);
        // Reset so this test sees the first call regardless of earlier tests in the run.
        FangchenmiApi.has_init = false;
        FangchenmiApi.onCreate(game);
        idle(300);
        FangchenmiApi.onCreate(game);
        idle(300);
        // The flag stays false through two 300 ms waits and turns true after 200 ms more.
        assertFalse(FangchenmiApi.has_init);
        idle(200);
        assertTrue(FangchenmiApi.has_init);
        assertEquals("YOUR_GAME_KEY", gameKey());
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, config().getOrientation());
        assertTrue(game.getSharedPreferences("utils_config", 0).getBoolean("has_login", false));
    }

    @Test
    @Config(qualifiers = "port")
    public void portraitAndMissingAsset() {
        FangchenmiApi.onCreate(Robolectric.setupActivity(Activity.class));
        idle(500);
        OperateConfig withAsset = config();
        FangchenmiApi.onCreate(Robolectric.setupActivity(NoAssetActivity.class));
        // Expects this exact message as the fourth entry logged under that tag.
        assertEquals("获取防沉迷 id 出错", ShadowLog.getLogsForTag("FangchenmiApi_xyz").get(3).msg);
        idle(500);
        // The second init replaces the stored config with a new object, now portrait from the port
        // qualifier and with the same game key.
        assertNotSame(withAsset, config());
        assertEquals(Configuration.ORIENTATION_PORTRAIT, config().getOrientation());
        assertEquals("YOUR_GAME_KEY", gameKey());
    }

    @Test
    public void myVideosListTheStore() throws Exception {
        start(RECORDS);
        assertEquals("我的视频", text(m4399_id_nav_title));
        assertEquals(2, rows());
        // Newest first: b was modified after a, so it is row 0.
        assertEquals("b", ((TextView) row(0, m4399_id_item_name)).getText());
        assertEquals("编辑 2", text(m4399_record_id_nav_tv_edit));
        assertTrue(draftsButton().isShown());
        assertEquals("草稿箱 1", text(m4399_record_id_nav_tv_drafts));
    }

    @Test
    public void editModeDeletes() throws Exception {
        start(RECORDS);
        tap(view(m4399_record_id_nav_tv_edit));
        assertTrue(row(1, m4399_id_item_delete).isShown());
        // Deletes b; a moves up to row 0, which the next tap deletes, leaving the list empty.
        tap(row(0, m4399_id_item_delete));
        assertFalse(new File(container.getFilesDir(), "videos/b").exists());
        assertFalse(draftsButton().isShown());
        tap(row(0, m4399_id_item_delete));
        assertEquals(0, rows());
        assertTrue(draftsButton().isShown());
    }

    @Test
    public void draftsOpenOnTop() throws Exception {
        // The edit time is formatted in the default zone, so UTC pins row 0, draft e at base plus
        // 4000 ms, to the expected string.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        start(RECORDS);
        tap(draftsButton());
        assertEquals("草稿箱", text(m4399_id_nav_title));
        assertEquals("编辑 3", text(m4399_record_id_nav_tv_edit));
        assertEquals("2023-11-14 22:13:24", ((TextView) row(0, m4399_record_drafts_item_edit_time)).getText());
        // With three rows the divider shows on row 1 but not on the last row.
        assertTrue(row(1, m4399_id_divider_h).isShown());
        assertFalse(row(2, m4399_id_divider_h).isShown());
    }

    @Test
    public void backReturnsThenClosesEvenWhenEmpty() throws Exception {
        start();
        tap(draftsButton());
        // No drafts, so setBadge leaves the bare label.
        assertEquals("编辑", text(m4399_record_id_nav_tv_edit));
        assertEquals(0, rows());
        tap(view(m4399_id_nav_back));
        assertEquals("我的视频", text(m4399_id_nav_title));
        tap(draftsButton());
        // Back through the container pops the drafts screen just as the nav back button did.
        container.onBackPressed();
        idle(0);
        assertEquals("我的视频", text(m4399_id_nav_title));
        tap(view(m4399_id_nav_back));
        // Landscape follows the class-level land qualifier.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, container.getRequestedOrientation());
        assertTrue(container.isFinishing());
        // A fresh container over an empty store must also close on its first back press.
        start();
        container.onBackPressed();
        assertTrue(container.isFinishing());
    }
}
