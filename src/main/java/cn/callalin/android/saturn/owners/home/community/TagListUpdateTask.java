/*
 * Applies one loaded CommunityData to the fragment when posted. The tag list goes through
 * showTagList, then the history list is bound into historyView.
 */
package cn.callalin.android.saturn.owners.home.community;

import cn.callalin.android.saturn.owners.home.data.CommunityDataService;

class TagListUpdateTask implements Runnable {
    final CommunityFragment communityFragment;
    final CommunityDataService.CommunityData listData;

    TagListUpdateTask(CommunityFragment communityFragment, CommunityDataService.CommunityData listData) {
        this.communityFragment = communityFragment;
        this.listData = listData;
    }

    @Override
    public void run() {
        // This needs historyView to be set, so it relies on initViews having run before the task
        // executes.
        communityFragment.showTagList(listData.tagList);
        communityFragment.historyView.bind(listData.historyList);
    }
}
