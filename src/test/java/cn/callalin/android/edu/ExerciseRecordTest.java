/*
 * Checks that an exercise's answers outlast closing and reopening its page list. exercise gives
 * each PageFragment the record logic, the fill-back logic for ex1 and a listener that logs every
 * answer update. The first fragment's interceptor returns true, and its answer is still there on
 * reopening. The second has no interceptor: the saved answer is replayed when its page shows, and
 * removing the fragment drops the record and its group.
 */
package cn.callalin.android.edu;

import static cn.callalin.android.edu.EduTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.callalin.android.edu.core.question.common.PageData;
import cn.callalin.android.edu.core.question.common.fragment.PageFragment;
import cn.callalin.android.edu.core.question.common.logic.MainLogic;
import cn.callalin.android.edu.core.question.exercise.ExerciseAnswerFillBack;
import cn.callalin.android.edu.core.question.exercise.ExerciseRecordLogic;
import cn.callalin.android.edu.core.question.exercise.ExerciseRecordManager;
import cn.callalin.android.edu.core.question.sync.dao.GroupDao;
import cn.callalin.android.edu.core.question.sync.db.entity.AnswerStatus;

/** An exercise's answers kept while it is open and put back when it opens again. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseRecordTest {
    /**
     * Answer updates seen by the listener, each as code:answer:status.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        EduTesting.start();
    }

    private PageFragment exercise(ExerciseRecordLogic record) {
        PageFragment fragment = EduTesting.pages(() -> Arrays.asList("q1", "q2", "q3"));
        fragment.addLogic(record);
        fragment.addLogic(new ExerciseAnswerFillBack("ex1"));
        fragment.addLogic(new MainLogic() {
            @Override
            public void onUpdateAnswer(@NonNull PageData pageData, @NonNull String answer, @NonNull AnswerStatus status, @NonNull Map<String, String> extra) {
                heard.add(pageData.getItem().getCode() + ":" + answer + ":" + status);
            }
        });
        return fragment;
    }

    @Test
    public void answersAreKeptRestoredAndDroppedOnClose() {
        ExerciseRecordLogic kept = new ExerciseRecordLogic("ex1");
        // The interceptor returning true is what the test relies on to keep the record after the
        // first close.
        kept.setInterceptor(mainData -> true);
        PageFragment first = exercise(kept);
        FragmentActivity host = EduTesting.host(first);
        waitFor(() -> first.getMainData().getQuestionCount() == 3);
        first.getMainData().getViewPager().setCurrentItem(1);
        // Answers the second question (index 1) as B, submitted wrong, the way a page would.
        new PageData(1, first.getMainData().getIndexItems().get(1), first.getMainData()).updateAnswer("B", AnswerStatus.SUBMIT_WRONG);
        waitFor(() -> ExerciseRecordManager.INSTANCE.getRecord("ex1", "q2") != null);
        // Recording also creates a group under the local history key for ex1.
        assertEquals("3", GroupDao.findGroup("_exercise_record_local_hist_", "ex1").getExtra());
        host.getSupportFragmentManager().beginTransaction().remove(first).commitNow();

        // Cleared so only updates from the reopened list count.
        heard.clear();
        PageFragment second = exercise(new ExerciseRecordLogic("ex1"));
        FragmentActivity again = EduTesting.host(second);
        waitFor(() -> second.getMainData().getQuestionCount() == 3);
        second.getMainData().getViewPager().setCurrentItem(1);
        // Showing page 1 replays the kept answer through onUpdateAnswer.
        waitFor(() -> heard.contains("q2:B:SUBMIT_WRONG"));
        assertNotNull(ExerciseRecordManager.INSTANCE.getRecord("ex1", "q2"));

        again.getSupportFragmentManager().beginTransaction().remove(second).commitNow();
        // Closing the second fragment, which has no interceptor, deletes the record, and the group
        // goes with it.
        waitFor(() -> ExerciseRecordManager.INSTANCE.getRecord("ex1", "q2") == null);
        assertEquals(null, GroupDao.findGroup("_exercise_record_local_hist_", "ex1"));
    }
}
