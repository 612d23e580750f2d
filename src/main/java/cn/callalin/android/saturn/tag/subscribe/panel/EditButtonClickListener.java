/*
 * Toggles the subscribe panel between normal and edit mode on each tap, reading the current mode
 * from the presenter's subscribe adapter. The button label, drag label, adapter mode and the
 * callback's drag and delete switches always change together. Only the exit branch calls
 * saveSubscribeOrder, so reordering done while editing is saved when the user leaves edit mode.
 */
package cn.callalin.android.saturn.tag.subscribe.panel;

import android.view.View;

import cn.callalin.android.saturn.core.newly.channel.mvp.views.TagSubscribePanelViewImpl;

class EditButtonClickListener implements View.OnClickListener {
    final /* synthetic */ SubscribePanelController controller;

    EditButtonClickListener(SubscribePanelController controller) {
        this.controller = controller;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!this.controller.presenter.subscribeAdapter.isInEditMode()) {
            ((TagSubscribePanelViewImpl) this.controller.presenter.view).getSubscribePanelEditBtn().setText("完成");
            this.controller.presenter.subscribeAdapter.setEditMode(true);
            ((TagSubscribePanelViewImpl) this.controller.presenter.view).getSubscribePanelDragLabel().setVisibility(0);
            this.controller.presenter.callback.setDragEnabled(true);
            this.controller.presenter.callback.setDeleteEnabled(true);
            return;
        }
        ((TagSubscribePanelViewImpl) this.controller.presenter.view).getSubscribePanelEditBtn().setText("排序/删除");
        this.controller.presenter.subscribeAdapter.setEditMode(false);
        ((TagSubscribePanelViewImpl) this.controller.presenter.view).getSubscribePanelDragLabel().setVisibility(4);
        this.controller.presenter.callback.setDragEnabled(false);
        this.controller.presenter.callback.setDeleteEnabled(false);
        this.controller.presenter.saveSubscribeOrder();
    }
}
