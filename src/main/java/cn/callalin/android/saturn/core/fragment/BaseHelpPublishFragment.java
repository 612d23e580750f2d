/*
 * Builds the shared layout of a car-help publish page in code and leaves the page's own parts to
 * subclasses: createView supplies the form in the middle, and applyTagItem, restoreCarViews and
 * buildSelectedTagsText fill it back in. onCreate loads the newest draft of getTopicType and keeps
 * its form and title, and onCreateView and onViewCreated then put them back into the views. Picked
 * wishes are gathered in tagItems, and getHelpForm joins them with the cars and the needs text
 * into one SelectCarHelpForm for saving or publishing.
 */
package cn.callalin.android.saturn.core.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.callalin.android.core.config.StatFragment;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.api.data.form.CarForm;
import cn.callalin.android.saturn.core.api.data.form.SelectCarHelpForm;
import cn.callalin.android.saturn.core.compatible.BjTagsContainView;
import cn.callalin.android.saturn.core.db.data.DraftData;
import cn.callalin.android.saturn.core.manager.TopicHelper;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.saturn.support.stat.EventStatistics;

/**
 * A car-help topic's publish page (arguments "tag_id", "__tags__"): its note on the first visit,
 * the title (made from the wishes until the user writes one), the page's own form, the needs, and
 * the publish button. The last draft of its type is restored.
 */
public abstract class BaseHelpPublishFragment extends StatFragment implements View.OnClickListener {
    ImageView ivNoteLeft;
    TextView tvNote;
    LinearLayout llNote;
    EditText etTitle;
    EditText etExtraNeeds;
    TextView btnPublish;
    /**
     * True once the user has typed in the title or the restored draft had a title; text written
     * through applyAutoTitle leaves it unchanged.
     */
    boolean titleEdited;
    /**
     * After any edit this is the trimmed text of etTitle, so a title made only of spaces counts as
     * empty.
     */
    String title;
    /**
     * Picked wishes keyed by tag text; the linked map keeps them in the order they were picked,
     * and getHelpForm writes them in that order.
     */
    final Map<String, SelectCarHelpForm.TagItem> tagItems = new LinkedHashMap<>();
    long draftId;
    long tagId;
    String extraData;
    /**
     * The stored draft's form, or null when there is no stored draft with extra data; refreshViews
     * replaces it after applying it once.
     */
    SelectCarHelpForm draftForm;
    /**
     * Set only while applyAutoTitle writes the field, so the TextWatcher can tell a change made by
     * code from typing.
     */
    private boolean settingTitle;

    public abstract void setFirstEnteredFlag(boolean flag);

    public abstract boolean isFirstEnteredFlag();

    public abstract void updateNoteView();

    protected abstract View createView();

    protected abstract String getEventPath();

    protected abstract int getTopicType();

    protected abstract void buildSelectedTagsText();

    protected abstract List<CarForm> getCarForms();

    protected abstract void publish();

    protected abstract void applyTagItem(SelectCarHelpForm.TagItem item);

    protected abstract void restoreCarViews();

