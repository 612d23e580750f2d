/*
 * Downloads a picked lesson and the lecture notes for course 1001, both starting from the
 * signed-in learning screen. The lesson goes through the download screen's add and confirm steps.
 * The test then takes the item DownloadRepository stores under course_video and 1001, waits for
 * DownloadManager to complete it, and checks the file's size. The notes are checked only by 查看
 * appearing after 下载 is tapped.
 */
package cn.selnotia.app.android.course;

import static cn.selnotia.app.android.AnswerTesting.openNext;
import static cn.selnotia.app.android.AnswerTesting.tap;
import static cn.selnotia.app.android.AnswerTesting.text;
import static cn.selnotia.app.android.AnswerTesting.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import cn.callalin.android.download.client.DownloadManager;
import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.CourseTesting;
import cn.selnotia.app.android.R;
import cn.selnotia.app.android.arch.ArchApp;
import repository.DownloadRepository;

/** Lessons picked in the course, and its lecture notes, are downloaded into files by the app's download service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArchApp.class, qualifiers = "w400dp-h1600dp")
public class CourseDownloadTest {
    @Test
    public void pickedLessonIsDownloaded() {
        Application app = AnswerTesting.start();
        CourseTesting.login();
        CourseLearningActivity.Companion.start(app, 1001L, "施工管理基础精讲");
        CourseLearningActivity learning = openNext(CourseLearningActivity.class);
        waitFor(() -> text(learning, "1.1 项目管理的目标") != null);
        // The download button opens the picking screen. The lesson row is tapped to pick it, then
        // btn_add and 继续下载 start the download.
        learning.findViewById(R.id.download).performClick();
        CourseDownloadActivity download = openNext(CourseDownloadActivity.class);
        tap(download, "1.1 项目管理的目标");
        download.findViewById(R.id.btn_add).performClick();
        tap(download, "继续下载");
        // Waits for a stored item before taking the first one's id, which DownloadManager.get
        // looks up below.
        waitFor(() -> !DownloadRepository.INSTANCE.loadItems("course_video", "1001").isEmpty());
        long id = DownloadRepository.INSTANCE.loadItems("course_video", "1001").get(0).getId();
        waitFor(() -> DownloadManager.getInstance().get(id).status == DownloadManager.STATUS_COMPLETED);
        File file = new File(DownloadManager.getInstance().get(id).storePath);
        // 256 * 1024 is 262144 bytes, the size the completed file must have.
        assertEquals(256 * 1024, file.length());
    }

    @Test
    public void lectureNoteIsDownloaded() {
        Application app = AnswerTesting.start();
        CourseTesting.login();
        CourseLearningActivity.Companion.start(app, 1001L, "施工管理基础精讲");
        CourseLearningActivity learning = openNext(CourseLearningActivity.class);
        waitFor(() -> text(learning, "1.1 项目管理的目标") != null);
        learning.findViewById(R.id.btn_action_info).performClick();
        CourseResourceActivity notes = openNext(CourseResourceActivity.class);
        tap(notes, "下载");
        waitFor(() -> text(notes, "查看") != null);
    }
}
