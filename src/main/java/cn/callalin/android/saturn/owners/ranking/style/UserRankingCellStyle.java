/*
 * Builds a paging list adapter in which every row is a RowView, a horizontal LinearLayout bound by
 * a RowPresenter. The adapter reports three view types chosen by the model's class, but each type
 * creates the same view and presenter. The row's shape comes entirely from bind, which empties the
 * row and adds new text cells on every call.
 */
package cn.callalin.android.saturn.owners.ranking.style;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.owners.model.viewmodel.JXItemViewModel;
import cn.callalin.android.saturn.owners.ranking.mvp.viewmodel.UserRankingTipsViewModel;
import cn.callalin.android.saturn.owners.ranking.mvp.viewmodel.UserRankingTopViewModel;
import cn.callalin.android.saturn.owners.ranking.mvp.viewmodel.UserRankingViewModel;
import cn.callalin.android.ui.framework.mvp.BasePresenter;
import cn.callalin.android.ui.framework.mvp.MvpView;
import lib.ui.framework.paging.list.adapter.PagingListAdapter;
import lib.ui.framework.view.base.list.style.ListStyle;

/**
 * A user ranking's rows: its tip, the first three side by side, then one row a user; a tap on a
 * user opens their page.
 */
public class UserRankingCellStyle implements ListStyle {
    @Override
    public PagingListAdapter createAdapter() {
        return new PagingListAdapter<JXItemViewModel>() {
            @Override
            public int getViewTypeCount() {
                // Three types: 0 for tips, 1 for the top group, 2 for everything else; this count
                // must cover every value getItemViewType returns.
                return 3;
            }

            @Override
            public int getItemViewType(int position) {
                JXItemViewModel item = getItem(position);
                // Any item that is neither tips nor a top group lands in type 2, and bind then
                // casts it to UserRankingViewModel.
                return item instanceof UserRankingTipsViewModel ? 0 : item instanceof UserRankingTopViewModel ? 1 : 2;
            }

            @Override
            protected MvpView createView(ViewGroup parent, int viewType) {
                // One view class serves all three types, so a recycled row may arrive from a
                // different type than the one it is bound to.
                return new RowView(parent.getContext());
            }

            @Override
            protected BasePresenter createPresenter(MvpView view, int viewType) {
                return new RowPresenter((RowView) view);
            }
        };
    }

    static class RowView extends LinearLayout implements MvpView {
        RowView(Context context) {
            super(context);
            // Padding is given in raw pixels, not dp, so it looks smaller on denser screens.
            setPadding(32, 20, 32, 20);
            setGravity(Gravity.CENTER_VERTICAL);
        }

        @Override
        public View getView() {
            return this;
        }

        TextView add(CharSequence text, float weight) {
            TextView view = new TextView(getContext());
            view.setText(text);
            view.setGravity(Gravity.CENTER_VERTICAL);
            // Weight 0 gives a WRAP_CONTENT width (-2); any other weight gives width 0, so
            // weighted cells share the space left over. Height always wraps.
            addView(view, new LayoutParams(weight == 0 ? -2 : 0, -2, weight));
            return view;
        }
    }

    static class RowPresenter extends BasePresenter<RowView, JXItemViewModel> {
        RowPresenter(RowView view) {
            super(view);
        }

        @Override
        public void bind(JXItemViewModel model) {
            // Clearing the children and the listener matters because rows are recycled: a top row
            // reused for a user row would otherwise keep its three cells, and a tips row would
            // keep a stale tap target.
            view.removeAllViews();
            view.setOnClickListener(null);
            if (model instanceof UserRankingTipsViewModel) {
                view.add(((UserRankingTipsViewModel) model).content, 1).setTextColor(0xFF999999);
            } else if (model instanceof UserRankingTopViewModel) {
                // Each top entry gets weight 1, so three entries split the width into equal
                // thirds, each labelled like "NO.1", a line break, then the name.
                for (final UserRankingViewModel top : ((UserRankingTopViewModel) model).topList) {
                    TextView cell = view.add("NO." + top.rank + "\n" + top.user.getName(), 1);
                    cell.setGravity(Gravity.CENTER);
                    // The row itself stays unclickable here; only each cell opens its own user,
                    // since every loop pass captures its own final entry.
                    cell.setOnClickListener(v -> TagDetailNavigator.openUserProfile(top.user.getUserId()));
                }
            } else {
                final UserRankingViewModel user = (UserRankingViewModel) model;
                // Rank wraps its width with 32 px on its right, the name takes the remaining
                // space, and the label wraps at the far right.
                view.add(String.valueOf(user.rank), 0).setPadding(0, 0, 32, 0);
                view.add(user.user.getName(), 1);
                // A null label still adds an empty cell, so the columns keep their places; a
                // present label is parsed as HTML.
                view.add(user.label == null ? "" : Html.fromHtml(user.label), 0);
                view.setOnClickListener(v -> TagDetailNavigator.openUserProfile(user.user.getUserId()));
            }
        }
    }
}
