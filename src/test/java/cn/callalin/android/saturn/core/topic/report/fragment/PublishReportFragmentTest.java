/*
 * Checks that a car-pickup report draft saved beforehand is restored on the publish page and then
 * published as a topic. A ReportDraftManager with default params loads, fills and saves the
 * draft's extra fields. TagDetailNavigator.openPublish with topic type 110 then opens
 * FragmentContainerActivity, where the car name must be shown, the 下一步 step passed, a title
 * entered and 发表 clicked. The held topic must then carry type 110, car id 3501 in its extra data,
 * and tag 299.
 */
package cn.callalin.android.saturn.core.topic.report.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.core.activity.FragmentContainerActivity;
import cn.callalin.android.saturn.core.db.entity.ReportTopicExtraEntity;
import cn.callalin.android.saturn.core.newly.topic.activity.NewTopicParams;
import cn.callalin.android.saturn.core.topic.report.presenter.ReportDraftManager;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;

@RunWith(RobolectricTestRunner.class)
public class PublishReportFragmentTest extends SaturnTesting {
    @Test
    public void aSavedReportOpensFilledInAndIsPublishedUnderThePickupTag() {
        login("20001", "老司机阿强");
        // The draft is loaded before getReportExtra is read and edited, then stored with
        // saveDraft(true). This way the publish page opened below has a filled draft to find.
        ReportDraftManager saved = new ReportDraftManager(new PublishReportFragment.PublishReportParams());
        saved.loadDraft();
        ReportTopicExtraEntity extra = saved.getReportExtra();
        extra.setCarId(3501);
        extra.setCarName("卡罗拉");
        extra.setCityCode("110000");
        extra.setCityName("北京");
        extra.setBuyCarTime(1700000000000L);
        extra.setBuyCarPrice(12.5f);
        extra.getBuyCarReason().add("油耗");
        saved.saveDraft(true);

        TagDetailNavigator.openPublish(new NewTopicParams.Builder(110, 0).build());
        FragmentContainerActivity activity = started(FragmentContainerActivity.class);
        View root = activity.getWindow().getDecorView();
        // The car name from the draft must already be on screen, which shows that the draft was
        // read back.
        assertNotNull(text(root, "卡罗拉"));
        ((View) text(root, "下一步").getParent()).performClick();
        ((EditText) activity.findViewById(android.R.id.title)).setText("提车卡罗拉");
        ((View) text(root, "发表").getParent()).performClick();

        waitFor(() -> held("topics", "title", "提车卡罗拉") != null);
        JSONObject topic = held("topics", "title", "提车卡罗拉");
        assertEquals(110, topic.getIntValue("topicType"));
        // extraData is only checked as text containing 3501, so this proves the car id is
        // somewhere in the serialized extra, not which field holds it.
        assertTrue(topic.getString("extraData").contains("3501"));
        assertTrue(topic.getJSONArray("tagIds").contains(299L));
    }
}
