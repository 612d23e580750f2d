/*
 * Walks through the two-step computer exam choice. The direction screen loads three rows from the
 * local server, and tapping the first starts the subject screen. Tapping a subject there stores it
 * as LocalSubjectInfo and opens MainActivity. EduEndpoints.saved staying null shows that neither
 * step posts the choice to the server.
 */
package cn.callalin.android.edu;

import static cn.callalin.android.edu.EduTesting.count;
import static cn.callalin.android.edu.EduTesting.row;
import static cn.callalin.android.edu.EduTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.core.utils.PreferenceUtils;
import cn.callalin.android.edu.core.MainActivity;
import cn.callalin.android.edu.core.mine.data.LocalSubjectInfo;
import cn.callalin.android.edu.core.subject_select.ComputerSelectDirectionActivity;
import cn.callalin.android.edu.core.subject_select.ComputerSelectSubjectActivity;
import cn.callalin.android.edu.lib.R;
import localserver.EduEndpoints;

/** The computer exam's direction opens its subjects; the tapped one is kept here. */
@RunWith(RobolectricTestRunner.class)
public class ComputerSelectTest {
    @Before
    public void setUp() {
        EduTesting.start();
        // Writes null under the saved subject key, so no earlier test's choice remains.
        PreferenceUtils.putString("edu_subject", "local_subject_info", null);
    }

    @Test
    public void directionThenSubjectKeepsTheSubjectAndItsCourses() {
        ComputerSelectDirectionActivity directions = Robolectric.buildActivity(ComputerSelectDirectionActivity.class).setup().get();
        RecyclerView list = directions.findViewById(R.id.rcv);
        // The list fills asynchronously; count gives -1 until the adapter is set.
        waitFor(() -> count(list) == 3);
        row(list, 0).performClick();
        Intent next = shadowOf(directions).getNextStartedActivity();
        assertEquals(ComputerSelectSubjectActivity.class.getName(), next.getComponent().getClassName());
        // Choosing a direction alone saves nothing to the server.
        assertNull(EduEndpoints.saved);

        ComputerSelectSubjectActivity subjects = Robolectric.buildActivity(ComputerSelectSubjectActivity.class, next).setup().get();
        RecyclerView grid = subjects.findViewById(R.id.rcv);
        // Checked without waiting, so both subjects are in the list once setup returns.
        assertEquals(2, count(grid));
        assertEquals("WPS Office 应用", ((TextView) row(grid, 1)).getText().toString());
        subjects.onBackPressed();
        // Back does not close the screen while no subject has been chosen.
        assertFalse(subjects.isFinishing());

        row(grid, 1).performClick();
        // The tap marks the second row selected, and the screen finishes once the subject is
        // stored.
        waitFor(subjects::isFinishing);
        assertTrue(row(grid, 1).isSelected());
        LocalSubjectInfo subject = LocalSubjectInfo.read();
        // The stored subject carries the direction's id and name as its education fields, the
        // tapped subject's id and that subject's course list.
        assertEquals(101L, subject.getEducationId());
        assertEquals("计算机一级", subject.getEducationName());
        assertEquals("102", subject.getSubjectId());
        assertEquals("操作题", subject.getCourseList().get(1).getName());
        assertNull(EduEndpoints.saved);
        assertEquals(MainActivity.class.getName(), shadowOf(subjects).getNextStartedActivity().getComponent().getClassName());
    }
}
