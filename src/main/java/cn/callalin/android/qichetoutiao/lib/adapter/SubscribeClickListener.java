/*
 * Click handler that reads the subscribe id and current subscribed flag from the text view's tags
 * and runs a SubscribeRequest on CallalinConfig's executor.
 */
package cn.callalin.android.qichetoutiao.lib.adapter;

import android.view.View;
import android.widget.TextView;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.qichetoutiao.lib.R;

class SubscribeClickListener implements View.OnClickListener {
    final ArticleListAdapter adapter;
    final TextView textView;

    SubscribeClickListener(ArticleListAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    public void onClick(View view) {
        Long subscribeId = (Long) this.textView.getTag(R.id.toutiao__tag_data);
        Boolean subscribed = (Boolean) this.textView.getTag(R.id.toutiao__tag_item);
        // The flag tag is stored by SubscribeUiUpdater. Until it is set, or while the id tag is
        // missing, clicks do nothing.
        if (subscribeId != null && subscribed != null) {
            CallalinConfig.execute(new SubscribeRequest(this, subscribed, subscribeId));
        }
    }
}
