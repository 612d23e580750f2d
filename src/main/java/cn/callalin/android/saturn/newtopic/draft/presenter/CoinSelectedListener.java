/*
 * Stores the coin amount picked in the coin grid on the bound draft, as the JSON form of a
 * TopicAskSubmitExtra.
 */
package cn.callalin.android.saturn.newtopic.draft.presenter;

import cn.callalin.android.saturn.core.data.TopicAskSubmitExtra;
import cn.callalin.android.saturn.core.ui.CoinGridView;

import com.alibaba.fastjson.JSON;

/**
 * CoinSelectedListener
 * 功能描述：选中金币后回调
 */

class CoinSelectedListener implements CoinGridView.CoinSelectListener {

    final NewTopicInfoPresenter presenter;
    CoinSelectedListener(NewTopicInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCoinSelected(int coin) {
        TopicAskSubmitExtra extra = new TopicAskSubmitExtra(coin);
        // The draft is reached through the presenter's model, so the info presenter must be bound
        // before a coin is picked, and each pick sets the extra data again.
        presenter.draftModel.draftData.getDraftEntity().setExtraData(JSON.toJSONString(extra));
    }
}
