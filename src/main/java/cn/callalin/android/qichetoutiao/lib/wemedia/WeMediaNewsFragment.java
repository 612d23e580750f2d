/*
 * Shows one we-media account's article list, optionally narrowed to a tag. newInstance packs the
 * account id, auto-jump id, incoming type, label, stat name and top-spacing flag into arguments,
 * which readArguments reads back. onActivityCreated applies the auto-jump id as the starting tag
 * and starts the first load. fetchPage asks WeMediaArticleApi for 20 items after the cursor for
 * the current tag, and selectTag swaps the tag and reloads. For account 381 or incoming type
 * "qiuanwei", when shouldOpenWithToutiao is false, pages are cut to six items plus an end marker
 * and load more is turned off.
 */
package cn.callalin.android.qichetoutiao.lib.wemedia;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.WorkerThread;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.qichetoutiao.lib.api.ArticleClickRecorder;
import cn.callalin.android.qichetoutiao.lib.api.WeMediaArticleApi;
import cn.callalin.android.qichetoutiao.lib.base.ArticleListFragment;
import cn.callalin.android.qichetoutiao.lib.detail.OpenWithToutiaoManager;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.adapter.ArticleListAdapter;
import cn.callalin.android.qichetoutiao.lib.news.NewsListBase;
import cn.callalin.android.saturn.learn.choice.jx.entity.BindUploadEntity;

import java.util.List;

/**
 * 自媒体新闻 页面。
 */
public class WeMediaNewsFragment extends ArticleListFragment {

    private long weMediaId;
    private long autoJumpWeMediaId;
    private String incomingType;
    private String labelName;
    private String statName = "自媒体新闻列表";
    private boolean showTopSpacing;

    /**
     * Stays -1 until selectTag or the auto-jump id sets a tag; it is sent to the API and also
     * serves as the request tag text.
     */
    private long tagId = -1;

    /**
     * Sentinel entry, with article id -1000 and type 13, appended after a list is trimmed.
     */
    private void addEndMarker(List<ArticleListEntity> dataList) {
        ArticleListEntity entity = new ArticleListEntity();
        entity.setArticleId(-1000);
        entity.setType(13);
        dataList.add(entity);
    }

