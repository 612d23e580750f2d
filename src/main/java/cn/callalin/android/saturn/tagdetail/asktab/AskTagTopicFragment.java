/*
 * Topic list fragment for the ask tag, showing solved and unsolved question tabs either for the
 * tag itself or for a school. parseParams must run first: it puts the bundle's params into both
 * params and the inherited tagListParams, and the other methods read those fields. In school mode,
 * fetchTagDetail also caches the ask tag's own detail in tagDetailData. initShowTabs then takes
 * its tab list from that cached detail instead of the loaded params, and falls back to a default
 * pair of tabs. The publish button opens an ask dialog filled with the tag's asker count and
 * reward amount.
 */
package cn.callalin.android.saturn.tagdetail.asktab;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.shared.api.TagApiClient;
import cn.callalin.android.saturn.base.topic.convert.TopicItemConverter;
import cn.callalin.android.saturn.module.common.AskDialog;
import cn.callalin.android.saturn.core.newly.channel.model.TagData;
import cn.callalin.android.saturn.core.topiclist.fragment.AskTopicListFragment;
import cn.callalin.android.saturn.core.topiclist.fragment.BaseTopicListFragment;
import cn.callalin.android.saturn.core.topiclist.mvp.model.TagListParams;
import cn.callalin.android.saturn.core.topiclist.mvp.subtab.TagSubTab;
import cn.callalin.android.saturn.platform.SaturnManager;
import cn.callalin.android.saturn.support.adapter.TagTopicAdapter;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.saturn.sdk.model.TopicItemViewModel;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;
import lib.ui.framework.paging.list.adapter.PagingListAdapter;

import java.util.ArrayList;
import java.util.List;

public class AskTagTopicFragment extends BaseTopicListFragment {

    private TagTopicAdapter adapter;

    protected TagDetailJsonData tagDetailData;

    protected AskTopicListFragment.AskTagTopicListParams params;

    /**
     * Both counts stay 0 when the params, the tag detail or its ask info are missing, so the
     * dialog can still open before any detail has loaded.
     */
    public void showAskDialog() {
        int peopleCount = 0, rewardValue = 0;
        TagListParams localParam = tagListParams;
        if (localParam != null) {
            TagDetailJsonData tagDetailJsonData = localParam.getTagDetailJsonData();
            if (tagDetailJsonData != null && tagDetailJsonData.getAskTagInfo() != null) {
                peopleCount = tagDetailJsonData.getAskTagInfo().getAskUserCount();
                rewardValue = tagDetailJsonData.getAskTagInfo().getRewardMoney();
            }
        }
        AskDialog askDialog = new AskDialog(getActivity(), peopleCount, rewardValue);
        askDialog.show();
    }

    @Override
    protected void onInflated(View view, Bundle savedInstanceState) {
        super.onInflated(view, savedInstanceState);
        setTitle("");
    }

