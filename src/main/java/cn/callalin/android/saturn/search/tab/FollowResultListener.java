/*
 * Keeps the follow state of shown search results in step with the follow outcomes that
 * FollowingManager reports. It scans the fragment's adapter data and changes the first user item
 * whose id matches, in place.
 */
package cn.callalin.android.saturn.search.tab;

import cn.callalin.android.saturn.core.manager.FollowingManager;
import cn.callalin.android.saturn.core.newly.search.mvp.model.SearchContentModel;
import cn.callalin.android.saturn.core.newly.search.mvp.model.SearchItemModel;
import cn.callalin.android.saturn.core.newly.search.mvp.model.SearchUserItemModel;

class FollowResultListener implements FollowingManager.OnAttentionListener {
    final SearchResultFragment fragment;

    FollowResultListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int attentionId, String userId, boolean succ) {
        // Results can arrive after the fragment has left its activity, and those calls are
        // ignored.
        if (!fragment.isAdded()) return;
        if (succ && fragment.adapter != null && fragment.adapter.getData() != null) {
            for (SearchItemModel searchItemModel : fragment.adapter.getData()) {
                SearchContentModel model = searchItemModel.model;
                if (model instanceof SearchUserItemModel) {
                    SearchUserItemModel user = (SearchUserItemModel) model;
                    if (user.userId.equals(userId)) {
                        // Attention id 1 marks the user as followed and adds one to the count, and
                        // id 2 reverses both. Any other id leaves the item as it is but still ends
                        // the scan.
                        if (attentionId == 1) {
                            user.following = true;
                            user.followCount++;
                        } else if (attentionId == 2) {
                            user.following = false;
                            user.followCount--;
                        }
                        return;
                    }
                }
            }
        }
    }
}
