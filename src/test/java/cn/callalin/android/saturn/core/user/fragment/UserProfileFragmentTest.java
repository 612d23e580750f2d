/*
 * Checks UserProfileFragment reached two ways: through a user/detail link for 20001 viewed by
 * 20002, and through UserProfileFragment.start for 20002 with no login. The first test waits for
 * the name and one topic (5002), then clicks the 相册 2 entry and expects AlbumActivity to receive
 * the viewed user's id. The second test switches to the 问答 tab and expects the adapter to hold
 * only question 5004, as a TopicListAskViewModel.
 */
package cn.callalin.android.saturn.core.user.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.core.navigation.UrlNavigator;
import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.core.activity.AlbumActivity;
import cn.callalin.android.saturn.core.activity.FragmentContainerActivity;
import cn.callalin.android.saturn.core.topiclist.mvp.model.TopicListAskViewModel;
import cn.callalin.android.saturn.core.topiclist.mvp.model.TopicListCommonViewModel;

@RunWith(RobolectricTestRunner.class)
public class UserProfileFragmentTest extends SaturnTesting {
    @Test
    public void theUserLinkShowsTheProfileTheirTopicsAndOpensTheirAlbum() {
        login("20002", "小美爱开车");
        assertTrue(UrlNavigator.navigate("http://user.nav.app.example/user/detail?userId=20001"));
        FragmentContainerActivity activity = started(FragmentContainerActivity.class);
        UserProfileFragment fragment = fragment(activity.getSupportFragmentManager(), UserProfileFragment.class);
        waitFor(() -> text(activity.getWindow().getDecorView(), "老司机阿强") != null && fragment.adapter.getCount() == 1);
        assertEquals(5002, ((TopicListCommonViewModel) fragment.adapter.getItem(0)).topicData.getTopicId());

        text(activity.getWindow().getDecorView(), "相册 2").performClick();
        // The album belongs to the viewed user, so the extra carries 20001 and not the logged-in
        // 20002.
        assertEquals("20001", started(AlbumActivity.class).getIntent().getStringExtra("__album_callalin_id__"));
    }

    @Test
    public void theQuestionsTabListsOnlyTheirQuestions() {
        UserProfileFragment.start(app, "20002");
        FragmentContainerActivity activity = started(FragmentContainerActivity.class);
        UserProfileFragment fragment = fragment(activity.getSupportFragmentManager(), UserProfileFragment.class);
        waitFor(() -> fragment.adapter.getCount() == 1);
        text(activity.getWindow().getDecorView(), "问答").performClick();
        // Both tabs hold one item, so the item's type is what shows the tab switch has taken
        // effect. The count alone would pass before the switch.
        waitFor(() -> fragment.adapter.getCount() == 1 && fragment.adapter.getItem(0) instanceof TopicListAskViewModel);
        assertEquals(5004, ((TopicListAskViewModel) fragment.adapter.getItem(0)).commonModel.topicData.getTopicId());
    }
}
