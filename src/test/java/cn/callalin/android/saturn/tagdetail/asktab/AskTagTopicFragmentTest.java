/*
 * Opens the tag page for tag 103, follows its link to the question list and checks the sub-tabs.
 * The list first holds one topic, 5004. After the unsolved label is clicked, it holds only topic
 * 5003, and that question's title is visible. The waitFor conditions combine layout, adapter count
 * and label text, so the assertions read a list that has finished loading.
 */
package cn.callalin.android.saturn.tagdetail.asktab;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.core.activity.FragmentContainerActivity;
import cn.callalin.android.saturn.core.topiclist.activity.TagDetailActivity;
import cn.callalin.android.saturn.core.topiclist.fragment.BaseTopicListFragment;
import cn.callalin.android.saturn.core.topiclist.mvp.model.TopicListAskViewModel;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;

@RunWith(RobolectricTestRunner.class)
public class AskTagTopicFragmentTest extends SaturnTesting {

    @Test
    public void theTagPageLinkOpensTheQuestionsSolvedFirstThenUnsolved() {
        TagDetailNavigator.openTagDetail(103);
        TagDetailActivity tagPage = started(TagDetailActivity.class);
        // The link is clicked only once both it and a question title are on screen, so the page
        // has loaded its content first.
        waitFor(() -> layout(tagPage) && text(tagPage.getWindow().getDecorView(), "去问答区看看 >") != null
                && text(tagPage.getWindow().getDecorView(), "[悬赏10金币] 雨刮器怎么换？") != null);
        text(tagPage.getWindow().getDecorView(), "去问答区看看 >").performClick();
        FragmentContainerActivity activity = started(FragmentContainerActivity.class);
        BaseTopicListFragment ask = fragment(activity.getSupportFragmentManager(), AskTagTopicFragment.class);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> layout(activity) && ask.adapter.getCount() == 1 && text(root, "待解决") != null);
        assertEquals(5004, ((TopicListAskViewModel) ask.adapter.getItem(0)).commonModel.topicData.getTopicId());
        text(root, "待解决").performClick();
        // The click swaps the list content, so the wait checks both the count and that the single
        // item is now 5003 rather than the earlier 5004.
        waitFor(() -> ask.adapter.getCount() == 1 && ((TopicListAskViewModel) ask.adapter.getItem(0)).commonModel.topicData.getTopicId() == 5003);
        layout(activity);
        assertEquals(View.VISIBLE, text(root, "[悬赏20金币] 保养去4S店还是路边店？").getVisibility());
    }
}
