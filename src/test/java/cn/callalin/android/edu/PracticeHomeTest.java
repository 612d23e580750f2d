/*
 * Opens MainActivity under Robolectric with and without a saved LocalSubjectInfo. It checks that
 * the ViewPager gets one tab per course of the saved subject and that the StateLayout shows the
 * empty state only while there is no subject. Both tests first clear the saved subject and reset
 * the PracticeProgress singleton, since both outlive a single test. Tab changes are read back
 * through PracticeProgress, which the home keeps in step with the pager.
 */
package cn.callalin.android.edu;

import static cn.callalin.android.edu.EduTesting.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cn.callalin.android.core.utils.PreferenceUtils;
import cn.callalin.android.core.widget.StateLayout;
import cn.callalin.android.edu.core.MainActivity;
import cn.callalin.android.edu.core.mine.data.LocalCourseInfo;
import cn.callalin.android.edu.core.mine.data.LocalSubjectInfo;
import cn.callalin.android.edu.core.practice.PracticeProgress;
import cn.callalin.android.edu.lib.R;

/** The engine's home shows the chosen subject's courses as tabs. */
@RunWith(RobolectricTestRunner.class)
public class PracticeHomeTest {
    @Before
    public void setUp() {
        EduTesting.start();
        // Clearing the stored subject lets the second test start with no subject at all, whatever
        // an earlier test saved.
        PreferenceUtils.putString("edu_subject", "local_subject_info", null);
        // PracticeProgress.INSTANCE is shared across tests, so its index is put back to 0.
        PracticeProgress.INSTANCE.setCurrentIndex(0);
    }

    @Test
    public void showsTheSubjectsCoursesAndFollowsTheTab() {
        // The subject is saved before the activity is built, so the home finds it on start;
        // courses 1011 and 1012 become tabs 0 and 1.
        new LocalSubjectInfo("", 101, "计算机一级", "101", "MS Office 应用",
                Arrays.asList(new LocalCourseInfo(1011, "选择题"), new LocalCourseInfo(1012, "操作题"))).save();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The pager's adapter appears only after the subject is loaded, so the test waits for it
        // to exist with exactly two pages.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("MS Office 应用", ((TextView) activity.findViewById(R.id.tv_direction)).getText().toString());
        assertEquals("操作题", pager.getAdapter().getPageTitle(1));
        assertEquals(View.GONE, activity.findViewById(R.id.stateLayout).getVisibility());

        // Selecting tab 1 updates PracticeProgress right away: index 1, and sub-node 1012 from the
        // second course.
        pager.setCurrentItem(1);
        assertEquals(1, PracticeProgress.INSTANCE.getCurrentIndex());
        assertEquals(1012, PracticeProgress.INSTANCE.getCurrentSubNodeId());
    }

    @Test
    public void withoutASubjectShowsTheEmptyViewUntilOneIsSaved() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StateLayout state = activity.findViewById(R.id.stateLayout);
        waitFor(() -> state.getState() == StateLayout.STATE_EMPTY && state.getVisibility() == View.VISIBLE);

        // The subject is saved while the activity is already running, and the pager must still
        // appear, so the home reacts to a newly saved subject without being recreated.
        new LocalSubjectInfo("", 201, "计算机二级", "201", "C 语言程序设计", Arrays.asList(new LocalCourseInfo(2011, "选择题"))).save();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        assertEquals(View.GONE, state.getVisibility());
    }
}
