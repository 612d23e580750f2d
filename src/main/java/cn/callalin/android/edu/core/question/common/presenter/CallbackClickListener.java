/*
 * Adapts a Kotlin no-argument function into a view click listener; each click invokes the stored
 * function and ignores which view was clicked.
 */
package cn.callalin.android.edu.core.question.common.presenter;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class CallbackClickListener implements View.OnClickListener {
    final Function0 action;

    @Override
    public final void onClick(View view) {
        this.action.invoke();
    }

    CallbackClickListener(Function0 action) {
        this.action = action;
    }
}
