/*
 * Tests of EduPrepareExamActivity, opened through LabelListHelper.open, with targets picked by
 * clicking their texts. A target with subjects opens PrepareExamSelectTargetActivity, and the test
 * hands that screen's result back by hand. Confirming saves the targets in order to the server,
 * marks setup as done and opens the main screen. Later edits keep at least one target and ask
 * whether to save when leaving with back.
 */
package cn.solvotra.android.edu.prepare;

import static cn.selnotia.app.android.AnswerTesting.openNext;
import static cn.selnotia.app.android.AnswerTesting.text;
import static cn.selnotia.app.android.AnswerTesting.waitFor;
import static cn.solvotra.android.edu.ShellTesting.click;
import static cn.solvotra.android.edu.ShellTesting.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.selnotia.app.android.AnswerTesting;
import cn.solvotra.android.edu.R;
import cn.solvotra.android.edu.main.MainActivity;
import dialog.CommonDialog;
import helper.PrefHelper;
import label.LabelListHelper;
import localserver.AppShellEndpoints;
import localserver.LocalServer;

/** Choosing the exam targets, first at the start (LabelListHelper.open(true)), later from the mine page. */
@RunWith(RobolectricTestRunner.class)
public class PrepareExamTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void firstSetupSavesTargetsThenOpensTheMainScreen() {
        AnswerTesting.start();
        LabelListHelper.open(true);
        EduPrepareExamActivity prepare = openNext(EduPrepareExamActivity.class);
        View root = prepare.getWindow().getDecorView();
        // This target has no subjects and is added directly.
        click(root, "安全员C证");
        // This one has subjects, so it opens the subject screen.
        click(root, "二级建造师");
        PrepareExamSelectTargetActivity select = openNext(PrepareExamSelectTargetActivity.class);
        click(select.getWindow().getDecorView(), "建设工程施工管理");
        // Robolectric does not deliver results between screens on its own, so the select screen's
        // code and intent are passed back to the request that opened it.
        shadowOf(prepare).receiveResult(shadowOf(prepare).getNextStartedActivityForResult().intent,
                shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        waitFor(() -> text(prepare, "二级建造师-建设工程施工管理") != null);

        click(root, "确定");
        waitFor(() -> prepare.isFinishing());
        // The targets are saved in the order they were picked: 300 first, then 101.
        assertEquals(Arrays.asList(300L, 101L), AppShellEndpoints.config.getJSONArray("labelIds").toJavaList(Long.class));
        assertEquals(false, PrefHelper.getBoolean("show_prepare_exam", true));
        MainActivity main = openNext(MainActivity.class);
        // The first saved target becomes the current one.
        waitFor(() -> "安全员C证".contentEquals(main.binding.titleBar.getTitle().getText()));
    }

    @Test
    public void keepsOneTargetReoffersAParentAndAsksToSaveOnBack() {
        AnswerTesting.start();
        AppShellEndpoints.config.fluentPut("labelIds", Arrays.asList(201L, 202L)).put("selectedLabelId", 201L);
        LabelListHelper.open(false);
        EduPrepareExamActivity prepare = openNext(EduPrepareExamActivity.class);
        View root = prepare.getWindow().getDecorView();
        waitFor(() -> find(root, "一级建造师-建设工程经济") != null);
        // The parent is not offered while its subjects are already targets.
        assertEquals(null, find(root, "一级建造师"));

        ((View) find(root, "一级建造师-建设工程经济").getParent()).findViewById(R.id.iv_delete).performClick();
        // After one subject is removed, the parent is offered again.
        waitFor(() -> find(root, "一级建造师") != null);
        ((View) find(root, "一级建造师-建设工程项目管理").getParent()).findViewById(R.id.iv_delete).performClick();
        // Removing the last remaining target is refused with a toast and the row stays.
        waitFor(() -> "已经是最后一个备考目标了".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(find(root, "一级建造师-建设工程项目管理"));

        // Leaving with back after changes asks whether to save. The positive button saves the
        // change and closes the screen.
        prepare.onBackPressed();
        ((CommonDialog) ShadowDialog.getLatestDialog()).getBinding().positiveButton.performClick();
        waitFor(() -> prepare.isFinishing());
        // Only the target that was kept remains.
        assertEquals(Arrays.asList(202L), AppShellEndpoints.config.getJSONArray("labelIds").toJavaList(Long.class));
    }
}
