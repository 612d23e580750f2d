/*
 * Robolectric tests that drive the app from its launcher intent: each test gets an Application
 * from AnswerTesting.start(), builds SplashActivity from the package's launch intent, then moves
 * screen by screen with openNext, clicking views by their text and polling with waitFor. The first
 * start accepts the dialog, passes the guide, picks one target and answers one question, which
 * raises the main screen's count. The refusal test ends when the process is killed. The later
 * start presets the stored preferences so that no dialog appears.
 */
package cn.solvotra.android.edu;

import static cn.selnotia.app.android.AnswerTesting.openNext;
import static cn.selnotia.app.android.AnswerTesting.tap;
import static cn.selnotia.app.android.AnswerTesting.text;
import static cn.selnotia.app.android.AnswerTesting.waitFor;
import static cn.solvotra.android.edu.ShellTesting.click;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import helper.PrefHelper;

import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.answer.AnswerActivity;
import cn.solvotra.android.edu.main.MainActivity;
import cn.solvotra.android.edu.prepare.EduPrepareExamActivity;
import localserver.SelnotiaAnswerEndpoints;

/** The first start from the launcher (privacy consent, the guide, the exam targets, the main screen, whose count follows the answers given); a refusal; a later start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void server() {
        // Runs once before any test in the class, so every test can rely on what it sets up.
        AnswerTesting.server();
    }

    @Test
    public void firstStartReachesTheMainScreen() {
        Application app = AnswerTesting.start();
        // The refusal test skips these grants because it never gets past the dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The manifest's launcher intent, so the splash starts as it would from the home screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // The consent dialog is the splash's latest dialog, and its button is found by its text
        // within the dialog's view tree.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        // The splash must be finishing before the next started screen is taken.
        waitFor(splash::isFinishing);
        // tv_start is the view that leaves the guide.
        openNext(GuideActivity.class).findViewById(R.id.tv_start).performClick();

        EduPrepareExamActivity prepare = openNext(EduPrepareExamActivity.class);
        View root = prepare.getWindow().getDecorView();
        click(root, "监理工程师");
        click(root, "确定");
        MainActivity main = openNext(MainActivity.class);
        // The title changes only once the chosen target has been applied, so the test polls it.
        waitFor(() -> "监理工程师".contentEquals(main.binding.titleBar.getTitle().getText()));
        // The count starts at 0 done of 3 before any answer.
        waitFor(() -> text(main, "已做 0/3 题") != null);

        tap(main, "顺序练习");
        AnswerActivity answer = openNext(AnswerActivity.class);
        tap(answer, "A. 公平性");
        // Going back only after the server holds exactly one record makes sure the answer was sent
        // first.
        waitFor(() -> SelnotiaAnswerEndpoints.records.size() == 1);
        answer.getOnBackPressedDispatcher().onBackPressed();
        // The main screen updates to 1/3 after the return, so its figures load again when it comes
        // back to the front.
        waitFor(() -> text(main, "已做 1/3 题") != null);
    }

    @Test
    public void rejectingThePrivacyPolicyEndsTheProcess() {
        Application app = AnswerTesting.start();
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意");
        // The refusal ends in a kill of this very process.
        waitFor(() -> ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void laterStartsGoStraightToTheMainScreen() {
        Application app = AnswerTesting.start();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PrefHelper.putInt("privacy_policy_version", 2);
        // The key includes GUIDE_VERSION, so a new guide version means an unset key and the guide
        // shows again.
        PrefHelper.putBoolean("show_first_guide_v" + GuideActivity.GUIDE_VERSION, false);
        PrefHelper.putBoolean("show_prepare_exam", false);
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // No dialog at all shows, because the stored consent version is treated as already
        // accepted.
        assertNull(ShadowDialog.getLatestDialog());
        openNext(MainActivity.class);
    }
}
