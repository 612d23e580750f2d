package cn.callalin.android.saturn.tag.subscribe.panel;

import android.view.View;

import cn.callalin.android.saturn.core.newly.channel.mvp.views.TagSubscribePanelViewImpl;
import cn.callalin.android.saturn.tag.subscribe.sync.SubscribeManager;

/**
 * Puts a subscription panel on its view and starts it.
 */
public class SubscribePanelController {
    final SubscribePanelPresenter presenter;

    public SubscribePanelController(TagSubscribePanelViewImpl view) {
        presenter = new SubscribePanelPresenter(view);
        view.getSubscribePanelEditBtn().setOnClickListener(new EditButtonClickListener(this));
        presenter.load();
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Shown (again): follows the subscriptions once more, from the list as it is now.
                presenter.release();
                SubscribeManager.getInstance().addListener(presenter.changeListener);
                presenter.bind(SubscribeManager.getInstance().getSubscribeList(1));
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Closed: the manager lets go of the panel.
                presenter.release();
            }
        });
    }
}
