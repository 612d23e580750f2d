/*
 * Opens MedalFragment through TagDetailNavigator.openUserMedals and checks which sections show for
 * the owner and for a visitor. The owner sees their own three medals and a market of four, and can
 * reorder medals in edit mode. After the owner moves the first medal down and finishes editing,
 * SaturnEndpoints must report the order 1,4,3. A visitor sees the other user's three medals under
 * a title built from the passed name, and the own-medal section is hidden.
 */
package cn.callalin.android.saturn.core.user.medal.task;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.core.activity.FragmentContainerActivity;
import cn.callalin.android.saturn.core.user.medal.adapter.MedalItemAdapter;
import cn.callalin.android.saturn.core.user.medal.mvp.view.MedalSectionView;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import localserver.SaturnEndpoints;

@RunWith(RobolectricTestRunner.class)
public class MedalFragmentTest extends SaturnTesting {
    /**
     * A null name is passed for the owner. The visitor case passes the name that appears in the
     * section title.
     */
    private MedalFragment open(String userId, String name) {
        TagDetailNavigator.openUserMedals(userId, name, true);
        return fragment(started(FragmentContainerActivity.class).getSupportFragmentManager(), MedalFragment.class);
    }

    private static int count(MedalSectionView view) {
        return view.getRecyclerView().getAdapter().getItemCount();
    }

    @Test
    public void theOwnerSortsTheirMedalsAndTheServerKeepsTheOrder() {
        login("20001", "老司机阿强");
        MedalFragment fragment = open("20001", null);
        // Each section's adapter is attached after loading, so it is checked for null before count
        // reads it.
        waitFor(() -> fragment.myOwnMedalView.getRecyclerView().getAdapter() != null && count(fragment.myOwnMedalView) == 3);
        assertEquals(View.GONE, fragment.otherOwnMedalView.getVisibility());
        waitFor(() -> fragment.medalMarketView.getRecyclerView().getAdapter() != null && count(fragment.medalMarketView) == 4);
        assertEquals("我的勋章", fragment.myOwnMedalView.getTitleView().getText().toString());

        fragment.myOwnMedalView.getActionView().performClick();
        // The first action click enters edit mode, which relabels the action as 完成.
        assertEquals("完成", fragment.myOwnMedalView.getActionView().getText().toString());
        MedalItemAdapter adapter = (MedalItemAdapter) fragment.myOwnMedalView.getRecyclerView().getAdapter();
        // Waits until the first row's holder exists and its move_down button has a listener.
        // Clicking before that would reach an unwired view.
        waitFor(() -> layout(fragment.getActivity()) && adapter.getViewHolder(0) != null
                && adapter.getViewHolder(0).itemView.findViewById(cn.callalin.android.saturn.R.id.move_down).hasOnClickListeners());
        adapter.getViewHolder(0).itemView.findViewById(cn.callalin.android.saturn.R.id.move_down).performClick();
        // The second action click ends editing, after which the stored order is read back from
        // SaturnEndpoints.
        fragment.myOwnMedalView.getActionView().performClick();
        waitFor(() -> SaturnEndpoints.ownedIds("20001").equals("1,4,3"));
    }

    @Test
    public void aVisitorSeesTheOtherUsersMedalsUnderTheirName() {
        login("20002", "小美爱开车");
        MedalFragment fragment = open("20001", "老司机阿强");
        waitFor(() -> fragment.otherOwnMedalView.getRecyclerView().getAdapter() != null && count(fragment.otherOwnMedalView) == 3);
        assertEquals(View.GONE, fragment.myOwnMedalView.getVisibility());
        // The title is built from the name passed to openUserMedals followed by 的勋章.
        assertEquals("老司机阿强的勋章", fragment.otherOwnMedalView.getTitleView().getText().toString());
    }
}
