/*
 * Opens the talent list of tag 102 in a fragment container as user 20002 and follows the manager
 * row showing SUV控. It then opens the page again to check the follow was kept. open waits on that
 * name, so each call returns only after the list has loaded.
 */
package cn.callalin.android.saturn.core.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.core.activity.FragmentContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class TalentFragmentTest extends SaturnTesting {
    private View open() {
        Bundle args = new Bundle();
        args.putLong("tag_id", 102);
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class,
                FragmentContainerActivity.buildIntent(app, TalentFragment.class, "达人", args)).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> text(root, "SUV控") != null);
        return root;
    }

    @Test
    public void theTagsLeaderManagersAndTalentsShowAndAFollowIsKept() {
        login("20002", "小美爱开车");
        View root = open();
        assertNotNull(text(root, "会长"));
        View managerRow = (View) text(root, "SUV控").getParent();
        // The follow button is taken as the last child of the row holding the name, so the test
        // depends on that order of children.
        View follow = ((ViewGroup) managerRow).getChildAt(((ViewGroup) managerRow).getChildCount() - 1);
        assertEquals("+关注", ((android.widget.TextView) follow).getText().toString());
        follow.performClick();
        waitFor(() -> "已关注".contentEquals(((android.widget.TextView) follow).getText()));
        // A new activity loads the list again, so 已关注 there shows the follow was kept beyond the
        // first page's own view.
        View again = (View) text(open(), "SUV控").getParent();
        assertEquals("已关注", ((android.widget.TextView) ((ViewGroup) again).getChildAt(((ViewGroup) again).getChildCount() - 1)).getText().toString());
    }
}
