/*
 * bind fills the section through show, then sets up the action text, whose click only forwards to
 * the registered OnEditClickListener; this presenter never changes the model's edit flag itself.
 * In edit mode bindMoves is posted to the grid so it runs after layout, when view holders exist,
 * and each move swaps two items, refreshes the adapter and posts bindMoves again.
 */
package cn.callalin.android.saturn.core.user.medal.ui.presenter;

import java.util.Collections;
import java.util.List;

import cn.callalin.android.saturn.core.user.medal.adapter.MedalItemAdapter;
import cn.callalin.android.saturn.core.user.medal.mvp.model.MedalItemModel;
import cn.callalin.android.saturn.core.user.medal.mvp.model.MyOwnMedalModel;
import cn.callalin.android.saturn.core.user.medal.mvp.view.MyOwnMedalView;

/**
 * The signed-in user's medals; "排序" switches to edit mode, where each medal moves forward or
 * back, and "完成" ends it (the listener saves the order).
 */
public class MyOwnMedalPresenter extends MedalListPresenter<MyOwnMedalView, MyOwnMedalModel> {
    public interface OnEditClickListener {
        void onEditClick();
    }

    private OnEditClickListener onEditClickListener;

    public MyOwnMedalPresenter(MyOwnMedalView view) {
        super(view);
    }

    public void setOnEditClickListener(OnEditClickListener listener) {
        this.onEditClickListener = listener;
    }

    @Override
    public void bind(MyOwnMedalModel model) {
        show("我的勋章", "还没有勋章", model.getMedalDetailList(), model.isEditMode());
        // The action shows only with two or more medals, as one has nothing to reorder; the count
        // is read after show has refreshed the adapter.
        view.getActionView().setVisibility(adapter.getItemCount() > 1 ? android.view.View.VISIBLE : android.view.View.GONE);
        view.getActionView().setText(model.isEditMode() ? "完成" : "排序");
        view.getActionView().setOnClickListener(v -> {
            if (onEditClickListener != null) {
                onEditClickListener.onEditClick();
            }
        });
        if (model.isEditMode()) {
            view.getRecyclerView().post(this::bindMoves);
        }
    }

    /**
     * Wires the arrows of each position the adapter returns a holder for; positions without one
     * are skipped. Each listener captures its index at wiring time, which is why move has to
     * rewire after every swap.
     */
    private void bindMoves() {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            MedalItemAdapter.ViewHolder holder = adapter.getViewHolder(i);
            if (holder == null) {
                continue;
            }
            final int position = i;
            holder.itemView.findViewById(cn.callalin.android.saturn.R.id.move_up).setOnClickListener(v -> move(position, position - 1));
            holder.itemView.findViewById(cn.callalin.android.saturn.R.id.move_down).setOnClickListener(v -> move(position, position + 1));
        }
    }

    /**
     * Swaps the medal at from with its neighbour at to; out of range does nothing.
     */
    void move(int from, int to) {
        List<MedalItemModel> data = adapter.getData();
        // Only to is range-checked. Example: move-up on item 0 calls move(0, -1) and returns;
        // move-down on the last of 5 items calls move(4, 5) and returns; move-down on item 1 swaps
        // items 1 and 2.
        if (to < 0 || to >= data.size()) {
            return;
        }
        Collections.swap(data, from, to);
        adapter.notifyDataSetChanged();
        // Posted again so the listeners carry the new indices once the refreshed holders are laid
        // out.
        view.getRecyclerView().post(this::bindMoves);
    }
}
