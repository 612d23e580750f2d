/*
 * Tests the follow button in ArticleListAdapter's video rows when one row view is reused for a
 * different author. rowFor builds the adapter once over two videos, by authors 502 and 501, and
 * binds a position into a row kept under a single parent. rootOf recovers the row view from its
 * button so it can be passed back as convertView. The tests check that a status answer for the
 * row's former author is not applied, and that following from a recycled row records the new
 * author both on the server and on the button.
 */
package cn.callalin.android.qichetoutiao.lib.adapter;

import static cn.callalin.android.qichetoutiao.lib.NewsTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import cn.callalin.android.qichetoutiao.lib.NewsTesting;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.SubscribeManager;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import localserver.LocalServer;
import localserver.NewsEndpoints;

/** The follow button of a video row, whose row the list recycles to other authors. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeButtonTest {
    /**
     * Created lazily by rowFor and kept for the rest of the test, so every row is bound by the
     * same adapter.
     */
    private ArticleListAdapter adapter;
    private FrameLayout parent;

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        NewsTesting.app(true);
    }

    private TextView rowFor(int position, View convertView) {
        if (adapter == null) {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            parent = new FrameLayout(activity);
            activity.setContentView(parent);
            adapter = new ArticleListAdapter(activity, 130, 0);
            // Position 0 is article 1005 by author 502; position 1 is article 1007 by author 501.
            adapter.setData(Arrays.asList(video(1005, 502), video(1007, 501)));
        }
        View row = adapter.getView(position, convertView, parent);
        // A recycled row is already a child of parent, so only a newly made row is added.
        if (row.getParent() == null) {
            parent.addView(row);
        }
        return row.findViewById(R.id.toutiao__video_subscribe);
    }

    private static ArticleListEntity video(long id, long weMediaId) {
        ArticleListEntity entity = new ArticleListEntity();
        entity.setArticleId(id);
        entity.setType(3);
        entity.setTitle("v" + id);
        entity.weMediaId = weMediaId;
        return entity;
    }

    @Test
    public void aLateAnswerForTheRowsFormerAuthorIsNotKept() {
        SubscribeManager.getInstance().setSubscribed("501", 4, true);
        TextView button = rowFor(1, null);
        rowFor(0, rootOf(button));
        // Runs the status update for author 501 after the button has been rebound to 502. The tag
        // must stay unset, and it is then awaited as FALSE.
        new SubscribeUiUpdater(new SubscribeStatusQuery(adapter, 501, button), true).run();
        assertNull(button.getTag(R.id.toutiao__tag_item));
        waitFor(() -> Boolean.FALSE.equals(button.getTag(R.id.toutiao__tag_item)));
    }

    @Test
    public void followingOnARecycledRowShowsItsNewAuthorFollowed() {
        TextView button = rowFor(1, null);
        // Waiting for the tag ensures the first author's status has arrived before the row is
        // rebound.
        waitFor(() -> button.getTag(R.id.toutiao__tag_item) != null);
        rowFor(0, rootOf(button));
        waitFor(() -> button.getTag(R.id.toutiao__tag_item) != null);
        button.performClick();
        // The server records follows per auth token, so success appears as 502 in u1's set.
        waitFor(() -> NewsEndpoints.subscriptions.getOrDefault("token-u1", Collections.emptySet()).contains("502"));
        waitFor(() -> "已关注".contentEquals(button.getText()));
        // tag_data holds the author id the button now acts for, which is 502, the row's new
        // author.
        assertEquals(502L, button.getTag(R.id.toutiao__tag_data));
    }

    private View rootOf(View view) {
        // Climbs up from the button to parent's direct child, which is the view the adapter
        // returned.
        while (view.getParent() != parent) {
            view = (View) view.getParent();
        }
        return view;
    }
}
