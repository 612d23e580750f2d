/*
 * Covers publishing with the help fragments on tag 102. open starts the editor for topic type 103
 * with the given cars and waits until the fragment shows one view per car. It then types the title
 * and presses publish. The tests check that a two-car publish reaches the server and that a
 * one-car one is refused with a toast. The third test opens type 102 and checks that the car type
 * picker stops at three.
 */
package cn.callalin.android.saturn.core.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.core.api.data.form.CarForm;
import cn.callalin.android.saturn.core.newly.topic.activity.NewTopicActivity;
import cn.callalin.android.saturn.core.newly.topic.activity.NewTopicParams;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;

@RunWith(RobolectricTestRunner.class)
public class HelpPkFragmentTest extends SaturnTesting {
    /**
     * Publishes only after the car container holds one child per car given, so the publish sees
     * every car.
     */
    private NewTopicActivity open(String title, CarForm... cars) {
        TagDetailNavigator.openPublish(new NewTopicParams.Builder(103, 102).setCarList(new ArrayList<>(Arrays.asList(cars))).build());
        NewTopicActivity activity = started(NewTopicActivity.class);
        waitFor(() -> fragment(activity.getSupportFragmentManager(), HelpPkFragment.class) != null
                && fragment(activity.getSupportFragmentManager(), HelpPkFragment.class).llCarContainer.getChildCount() == cars.length);
        ((android.widget.EditText) activity.findViewById(android.R.id.title)).setText(title);
        activity.findViewById(android.R.id.button1).performClick();
        return activity;
    }

    @Test
    public void aPkOfTwoCarsIsPublishedWithThem() {
        login("20001", "老司机阿强");
        NewTopicActivity activity = open("卡罗拉和思域选哪个", new CarForm(3501, "卡罗拉", ""), new CarForm(2708, "思域", ""));
        // Checked at once, before the server record is awaited, so the page must finish as soon as
        // the publish is accepted.
        assertTrue(activity.isFinishing());
        waitFor(() -> held("topics", "topicType", 103) != null);
        JSONObject topic = held("topics", "topicType", 103);
        assertEquals("卡罗拉和思域选哪个", topic.getString("title"));
        // Both series ids, 3501 and 2708, are expected inside extraData; only their presence is
        // checked, not its format.
        assertTrue(topic.getString("extraData").contains("3501") && topic.getString("extraData").contains("2708"));
    }

    @Test
    public void oneCarIsNotEnoughForAPk() {
        login("20001", "老司机阿强");
        NewTopicActivity activity = open("卡罗拉怎么样", new CarForm(3501, "卡罗拉", ""));
        assertEquals("请至少选择两款车系", ShadowToast.getTextOfLatestToast());
        // The page stays open after the refusal, so the user can still add a car.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noMoreThanThreeCarTypesCanBePicked() {
        login("20001", "老司机阿强");
        TagDetailNavigator.openPublish(new NewTopicParams.Builder(102, 102).build());
        NewTopicActivity activity = started(NewTopicActivity.class);
        waitFor(() -> fragment(activity.getSupportFragmentManager(), HelpSelectFragment.class) != null);
        cn.callalin.android.saturn.core.compatible.BjTagsContainView tags = fragment(activity.getSupportFragmentManager(), HelpSelectFragment.class).carTypeTags;
        // Four type tags are clicked in order; the fourth must be refused, leaving the first three
        // selected.
        for (int i = 0; i < 4; i++) {
            tags.getChildAt(i).performClick();
        }
        assertEquals(Arrays.asList("轿车", "SUV", "MPV"), tags.getAllSelectedTags());
        // The toast is awaited, and showedToast looks at every toast shown, not only the latest
        // one.
        waitFor(() -> ShadowToast.showedToast("最多只能同时选中三项"));
    }
}
