/*
 * Exercises EduSelectDirectionActivity against EduEndpoints on the local server. setUp clears the
 * stored subject and waits for the three direction rows before each test. Picking a direction
 * posts that direction's first subject, saves it locally, shows a toast and opens MainActivity. A
 * direction with no subjects gets a failure toast and leaves EduEndpoints.saved, the local subject
 * and the screen untouched.
 */
package cn.callalin.android.edu;

import static cn.callalin.android.edu.EduTesting.count;
import static cn.callalin.android.edu.EduTesting.row;
import static cn.callalin.android.edu.EduTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.callalin.android.core.utils.PreferenceUtils;
import cn.callalin.android.edu.core.MainActivity;
import cn.callalin.android.edu.core.mine.data.LocalSubjectInfo;
import cn.callalin.android.edu.core.subject_select.EduSelectDirectionActivity;
import cn.callalin.android.edu.lib.R;
import localserver.EduEndpoints;

/** The direction choice saves the direction's default subject on the server and here. */
@RunWith(RobolectricTestRunner.class)
public class SelectDirectionTest {
    private EduSelectDirectionActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        EduTesting.start();
        // With no stored subject, LocalSubjectInfo.read can be asserted null in the refusal test.
        PreferenceUtils.putString("edu_subject", "local_subject_info", null);
        activity = Robolectric.buildActivity(EduSelectDirectionActivity.class).setup().get();
        list = activity.findViewById(R.id.rcv);
        waitFor(() -> count(list) == 3);
    }

    @Test
    public void choosingADirectionSavesItsFirstSubjectAndOpensTheHome() {
        assertEquals("计算机二级", ((TextView) row(list, 1).findViewById(R.id.name)).getText().toString());
        // Back is pressed while no subject is saved, and the screen must stay open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        row(list, 1).performClick();
        // Finishing is the sign that the whole save went through, so the test waits for it rather
        // than for the request.
        waitFor(activity::isFinishing);
        // Row 1 sends subject 201 with flag 0, and the server keeps the request body in
        // EduEndpoints.saved.
        assertEquals(201L, EduEndpoints.saved.getLongValue("subjectId"));
        assertEquals(0, EduEndpoints.saved.getIntValue("flag"));
        LocalSubjectInfo subject = LocalSubjectInfo.read();
        assertEquals("201", subject.getSubjectId());
        assertEquals("C 语言程序设计", subject.getSubjectName());
        // The local copy holds the direction's first subject together with its three courses.
        assertEquals(3, subject.getCourseList().size());
        assertEquals("保存科目成功", ShadowToast.getTextOfLatestToast());
        // After saving, the screen starts the home rather than returning a result.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aDirectionWithoutSubjectsIsRefusedByTheServer() {
        row(list, 2).performClick();
        // The refusal arrives some time after the click, and its toast is the only visible sign,
        // so the test waits for that text.
        waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(EduEndpoints.saved);
        assertNull(LocalSubjectInfo.read());
        assertFalse(activity.isFinishing());
    }
}
