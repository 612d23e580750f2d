/*
 * Tests recommending a topic into a subject from the topic detail page. open() hosts the fragment
 * with a topic id, tag 101 and the detail location, then waits until the subject list shows.
 * choose() and submit() click a row and the confirm button. The tests cover a successful
 * recommendation, a refusal with nothing chosen that happens without a server call, and a refusal
 * by the server for a topic already in the subject.
 */
package cn.callalin.android.saturn.subject.recommend.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.core.activity.FragmentContainerActivity;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocation;

@RunWith(RobolectricTestRunner.class)
public class RecommendSubjectFragmentTest extends SaturnTesting {

    private FragmentContainerActivity open(long topicId) {
        Bundle args = new Bundle();
        args.putLong("topicId", topicId);
        args.putLong("tagId", 101);
        args.putSerializable("pageLocation", PageLocation.topicDetail);
        FragmentContainerActivity.start(app, RecommendSubjectFragment.class, "推荐到主题", args);
        FragmentContainerActivity activity = started(FragmentContainerActivity.class);
        waitFor(() -> layout(activity) && text(activity.getWindow().getDecorView(), "新车提车") != null);
        return activity;
    }

    private static void choose(FragmentContainerActivity activity, String label) {
        ListView list = activity.findViewById(R.id.listView);
        // Child index and adapter position are used as the same number, which holds only while the
        // list shows its rows from the first one.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text(list.getChildAt(i), label) != null) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
    }

    private static void submit(FragmentContainerActivity activity) {
        ((android.view.View) text(activity.getWindow().getDecorView(), "确定").getParent()).performClick();
    }

    @Test
    public void aModeratorRecommendsATopicToTheChosenSubject() {
        login("20003", "版主");
        FragmentContainerActivity activity = open(5002);
        choose(activity, "新车提车");
        submit(activity);
        waitFor(activity::isFinishing);
        assertEquals("推荐到主题成功", ShadowToast.getTextOfLatestToast());
        // Subject s2 now holds topic 5002.
        assertEquals("[5002]", localserver.SaturnTagsEndpoints.subjectTopicIds("s2"));
    }

    @Test
    public void noChoiceIsRefusedHereAndATopicAlreadyThereByTheServer() {
        login("20003", "版主");
        FragmentContainerActivity activity = open(5001);
        submit(activity);
        // Checked right after the click with no wait, since an empty choice is refused before any
        // request.
        assertEquals("请选择一个主题", ShadowToast.getTextOfLatestToast());
        choose(activity, "冬季用车");
        submit(activity);
        waitFor(() -> "该话题已在主题中".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the screen stays open with the list.
        assertNotNull(text(activity.getWindow().getDecorView(), "冬季用车"));
    }
}
