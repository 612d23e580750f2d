/*
 * Drives drag and swipe on the subscribed-tags list; both stay off until the presenter turns them
 * on for edit mode. A drag reorders the adapter's items. A swipe unsubscribes through the
 * presenter, but only when the item allows it.
 */
package cn.callalin.android.saturn.tag.subscribe.panel;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * In edit mode the user's tags can be dragged into another order and swiped away.
 */
class SubscribeDragCallback extends ItemTouchHelper.Callback {
    final SubscribePanelPresenter presenter;
    private boolean dragEnabled;
    private boolean deleteEnabled;

    SubscribeDragCallback(SubscribePanelPresenter presenter) {
        this.presenter = presenter;
    }

    void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    void setDeleteEnabled(boolean deleteEnabled) {
        this.deleteEnabled = deleteEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int all = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // When enabled, drag may go in any direction, while the removing swipe is limited to up
        // and down.
        return makeMovementFlags(dragEnabled ? all : 0, deleteEnabled ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        presenter.subscribeAdapter.move(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        // Items that may not be unsubscribed are redrawn instead, which puts the swiped cell back
        // in place.
        if (presenter.subscribeAdapter.getSubscribeItems().get(position).allowUnSubscribe) {
            presenter.removeSubscribeAt(position);
        } else {
            presenter.subscribeAdapter.notifyItemChanged(position);
        }
    }
}