    /**
     * Acts only when the flag is set, the page has data and the adapter is still empty, as for a
     * first page into an empty list. An existing type-14 entry in the page is removed once, so the
     * new one at index 0 is not doubled.
     */
    private void addTopSpacing(List<ArticleListEntity> dataList) {
        if (!showTopSpacing || CollectionUtils.isEmpty(dataList)) {
            return;
        }
        if (adapter == null || !(adapter instanceof ArticleListAdapter)) {
            return;
        }
        if (CollectionUtils.isEmpty(((ArticleListAdapter) adapter).getDataList())) {
            ArticleListEntity entity = new ArticleListEntity();
            entity.setArticleId(-1001);
            entity.setType(14);
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getType() == 14) {
                    dataList.remove(i);
                    break;
                }
            }
            dataList.add(0, entity);
        }
    }

    @Override
    protected List<ArticleListEntity> fetchPage(int pageNo) throws Exception {
        if (pageNo == 1) {
            setResetList(false);
        }
        WeMediaArticleApi api = new WeMediaArticleApi(weMediaId);
        List<ArticleListEntity> result = api.getArticleList(labelName, cursor, 20, requestMode, tagId);
        NewsListBase.preprocess(result);
        // Example: a 20-item page for a trimmed account loses indices 19 down to 6, keeping six,
        // then gains the end marker for seven entries; pages of one or two items are left alone.
        if (shouldTrimList(result)) {
            for (int i = result.size() - 1; i > 5; i--) {
                result.remove(i);
            }
            addEndMarker(result);
        }
        return result;
    }

    @Override
    protected void readArguments() {
        weMediaId = getArguments().getLong("_we_media_id_");
        autoJumpWeMediaId = getArguments().getLong("_auto_jump_we_media_id_");
        incomingType = getArguments().getString("_we_media_incoming_type_");
        labelName = getArguments().getString("_we_media_label_name_");
        // Replaces the default stat name with whatever was passed, null included.
        statName = getArguments().getString("_we_media_tab_statics_name_");
        showTopSpacing = getArguments().getBoolean("_we_media_show_top_spacing_");
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Load more is off only when the account is special and shouldOpenWithToutiao is false;
        // for example, id 381 with that call false gives false, and any other id gives true.
        boolean specialWeMedia = weMediaId == 381 || "qiuanwei".equals(incomingType);
        boolean notOpenWithToutiao = !OpenWithToutiaoManager.shouldOpenWithToutiao(getContext());
        return !specialWeMedia || !notOpenWithToutiao;
    }

    @Override
    protected void initExtraView(View view) {

    }

    @Override
    protected int getItemStyle() {
        return 6;
    }

    @Override
    protected String getRequestTag() {
        // The tag id as text tags each request, and shouldDropResult compares incoming results
        // against it.
        return String.valueOf(tagId);
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public String getPageKey() {
        return weMediaId + "";
    }

    /**
     * The tag is stored first because fetchPage and getRequestTag read it; the reload then runs
     * with the list reset.
     */
    public void selectTag(long tagId) {
        this.tagId = tagId;
        setResetList(true);
        loadData(true);
    }

    @Override
    protected void onDataLoaded(List<ArticleListEntity> newDataList, int pageNo) {
        // Spacing is added before the base class handles the page. The trim check is then repeated
        // on the delivered page, and when it holds, no further pages are requested.
        addTopSpacing(newDataList);
        super.onDataLoaded(newDataList, pageNo);
        if (shouldTrimList(newDataList)) {
            disableLoadMore();
        }
    }

    /**
     * True for account 381 or incoming type "qiuanwei", but only when shouldOpenWithToutiao is
     * false and the list has more than two items.
     */
    private boolean shouldTrimList(List<ArticleListEntity> newDataList) {
        return (weMediaId == 381 || "qiuanwei".equals(incomingType))
                && !OpenWithToutiaoManager.shouldOpenWithToutiao(getContext())
                && CollectionUtils.isNotEmpty(newDataList)
                && newDataList.size() > 2;
    }

    @Override
    public int getPageSize() {
        return 20;
    }

    @Override
    public String getStatName() {
        return statName;
    }

    @Override
    @WorkerThread
    protected Object loadInBackground(int pageNo) throws Exception {
        return loadListInBackground(pageNo);
    }

    @Override
    @WorkerThread
    protected List<ArticleListEntity> loadListInBackground(int pageNo) throws Exception {
        return null;
    }

    @Override
    protected boolean shouldDropResult(List<ArticleListEntity> list, int code, String msg) {
        // A non-empty msg that differs from the current tag id text drops the result; an empty or
        // null msg falls through to the base check.
        if (StringUtils.isNotEmpty(msg)) {
            if (!msg.equals(getRequestTag())) {
                return true;
            }
        }
        return super.shouldDropResult(list, code, msg);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A positive auto-jump id becomes the starting tag and is then set to -1, so it is applied
        // only once per instance.
        if (autoJumpWeMediaId > 0) {
            tagId = autoJumpWeMediaId;
            autoJumpWeMediaId = -1;
        }
        setResetList(true);
        loadData(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArticleClickRecorder.recordWeMediaClick(weMediaId + "");
        // When shouldOpenWithToutiao is false, the clicked entity gets an upload record with its
        // article id, location "weMedia" and this account id before the base click handling runs;
        // position indexes the adapter's list directly.
        if (!OpenWithToutiaoManager.shouldOpenWithToutiao(CallalinConfig.getContext())) {
            ArticleListEntity entity = ((ArticleListAdapter) adapter).getDataList().get(position);
            BindUploadEntity entity2 = new BindUploadEntity();
            entity2.articleId = entity.getArticleId();
            entity2.location = "weMedia";
            entity2.weMediaId = weMediaId;
            entity.uploadEntity = entity2;
        }
        super.onItemClick(parent, view, position, id);
    }

    public static WeMediaNewsFragment newInstance(long weMediaId, long autoJumpWeMediaId, String incomingType,
                                                  String labelName, String statName, boolean showTopSpacing) {
        // These argument keys must match the ones readArguments reads.
        WeMediaNewsFragment result = new WeMediaNewsFragment();
        Bundle args = new Bundle();
        args.putLong("_we_media_id_", weMediaId);
        args.putLong("_auto_jump_we_media_id_", autoJumpWeMediaId);
        args.putString("_we_media_incoming_type_", incomingType);
        args.putString("_we_media_label_name_", labelName);
        args.putString("_we_media_tab_statics_name_", statName);
        args.putBoolean("_we_media_show_top_spacing_", showTopSpacing);
        result.setArguments(args);
        return result;
    }
}
