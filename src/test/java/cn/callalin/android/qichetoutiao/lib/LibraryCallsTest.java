/*
 * Checks three library parts in one pass against the local server. The set of article ids that
 * need no binding fills from the server on first query. An ad view whose position returns no ad
 * hides itself. The mobile-data warning dialog wires its left button to the given confirm action
 * and its right button to dismissal.
 */
package cn.callalin.android.qichetoutiao.lib;

import static cn.callalin.android.qichetoutiao.lib.NewsTesting.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.qichetoutiao.lib.dialog.CommonDialog;
import cn.callalin.android.qichetoutiao.lib.dialog.MobileDataWarningDialog;
import cn.callalin.android.qichetoutiao.lib.manager.views.AdScaleView;
import cn.callalin.android.qichetoutiao.lib.mvp.data.NoBindArticleIdManager;
import cn.callalin.android.sdk.advert.ad.AdOptions;
import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    /** The no-bind ids come from the server on first use; an ad position with no ad hides its view; the data warning. */
    @Test
    public void noBindIdsAdViewAndDataWarning() {
        NewsTesting.app(false);
        NoBindArticleIdManager ids = NoBindArticleIdManager.getInstance();
        // The first query starts the fetch and answers false before the data arrives, so the id is
        // asserted absent and then awaited.
        assertFalse(ids.containsArticleId(1002));
        waitFor(() -> ids.containsArticleId(1002));
        // 1001 is still absent after the load, so the set holds only what the server sent.
        assertFalse(ids.containsArticleId(1001));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdScaleView ad = new AdScaleView(activity);
        ad.requestAd(new AdOptions.Builder(236), null);
        // The wait requires INVISIBLE specifically, so a view that became GONE would fail it.
        waitFor(() -> ad.getVisibility() == View.INVISIBLE);

        // A one-element array lets the lambda record the click, because a local variable captured
        // by a lambda must be effectively final.
        boolean[] confirmed = {false};
        CommonDialog dialog = new CommonDialog(activity, 0);
        dialog.apply(activity, MobileDataWarningDialog.createMobileDataWarning(dialog, v -> confirmed[0] = true));
        dialog.show();
        dialog.findViewById(R.id.dialog_btn_left).performClick();
        assertTrue(confirmed[0]);
        dialog.findViewById(R.id.dialog_btn_right).performClick();
        // The right button must close the dialog; no callback is checked for it.
        assertFalse(dialog.isShowing());
    }
}
