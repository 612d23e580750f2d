/*
 * Shows topics for the user's current school, which is read live from SchoolManager on every
 * getSchoolInfo call. A SchoolChangeObserver lives from onAttach to onDetach and reports changes
 * to SchoolChangeHandler. updateSchoolState switches between the list and a no-school panel.
 * loadSchoolTagDetail fetches the school's tag, copies its tagId, logo and counts into the
 * SchoolInfo, and saves it. Picking a school goes through fetchSchoolInfo on a background
 * executor, then ShowSchoolRunnable, and ends in ChooseSchoolCallback.
 */
package cn.callalin.android.saturn.core.topiclist.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.sdk.model.SchoolInfo;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.saturn.sdk.model.TopicItemViewModel;
import cn.callalin.android.saturn.shared.api.TagApiClient;
import cn.callalin.android.saturn.shared.core.user.region.SchoolChangeObserver;
import cn.callalin.android.saturn.shared.core.user.region.SchoolJoinCallback;
import cn.callalin.android.saturn.shared.core.user.region.SchoolManager;
import cn.callalin.android.saturn.shared.tag.data.TagTopicLoader;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;
import cn.callalin.android.ui.widget.pulltorefresh.PullToRefreshBase;

import java.util.List;

/**
 * 标签详情页——驾校列表页总容器
 */
public class SchoolFragment extends BaseTopicListFragment {

    private View noSchoolContainer;
    private View chooseSchoolView;

    /**
     * Non-null only between onAttach and onDetach.
     */
    private SchoolChangeObserver schoolHelper;

    @Override
    protected int getLayoutResId() {
        return R.layout.saturn__fragment_channel_no_school;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        schoolHelper = new SchoolChangeObserver();
        // schoolCallback is a field initializer, so it is already set when onAttach runs.
        schoolHelper.setListener(schoolCallback);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (schoolHelper != null) {
            // Releasing and clearing the observer ends the change notifications for this fragment.
            schoolHelper.release();
            schoolHelper = null;
        }
    }

    @Override
    protected void onInflated(View view, Bundle savedInstanceState) {
        super.onInflated(view, savedInstanceState);
        noSchoolContainer = view.findViewById(R.id.no_school_container);
        chooseSchoolView = view.findViewById(R.id.choose_school);
        // Runs after the panel views are found, because it writes to them.
        updateSchoolState();
    }

    @Override
    public void bindTopImage(ImageView ad) {
        super.bindTopImage(ad);
        if (ad == null) {
            return;
        }
        // The top image shows only when there is a current school with a non-empty school code.
        ad.setVisibility(getSchoolInfo() != null && StringUtils.isNotEmpty(getSchoolInfo().getSchoolCode()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean canLoadMore() {
        // Hides the footer when no school is set, matching the false result.
        bottomView.setVisibility(getSchoolInfo() == null ? View.INVISIBLE : View.VISIBLE);
        return super.canLoadMore() && getSchoolInfo() != null;
    }

    @Override
    protected List<TopicItemViewModel> loadTopics(PageModel page) {
        if (getSchoolInfo() != null) {
            // Before loading, a state refresh is handed to ToastUtils.post rather than run inline.
            ToastUtils.post(new RefreshSchoolRunnable(this));

            FragmentActivity activity = getActivity();
            if (activity == null) {
                // A detached fragment returns null without loading.
                return null;
            }

            try {
                List<TopicItemViewModel> models = TagTopicLoader.loadSchoolTopics(
                        page,
                        getSchoolInfo(),
                        listParams.getSelectedTag(),
                        listParams.getHideTabs(),
                        adapter.getData());
                return models;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected TagDetailJsonData loadTagDetail(long tagId) throws InternalException, ApiException, HttpException {
        // The tagId argument is not used. The detail always comes from the current school.
        return loadSchoolTagDetail(getSchoolInfo());
    }

    @Override
    public String getStatName() {
        return "标签详情页-驾校";
    }

    final void updateSchoolState() {
        // Posted calls can arrive after the fragment is removed. isAdded stops them before they
        // touch views.
        if (!isAdded()) {
            return;
        }

        // Rebinds the top image first, so its visibility follows the current school.
        bindTopImage(topImageView);

        if (getSchoolInfo() == null) {
            refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
            noSchoolContainer.setVisibility(View.VISIBLE);

            // 点击"选择驾校"后，显示驾校选择页面
            chooseSchoolView.setOnClickListener(new SchoolClickListener(this));
        } else {
            refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            noSchoolContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Not cached: each call reflects SchoolManager's current school, so consecutive calls can
     * differ after a change.
     */
    final SchoolInfo getSchoolInfo() {
        return SchoolManager.getCurrentSchool();
    }

    final void fetchSchoolInfo(SchoolInfo schoolInfo) {
        // Runs FetchSchoolRunnable through CallalinConfig.execute with the given school.
        CallalinConfig.execute(new FetchSchoolRunnable(this, schoolInfo));
    }

    final TagDetailJsonData loadSchoolTagDetail(SchoolInfo school) {
        // A null school or an empty school code gives null, and no request is made.
        if (school == null || StringUtils.isEmpty(school.getSchoolCode())) {
            return null;
        }

        try {
            TagApiClient api = new TagApiClient();
            TagDetailJsonData tagData = api.getSchoolTagDetail(school.getSchoolCode());
            school.setTagId(tagData.getTagId());
            school.setLogo(tagData.getLogo());
            school.setTopicCount(tagData.getTopicCount());
            // The tag's member count is stored as the school's user count before saving.
            school.setUserCount(tagData.getMemberCount());
            SchoolManager.saveSchool(school);

            return tagData;
        } catch (Exception e) {
            // Any failure, including a null tagData, returns null, and the school is not saved.
            return null;
        }
    }

    SchoolChangeObserver.Listener schoolCallback = new SchoolChangeHandler(this);
    /**
     * Passed to SchoolManager by ShowSchoolRunnable once a fetched school is shown.
     */
    SchoolJoinCallback chooseSchoolCallback = new ChooseSchoolCallback(this);

}
