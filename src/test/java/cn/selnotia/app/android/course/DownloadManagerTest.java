/*
 * Downloads lesson 1.1 of course 1001 from its learning page, then finds it in the download
 * manager. The learning page's download button leads to CourseDownloadActivity, where the lesson
 * is selected, added with btn_add and confirmed with 继续下载. DownloadManagerActivity, launched on
 * its own, must list the lesson under 下载完成, and tapping it must start CourseVideoActivity.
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

import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.CourseTesting;
import cn.selnotia.app.android.R;
import cn.selnotia.app.android.arch.ArchApp;

/** The download manager lists a downloaded lesson, which plays from the file for a user who still has the course. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArchApp.class, qualifiers = "w400dp-h1600dp")
public class DownloadManagerTest {
    @Test
    public void downloadedLessonPlays() {
        Application app = AnswerTesting.start();
        CourseTesting.login();
        CourseLearningActivity.Companion.start(app, 1001L, "施工管理基础精讲");
        CourseLearningActivity learning = openNext(CourseLearningActivity.class);
        // The wait for the lesson title makes sure the chapter list has loaded before the download
        // button is clicked.
        waitFor(() -> text(learning, "1.1 项目管理的目标") != null);
        learning.findViewById(R.id.download).performClick();
        CourseDownloadActivity download = openNext(CourseDownloadActivity.class);
        tap(download, "1.1 项目管理的目标");
        download.findViewById(R.id.btn_add).performClick();
        tap(download, "继续下载");

        // The manager is launched right after the download is confirmed, so the 下载完成 tab must
        // already hold the lesson when it is tapped.
        DownloadManagerActivity.Companion.launch(app);
        DownloadManagerActivity manager = openNext(DownloadManagerActivity.class);
        tap(manager, "下载完成");
        tap(manager, "1.1 项目管理的目标");
        assertEquals(CourseVideoActivity.class.getName(), CourseTesting.next().getComponent().getClassName());
    }
}
