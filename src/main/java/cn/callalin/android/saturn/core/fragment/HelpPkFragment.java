/*
 * Runs a topic-publishing form of type 103 in which the user picks two to four car series. Cars
 * come from the fragment arguments through CarListPopulator, from a saved draft through
 * restoreCarViews, or from the car selector started with request code 3000. Each car becomes a
 * HelpSelectCarModelView in llCarContainer while its id is kept in selectedCarIds, and the two
 * must stay in step. updateAddButtonState keeps the add controls matched to the car count, and
 * onDestroy saves a draft only when publish has not run.
 */
package cn.callalin.android.saturn.core.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.api.data.form.CarForm;
import cn.callalin.android.saturn.core.api.data.form.SelectCarHelpForm;
import cn.callalin.android.saturn.core.data.SaturnData;
import cn.callalin.android.saturn.core.manager.TopicHelper;
import cn.callalin.android.saturn.core.topic.report.PublishReporter;
import cn.callalin.android.saturn.core.ui.HelpSelectCarModelView;
import cn.callalin.android.select.car.library.AscSelectCarParam;
import cn.callalin.android.select.car.library.AscSelectCarResult;
import cn.callalin.android.select.car.library.SelectCarLauncher;

import java.util.ArrayList;
import java.util.List;

public class HelpPkFragment extends BaseHelpPublishFragment
        implements HelpSelectCarModelView.NotifyDeleteCarModel {

    private static final int SELECT_CAR_REQUEST_CODE = 3000;

    private TextView tvInitAdd;
    private TextView tvAfterAdd;

    /**
     * Package-private so CarListPopulator can append views; every child must be a
     * HelpSelectCarModelView, because getCarForms casts each one.
     */
    LinearLayout llCarContainer;
    private FrameLayout flAdd;

    /**
     * Cars read from the "__car_list__" argument in onCreate; null when the arguments lack that
     * entry.
     */
    ArrayList<CarForm> carList;
    /**
     * Ids of the series on screen, handed to the selector; every add and remove mirrors a change
     * to llCarContainer.
     */
    ArrayList<Long> selectedCarIds = new ArrayList<>();

    /**
     * Set once publish hands the topic to TopicHelper, which stops onDestroy from also saving a
     * draft.
     */
    private boolean published;
    private int successAction;

    public void setSuccessAction(int successAction) {
        this.successAction = successAction;
    }

    @Override
    public void setFirstEnteredFlag(boolean flag) {
        SaturnData.setFirstEnteredHelpSelectCarPk(flag);
    }

    @Override
    public boolean isFirstEnteredFlag() {
        return SaturnData.isFirstEnteredHelpSelectCarPk();
    }

    @Override
    public void updateNoteView() {
        ivNoteLeft.setImageResource(R.drawable.saturn__ic_help_pk);
        tvNote.setText(getString(R.string.saturn__help_pk_note));
        llNote.setBackgroundResource(R.drawable.saturn__ic_pk_note);
    }

    @Override
    protected View createView() {
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.saturn__fragment_publish_help_pk, null, false);
        tvInitAdd = (TextView) contentView.findViewById(R.id.tvInitAdd);
        tvAfterAdd = (TextView) contentView.findViewById(R.id.tvAfterAdd);

        llCarContainer = (LinearLayout) contentView
                .findViewById(R.id.llCarContainer);
        flAdd = (FrameLayout) contentView.findViewById(R.id.flAdd);

        tvInitAdd.setOnClickListener(this);
        tvAfterAdd.setOnClickListener(this);

        return contentView;
    }

    @Override
    public String getStatName() {
        return "PK帖发帖页";
    }

    @Override
    protected String getEventPath() {
        return "点击发帖－点击PK－点击发帖发布";
    }

    @Override
    protected int getTopicType() {
        return 103;
    }

    @Override
    protected void buildSelectedTagsText() {
        // A non-empty title typed by the user is never replaced by the generated one.
        if (titleEdited == true && !TextUtils.isEmpty(title)) {
            return;
        }

        StringBuffer sb = new StringBuffer("【PK】");

        boolean added = false;
        for (SelectCarHelpForm.TagItem item : tagItems.values()) {
            if (null == item || TextUtils.isEmpty(item.getValue())) {
                continue;
            }

            // Tags of type bornDecade, buyTime, career and keyword are kept out of the title.
            if (!"bornDecade".equals(item.getType())
                    && !"buyTime".equals(item.getType())
                    && !"career".equals(item.getType())
                    && !"keyword".equals(item.getType())) {
                // A value is added only if the text so far plus the value stays within 30
                // characters, with the comma not counted. For example, "【PK】" (4 characters) plus
                // a 10-character value gives 14 and is accepted. A value that would pass 30 is
                // skipped, but later, shorter values may still fit.
                if (sb.toString().length() + item.getValue().length() <= 30) {
                    if (added) {
                        sb.append(",");
                    }
                    sb.append(item.getValue());

                    if (!added) {
                        added = true;
                    }
                }
            }
        }
        applyAutoTitle(sb.toString());
    }

    @Override
    protected List<CarForm> getCarForms() {
        // Cars are read back from the views, so the list follows the on-screen order.
        int childCount = llCarContainer.getChildCount();
        ArrayList<CarForm> carFormList = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            HelpSelectCarModelView helpSelectCarModel = (HelpSelectCarModelView) llCarContainer
                    .getChildAt(i);
            carFormList.add(helpSelectCarModel.getCarForm());
        }
        return carFormList;
    }

    @Override
    protected void publish() {
        // At least two cars are required before the base checks run; with fewer, a toast is shown
        // and nothing is published.
        if (llCarContainer.getChildCount() < 2) {
            Toast.makeText(getActivity(), "请至少选择两款车系", Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        if (!super.checkCanPublish()) {
            return;
        }
        // Set before the publish call so that onDestroy, which follows the finish() below, does
        // not save a draft as well.
        published = true;

        TopicHelper.buildDraftAndPublishPKHelp(draftId, tagId,
                103, title, etExtraNeeds.getText()
                        .toString().trim(), getHelpForm(), true, getTags(),
                successAction, extraData);

        // Reporting and finishing are skipped when the activity is gone or already finishing; the
        // publish itself has already been issued.
        if (getActivity() != null && !getActivity().isFinishing()) {
            PublishReporter.getInstance().getParam().setPublishState(1);
            PublishReporter.getInstance().report("发帖页");
            getActivity().finish();
        }
    }

    @Override
    protected void applyTagItem(SelectCarHelpForm.TagItem item) {
    }

    @Override
    protected void restoreCarViews() {
        // Draft cars are restored only when no cars came in the arguments, so the two sources
        // never both fill the container.
        if (draftForm != null && !CollectionUtils.isNotEmpty(carList)) {
            if (CollectionUtils.isEmpty(draftForm.getCarList())) {
                return;
            }
            for (CarForm carForm : draftForm.getCarList()) {
                HelpSelectCarModelView helpSelectCarModelView = new HelpSelectCarModelView(
                        getActivity(), this, carForm);
                selectedCarIds.add(carForm.getCarId());
                llCarContainer.addView(helpSelectCarModelView);
            }
            updateAddButtonState();
        }
    }

    @Override
    protected void setPublishButtonText() {
        btnPublish.setText("发表PK投票");
    }

    @Override
    public void notifyDelete(View view, long carModelId, String carModelName,
                             String carModelLogo) {
        llCarContainer.removeView(view);
        // carModelId is a long, so it boxes to Long and ArrayList.remove(Object) drops the first
        // equal id rather than treating it as an index.
        selectedCarIds.remove(carModelId);
        updateAddButtonState();
    }

    /**
     * Shows the initial add label when empty and the countdown label for 1 to 3 cars (3 cars gives
     * "+ 可添加1个"). At 4 cars the whole add frame is hidden, and above 4 nothing changes.
     */
    final void updateAddButtonState() {
        int childCount = llCarContainer.getChildCount();
        if (childCount == 0) {
            flAdd.setVisibility(View.VISIBLE);
            tvInitAdd.setVisibility(View.VISIBLE);
            tvAfterAdd.setVisibility(View.GONE);
        } else if (childCount > 0 && childCount < 4) {
            flAdd.setVisibility(View.VISIBLE);
            tvInitAdd.setVisibility(View.GONE);
            tvAfterAdd.setVisibility(View.VISIBLE);
            tvAfterAdd.setText("+ 可添加" + (4 - childCount) + "个");
        } else if (childCount == 4) {
            flAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, including a cancelled selector, are ignored; the base
        // class still receives every result first.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == SELECT_CAR_REQUEST_CODE) {
            if (SelectCarLauncher.hasResult(data)) {
                AscSelectCarResult ascSelectCarResult = SelectCarLauncher.parseResult(data);
                selectedCarIds.add(ascSelectCarResult.getSerialId());
                HelpSelectCarModelView helpSelectCarModelView = new HelpSelectCarModelView(
                        getActivity(), this, new CarForm(
                        ascSelectCarResult.getSerialId(),
                        ascSelectCarResult.getSerialName(),
                        ascSelectCarResult.getSerialLogoUrl()));
                llCarContainer.addView(helpSelectCarModelView);
                updateAddButtonState();
                llCarContainer.setFocusable(true);
                llCarContainer.setFocusableInTouchMode(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.equals(tvInitAdd) || v.equals(tvAfterAdd)) {
            openCarSelector();
        }
    }

    private void openCarSelector() {
        AscSelectCarParam param = AscSelectCarParam.create();
        // The current ids and a tip go to the selector so it can mark series that are already
        // chosen.
        param.setSelectedIds(selectedCarIds);
        param.setSelectedTip("已经选择了该车系");
        SelectCarLauncher.start(this, param, SELECT_CAR_REQUEST_CODE);
    }

    @Override
    @SuppressWarnings(value = "unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            carList = (ArrayList<CarForm>) arguments.getSerializable("__car_list__");
            // The populator is handed to ToastUtils.post instead of running here. It uses
            // llCarContainer and flAdd, which are set only after createView has run.
            ToastUtils.post(new CarListPopulator(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving without publishing saves the title, extra needs, help form and tags as a draft
        // of type 103.
        if (!published) {
            TopicHelper.buildAndSaveDraft(draftId, tagId, 103, title,
                    etExtraNeeds.getText().toString().trim(), getHelpForm(), getTags(), true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the publish report as type 103 each time the page resumes.
        PublishReporter.getInstance().getParam().setType(103);
    }
}
