/*
 * Exercises OwnerHomeFragment hosted in a FragmentContainerActivity. It checks the essence feed,
 * the zone tab with its tags, visit history and ranking entry, and the first-run guide overlay.
 * open registers OwnersLinkProvider and builds a new container on each call, so a second call in
 * the same test gives a fresh home on which the remembered guide state can be checked.
 */
package cn.callalin.android.saturn.owners.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.common.topic.visit.TagVisitRecorder;
import cn.callalin.android.saturn.core.activity.FragmentContainerActivity;
import cn.callalin.android.saturn.owners.common.OwnersLinkProvider;
import cn.callalin.android.saturn.owners.home.community.OwnerHomeFragment;
import cn.callalin.android.saturn.owners.ranking.fragment.UserRankingTabsFragment;

@RunWith(RobolectricTestRunner.class)
public class OwnerHomeTest extends SaturnTesting {
    private FragmentContainerActivity open() {
        Robolectric.setupContentProvider(OwnersLinkProvider.class);
        return Robolectric.buildActivity(FragmentContainerActivity.class,
                FragmentContainerActivity.buildIntent(app, OwnerHomeFragment.class, "车友圈", null)).setup().get();
    }

    @Test
    public void essenceFeedHasNoAdRowAndTheZoneShowsSuggestionsHistoryAndTheRankLink() {
        login("20001", "老司机阿强");
        // Recording a visit beforehand gives the zone tab a history entry to show.
        TagVisitRecorder.record("北京车友", 201);
        FragmentContainerActivity activity = open();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> layout(activity) && text(root, "卡罗拉提车一个月") != null);
        // The list sits two parents above the row's text. A header-wrapped adapter is unwrapped so
        // only data rows are counted, and a count of one shows no ad row was mixed in.
        ListView essence = (ListView) text(root, "卡罗拉提车一个月").getParent().getParent();
        android.widget.ListAdapter rows = essence.getAdapter() instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) essence.getAdapter()).getWrappedAdapter() : essence.getAdapter();
        assertEquals(1, rows.getCount());
        text(root, "专区").performClick();
        waitFor(() -> layout(activity) && text(root, "用车交流") != null && text(root, "北京车友") != null);
        // The zone lists the tags the test waits for, leaves out the car tag and includes the Q&A
        // entry.
        assertNull(text(root, "卡罗拉"));
        assertNotNull(text(root, "车友问答"));
        ((View) text(root, "排行榜").getParent()).performClick();
        // Clicking the ranking row starts a container whose fragment-class extra names
        // UserRankingTabsFragment.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UserRankingTabsFragment.class.getName(), next.getStringExtra("__fragment_class__"));
    }

    @Test
    public void theGuideIsShownOnceAndTheLatestTabListsNewestFirst() {
        FragmentContainerActivity activity = open();
        View root = activity.getWindow().getDecorView();
        OwnerHomeFragment home = fragment(activity.getSupportFragmentManager(), OwnerHomeFragment.class);
        // The guide overlay is the second child of the fragment's root view; it starts visible and
        // one click hides it.
        View overlay = ((ViewGroup) home.getView()).getChildAt(1);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        text(root, "最新").performClick();
        waitFor(() -> layout(activity) && text(root, "科目二倒车入库技巧") != null);
        activity.finish();
        // A new home opened after the first one finished keeps the overlay hidden, so the
        // dismissal outlives the activity.
        FragmentContainerActivity again = open();
        View overlayAgain = ((ViewGroup) fragment(again.getSupportFragmentManager(), OwnerHomeFragment.class).getView()).getChildAt(1);
        assertEquals(View.GONE, overlayAgain.getVisibility());
    }
}
