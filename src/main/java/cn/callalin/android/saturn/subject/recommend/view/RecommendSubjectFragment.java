/*
 * Screen where the user picks one subject from a loaded list and submits the current topic, with
 * an optional title, as a recommendation to it. onCreate reads the arguments and creates the
 * presenter, initView wires the navigation bar, list and listeners, and onResume starts a load.
 * The presenter calls back into showSubjects and showSubmitResult, while the helper listeners and
 * holders read and write the package-private fields directly, with selectedLink as the shared
 * single selection.
 */
package cn.callalin.android.saturn.subject.recommend.view;

import app.framework.ui.mvp.base.adapter.BaseListAdapter;
import app.framework.ui.mvp.base.fragment.BaseFragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageData;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocation;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocationData;
import cn.callalin.android.saturn.core.refactor.manager.view.RecommendView;
import cn.callalin.android.saturn.core.refactor.manager.view.SubjectItemView;
import cn.callalin.android.saturn.core.ui.NavigationBarLayout;
import cn.callalin.android.saturn.core.utils.SaturnTipsType;
import cn.callalin.android.saturn.core.utils.TipsHelper;
import cn.callalin.android.saturn.core.utils.ViewUtils;
import cn.callalin.android.saturn.owners.model.ActionLink;
import cn.callalin.android.saturn.subject.recommend.presenter.SubjectPresenter;
import cn.callalin.android.ui.framework.mvp.BasePresenter;
import cn.callalin.android.ui.framework.mvp.MvpView;

import java.util.List;

public class RecommendSubjectFragment extends BaseFragment implements RecommendView {
    /**
     * Stays 0 unless the arguments supply it; sent as the target topic on submit.
     */
    long topicId;
    PageLocationData locationData;

    SubjectPresenter presenter;

    private NavigationBarLayout nav;
    private ListView listView;

    SubjectAdapter adapter;
    /**
     * Current single choice, set by SubjectItemClickListener and read by SubjectItemHolder for the
     * radio state and by the submit listener, which refuses to submit while it is null.
     */
    ActionLink selectedLink;
    FrameLayout loadingLayout;
    EditText titleEditText;

    private void loadData() {
        // The loading tips shown here are updated again in showSubjects once the presenter
        // answers.
        TipsHelper.show(loadingLayout, SaturnTipsType.LOADING);
        presenter.loadSubjects();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.saturn__manager_fragment_recommend_subject;
    }

    @Override
    public void showSubjects(List<ActionLink> subjects) {
        // Results arrive asynchronously, so the fragment may already be detached, when getString
        // would throw.
        if (!isAdded()) {
            return;
        }
        TipsHelper.updateTips(loadingLayout, SaturnTipsType.LOADING);
        // An empty result shows the no-result view with a refresh hook and leaves the adapter's
        // previous data in place.
        if (CollectionUtils.isEmpty(subjects)) {
            ViewUtils.showEmptyView(listView, getString(R.string.saturn__message_no_result),
                    R.drawable.saturn__ic_search_no_result,
                    new EmptyRefreshListener(this)
            );
            return;
        }

        adapter.setData(subjects);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Any failure while reading arguments is swallowed; topicId is assigned first, so a
            // failed pageLocation cast keeps topicId but leaves locationData null.
            try {
                topicId = bundle.getLong("topicId");
                long tagId = bundle.getLong("tagId");
                PageLocation pageLocation = (PageLocation) bundle.getSerializable("pageLocation");
                locationData = new PageLocationData(pageLocation);
                PageData pageData = new PageData();
                pageData.setTopicId(topicId);
                pageData.setTagId(tagId);
                locationData.setData(pageData);
            } catch (Exception e) {
                // ignore
            }
        }

        // Created even when arguments are missing, so loadData in onResume has a presenter to
        // call.
        presenter = new SubjectPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen refetches the list.
        loadData();
    }

    @Override
    public void showSubmitResult(String errorMsg, boolean success) {
        if (!isAdded()) {
            return;
        }
        TipsHelper.updateTips(loadingLayout, SaturnTipsType.LOADING);
        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        // Only success closes the activity; on failure the screen stays open so the user can
        // retry.
        if (success) {
            getActivity().finish();
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        nav = (NavigationBarLayout) findViewById(R.id.nav);
        listView = (ListView) findViewById(R.id.listView);
        titleEditText = (EditText) findViewById(R.id.et_topic_title);
        loadingLayout = (FrameLayout) findViewById(R.id.layout_loading);

        nav.setTitle("推荐到主题");
        nav.setImage(nav.getLeftPanel(), new BackClickListener(this));
        // The right panel's confirm text runs the submit checks in RecommendSubmitClickListener.
        nav.setDefaultText(nav.getRightPanel(), new RecommendSubmitClickListener(this))
                .setText("确定");

        adapter = new SubjectAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SubjectItemClickListener(this));
    }

    @Override
    public String getStatName() {
        return "推荐到主题";
    }

    class SubjectAdapter extends BaseListAdapter<ActionLink> {
        @Override
        protected MvpView createItemView(ViewGroup parent, int viewType) {
            return SubjectItemView.newInstance(parent);
        }

        @Override
        protected BasePresenter createViewHolder(View itemView, int viewType) {
            // The cast relies on createItemView returning a SubjectItemView for every view type.
            return new SubjectItemHolder(RecommendSubjectFragment.this, (SubjectItemView) itemView);
        }
    }
}
