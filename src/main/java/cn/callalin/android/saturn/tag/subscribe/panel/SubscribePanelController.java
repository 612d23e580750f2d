package cn.callalin.android.saturn.tag.subscribe.panel;

import cn.callalin.android.saturn.core.newly.channel.mvp.views.TagSubscribePanelViewImpl;

/**
 * Puts a subscription panel on its view and starts it.
 */
public class SubscribePanelController {
    final SubscribePanelPresenter presenter;

    public SubscribePanelController(TagSubscribePanelViewImpl view) {
        presenter = new SubscribePanelPresenter(view);
        view.getSubscribePanelEditBtn().setOnClickListener(new EditButtonClickListener(this));
        presenter.load();
    }
}
