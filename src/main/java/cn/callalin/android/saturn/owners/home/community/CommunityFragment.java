/*
 * Runs the zone tab of the owner community, which has four shortcut icons built in code, a tag
 * list and a history section. Each onResume asks CommunityDataService to load data. The result
 * comes back through onCommunityDataLoaded and is posted as a TagListUpdateTask, which fills the
 * list and the history view. The series and area icons set pendingReport and start a report
 * tracker, and the tracker callbacks open a tag detail page only while that flag is still set. The
 * fragment shares its package-private fields with the listener classes that read and change them.
 */
package cn.callalin.android.saturn.owners.home.community;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.core.utils.ViewUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.model.AreaTagInfo;
import cn.callalin.android.saturn.core.topic.report.ReportTaskBase;
import cn.callalin.android.saturn.core.topic.report.SerialReportTask;
import cn.callalin.android.saturn.core.topic.report.TopicReportTask;
import cn.callalin.android.saturn.core.topic.report.model.SerialInfo;
import cn.callalin.android.saturn.owners.home.data.CommunityDataService;
import cn.callalin.android.saturn.owners.home.view.HistoryView;
import cn.callalin.android.saturn.support.stat.EventStatistics;

import java.util.List;

import lib.core.ui.framework.base.adapter.BaseListAdapter;
import support.ui.framework.core.base.fragment.BaseFragment;

public class CommunityFragment extends BaseFragment implements CommunityDataService.Callback {

    private View emptyView;
    private ViewGroup likeContainer;
    private ListView likeList;
    LinearLayout iconsContainer;
    LinearLayout carSeriesIcon;
    LinearLayout areaIcon;
    LinearLayout topicIcon;
    LinearLayout rankIcon;
    /**
     * HomeIconClickListener writes this when the series icon is tapped and then passes it to
     * serialReportTracker.
     */
    int selectedTab;
    SerialReportTask serialReportTracker = new SerialReportTask();
    TopicReportTask topicReportTracker = new TopicReportTask(false);
    /**
     * This is true from an icon tap until the tracker's callback runs. The callbacks navigate only
     * while it is set and clear it afterwards, so a result that arrives without a tap opens
     * nothing.
     */
    boolean pendingReport = false;
    /**
     * This is created in initViews. TagListUpdateTask binds the loaded history list into it.
     */
    HistoryView historyView;

    /**
     * Each of these helpers gets this fragment so it can read the icon fields and change
     * selectedTab and pendingReport.
     */
    private View.OnClickListener iconClickListener = new HomeIconClickListener(this);
    private BaseListAdapter<CommunityDataService.MixTagData> tagAdapter = new MixTagAdapter(this);

    private ReportTaskBase.ReportCallback<SerialInfo> serialListener
            = new SerialReportListener(this);
    private ReportTaskBase.ReportCallback<AreaTagInfo> topicListener
            = new TopicReportListener(this);

