/*
 * Keeps a page counter, a hasMore flag and one item list shared with its adapter. loadHistory
 * resets or checks that state and hands a FetchHistoryRunnable to the background executor.
 * HistoryResultRunnable applies results through the shared list and the static accessors. Each
 * resume starts a full reload from page 1.
 */
package cn.callalin.android.jifen.lib.taskcenter.presenter.impl;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.config.CallalinFragment;
import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.data.JifenHistoryItem;
import cn.callalin.android.ui.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The coin history, newest first, a page at a time; reloaded when shown or pulled down.
 */
public class JifenHistoryFragment extends CallalinFragment {
    private HistoryView historyView;
    /**
     * Pages count from 1, and a reload sets this back to 1.
     */
    private int page = 1;
    /**
     * Starts true so that the first load is sent. Once it is false, load-more requests stop at the
     * no-more footer.
     */
    private boolean hasMore = true;
    /**
     * Same list object the adapter reads, so changes show after notifyDataSetChanged.
     */
    final List<JifenHistoryItem> items = new ArrayList<>();
    final HistoryAdapter adapter = new HistoryAdapter(items);

    static int getPage(JifenHistoryFragment fragment) {
        return fragment.page;
    }

    static void setPage(JifenHistoryFragment fragment, int page) {
        fragment.page = page;
    }

    static void setHasMore(JifenHistoryFragment fragment, boolean hasMore) {
        fragment.hasMore = hasMore;
    }

    static boolean hasMore(JifenHistoryFragment fragment) {
        return fragment.hasMore;
    }

    static HistoryView getHistoryView(JifenHistoryFragment fragment) {
        return fragment.historyView;
    }

    /**
     * With reload true, paging restarts at page 1 and hasMore is reopened. With reload false this
     * is a load-more, which fetches only while hasMore holds; otherwise it just shows the no-more
     * footer and returns.
     */
    static void loadHistory(JifenHistoryFragment fragment, boolean reload) {
        if (reload) {
            fragment.page = 1;
            fragment.hasMore = true;
        } else if (!fragment.hasMore) {
            fragment.historyView.getHistoryListView().setNoMore(true);
            return;
        }
        CallalinConfig.execute(new FetchHistoryRunnable(fragment, reload));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the list view in code; it is the fragment's root, and HistoryView wraps it for
        // the static accessor.
        XRecyclerView listView = new XRecyclerView(inflater.getContext());
        listView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        listView.setAdapter(adapter);
        listView.setLoadingListener(new HistoryLoadListener(this));
        historyView = new HistoryView(listView);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including a return from another screen, restarts the history from page 1.
        loadHistory(this, true);
    }

    static class HistoryView {
        private final XRecyclerView listView;

        HistoryView(XRecyclerView listView) {
            this.listView = listView;
        }

        XRecyclerView getHistoryListView() {
            return listView;
        }
    }

    static class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<JifenHistoryItem> items;

        HistoryAdapter(List<JifenHistoryItem> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // Padding is given in raw pixels, not dp.
            row.setPadding(24, 16, 24, 16);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            JifenHistoryItem item = items.get(position);
            ((TextView) holder.itemView).setText(holder.itemView.getContext().getString(R.string.jifen__history_row,
                    item.getTitle(), item.getScore() > 0 ? "+" + item.getScore() : String.valueOf(item.getScore()),
                    DateFormat.format("yyyy-MM-dd HH:mm", item.getCreateTime())));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
