/*
 * Adapts a Kotlin no-argument function into a view click listener; each click runs the stored
 * function, and the clicked view is not used.
 */
package cn.callalin.android.edu.core.question.common.presenter;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class ThunkClickListener implements View.OnClickListener {
    final Function0 action;

    @Override
    public final void onClick(View view) {
        this.action.invoke();
    }

    ThunkClickListener(Function0 action) {
        this.action = action;
    }
}