    /**
     * Inflates the same item layout four times and gives each copy its own label and image. One
     * shared listener handles all four and tells them apart by object identity, so these fields
     * must be assigned before any tap.
     */
    private void initIcons() {
        carSeriesIcon = (LinearLayout) ViewUtils.inflate(getContext(), R.layout.saturn__home_community_icon_item);
        ((TextView) carSeriesIcon.findViewById(R.id.name)).setText("车系");
        ((ImageView) carSeriesIcon.findViewById(R.id.icon)).setImageResource(R.drawable.saturn__ic_car_owner_series);

        areaIcon = (LinearLayout) ViewUtils.inflate(getContext(), R.layout.saturn__home_community_icon_item);
        ((TextView) areaIcon.findViewById(R.id.name)).setText("地区");
        ((ImageView) areaIcon.findViewById(R.id.icon)).setImageResource(R.drawable.saturn__ic_car_owner_diqu);

        topicIcon = (LinearLayout) ViewUtils.inflate(getContext(), R.layout.saturn__home_community_icon_item);
        ((TextView) topicIcon.findViewById(R.id.name)).setText("主题");
        ((ImageView) topicIcon.findViewById(R.id.icon)).setImageResource(R.drawable.saturn__ic_car_owner_zhuti);

        rankIcon = (LinearLayout) ViewUtils.inflate(getContext(), R.layout.saturn__home_community_icon_item);
        ((TextView) rankIcon.findViewById(R.id.name)).setText("排行榜");
        ((ImageView) rankIcon.findViewById(R.id.icon)).setImageResource(R.drawable.saturn__owner_icon_rangking);

        carSeriesIcon.setOnClickListener(iconClickListener);
        areaIcon.setOnClickListener(iconClickListener);
        topicIcon.setOnClickListener(iconClickListener);
        rankIcon.setOnClickListener(iconClickListener);

        // The container is emptied first, so a repeated initViews does not add a second set of
        // icons.
        iconsContainer.removeAllViews();
        iconsContainer.addView(carSeriesIcon);
        iconsContainer.addView(areaIcon);
        iconsContainer.addView(topicIcon);
        iconsContainer.addView(rankIcon);

        // The layout listener is registered after all four icons are attached, so the layout pass
        // it observes includes them.
        addLayoutListener();
    }

    private void addLayoutListener() {
        iconsContainer.getViewTreeObserver().addOnGlobalLayoutListener(new IconsLayoutListener(this));
    }

    /**
     * An empty list shows the placeholder and hides the like section without touching the adapter.
     * Any other list replaces the adapter's data and shows the section.
     */
    final void showTagList(List<CommunityDataService.MixTagData> tagList) {
        if (CollectionUtils.isEmpty(tagList)) {
            emptyView.setVisibility(View.VISIBLE);
            likeContainer.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            likeContainer.setVisibility(View.VISIBLE);
            tagAdapter.setData(tagList);
        }
    }

    private CommunityDataService dataService;
    private boolean created = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.saturn__fragment_car_owner_community;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setUserVisibleHint can be called before onCreate. This flag keeps page statistics from
        // being recorded until creation.
        created = true;
        dataService = new CommunityDataService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both trackers are released here, at the end of the fragment's life, and not when the
        // view is destroyed.
        if (serialReportTracker != null) {
            serialReportTracker.release();
        }
        if (topicReportTracker != null) {
            topicReportTracker.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The load runs on every resume, so the tags and history refresh each time the tab comes
        // back.
        dataService.loadData(this);
    }

    @Override
    public String getStatName() {
        return "车友社区首页-专区";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!created) {
            return;
        }
        // Start and end events are recorded in pairs as the tab becomes visible or hidden.
        if (isVisibleToUser) {
            EventStatistics.onPageStart("车主社区-专区Tab页");
        } else {
            EventStatistics.onPageEnd("车主社区-专区Tab页");
        }
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        emptyView = rootView.findViewById(R.id.history_empty);
        likeContainer = (ViewGroup) rootView.findViewById(R.id.ll_like);
        likeList = (ListView) rootView.findViewById(R.id.list_like);
        likeList.setAdapter(tagAdapter);
        iconsContainer = (LinearLayout) rootView.findViewById(R.id.icons_container);
        initIcons();
        // Callbacks are attached after the icons exist. A tracker started by an icon tap reports
        // to SerialReportListener or TopicReportListener.
        serialReportTracker.setCallback(serialListener);
        topicReportTracker.setCallback(topicListener);
        View historyContainer = rootView.findViewById(R.id.ll_history);
        historyView = new HistoryView(historyContainer);
    }

    @Override
    public void onCommunityDataLoaded(final CommunityDataService.CommunityData listData) {
        // No view is changed in this callback. The posted task applies both the tag list and the
        // history when it runs.
        ToastUtils.post(new TagListUpdateTask(this, listData));
    }
}
