/*
 * Builds both pages in code: a form page driven by ReportFormPresenter, and a title and story
 * page, swapped in one FrameLayout in response to ReportTitleBarPresenter's clicks.
 * ReportDraftManager owns the draft. It loads the draft on create, takes each form change into its
 * report extra, and saves on back, on pause and before publishing. Publishing runs through
 * CallalinConfig.execute and posts its toasts back through ToastUtils.
 */
package cn.callalin.android.saturn.core.topic.report.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.Serializable;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.config.StatFragment;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.db.data.DraftData;
import cn.callalin.android.saturn.core.db.entity.ReportTopicExtraEntity;
import cn.callalin.android.saturn.core.topic.report.model.ReportItemsFormModel;
import cn.callalin.android.saturn.core.topic.report.presenter.ReportDraftManager;
import cn.callalin.android.saturn.core.topic.report.presenter.ReportFormPresenter;
import cn.callalin.android.saturn.core.topic.report.presenter.ReportTitleBarPresenter;
import cn.callalin.android.saturn.core.ui.NavigationBarLayout;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.core.utils.ErrorReporter;

/**
 * A car pickup report (topic type 110, argument "__report_params__"): the form first, then the
 * title and story, kept as a draft until published.
 */
public class PublishReportFragment extends StatFragment implements ReportTitleBarPresenter.ClickListener {
    /**
     * Carried as a Serializable argument; tagId defaults to 0 when no params were passed.
     */
    public static class PublishReportParams implements Serializable {
        public long tagId;
    }

    private ReportDraftManager draftManager;
    private ReportTitleBarPresenter titleBar;
    private ReportFormPresenter formPresenter;
    /**
     * Replaced by every save with the draft that saveDraft hands back.
     */
    private DraftData draftData;
    private FrameLayout pages;
    private LinearLayout contentPage;
    EditText titleView;
    EditText contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments or a missing key give null, and then an empty params is used, so the
        // draft manager always gets one.
        PublishReportParams params = getArguments() == null ? null : (PublishReportParams) getArguments().getSerializable("__report_params__");
        draftManager = new ReportDraftManager(params == null ? new PublishReportParams() : params);
        // The draft is loaded before any view is built, because both pages start from it.
        draftData = draftManager.loadDraft();
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        NavigationBarLayout nav = new NavigationBarLayout(inflater.getContext());
        root.addView(nav);
        pages = new FrameLayout(inflater.getContext());
        root.addView(pages, new LinearLayout.LayoutParams(-1, 0, 1));
        // The form model starts as a copy of the saved report extra, so an earlier draft's car,
        // city and purchase fields show again.
        ReportItemsFormModel model = new ReportItemsFormModel();
        ReportTopicExtraEntity extra = draftManager.getReportExtra();
        model.setCarId(extra.getCarId());
        model.setCarName(extra.getCarName());
        model.setCityCode(extra.getCityCode());
        model.setCityName(extra.getCityName());
        model.setBuyCarTime(extra.getBuyCarTime());
        model.setBuyCarPrice(extra.getBuyCarPrice());
        model.setBuyCarReason(extra.getBuyCarReason());
        // Every form change comes back through saveForm.
        formPresenter = new ReportFormPresenter(inflater.getContext(), model, this::saveForm);
        pages.addView(formPresenter.getView());
        contentPage = new LinearLayout(inflater.getContext());
        contentPage.setOrientation(LinearLayout.VERTICAL);
        contentPage.setPadding(32, 16, 32, 16);
        titleView = new EditText(inflater.getContext());
        titleView.setId(android.R.id.title);
        titleView.setHint("标题");
        // The title and story are refilled from the loaded draft.
        titleView.setText(draftData.getDraftEntity().getTitle());
        contentPage.addView(titleView);
        contentView = new EditText(inflater.getContext());
        contentView.setId(android.R.id.text1);
        contentView.setHint("说说提车的经历吧");
        contentView.setMinLines(6);
        contentView.setText(draftData.getDraftEntity().getContent());
        contentPage.addView(contentView);
        // The story page starts hidden, so only page 0, the form, shows at first.
        contentPage.setVisibility(View.GONE);
        pages.addView(contentPage);
        titleBar = new ReportTitleBarPresenter(nav, this);
        // The bar is told the page and whether the form is complete; showPage tells it again on
        // every switch.
        titleBar.showPage(0, formPresenter.isComplete());
        return root;
    }

    /**
     * Copies every form field back into the extra, then saves the whole draft, the text included.
     */
    private void saveForm(ReportItemsFormModel model) {
        ReportTopicExtraEntity extra = draftManager.getReportExtra();
        extra.setCarId(model.getCarId());
        extra.setCarName(model.getCarName());
        extra.setCityCode(model.getCityCode());
        extra.setCityName(model.getCityName());
        extra.setBuyCarTime(model.getBuyCarTime());
        extra.setBuyCarPrice(model.getBuyCarPrice());
        extra.setBuyCarReason(model.getBuyCarReason());
        saveDraft();
    }

    private void saveDraft() {
        // titleView is null only before onCreateView has built it; then only the extra is saved.
        if (titleView != null) {
            draftData.getDraftEntity().setTitle(titleView.getText().toString().trim());
            draftData.getDraftEntity().setContent(contentView.getText().toString().trim());
        }
        // Keeps the draft that saveDraft returns, so later saves work on it.
        draftData = draftManager.saveDraft(true);
    }

    /**
     * Index 0 shows the form and 1 the story page; any other value hides both, while the bar still
     * gets the index.
     */
    private void showPage(int index) {
        formPresenter.getView().setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        contentPage.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        titleBar.showPage(index, formPresenter.isComplete());
    }

    @Override
    public void onClick(ReportTitleBarPresenter.ClickType clickType) {
        switch (clickType) {
            case BACK:
                // Back saves before finishing, so nothing typed is lost.
                saveDraft();
                getActivity().finish();
                break;
            case NEXT:
                showPage(1);
                break;
            case FORWARD:
                // FORWARD returns to the form page.
                showPage(0);
                break;
            case SUBMIT:
                submit();
                break;
        }
    }

    private void submit() {
        // When shouldBlockPublish returns true, submit stops before any check or save.
        if (ActivityHelper.shouldBlockPublish("提车作业")) {
            return;
        }
        // Only the title is checked here; it is trimmed first, so a title of spaces alone counts
        // as empty.
        if (StringUtils.isEmpty(titleView.getText().toString().trim())) {
            ToastUtils.showToast("请输入标题");
            return;
        }
        // Saved before publishing, so the manager publishes what is on screen.
        saveDraft();
        // Publishing runs through CallalinConfig.execute; UI work inside it goes through
        // ToastUtils.post.
        CallalinConfig.execute(() -> {
            try {
                draftManager.publish(() -> ToastUtils.post(() -> {
                    ToastUtils.showToast("发表成功");
                    // The activity may be gone by the time publishing ends, and then finish is
                    // skipped.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }), null);
            } catch (Exception e) {
                // Any exception is reported and shown as a failure toast; the draft saved above
                // stays.
                ErrorReporter.e(e);
                ToastUtils.post(() -> ToastUtils.showToast("发表失败"));
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause saves unless the activity is finishing; a back tap has already saved before its
        // finish.
        if (getActivity() != null && !getActivity().isFinishing()) {
            saveDraft();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // titleBar is null if onCreateView never ran.
        if (titleBar != null) {
            titleBar.release();
        }
    }

    @Override
    public String getStatName() {
        return "提车作业";
    }
}
