/*
 * Minimal RecyclerView view holder that keeps an extra view reference alongside the item view it
 * passes to the base class.
 */
package cn.callalin.android.edu.core.question.exercise;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemHolder extends RecyclerView.ViewHolder {
    final View view;

    ItemHolder(View view, View itemView) {
        super(itemView);
        this.view = view;
    }
}
