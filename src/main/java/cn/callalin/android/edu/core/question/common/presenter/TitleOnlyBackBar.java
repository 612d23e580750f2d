/*
 * Inflates a back-only title layout into a container supplied by the caller, and sets the layout's
 * back view to call a BackClickListener that is given this bar.
 */
package cn.callalin.android.edu.core.question.common.presenter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.callalin.android.edu.lib.R;

import org.jetbrains.annotations.Nullable;

public final class TitleOnlyBackBar {
    private final ViewGroup container;

    /**
     * Static accessor that exposes the private container to code outside this class.
     */
    public static final ViewGroup getContainer(TitleOnlyBackBar bar) {
        return bar.container;
    }

    public final void addBackButton() {
        ViewGroup viewGroup = this.container;
        // A null container makes addBackButton do nothing, so the bar can be built even when there
        // is no layout to fill.
        if (viewGroup == null) {
            return;
        }
        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.edu__question_title_only_back, viewGroup).findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
    }

    public TitleOnlyBackBar(@Nullable ViewGroup container) {
        this.container = container;
    }
}
