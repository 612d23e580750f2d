/*
 * Opens the check page of e-book 9001 for a logged-in user and expects it to start EpubActivity
 * with a publicationPath extra. The file at that path must be non-empty. The reader is brought up
 * from that Intent and must show the chapter name 总则. The main looper then runs for about a second
 * of wall time, after which no further started activity may be pending, so the reader opens only
 * once.
 */
package cn.selnotia.app.android.ebook;

import static cn.selnotia.app.android.AnswerTesting.openNext;
import static cn.selnotia.app.android.AnswerTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.CourseTesting;
import cn.selnotia.app.android.R;
import cn.selnotia.app.android.arch.ArchApp;
import cn.selnotia.app.android.ebook.epubreader.EpubActivity;

/** A granted book is downloaded through the download service, then read (opened once) from its first chapter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArchApp.class, qualifiers = "w400dp-h800dp")
public class EBookReaderTest {
    @Test
    public void grantedBookDownloadsAndOpens() {
        Application app = AnswerTesting.start();
        CourseTesting.login();
        EBookCheckActivity.start(app, 9001L);
        openNext(EBookCheckActivity.class);
        Intent reader = CourseTesting.next();
        assertEquals(EpubActivity.class.getName(), reader.getComponent().getClassName());
        // File.length returns 0 for a missing file as well as an empty one, so this fails unless
        // the download was written before the reader Intent was sent.
        assertTrue(new File(reader.getStringExtra("publicationPath")).length() > 0);
        EpubActivity epub = CourseTesting.open(reader, EpubActivity.class);
        waitFor(() -> "总则".contentEquals(((TextView) epub.findViewById(R.id.tv_chapter_name)).getText()));
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; ) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
