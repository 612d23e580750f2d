/*
 * Receives list-related broadcasts for a NewsFragment and routes each action by name, ignoring all
 * of them once the fragment is destroyed. Refresh requests reload only the current tab; the two
 * subscription actions start SubscribeUpdateTask on the category -1 list; a "not interested"
 * message deletes one matching item from the adapter; any other action goes to handleBroadcast.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.callalin.android.core.api.async.ApiTasks;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.news.nointeresting.DeleteItemMsg;

import java.util.List;

class NewsListActionReceiver extends BroadcastReceiver {
    final NewsFragment newsFragment;

    NewsListActionReceiver(NewsFragment newsFragment) {
        this.newsFragment = newsFragment;
    }

    public void onReceive(Context context, Intent intent) {
        if (!this.newsFragment.isDestroyed()) {
            if ("refresh_list_view".equals(intent.getAction())) {
                // A missing tabIndex extra reads as -1, so it matches only a fragment whose
                // tabIndex is -1.
                if (this.newsFragment.isCurrentTab && intent.getIntExtra("tabIndex", -1) == this.newsFragment.tabIndex) {
                    this.newsFragment.refreshList();
                }
            } else if (!"cn.callalin.android.qichetoutiao.update_subscribe_ids".equals(intent.getAction())) {
                // Both subscription actions end in the same category -1 check and
                // SubscribeUpdateTask.
                if (!"cn.callalin.android.qichetoutiao.sync_subscribe".equals(intent.getAction())) {
                    DeleteItemMsg deleteItemMsg;
                    if ("action_no_interesting_news".equals(intent.getAction())) {
                        deleteItemMsg = (DeleteItemMsg) intent.getSerializableExtra("key_no_interesting_news_msg");
                        List<ArticleListEntity> data = this.newsFragment.adapter.getData();
                        // With empty data or no message the receiver returns without refreshing
                        // the adapter.
                        if (CollectionUtils.isNotEmpty(data) && deleteItemMsg != null) {
                            long j;
                            // The message names either an article or a card, so the id to match
                            // and the id read from each item must come from the same kind.
                            if (deleteItemMsg.isArticle()) {
                                j = deleteItemMsg.articleId;
                            } else {
                                j = deleteItemMsg.cardId;
                            }
                            // Only the first match is removed: with card ids [5, 7, 7] and card id
                            // 7, index 1 goes and the second 7 stays.
                            for (int i = 0; i < data.size(); i++) {
                                long articleId;
                                if (deleteItemMsg.isArticle()) {
                                    articleId = data.get(i).getArticleId();
                                } else {
                                    articleId = data.get(i).cardId;
                                }
                                if (articleId == j) {
                                    data.remove(i);
                                    break;
                                }
                            }
                            // Runs even when nothing matched, redrawing the unchanged list.
                            this.newsFragment.adapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    }
                    this.newsFragment.handleBroadcast(intent);
                } else if (((NewsListBase) this.newsFragment).categoryId == -1) {
                    ApiTasks.execute(new NewsFragment.SubscribeUpdateTask(this.newsFragment));
                }
            } else if (((NewsListBase) this.newsFragment).categoryId == -1) {
                ApiTasks.execute(new NewsFragment.SubscribeUpdateTask(this.newsFragment));
            }
        }
    }
}
