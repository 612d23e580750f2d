/*
 * Runs DownloadManager against the local server. One test downloads the first lesson video the
 * course API lists for course 1001, checks the stored file's length and MD5 against the spec, then
 * removes it. The other asks for a path the server lacks and waits for failure. The enqueue
 * callback hands back the entity whose id is then used to poll the manager's current state.
 */
package cn.callalin.android.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import api.CourseApi;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.download.client.DownloadManager;
import cn.selnotia.app.android.model.entity.study.VideoSpecResponse;
import localserver.LocalServer;

/** The app's download service fetching a lesson video the course API names into a file. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    @Before
    public void setUp() {
        // missingFileFails calls start again only to get the base URL for its path.
        LocalServer.start();
        CallalinConfig.init(RuntimeEnvironment.getApplication(), false);
    }

    /**
     * Up to 1000 rounds, each advancing the main looper's clock by 10 ms and sleeping 5 ms in real
     * time, so both posted main-thread work and background threads make progress. That is at least
     * 5 s of real waiting before the final assertion fails.
     */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException ignored) {
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void lessonVideoIsWrittenAndRemoved() throws Exception {
        VideoSpecResponse spec = new CourseApi().getCourseDetail(1001).courseChapters.get(0).chapterVideos.get(0).video.videos.get(0);
        AtomicReference<DownloadEntity> added = new AtomicReference<>();
        DownloadManager manager = DownloadManager.getInstance();
        manager.enqueue(spec.url, added::set);
        // added stays null until the callback runs, so it is checked before the entity's status is
        // read.
        waitFor(() -> added.get() != null && manager.get(added.get().id).status == DownloadManager.STATUS_COMPLETED);
        File file = new File(manager.get(added.get().id).storePath);
        byte[] bytes = Files.readAllBytes(file.toPath());
        assertEquals(spec.fileSize, bytes.length);
        StringBuilder md5 = new StringBuilder();
        // Each digest byte becomes two lowercase hex digits, e.g. 0x0a as "0a", to compare with
        // the spec's md5 text.
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            md5.append(String.format("%02x", b));
        }
        assertEquals(spec.md5, md5.toString());

        // Removing the entry also deletes its stored file.
        manager.remove(added.get().id);
        assertFalse(file.exists());
    }

    @Test
    public void missingFileFails() {
        AtomicReference<DownloadEntity> added = new AtomicReference<>();
        DownloadManager manager = DownloadManager.getInstance();
        manager.enqueue(LocalServer.start() + "/files/none/1.mp4", added::set);
        waitFor(() -> added.get() != null && manager.get(added.get().id).status == DownloadManager.STATUS_FAILED);
    }
}
