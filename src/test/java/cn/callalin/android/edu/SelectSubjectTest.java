/*
 * Runs SelectSubjectActivity from an intent carrying a flag, starting from a stored subject with
 * phase 101 and subject 102, and checks that both are preselected. It then switches phase, picks
 * another subject and submits. It checks what the server got, the new local subject and the
 * RESULT_OK reply with the "__KEY_RESULT__" extra. The second test checks SelectSubjectLauncher:
 * it starts the activity for a result with the flag, and on RESULT_OK finishes its own host with
 * RESULT_OK.
 */
package cn.callalin.android.edu;

import static cn.callalin.android.edu.EduTesting.count;
import static cn.callalin.android.edu.EduTesting.row;
import static cn.callalin.android.edu.EduTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import cn.callalin.android.edu.core.mine.data.LocalCourseInfo;
import cn.callalin.android.edu.core.mine.data.LocalSubjectInfo;
import cn.callalin.android.edu.core.subject_select.SelectSubjectActivity;
import cn.callalin.android.edu.core.subject_select.SelectSubjectLauncher;
import cn.callalin.android.edu.lib.R;
import localserver.EduEndpoints;

/** Phase and subject chosen, saved with the caller's flag, handed back as the result. */
@RunWith(RobolectricTestRunner.class)
public class SelectSubjectTest {
    @Before
    public void setUp() {
        EduTesting.start();
        // The stored pair, phase 101 and subject 102, is what the screen must preselect as phase
        // row 0 and subject row 1.
        new LocalSubjectInfo("", 101, "计算机一级", "102", "WPS Office 应用", Collections.<LocalCourseInfo>emptyList()).save();
    }

    @Test
    public void savesThePickedSubjectAndReturnsTheResult() {
        // Flag 2 set here must come back unchanged in the save request.
        Intent intent = SelectSubjectActivity.createIntent(RuntimeEnvironment.getApplication(), 2);
        SelectSubjectActivity activity = Robolectric.buildActivity(SelectSubjectActivity.class, intent).setup().get();
        RecyclerView phases = activity.findViewById(R.id.rcv);
        RecyclerView subjects = activity.findViewById(R.id.rcvSubject);
        waitFor(() -> count(phases) == 3);
        // Phase rows mark their name view as selected, while subject rows mark the row view
        // itself.
        assertTrue(row(phases, 0).findViewById(R.id.name).isSelected());
        assertTrue(row(subjects, 1).isSelected());

        // Phase row 2 hides the subject list, and phase row 1 shows it again with that phase's
        // subjects.
        row(phases, 2).performClick();
        assertEquals(View.GONE, subjects.getVisibility());
        row(phases, 1).performClick();
        assertEquals(View.VISIBLE, subjects.getVisibility());
        // Each subject row is itself a TextView, so it is cast directly with no findViewById.
        assertEquals("Python 语言程序设计", ((TextView) row(subjects, 1)).getText().toString());
        row(subjects, 1).performClick();
        activity.findViewById(R.id.tv_submit).performClick();

        waitFor(activity::isFinishing);
        // The request carries subject 202, its phase 201 and flag 2 from the intent.
        assertEquals(202L, EduEndpoints.saved.getLongValue("subjectId"));
        assertEquals(201L, EduEndpoints.saved.getLongValue("educationId"));
        assertEquals(2, EduEndpoints.saved.getIntValue("flag"));
        assertEquals("计算机二级", LocalSubjectInfo.read().getEducationName());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("__KEY_RESULT__", false));
        // Unlike the direction screen, this one only returns to its caller and starts nothing.
        assertEquals(null, shadow.getNextStartedActivity());
    }

    @Test
    public void theLauncherClosesItsHostWithTheSavedResult() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // launch(1) puts 1 under the "flag" extra of the intent it starts for a result.
        new SelectSubjectLauncher(host).launch(1);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(SelectSubjectActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.intent.getIntExtra("flag", 0));

        // Feeding back RESULT_OK with the extra set to true makes the launcher finish the host and
        // pass RESULT_OK on.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("__KEY_RESULT__", true));
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
    }
}
