/*
 * Refreshes the exercise index panel when it opens. When the sliding panel reaches the expanded or
 * anchored state, the model's main data is bound into the panel that owns this listener.
 */
package cn.callalin.android.edu.core.question.exercise;

import android.view.View;

import cn.callalin.android.edu.core.question.common.data.QuestionIndexContentModel;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.jetbrains.annotations.Nullable;

public final class PanelExpandListener implements SlidingUpPanelLayout.PanelSlideListener {
    final QuestionIndexContentModel model;
    final ExerciseIndexPanel owner;

    @Override
    public void onPanelSlide(@Nullable View panel, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(@Nullable View panel, @Nullable SlidingUpPanelLayout.PanelState previousState, @Nullable SlidingUpPanelLayout.PanelState newState) {
        // Collapsed, hidden and dragging states are ignored, as are slide offsets, so binding
        // happens only once the panel has settled open.
        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED || newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
            this.owner.bindMainData(this.model.getMainData());
        }
    }

    PanelExpandListener(ExerciseIndexPanel owner, QuestionIndexContentModel model) {
        this.owner = owner;
        this.model = model;
    }
}
