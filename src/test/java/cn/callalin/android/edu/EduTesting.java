/*
 * Shared helpers for the exam engine tests. start brings up the local server, initialises config,
 * logs out and empties the record and group-extra tables, so each test begins with no answers and
 * no user; login then sets a user with a fixed id. waitFor, row and count let tests wait on
 * asynchronous loading and tap list rows. pages builds a PageFragment fed by a code supplier, and
 * host attaches that fragment to a fresh activity.
 */
package cn.callalin.android.edu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.edu.core.question.QuestionIndexJsonData;
import cn.callalin.android.edu.core.question.common.data.QuestionIndexItemJsonData;
import cn.callalin.android.edu.core.question.common.fragment.PageFragment;
import cn.callalin.android.edu.core.question.sync.dao.DatabaseHolder;
import localserver.LocalServer;

/** What the exam engine's tests share: the local server, an empty store, waiting, lists. */
final class EduTesting {
    static void start() {
        LocalServer.start();
        CallalinConfig.init(RuntimeEnvironment.getApplication(), false);
        AccountManager.getInstance().logout();
        // A null where clause deletes every row of the table.
        DatabaseHolder.getDatabase().delete("t_record", null, null);
        DatabaseHolder.getDatabase().delete("t_group_extra", null, null);
    }

    static void login() {
        // Only the id is set before the account is marked as logged in.
        AuthUser user = new AuthUser();
        user.setCallalinId("20001");
        AccountManager.getInstance().loginSucceed(user);
    }

    static void waitFor(BooleanSupplier done) {
        // Up to 400 rounds, each advancing the main looper 10 ms and sleeping 5 ms; the assertion
        // afterwards fails with "timed out" if done is still false.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException ignored) {
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The list laid out, so its rows exist; row i tapped. */
    static View row(RecyclerView list, int i) {
        // An exact 480 by 1600 measure and layout makes the RecyclerView bind its visible rows,
        // without which findViewHolderForAdapterPosition returns null; a row below that height
        // still gives null and throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The text of the view with the id under root, null while there is none. */
    static String text(View root, int id) {
        // Returns null for a missing root, a missing view or a view that is not a TextView, so
        // waitFor conditions can call it before the page exists.
        View view = root == null ? null : root.findViewById(id);
        return view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText().toString() : null;
    }

    static int count(RecyclerView list) {
        // -1 without an adapter tells not-yet-set apart from an empty list.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** A question list of the codes in a host screen; codes() is read on each load. */
    static PageFragment pages(CodesSource codes) {
        PageFragment fragment = new PageFragment();
        // codes() is called inside the source, so each load sees the list as it is then; every
        // item is put in chapter c1.
        fragment.setIndexSource(() -> {
            List<QuestionIndexItemJsonData> items = new ArrayList<>();
            for (String code : codes.codes()) {
                items.add(new QuestionIndexItemJsonData(code, "c1", "第一章"));
            }
            return new QuestionIndexJsonData(0, items);
        });
        return fragment;
    }

    static FragmentActivity host(PageFragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so it has a view when host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /**
     * Like a Supplier but allowed to throw, so getters such as FavoriteCodesSync's can be passed
     * as method references.
     */
    interface CodesSource {
        List<String> codes() throws Exception;
    }
}
