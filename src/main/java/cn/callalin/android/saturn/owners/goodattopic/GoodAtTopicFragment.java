/*
 * Builds two sections in code, car series (primary) and other topics (secondary), each with a
 * title, an empty note and a list of rows. It loads both lists from the server on a background
 * task and hands the result back through ToastUtils.post. Each row shows the tag name, a delete
 * label wired to a primary or secondary delete listener, and a divider with the id
 * bottom_divider_line. primaryTags and secondaryTags hold the items last shown, which
 * getTopicCount adds up.
 */
package cn.callalin.android.saturn.owners.goodattopic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.config.BaseFragment;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.core.utils.ExceptionUtils;
import cn.callalin.android.saturn.owners.model.viewmodel.GoodItemViewModel;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * The topics the signed-in user is good at: car series (primary) and other tags (secondary), each
 * taken out by its delete button.
 */
public class GoodAtTopicFragment extends BaseFragment {
    /**
     * The items last shown for each section; show replaces them all at once.
     */
    final List<Object> primaryTags = new ArrayList<>();
    final List<Object> secondaryTags = new ArrayList<>();
    LinearLayout primaryTagLayout;
    LinearLayout secondaryTagLayout;
    View primaryEmptyView;
    View secondaryEmptyView;
    final Presenter presenter = new Presenter();

    /** Saves the user's good-at topics on the server. */
    class Presenter {
        void deletePrimaryTag(String tagId) {
            delete(tagId);
        }

        void deleteSecondaryTag(String tagId) {
            delete(tagId);
        }

        /**
         * Both tag kinds go to the same delete call, run through CallalinConfig.execute; a failure
         * is reported and shown as a toast. Nothing here changes the rows or the tag lists.
         */
        private void delete(final String tagId) {
            CallalinConfig.execute(() -> {
                try {
                    new Api().delete(tagId);
                } catch (Exception e) {
                    ErrorReporter.e(e);
                    ToastUtils.showToast(ExceptionUtils.describe(e));
                }
            });
        }
    }

    static class Api extends BaseApi {
        /**
         * Returns the data object whose primary and secondary arrays load reads.
         */
        JSONObject list() throws Exception {
            return httpGet("/api/open/user/adept-tags.htm").getData();
        }

        void delete(String tagId) throws Exception {
            post("/api/open/user/adept-tag-delete.htm", "tagId", tagId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        primaryEmptyView = section(root, "擅长车系", "还没有擅长的车系");
        primaryTagLayout = list(root);
        secondaryEmptyView = section(root, "擅长话题", "还没有擅长的话题");
        secondaryTagLayout = list(root);
        // load starts while the view is being built; the fields it fills are set above, so they
        // exist by the time the result is shown.
        load();
        return root;
    }

    /**
     * Adds a title and an empty note to root and returns the note, whose visibility show switches.
     */
    private View section(LinearLayout root, String title, String empty) {
        TextView titleView = new TextView(root.getContext());
        titleView.setText(title);
        titleView.setPadding(32, 24, 32, 8);
        root.addView(titleView);
        TextView emptyView = new TextView(root.getContext());
        emptyView.setText(empty);
        emptyView.setPadding(32, 8, 32, 8);
        emptyView.setTextColor(0xFF999999);
        root.addView(emptyView);
        return emptyView;
    }

    private LinearLayout list(LinearLayout root) {
        LinearLayout layout = new LinearLayout(root.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        root.addView(layout);
        return layout;
    }

    private void load() {
        CallalinConfig.execute(() -> {
            try {
                final JSONObject data = new Api().list();
                ToastUtils.post(() -> {
                    // isAdded skips a result that arrives after the fragment has left its
                    // activity.
                    if (isAdded()) {
                        show(data.getJSONArray("primary").toJavaList(GoodItemViewModel.class), primaryTags, primaryTagLayout, primaryEmptyView, true);
                        show(data.getJSONArray("secondary").toJavaList(GoodItemViewModel.class), secondaryTags, secondaryTagLayout, secondaryEmptyView, false);
                    }
                });
            } catch (Exception e) {
                ErrorReporter.e(e);
            }
        });
    }

    /**
     * Clears the section before rebuilding it, so calling this twice leaves no duplicate rows.
     */
    private void show(List<GoodItemViewModel> items, List<Object> tags, LinearLayout layout, View emptyView, boolean primary) {
        tags.clear();
        tags.addAll(items);
        layout.removeAllViews();
        for (GoodItemViewModel item : items) {
            LinearLayout row = new LinearLayout(layout.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            LinearLayout line = new LinearLayout(layout.getContext());
            line.setPadding(32, 20, 32, 20);
            TextView name = new TextView(layout.getContext());
            name.setText(item.tagName);
            // Weight 1 with zero width lets the name take all the space left of the delete label.
            line.addView(name, new LinearLayout.LayoutParams(0, -2, 1));
            TextView delete = new TextView(layout.getContext());
            delete.setText("删除");
            line.addView(delete);
            row.addView(line);
            View divider = new View(layout.getContext());
            divider.setId(R.id.bottom_divider_line);
            divider.setBackgroundColor(0xFFE5E5E5);
            row.addView(divider, new LinearLayout.LayoutParams(-1, 1));
            // Each listener gets the fragment, the item and the row view.
            delete.setOnClickListener(primary ? new PrimaryTagDeleteListener(this, item, row) : new SecondaryTagDeleteListener(this, item, row));
            layout.addView(row);
        }
        // Exactly one of the list and the empty note is visible: an empty list hides the list and
        // shows the note.
        layout.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Counts what was last shown; before the first result it is 0.
     */
    public int getTopicCount() {
        return primaryTags.size() + secondaryTags.size();
    }

    public void onPageFinish() {
    }

    @Override
    public String getStatName() {
        return "擅长话题";
    }
}
