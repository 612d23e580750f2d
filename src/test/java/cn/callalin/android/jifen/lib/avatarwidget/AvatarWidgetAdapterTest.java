/*
 * Checks how AvatarWidgetAdapter flattens pendant groups into rows and how AvatarWidgetPresenter
 * maps a selection onto those rows, using three groups of 3, 2 and 1 pendants parsed with
 * fastjson.
 */
package cn.callalin.android.jifen.lib.avatarwidget;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.jifen.lib.data.AvatarWidgetSectionInfo;

@RunWith(RobolectricTestRunner.class)
public class AvatarWidgetAdapterTest {

    /** Rows are a title per group then its pendants; a row's id and the selection's position follow that. */
    @Test
    public void rowsMapToGroupsAndPendants() {
        CallalinConfig.init(RuntimeEnvironment.getApplication(), false);
        List<AvatarWidgetSectionInfo> sections = JSON.parseArray("[{avatarWidgetList:[{widgetId:'a'},{widgetId:'b'},{widgetId:'c'}]},"
                + "{avatarWidgetList:[{widgetId:'d'},{widgetId:'e',selected:true}]},{avatarWidgetList:[{widgetId:'f'}]}]", AvatarWidgetSectionInfo.class);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        AvatarWidgetAdapter adapter = new AvatarWidgetAdapter(list);
        adapter.setData(sections);
        list.setAdapter(adapter);
        // Three title rows plus six pendants make 9 rows: title at 0, a to c at 1 to 3, title at
        // 4, d at 5, e at 6, title at 7 and f at 8.
        assertEquals(9, adapter.getItemCount());
        // A pendant row's id is its item's hashCode, so row 6 gives e and row 8 gives f.
        assertEquals(sections.get(1).getAvatarWidgetList().get(1).hashCode(), adapter.getItemId(6));
        assertEquals(sections.get(2).getAvatarWidgetList().get(0).hashCode(), adapter.getItemId(8));
        // Group 1 holds the selected pendant e, whose flat row is 6.
        assertEquals(6, AvatarWidgetPresenter.computeFlatPosition(sections, 1));
        // The first group has three pendants and none selected, and the result is 3, equal to that
        // group's size.
        assertEquals(3, AvatarWidgetPresenter.indexOfSelected(sections.get(0).getAvatarWidgetList()));
    }
}
