/*
 * Runs favourites against the local edu endpoints for a logged-in user after an initial sync. One
 * test lists the favourite codes in a PageFragment with FavorIndexTitleLogic and removes the shown
 * one from the title bar. The other drives FavorButtonPresenter on a bare TextView from logged out
 * through adding and removing a favourite. Server state is read from EduEndpoints.favoriteCodes.
 */
package cn.callalin.android.edu;

import static cn.callalin.android.edu.EduTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.callalin.android.edu.core.question.common.fragment.PageFragment;
import cn.callalin.android.edu.core.question.common.presenter.FavorButtonPresenter;
import cn.callalin.android.edu.core.question.common.presenter.FavorIndexTitleLogic;
import cn.callalin.android.edu.core.question.sync.QuestionSync;
import cn.callalin.android.edu.core.question.sync.codes.FavoriteCodesSync;
import cn.callalin.android.edu.lib.R;
import localserver.EduEndpoints;

/** The favourites list's title bar and the favourite button, kept on the server. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    @Before
    public void setUp() {
        EduTesting.start();
        EduTesting.login();
        QuestionSync.sync();
    }

    /**
     * Reads text inside the fragment's view, null until the view exists.
     */
    private static String text(PageFragment fragment, int id) {
        return EduTesting.text(fragment.getView(), id);
    }

    @Test
    public void titleCountsAndRemovesTheShownFavourite() {
        PageFragment fragment = EduTesting.pages(FavoriteCodesSync.INSTANCE::getFavoriteCodes);
        fragment.addLogic(new FavorIndexTitleLogic());
        EduTesting.host(fragment);
        // setUp's sync leaves two favourites; the title shows position 1 of 2, with right and
        // wrong counts of 1 each.
        waitFor(() -> "1/2".equals(text(fragment, R.id.index)) && "1".equals(text(fragment, R.id.right)));
        assertEquals("1", text(fragment, R.id.wrong));

        fragment.getMainData().getViewPager().setCurrentItem(1);
        waitFor(() -> "2/2".equals(text(fragment, R.id.index)));
        // Removing the second favourite leaves 1/1, and the server then holds only q1001.
        fragment.getView().findViewById(R.id.remove).performClick();
        waitFor(() -> "1/1".equals(text(fragment, R.id.index)));
        assertEquals(Arrays.asList("q1001"), Arrays.asList(EduEndpoints.favoriteCodes.toArray()));
    }

    @Test
    public void buttonAsksForLoginThenToggles() {
        // Logs out after setUp's login so the first tap meets the login check.
        cn.callalin.android.account.AccountManager.getInstance().logout();
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(button);
        FavorButtonPresenter presenter = new FavorButtonPresenter(button);
        presenter.showCode("q1002");
        assertEquals("收藏", button.getText().toString());
        button.performClick();
        // A tap while logged out only shows the login toast.
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        // Logging in, with no further tap, turns the button to its favourited text and adds q1002
        // on the server, so the earlier tap is carried out after login.
        EduTesting.login();
        waitFor(() -> "已收藏".equals(button.getText().toString()));
        assertTrue(EduEndpoints.favoriteCodes.contains("q1002"));

        // A second tap removes the favourite on the server and toasts the removal text.
        button.performClick();
        waitFor(() -> "收藏".equals(button.getText().toString()));
        assertTrue(!EduEndpoints.favoriteCodes.contains("q1002"));
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
    }
}
