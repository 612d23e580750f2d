/*
 * Opens HotEventFragment inside FragmentContainerActivity under the title 活动 and follows its
 * adapter. At least 12 items arrive first, led by a HEADER item and then a LABEL item. After a
 * layout pass the count must reach exactly 14, which the test ties to the rest of the list loading
 * at its end.
 */
package cn.callalin.android.saturn.core.refactor.hot;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.core.activity.FragmentContainerActivity;
import cn.callalin.android.saturn.core.refactor.hot.model.EventModel;

@RunWith(RobolectricTestRunner.class)
public class HotEventFragmentTest extends SaturnTesting {
    @Test
    public void theHeaderAndEventsShowAndTheRestLoadAtTheEnd() {
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class,
                FragmentContainerActivity.buildIntent(app, HotEventFragment.class, "活动", null)).setup().get();
        HotEventFragment fragment = fragment(activity.getSupportFragmentManager(), HotEventFragment.class);
        // The first wait uses >= rather than == because the later items may already have arrived
        // by the time it is checked.
        waitFor(() -> fragment.adapter.getCount() >= 12);
        assertEquals(EventModel.Type.HEADER, fragment.adapter.getItem(0).getType());
        assertEquals(EventModel.Type.LABEL, fragment.adapter.getItem(1).getType());
        waitFor(() -> layout(activity) && fragment.adapter.getCount() == 14);
    }
}
