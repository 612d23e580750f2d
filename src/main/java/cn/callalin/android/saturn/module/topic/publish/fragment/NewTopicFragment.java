package cn.callalin.android.saturn.module.topic.publish.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.config.StatFragment;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.base.draft.DraftImageStore;
import cn.callalin.android.saturn.core.fragment.BaseHelpPublishFragment;
import cn.callalin.android.saturn.core.fragment.HelpPkFragment;
import cn.callalin.android.saturn.core.fragment.HelpSelectFragment;
import cn.callalin.android.saturn.core.db.DraftDb;
import cn.callalin.android.saturn.core.db.data.DraftData;
import cn.callalin.android.saturn.core.db.entity.DraftEntity;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;
import cn.callalin.android.saturn.core.newly.search.widget.SelectedTagsView;
import cn.callalin.android.saturn.core.newly.topic.activity.NewTopicParams;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailParams;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.core.utils.ApiErrorHelper;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;

/**
 * The new topic page (argument "new_topic_params"): its title and text, kept as a draft until
 * published, on the tags the params give. Publishing leads where the params redirect to. A
 * car-help topic has its own page here.
 */
public class NewTopicFragment extends StatFragment {
    private NewTopicParams params;
    private DraftData draftData;
    EditText titleView;
    EditText contentView;
    private boolean publishing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = getArguments() == null ? null : (NewTopicParams) getArguments().getSerializable("new_topic_params");
        if (params == null) {
            params = new NewTopicParams.Builder(ApiErrorHelper.TOPIC_NORMAL, 0).build();
        }
        draftData = params.deleteDraft ? null : DraftDb.getInstance().loadTopicDraft(params.topicType);
        if (draftData == null) {
            draftData = new DraftData();
            draftData.setDraftEntity(new DraftEntity());
        }
        if (params.images != null && draftData.getImageList().isEmpty()) {
            for (String path : params.images) {
                DraftImageEntity image = new DraftImageEntity();
                image.setImagePath(path);
                draftData.getImageList().add(image);
            }
        }
    }

    /**
     * A car-help topic (102, 103) is written on its own publish page, shown inside this one.
     */
    private BaseHelpPublishFragment helpPage() {
        return (BaseHelpPublishFragment) getChildFragmentManager().findFragmentById(android.R.id.content);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (params.topicType == ApiErrorHelper.TOPIC_HELP_SELECT || params.topicType == ApiErrorHelper.TOPIC_HELP_PK) {
            android.widget.FrameLayout frame = new android.widget.FrameLayout(inflater.getContext());
            frame.setId(android.R.id.content);
            if (savedInstanceState == null) {
                Bundle args = new Bundle();
                args.putLong("tag_id", params.tagId);
                args.putString("extra_data", params.extra);
                args.putSerializable("__tags__", params.tags == null ? null : new ArrayList<>(params.tags));
                args.putSerializable("__car_list__", params.carList == null ? null : new ArrayList<>(params.carList));
                BaseHelpPublishFragment page = params.topicType == ApiErrorHelper.TOPIC_HELP_PK ? new HelpPkFragment() : new HelpSelectFragment();
                page.setArguments(args);
                getChildFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
            }
            return frame;
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 16, 32, 16);
        SelectedTagsView tags = new SelectedTagsView(inflater.getContext());
        root.addView(tags, new LinearLayout.LayoutParams(-1, -2));
        if (params.tags != null) {
            tags.addTags(params.tags);
        }
        titleView = new EditText(inflater.getContext());
        titleView.setId(android.R.id.title);
        titleView.setSingleLine();
        titleView.setHint(StringUtils.isEmpty(params.titleHint) ? "标题" : params.titleHint);
        titleView.setEnabled(params.titleEditable);
        root.addView(titleView);
        contentView = new EditText(inflater.getContext());
        contentView.setId(android.R.id.text1);
        contentView.setMinLines(6);
        contentView.setGravity(android.view.Gravity.TOP);
        contentView.setHint(StringUtils.isEmpty(params.contentHint) ? "说点什么吧" : params.contentHint);
        contentView.setEnabled(params.contentEditable);
        root.addView(contentView);
        DraftEntity draft = draftData.getDraftEntity();
        titleView.setText(StringUtils.isNotEmpty(params.title) ? params.title : draft.getTitle());
        contentView.setText(StringUtils.isNotEmpty(params.content) ? params.content : draft.getContent());
        return root;
    }

    private void fillDraft() {
        DraftEntity draft = draftData.getDraftEntity();
        draft.setTitle(titleView.getText().toString().trim());
        draft.setContent(contentView.getText().toString().trim());
        draft.setPublishTopicType(params.topicType);
        draft.setTagId(params.tagId);
        draft.setExtraData(params.extra);
        draft.setPublishSuccessAction(params.successAction);
        if (draft.getCreateTime() == 0) {
            draft.setCreateTime(System.currentTimeMillis());
        }
        if (params.tags != null) {
            for (TagDetailJsonData tag : params.tags) {
                draft.appendTag(tag);
            }
        }
    }

    /**
     * Saves the draft, then publishes it in the background; the page closes once it is out.
     */
    public void publish() {
        if (helpPage() != null) {
            helpPage().publishTopic();
            return;
        }
        if (publishing || ActivityHelper.shouldBlockPublish("发帖页")) {
            return;
        }
        String title = titleView.getText().toString().trim();
        String content = contentView.getText().toString().trim();
        if (StringUtils.isEmpty(content) && StringUtils.isEmpty(title)) {
            ToastUtils.showToast("请输入内容");
            return;
        }
        if (ApiErrorHelper.isAskTopic(params.topicType) && StringUtils.isEmpty(title)) {
            ToastUtils.showToast("请输入问题");
            return;
        }
        fillDraft();
        draftData.getDraftEntity().setType(1);
        DraftImageStore.save(draftData);
        publishing = true;
        final long draftId = draftData.getDraftEntity().getId();
        CallalinConfig.execute(() -> {
            final DraftImageStore.PublishResult result = new DraftImageStore().publishDraft(draftId);
            ToastUtils.post(() -> {
                publishing = false;
                if (result.isSuccess()) {
                    onPublished(result.getBack());
                } else {
                    draftData = DraftDb.getInstance().loadDraftData(draftId);
                }
            });
        });
    }

    private void onPublished(TopicListJsonData topic) {
        ToastUtils.showToast(result(topic));
        if (topic != null && params.redirect == NewTopicParams.RedirectLocation.TOPIC) {
            TagDetailNavigator.openTopicDetail(new TopicDetailParams(topic.getTopicId(), params.tagId));
        } else if (params.redirect == NewTopicParams.RedirectLocation.TAG && params.tagId > 0) {
            TagDetailNavigator.openTagDetail(params.tagId);
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private static String result(TopicListJsonData topic) {
        return topic != null && ApiErrorHelper.isAskTopic(topic.getTopicType()) ? "提问成功" : "发表成功";
    }

    /**
     * Back keeps what was written as a draft (an empty one is dropped) and closes the page.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && getActivity() != null && helpPage() != null) {
            getActivity().finish();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && getActivity() != null) {
            fillDraft();
            DraftEntity draft = draftData.getDraftEntity();
            if (StringUtils.isEmpty(draft.getTitle()) && StringUtils.isEmpty(draft.getContent())) {
                if (draft.getId() > 0) {
                    DraftDb.getInstance().deleteDraftData(draft.getId());
                }
            } else {
                draft.setType(2);
                DraftImageStore.save(draftData);
                ToastUtils.showToast("已保存为草稿");
            }
            getActivity().finish();
            return true;
        }
        return false;
    }

    @Override
    public String getStatName() {
        return "发帖页";
    }
}
