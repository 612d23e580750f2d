/*
 * Follows a video from an author's list into the download manager. The list for author 502 is
 * opened, the download monitor service is created, and the first row is tapped to start a
 * download. Once the manager records one download, the saved file must exist as an .mp4 and carry
 * the author's id. The manager screen must then group the video under that author, and opening the
 * group must show it as downloaded.
 */
package cn.callalin.android.qichetoutiao.lib.video.activity;

import static cn.callalin.android.qichetoutiao.lib.NewsTesting.texts;
import static cn.callalin.android.qichetoutiao.lib.NewsTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import cn.callalin.android.qichetoutiao.lib.NewsTesting;
import cn.callalin.android.qichetoutiao.lib.download.VideoDownloadManager;
import cn.callalin.android.qichetoutiao.lib.video.modle.VideoDownload;
import cn.callalin.android.qichetoutiao.lib.video.service.DownloadMonitorService;
import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    /** An author's videos are offered; one tapped downloads, is moved to the video folder and shows under the author. */
    @Test
    public void downloadMovesVideoAndGroupsIt() {
        Application app = NewsTesting.app(false);
        VideoListActivity.launchForWeMedia(app, 502, null);
        VideoListActivity page = NewsTesting.next(app, VideoListActivity.class);
        // Created before the tap, so a running monitor service is present while the download goes
        // on.
        Robolectric.buildService(DownloadMonitorService.class).create();
        View root = page.getWindow().getDecorView();
        // The video title shows once the author's list has loaded, so the first row below is that
        // video.
        waitFor(() -> texts(root).contains("倒车入库全程讲解"));
        ((android.widget.ListView) page.fragment.getView().findViewById(cn.callalin.android.qichetoutiao.lib.R.id.list_view)).getChildAt(0).performClick();
        // The download finishes in the background, so the test waits until the manager holds
        // exactly one record.
        waitFor(() -> VideoDownloadManager.getInstance().getVideoDownloads().size() == 1);
        VideoDownload video = VideoDownloadManager.getInstance().getVideoDownloads().get(0);
        // The file is checked at the path the record holds, so both its name and its existence
        // show where the download ended up.
        File file = new File(video.getSaveDir());
        assertTrue(file.getName().endsWith(".mp4") && file.exists());
        assertEquals(502, video.getWeMediaId());

        VManagerActivity.launch(app, null);
        VManagerActivity manager = NewsTesting.next(app, VManagerActivity.class);
        // The manager loads its groups after it opens, so the group's count text 1个视频 is awaited
        // before the list is read.
        waitFor(() -> texts(manager.getWindow().getDecorView()).contains("1个视频"));
        android.widget.ListView groups = manager.pagerAdapter.getFragment(0).getView().findViewById(cn.callalin.android.qichetoutiao.lib.R.id.list_view);
        // layout gives the group list real children; performItemClick then opens the first group
        // as a tap would, with that child as the clicked view.
        NewsTesting.layout(groups).performItemClick(groups.getChildAt(0), 0, 0);
        VideoListActivity group = NewsTesting.next(app, VideoListActivity.class);
        waitFor(() -> texts(group.getWindow().getDecorView()).contains("已下载"));
    }
}