    @Override
    protected void applyVisibility(View view, boolean animation) {
        super.applyVisibility(view, animation);
        // Hides the whole view whenever the global config turns the ask view off, overriding the
        // visibility the superclass just set.
        if (!SaturnManager.getInstance().getConfig().askViewEnabled) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initShowTabs(TagListParams params) {
        super.initShowTabs(params);
        // Creates a Config when it is missing, so the setShowTabs call at the end never hits a
        // null config.
        if (params.getTagDetailJsonData().getConfig() == null) {
            params.getTagDetailJsonData().setConfig(new TagDetailJsonData.Config());
        }
        List<Integer> currentTabs = null;
        // When a school-mode fetch cached the ask tag's detail, its tab list is used; a missing
        // config there leaves the list null, and the defaults below apply.
        if (tagDetailData != null) {
            if (tagDetailData.getConfig() != null) {
                currentTabs = tagDetailData.getConfig().getShowTabs();
            }
        } else {
            currentTabs = params.getTagDetailJsonData().getConfig().getShowTabs();
        }
        // A null or empty list gets a default pair: the school solved and unsolved tabs when the
        // school code is above 0, otherwise the plain ones. Example: school code 0 and no
        // configured tabs gives TAB_ASK_SOLVED then TAB_ASK_UNSOLVED.
        if (CollectionUtils.isEmpty(currentTabs)) {
            currentTabs = new ArrayList<>();
            if (this.params.getSchoolCode() > 0) {
                currentTabs.add(TagSubTab.TAB_ASK_SCHOOL_SOLVED.getType());
                currentTabs.add(TagSubTab.TAB_ASK_SCHOOL_UNSOLVED.getType());
            } else {
                currentTabs.add(TagSubTab.TAB_ASK_SOLVED.getType());
                currentTabs.add(TagSubTab.TAB_ASK_UNSOLVED.getType());
            }
        }
        params.getTagDetailJsonData().getConfig().setShowTabs(currentTabs);
        // The tab views are built by InitTabsRunnable, which is handed to ToastUtils.post only
        // after the config above has been written.
        ToastUtils.post(new InitTabsRunnable(this));
    }

    @Override
    protected List<TopicItemViewModel> convertToItems(PageModel pageModel) {
        // Conversion uses the fragment's params field, not an argument, together with the items
        // currently held by dataSource.
        return TopicItemConverter.convert(pageModel, params.getTagDetailJsonData(), params.getSchoolCode(), params.getSelectedTag(), params.getHideTabs(), dataSource.getData());
    }

    @Override
    protected TagDetailJsonData fetchTagDetail(long tagId) throws InternalException, ApiException, HttpException {
        // School mode makes two requests in order and ignores tagId: the ask tag's detail is
        // cached for initShowTabs, and the school's detail is returned.
        if (params.getSchoolCode() > 0) {
            // School mode: keep the ask tag's detail for the tab config, show the school's tag detail
            this.tagDetailData = new TagApiClient().getTagDetail(TagData.getAskTagId());
            return new TagApiClient().getSchoolTagDetail(String.valueOf(params.getSchoolCode()));
        }
        return new TagApiClient().getTagDetail(tagId);
    }

    @Override
    protected PagingListAdapter<TopicItemViewModel> createAdapter() {
        // The adapter is kept in a field as well as being returned to the superclass.
        adapter = new TagTopicAdapter(true, false, listener);
        return adapter;
    }

    @Override
    public void onTabSelected(boolean isFirst) {
        // Every selection reloads the data, the first one included, since isFirst is not checked.
        this.refreshData();
    }

    @Override
    protected TagListParams parseParams(Bundle bundle) {
        // Reads the Serializable stored under "__params__"; the cast throws ClassCastException if
        // the bundle holds another type. Copying it into tagListParams lets showAskDialog read it.
        params = (AskTopicListFragment.AskTagTopicListParams) bundle.getSerializable("__params__");
        tagListParams = params;
        return params;
    }

    @Override
    protected boolean shouldLoad(TagListParams params) {
        // Tests this.params instead of the argument, and returns false in school mode, that is,
        // when the school code is above 0.
        return super.shouldLoad(this.params) && this.params.getSchoolCode() <= 0;
    }

    @Override
    public void setupPublishButton(ImageView fab) {
        super.setupPublishButton(fab);
        // Without params, the button keeps the superclass setup; otherwise its icon and click
        // action switch to asking.
        if (fab != null && params != null) {
            fab.setImageResource(R.drawable.saturn__owner_home_publish_ask);
            fab.setOnClickListener(new AskPublishClickListener(this));
        }
    }

    @Override
    protected void onPageLoaded(PageModel pageModel, List<TopicItemViewModel> list) {
        super.onPageLoaded(pageModel, list);
        // Shows the inherited bottom view after each loaded page.
        bottomView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getStatName() {
        // Fixed name reported for statistics.
        return "车友问答";
    }
}
