/*
 * A Runnable that writes freshly fetched topic data into the ask-help model and then has the
 * presenter rebind the card from it; loadTopicData posts it once the API call returns.
 */
package cn.callalin.android.saturn.topiclist.hotlist;

import cn.callalin.android.saturn.core.topiclist.mvp.model.HotListAskHelpModel;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;

class AskHelpBindTask implements Runnable {
    final AskHelpPresenter presenter;
    final HotListAskHelpModel helpModel;
    final TopicListJsonData topicData;

    AskHelpBindTask(AskHelpPresenter askHelpPresenter, HotListAskHelpModel hotListAskHelpModel, TopicListJsonData topicListJsonData) {
        this.presenter = askHelpPresenter;
        this.helpModel = hotListAskHelpModel;
        this.topicData = topicListJsonData;
    }

    @Override
    public void run() {
        // The data must be stored before bind runs, because bind reads every field it shows from
        // the model's topic data.
        this.helpModel.setTopicData(this.topicData);
        this.presenter.bind(this.helpModel);
    }
}
