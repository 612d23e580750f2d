/*
 * Binds two hot-list cards through their presenters inside a bare activity and taps each card's
 * change control. The ask-help card starts with a hand-built topic, 5004, and after the tap must
 * show another question's title and its author's name. The knowledge card starts from an empty
 * list and after the tap must hold one item with a known title.
 */
package cn.callalin.android.saturn.topiclist.hotlist;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.core.topiclist.mvp.model.HotListAskHelpModel;
import cn.callalin.android.saturn.core.topiclist.mvp.model.HotListLearnKnowledgeLayoutModel;
import cn.callalin.android.saturn.core.topiclist.mvp.view.HotListLearnKnowledgeLayoutView;
import cn.callalin.android.saturn.core.topiclist.mvp.view.HotListAskHelpLayoutView;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;
import cn.callalin.android.saturn.sdk.model.UserSimpleJsonData;

@RunWith(RobolectricTestRunner.class)
public class HotListCardsTest extends SaturnTesting {

    @Test
    public void anotherOneLoadsAQuestionStillWaitingForAnswersIntoTheCard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HotListAskHelpLayoutView view = new HotListAskHelpLayoutView(activity);
        activity.setContentView(view);
        TopicListJsonData solved = new TopicListJsonData();
        solved.setTopicId(5004);
        solved.setTitle("雨刮器怎么换？");
        solved.setAuthor(new UserSimpleJsonData());
        new AskHelpPresenter(view).bind(new HotListAskHelpModel(solved));
        // Right after bind, the card shows the bound topic's own title, before any reload.
        assertEquals("雨刮器怎么换？", view.getTitle().getText().toString());
        view.getChangeView().performClick();
        // The new question arrives later, so the test waits on the title text. contentEquals
        // compares the TextView's CharSequence without converting it first.
        waitFor(() -> "保养去4S店还是路边店？".contentEquals(view.getTitle().getText()));
        assertEquals("SUV控", view.getName().getText().toString());
    }

    @Test
    public void anotherBatchLoadsTheLearnToDriveTipsIntoTheCard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HotListLearnKnowledgeLayoutView view = new HotListLearnKnowledgeLayoutView(activity);
        activity.setContentView(view);
        // An empty list is bound, so the single child waited for below is expected to come from
        // the click's load.
        new LearnKnowledgeLayoutPresenter(view).bind(new HotListLearnKnowledgeLayoutModel(new java.util.ArrayList<>()));
        view.getChangeView().performClick();
        waitFor(() -> view.getItemContainer().getChildCount() == 1);
        assertEquals("科目二倒车入库技巧", ((android.widget.TextView) view.getItemContainer().getChildAt(0)).getText().toString());
    }
}
