/*
 * Drives an add/remove channel button for one search text. The constructor calls init, which
 * disables the button and runs SubscribeCheckTask. SubscribeStateUpdater later calls
 * updateSubscribeState, which sets the label and attaches SubscribeClickListener. A click leads to
 * remove or to subscribeCategory, which runs AddCategoryTask. A static map of soft references,
 * keyed by id, lets one helper re-init the others after a change.
 */
package cn.callalin.android.qichetoutiao.lib.search;

import android.content.Intent;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.qichetoutiao.lib.EasterEggSwitch;
import cn.callalin.android.qichetoutiao.lib.api.SearchApi;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class SubscribeButtonHelper {

    final TextView subscribe;
    final String searchText;
    final String eventName;
    boolean subscribed;


    /**
     * Shared by all helpers; a new helper with an id already present replaces the older entry, and
     * soft references let unused helpers be collected.
     */
    private static Map<Integer, SoftReference<SubscribeButtonHelper>> instances = new HashMap<>();
    private final boolean isFromCategoryEdit;
    private final int id;

    public SubscribeButtonHelper(TextView subscribe, String searchText, String eventName, int id, boolean isFromCategoryEdit) {
        this.subscribe = subscribe;
        this.searchText = searchText;
        this.eventName = eventName;
        this.isFromCategoryEdit = isFromCategoryEdit;
        this.id = id;
        init();
        // Registered after init so this helper is in the map for later broadcasts.
        instances.put(id, new SoftReference<>(this));
    }


    /**
     * @param categoryId 当前添加频道的id，大于0时才放入广播
     */
    final void broadcastCategoryChange(long categoryId) {
        if (CollectionUtils.isNotEmpty(instances.values())) {
            for(Map.Entry<Integer, SoftReference<SubscribeButtonHelper>> entry : instances.entrySet()) {
                SoftReference<SubscribeButtonHelper> helper = entry.getValue();
                if (helper != null) {
                    SubscribeButtonHelper item = helper.get();
                    // Skips this helper itself, because AddChannelSuccessTask has already called
                    // init on it, and skips entries whose helpers were collected.
                    if (item != null && item != this) {
                        item.init();
                    }
                }
            }
        }

        Intent intent = new Intent();
        //由于编辑分类与搜索添加复用这个工具类
        if (this.isFromCategoryEdit) {
            intent.setAction("cn.callalin.android.qichetoutiao.add_manual_category");
            // An id of 0 or less sends the broadcast with no id extra.
            if (categoryId > 0) {
                intent.putExtra("add_category_id", categoryId);
            }
        } else {
            intent.setAction("cn.callalin.android.qichetoutiao.change.category.data");
            if (categoryId > 0) {
                intent.putExtra("clicked_category_id", categoryId);
            }
        }
        LocalBroadcastManager.getInstance(CallalinConfig.getContext()).sendBroadcast(intent);
    }

    /**
     * Ids come from a stored counter floored at 1000000 and raised by 10 per call. For example, a
     * stored 0 gives 1000010, and the next call gives 1000020; the new value is stored before it
     * is returned.
     */
    static long nextManualCategoryId() {
        long pre = EasterEggSwitch.getLongValue("__manual_category_id");
        if (pre < 1000000) {
            pre = 1000000;
        }
        pre = pre + 10;
        EasterEggSwitch.setLongValue("__manual_category_id", pre);
        return pre;
    }

    final void submitSearchText() {
        new SearchApi().recordSearch(searchText);
    }

    final void updateSubscribeState(boolean subscribed) {
        // A helper built without a button keeps no state here, so subscribed stays false.
        if (subscribe == null) {
            return;
        }
        this.subscribed = subscribed;
        subscribe.setEnabled(true);
        if (this.subscribed) {
            subscribe.setText("移除频道");

        } else {
            // Only id 2 gets the "+" prefix on the add label.
            if (id == 2) {
                subscribe.setText("+ 添加频道");
            } else {
                subscribe.setText("添加频道");
            }
        }
        // A new listener replaces the old one on each update, and it reads subscribed at click
        // time.
        subscribe.setOnClickListener(new SubscribeClickListener(this));
    }

    final void init() {
        if (subscribe == null) {
            return;
        }
        // The button stays disabled until updateSubscribeState re-enables it, which blocks clicks
        // while the check runs.
        subscribe.setEnabled(false);
        CallalinConfig.execute(new SubscribeCheckTask(this));
    }

    final void remove() {
        CallalinConfig.execute(new RemoveSubscribeTask(this));
    }

    public void subscribeCategory() {
        CallalinConfig.execute(new AddCategoryTask(this));
    }


}
