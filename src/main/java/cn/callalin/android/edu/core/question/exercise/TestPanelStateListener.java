/*
 * Refreshes the test index list when its sliding panel opens. On reaching the expanded or anchored
 * state, it tells the adapter of the index view's recycler view that all data changed, so every
 * visible cell is rebound.
 */
package cn.callalin.android.edu.core.question.exercise;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.edu.core.question.common.view.QuestionIndexView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.jetbrains.annotations.Nullable;

public final class TestPanelStateListener implements SlidingUpPanelLayout.PanelSlideListener {
    final TestIndexPanel owner;

    @Override
    public void onPanelSlide(@Nullable View panel, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(@Nullable View panel, @Nullable SlidingUpPanelLayout.PanelState previousState, @Nullable SlidingUpPanelLayout.PanelState newState) {
        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED || newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
            QuestionIndexView indexView = TestIndexPanel.getIndexView(this.owner);
            // Each link in the chain (index view, recycler view, adapter) may be missing; any
            // missing link skips the refresh.
            RecyclerView recyclerView = indexView != null ? indexView.getRecyclerView() : null;
            if (recyclerView != null) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    TestPanelStateListener(TestIndexPanel owner) {
        this.owner = owner;
    }
}
