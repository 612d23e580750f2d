/*
 * Opens ContentGatherActivity for a board id and display name and checks what its
 * ContentGatherFragment list loads: a known board lists its tag's topics newest first, and an
 * unknown id shows the load-failure text.
 */
package cn.callalin.android.saturn.owners.contentgather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.owners.model.viewmodel.JXItemViewModel;

@RunWith(RobolectricTestRunner.class)
public class ContentGatherTest extends SaturnTesting {
    private ContentGatherActivity open(String boardId, String name) {
        ContentGatherActivity.start(app, boardId, name);
        ContentGatherActivity activity = started(ContentGatherActivity.class);
        layout(activity);
        return activity;
    }

    @Test
    public void theBoardShowsItsTagsTopicsNewestFirst() {
        // Board 1 lists topics 5002 then 5001 in adapter order, and a topic from another tag is
        // absent from the list.
        ContentGatherActivity activity = open("1", "用车心得");
        View root = activity.getWindow().getDecorView();
        waitFor(() -> layout(activity) && text(root, "卡罗拉提车一个月") != null);
        assertEquals("用车心得", activity.getTitle().toString());
        ListView list = fragment(activity.getSupportFragmentManager(), ContentGatherFragment.class).getListView();
        assertEquals(5002, ((JXItemViewModel) list.getAdapter().getItem(0)).topicData.getTopicId());
        assertEquals(5001, ((JXItemViewModel) list.getAdapter().getItem(1)).topicData.getTopicId());
        assertNull(text(root, "科目二倒车入库技巧"));
    }

    @Test
    public void anUnknownBoardShowsTheLoadingError() {
        // Board 9 is not known to the local server, and a null name is passed with it.
        ContentGatherActivity activity = open("9", null);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> layout(activity) && text(root, "加载失败，请检查网络") != null);
    }
}
