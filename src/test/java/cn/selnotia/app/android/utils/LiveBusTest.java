/*
 * Posts an ExerciseCountChangedEvent before any observer exists, registers one with
 * observeForeverNotSticky, and posts again. Only the second event, with label id 2, may reach the
 * observer, and only once.
 */
package cn.selnotia.app.android.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.selnotia.app.android.utils.eventbus.LiveBus;
import cn.selnotia.app.android.utils.eventbus.event.ExerciseCountChangedEvent;

/** An app event reaches only the observers there when it is posted, once each. */
@RunWith(RobolectricTestRunner.class)
public class LiveBusTest {
    @Test
    public void eventsAreNotSticky() {
        LiveBus.INSTANCE.post(new ExerciseCountChangedEvent(1L));
        // Idling after the first post lets any queued delivery finish before the observer is
        // added, so a sticky replay would show up as 1 in heard.
        shadowOf(Looper.getMainLooper()).idle();
        List<Long> heard = new ArrayList<>();
        LiveBus.INSTANCE.getLiveData(ExerciseCountChangedEvent.class).observeForeverNotSticky(e -> heard.add(e.getLabelId()));
        assertEquals(0, heard.size());
        LiveBus.INSTANCE.post(new ExerciseCountChangedEvent(2L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2L), heard);
    }
}
