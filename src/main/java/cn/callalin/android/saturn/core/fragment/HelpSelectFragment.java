/*
 * Runs a topic-publishing form of type 102 in which the user sets a budget on a range bar and
 * picks up to three car types from tags. Range-bar indices map to prices in 万 through toPriceBound
 * and back through toRangeIndex. An upper bound above 150 means no ceiling. buildSelectedTagsText
 * turns the budget and tags into an automatic title and stores the budget as the "priceRange" tag,
 * which applyTagItem parses back when a draft is restored. A draft is saved on destroy only when
 * publish has not run.
 */
package cn.callalin.android.saturn.core.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.api.data.form.CarForm;
import cn.callalin.android.saturn.core.api.data.form.SelectCarHelpForm;
import cn.callalin.android.saturn.core.compatible.BjTagsContainView;
import cn.callalin.android.saturn.core.data.SaturnData;
import cn.callalin.android.saturn.core.manager.TopicHelper;
import cn.callalin.android.saturn.core.topic.report.PublishReporter;
import cn.callalin.android.ui.widget.rangebar.RangeBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HelpSelectFragment extends BaseHelpPublishFragment {

    private RangeBar budgetRangeBar;
    private TextView tvMaxPrice;
    private TextView tvMinPrice;

    /**
     * Package-private for CarTypeTagListener, which reads the selected tags and enforces the
     * three-item limit.
     */
    BjTagsContainView carTypeTags;
    private View contentView;
    private List<String> carCategoryTags;

    /**
     * Car types restored from a draft; passed to selectTags so the matching tags show as selected.
     */
    private List<String> selectedCarTypes = new ArrayList<>();

    private boolean published;
    private int successAction;

    /**
     * Any parse failure, including on an empty string or null, yields 0, so the empty first part
     * of "-20" becomes a floor of 0.
     */
    private int parseIntOrZero(String text) {
        int value;
        try {
            value = Integer.parseInt(text);
        } catch (Exception ignored) {
            value = 0;
        }
        return value;
    }

    /**
     * Takes the right index first. A floor of 0 with a ceiling over 150 shows the single label
     * "不限价格". Otherwise both labels show, and a ceiling over 150 reads "150万以上". Right index 19
     * with left index 5 gives 5万 and 20万.
     */
    final void updatePriceLabels(int rightThumbIndex, int leftThumbIndex) {
        int priceLow = toPriceBound(true, leftThumbIndex);
        int priceHigh = toPriceBound(false, rightThumbIndex);
        if (priceHigh > 150 && priceLow == 0) {
            tvMaxPrice.setVisibility(View.GONE);
            tvMinPrice.setText("不限价格");
        } else {
            tvMaxPrice.setVisibility(View.VISIBLE);
            tvMinPrice.setText(priceLow + "万");
            if (priceHigh > 150) {
                tvMaxPrice.setText("150万以上");
            } else {
                tvMaxPrice.setText(priceHigh + "万");
            }
        }
    }

    public void setSuccessAction(int successAction) {
        this.successAction = successAction;
    }

    @Override
    public void setFirstEnteredFlag(boolean flag) {
        SaturnData.setFirstEnteredHelpSelectCar(flag);
    }

    @Override
    public boolean isFirstEnteredFlag() {
        return SaturnData.isFirstEnteredHelpSelectCar();
    }

    @Override
    public void updateNoteView() {
        ivNoteLeft.setImageResource(R.drawable.saturn__ic_help_money);
        tvNote.setText(getString(R.string.saturn__help_select_note));
        llNote.setBackgroundResource(R.drawable.saturn__ic_help_note);
    }

    @Override
    protected View createView() {
        contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.saturn__fragment_publish_help_select, null, false);
        tvMaxPrice = (TextView) contentView.findViewById(R.id.tvMaxPrice);
        tvMinPrice = (TextView) contentView.findViewById(R.id.tvMinPrice);
        tvMinPrice.setText("全部价格");

        budgetRangeBar = (RangeBar) contentView
                .findViewById(R.id.rangebarBudget);
        carTypeTags = (BjTagsContainView) contentView
                .findViewById(R.id.carTypeTags);

        budgetRangeBar.setOnRangeBarChangeListener(new PriceRangeListener(
                this));

        // Tags are set only when the resource array has entries; otherwise carCategoryTags stays
        // null.
        String[] stringArray = getResources().getStringArray(R.array.saturn_help_select_car_category_tags);
        if (stringArray != null && stringArray.length > 0) {
            carCategoryTags = Arrays.asList(stringArray);
            carTypeTags.setTags(carCategoryTags);
        }
        carTypeTags
                .setOnTagClickListener(new CarTypeTagListener(this));

        return contentView;
    }

    @Override
    public String getStatName() {
        return "选车互助帖发帖页";
    }

    @Override
    protected String getEventPath() {
        return "点击发帖－点击求助－点击发帖发布";
    }

    @Override
    protected int getTopicType() {
        return 102;
    }

    @Override
    protected void buildSelectedTagsText() {
        if (titleEdited == true && !TextUtils.isEmpty(title)) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("【求助】");

        int minPrice = toPriceBound(true,
                budgetRangeBar.getLeftIndex());
        int maxPrice = toPriceBound(false,
                budgetRangeBar.getRightIndex());

        String priceRangeText = "";

        // There are four cases, depending on whether the floor is 0 and whether the ceiling is
        // over 150. Left 10 with right 19 gives "10-20" and "10-20万". Left 10 with a ceiling of
        // 151 gives "10-" and "10万以上". A floor of 0 with a ceiling of 151 gives "-" and "不限价格". A
        // floor of 0 with a ceiling of 20 gives "0-20" and "20万以下".
        if (maxPrice <= 150 && minPrice != 0) {
            priceRangeText = minPrice + "-" + maxPrice;
            sb.append(priceRangeText + "万");
        } else if (maxPrice > 150 && minPrice != 0) {
            priceRangeText = minPrice + "-";
            sb.append(minPrice + "万以上");
        } else if (maxPrice > 150 && minPrice == 0) {
            priceRangeText = "-";
            sb.append("不限价格");
        } else if (maxPrice <= 150 && minPrice == 0) {
            priceRangeText = minPrice + "-" + maxPrice;
            sb.append(maxPrice + "万以下");
        }

        // The priceRange entry is replaced on every rebuild, so the stored budget always matches
        // the range bar.
        tagItems.remove("priceRange");
        tagItems.put("priceRange", new SelectCarHelpForm.TagItem("priceRange", priceRangeText));

        for (SelectCarHelpForm.TagItem item : tagItems.values()) {
            if (null == item || TextUtils.isEmpty(item.getValue())) {
                continue;
            }
            if (!"priceRange".equals(item.getType())
                    && !"bornDecade".equals(item.getType())
                    && !"buyTime".equals(item.getType())
                    && !"career".equals(item.getType())
                    && !"keyword".equals(item.getType())) {
                // Each remaining value is appended after a comma while the text so far plus the
                // value stays within 30 characters, with the comma not counted.
                if (sb.toString().length() + item.getValue().length() <= 30) {
                    sb.append(",");
                    sb.append(item.getValue());
                }
            }
        }
        applyAutoTitle(sb.toString());
    }

    @Override
    protected List<CarForm> getCarForms() {
        // This form collects no cars.
        return null;
    }

    @Override
    protected void publish() {
        if (!super.checkCanPublish()) {
            return;
        }
        // Set before publishing so that onDestroy does not also save a draft.
        published = true;

        TopicHelper.buildDraftAndPublishPKHelp(draftId, tagId,
                102, title, etExtraNeeds.getText()
                        .toString().trim(), getHelpForm(), true, getTags(),
                successAction, extraData);

        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    @Override
    protected void applyTagItem(SelectCarHelpForm.TagItem item) {
        // A carType item is keyed by its own value, so several car types can be held at once,
        // while priceRange always uses one fixed key.
        if (item.getType().equals("carType")) {
            selectedCarTypes.add(item.getValue());
            tagItems.put(item.getValue(), item);
        } else if (item.getType().equals("priceRange")) {
            tagItems.put("priceRange", item);

            // Splitting drops trailing empty parts. "10-20" gives two parts, "10-" gives one
            // (floor 10, ceiling index 150), and "-" gives none (indices 0 to 150). "0-20" sets
            // indices 0 and 19 because toRangeIndex subtracts one from the upper price.
            String[] split = item.getValue().split("-");
            if (split.length == 2) {
                int mMinIndex = toRangeIndex(true,
                        parseIntOrZero(split[0]));
                int mMaxIndex = toRangeIndex(false,
                        parseIntOrZero(split[1]));
                budgetRangeBar.setThumbIndices(mMinIndex, mMaxIndex);
            } else if (split.length == 1) {
                if (split[0].startsWith("-")) {
                    int mMinIndex = 0;
                    int mMaxIndex = toRangeIndex(false,
                            parseIntOrZero(split[0]));
                    budgetRangeBar.setThumbIndices(mMinIndex, mMaxIndex);
                } else {
                    int mMinIndex = toRangeIndex(true,
                            parseIntOrZero(split[0]));
                    int mMaxIndex = 150;
                    budgetRangeBar.setThumbIndices(mMinIndex, mMaxIndex);
                }
            } else if (split.length == 0) {
                int mMinIndex = 0;
                int mMaxIndex = 150;
                budgetRangeBar.setThumbIndices(mMinIndex, mMaxIndex);
            }
            updatePriceLabels(budgetRangeBar.getRightIndex(),
                    budgetRangeBar.getLeftIndex());
        }
        // Runs for every restored item, so the tag selection is reapplied after each one.
        selectTags(carTypeTags, carCategoryTags, selectedCarTypes);
    }

    @Override
    protected void restoreCarViews() {

    }

    @Override
    protected void setPublishButtonText() {
        btnPublish.setText("发表求助");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!published) {
            // Leaving without publishing saves the title, extra needs, help form and tags as a
            // draft of type 102.
            TopicHelper.buildAndSaveDraft(draftId, tagId,
                    102, title, etExtraNeeds.getText()
                            .toString().trim(), getHelpForm(), getTags(), true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshViews();
        PublishReporter.getInstance().getParam().setType(102);
    }

    /**
     * The lower bound equals the index and the upper bound is one above it, so right index 150
     * gives 151, which callers treat as no ceiling.
     */
    private int toPriceBound(boolean lower, int rangeIndex) {
        return lower ? rangeIndex : rangeIndex + 1;
    }

    /**
     * Inverse of toPriceBound: an upper price of 20 maps back to index 19.
     */
    private int toRangeIndex(boolean lower, int price) {
        return lower ? price : price - 1;
    }
}
