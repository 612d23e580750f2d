/*
 * Enters edit mode on a long press by applying the same label, adapter, drag label and drag/delete
 * changes as the edit button's entering branch. It does not check the current mode, so a long
 * press while already editing just applies them again.
 */
package cn.callalin.android.saturn.tag.subscribe.panel;

import android.view.View;

import cn.callalin.android.saturn.core.newly.channel.mvp.views.TagSubscribePanelViewImpl;

class EditModeLongClickListener implements View.OnLongClickListener {
    final /* synthetic */ SubscribePanelPresenter presenter;

    EditModeLongClickListener(SubscribePanelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        ((TagSubscribePanelViewImpl) this.presenter.view).getSubscribePanelEditBtn().setText("完成");
        this.presenter.subscribeAdapter.setEditMode(true);
        ((TagSubscribePanelViewImpl) this.presenter.view).getSubscribePanelDragLabel().setVisibility(0);
        this.presenter.callback.setDragEnabled(true);
        this.presenter.callback.setDeleteEnabled(true);
        // Returning true consumes the long press, so no ordinary click fires for the same gesture.
        return true;
    }
}
