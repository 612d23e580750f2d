package cn.callalin.android.saturn.topiclist.hotlist;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocation;
import cn.callalin.android.saturn.core.topiclist.mvp.model.TopicListCommonViewModel;
import cn.callalin.android.saturn.core.topiclist.mvp.view.TopicListCommonView;
import cn.callalin.android.saturn.core.utils.FavoriteHelper;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;
import cn.callalin.android.saturn.topiclist.request.NewestTopicRequest;
import localserver.SaturnTagsEndpoints;

@RunWith(RobolectricTestRunner.class)
public class TopicListCommonPresenterTest extends SaturnTesting {

    @Test
    public void aRowIsLikedOnceTakenOutOfTheFavouritesAndCountedWhenOpened() throws Exception {
        login("20002", "小美爱开车");
        FavoriteHelper.favoriteTopic(5002);
        waitFor(() -> "5002".equals(SaturnTagsEndpoints.favoriteIds("20002")));
        TopicListJsonData topic = null;
        for (TopicListJsonData t : new NewestTopicRequest(false).build().execute().getData().getItemList()) {
            topic = t.getTopicId() == 5002 ? t : topic;
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TopicListCommonView view = new TopicListCommonView(activity);
        activity.setContentView(view);
        new TopicListCommonPresenter(view).bind(new TopicListCommonViewModel(topic, 102, 0, PageLocation.tagTopicList));
        assertEquals("#卡罗拉 #北京车友", view.getTags().getText().toString());

        String liked = String.valueOf(topic.getZanCount() + 1);
        view.getZanView().performClick();
        waitFor(() -> liked.contentEquals(view.getZanView().getText()));
        assertEquals(liked, held("topics", "topicId", 5002).getString("zanCount"));
        view.getZanView().performClick();
        waitFor(() -> "已经赞过了".equals(ShadowToast.getTextOfLatestToast()));

        view.getFavoriteView().performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "取消收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SaturnTagsEndpoints.favoriteIds("20002"));

        view.performClick();
        waitFor(() -> held("topics", "topicId", 5002).getIntValue("viewCount") == 1);
    }
}