    protected abstract void setPublishButtonText();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tagId = getArguments().getLong("tag_id");
            extraData = getArguments().getString("extra_data");
        }
        // Returns the newest stored draft of this page's type, or a new unsaved one, so draft is
        // never null here.
        DraftData draft = TopicHelper.loadEnsureDraftDataFromClub(getTopicType());
        draftId = draft.getDraftEntity().getId();
        // A positive id is taken as a stored draft; its extra data is the JSON of a
        // SelectCarHelpForm that TopicHelper wrote.
        if (draftId > 0 && draft.getDraftEntity().getExtraData() != null) {
            draftForm = JSON.parseObject(draft.getDraftEntity().getExtraData(), SelectCarHelpForm.class);
            title = draft.getDraftEntity().getTitle();
            // A draft that already had a title counts as user-edited, so its title is kept rather
            // than made again from the wishes.
            titleEdited = StringUtils.isNotEmpty(title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 16, 32, 16);
        llNote = new LinearLayout(inflater.getContext());
        ivNoteLeft = new ImageView(inflater.getContext());
        llNote.addView(ivNoteLeft, new LinearLayout.LayoutParams(64, 64));
        tvNote = new TextView(inflater.getContext());
        tvNote.setPadding(16, 0, 0, 0);
        llNote.addView(tvNote);
        llNote.setOnClickListener(v -> llNote.setVisibility(View.GONE));
        root.addView(llNote);
        etTitle = new EditText(inflater.getContext());
        etTitle.setId(android.R.id.title);
        etTitle.setHint("标题");
        etTitle.setSingleLine();
        etTitle.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // EditText calls this synchronously from setText as well, so title follows every
                // change, including the ones applyAutoTitle makes.
                title = s.toString().trim();
                if (!settingTitle) {
                    titleEdited = true;
                }
            }
        });
        root.addView(etTitle);
        root.addView(createView());
        etExtraNeeds = new EditText(inflater.getContext());
        etExtraNeeds.setId(android.R.id.text1);
        etExtraNeeds.setHint("补充说明你的需求");
        etExtraNeeds.setMinLines(3);
        root.addView(etExtraNeeds);
        btnPublish = new TextView(inflater.getContext());
        btnPublish.setId(android.R.id.button1);
        btnPublish.setPadding(0, 32, 0, 32);
        btnPublish.setGravity(android.view.Gravity.CENTER);
        btnPublish.setOnClickListener(this);
        root.addView(btnPublish);
        setPublishButtonText();
        updateNoteView();
        // The first-visit flag is read and then cleared, so the note appears on the first visit
        // only; tapping the note hides it.
        llNote.setVisibility(isFirstEnteredFlag() ? View.VISIBLE : View.GONE);
        setFirstEnteredFlag(false);
        if (draftForm != null) {
            etExtraNeeds.setText(draftForm.getExtraNeeds());
        }
        // The draft's title is written without marking it edited, so titleEdited keeps the value
        // onCreate gave it.
        if (title != null) {
            applyAutoTitle(title);
        }
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(root);
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has built every view, including the subclass form, so
        // restoreCarViews has views to fill.
        restoreCarViews();
    }

    /**
     * Shows the title made from the wishes, which the user may still change.
     */
    void applyAutoTitle(String text) {
        settingTitle = true;
        title = text;
        etTitle.setText(text);
        settingTitle = false;
    }

    /** The draft's wishes shown again. */
    void refreshViews() {
        if (draftForm != null) {
            for (SelectCarHelpForm.TagItem item : draftForm.getTagList()) {
                applyTagItem(item);
            }
            // Replaced after one pass, so the stored draft's own wishes are applied only on this
            // call.
            draftForm = new SelectCarHelpForm();
        }
        buildSelectedTagsText();
    }

    SelectCarHelpForm getHelpForm() {
        SelectCarHelpForm form = new SelectCarHelpForm();
        form.setTagList(new ArrayList<>(tagItems.values()));
        List<CarForm> cars = getCarForms();
        // A null car list becomes empty, because TopicHelper's emptiness check calls isEmpty on
        // it.
        form.setCarList(cars == null ? new ArrayList<CarForm>() : cars);
        form.setExtraNeeds(etExtraNeeds.getText().toString().trim());
        return form;
    }

    @SuppressWarnings("unchecked")
    List<TagDetailJsonData> getTags() {
        return getArguments() == null ? null : (List<TagDetailJsonData>) getArguments().getSerializable("__tags__");
    }

    /** Signed in, and a title. */
    boolean checkCanPublish() {
        // A true result from requireLogin means the user must sign in first, so publishing stops
        // here.
        if (ActivityHelper.requireLogin(getStatName())) {
            return false;
        }
        if (StringUtils.isEmpty(title)) {
            ToastUtils.showToast("请输入标题");
            return false;
        }
        return true;
    }

    /** Publishes from the page's host (its publish button). */
    public void publishTopic() {
        publish();
    }

    /** Marks the tags of the list that are among the selected ones. */
    void selectTags(BjTagsContainView view, List<String> tags, List<String> selected) {
        if (tags == null) {
            return;
        }
        // Index i of tags is passed as the tag's position in the view, so the list must follow the
        // view's order; selected must not be null.
        for (int i = 0; i < tags.size(); i++) {
            if (selected.contains(tags.get(i))) {
                view.selectTag(i);
            }
        }
    }

    /**
     * A wish tapped: it is picked or no longer picked.
     */
    void toggleTag(View view, String tag, String type) {
        // The view's selected state is flipped first and then copied into tagItems; the same tag
        // text picked under two types keeps only the later type, and deselecting removes it
        // whatever its type.
        view.setSelected(!view.isSelected());
        if (view.isSelected()) {
            tagItems.put(tag, new SelectCarHelpForm.TagItem(type, tag));
        } else {
            tagItems.remove(tag);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the publish button logs the page's event path before publishing; publishTopic
        // publishes without logging.
        if (v == btnPublish) {
            EventStatistics.onEvent(getEventPath());
            publish();
        }
    }
}
