/*
 * Turns a car-help form into a DraftEntity and saves it through DraftImageStore, either as a kept
 * draft (type 2) or as one to publish (type 1). build chooses which entity to fill: the stored
 * draft with the given id, otherwise the newest draft of the topic type, otherwise a new one.
 * Publishing then runs on a background thread, using the saved draft's id.
 */
package cn.callalin.android.saturn.core.manager;

import com.alibaba.fastjson.JSON;

import java.util.List;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.base.draft.DraftImageStore;
import cn.callalin.android.saturn.core.api.data.form.SelectCarHelpForm;
import cn.callalin.android.saturn.core.db.DraftDb;
import cn.callalin.android.saturn.core.db.data.DraftData;
import cn.callalin.android.saturn.core.db.entity.DraftEntity;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

/**
 * Drafts of the community's own topic forms: kept, and published in the background.
 */
public class TopicHelper {

    /** The newest draft of that topic type, a new one when there is none. */
    public static DraftData loadEnsureDraftDataFromClub(int topicType) {
        // A new draft is only made in memory here and is not saved until a caller saves it.
        DraftData data = DraftDb.getInstance().loadTopicDraft(topicType);
        if (data == null) {
            data = new DraftData();
            DraftEntity entity = new DraftEntity();
            entity.setPublishTopicType(topicType);
            entity.setCreateTime(System.currentTimeMillis());
            data.setDraftEntity(entity);
        }
        return data;
    }

    private static DraftData build(long draftId, long tagId, int topicType, String title, String extraNeeds,
                                   SelectCarHelpForm form, List<TagDetailJsonData> tags) {
        // A draft id of 0 or less skips the lookup, and a stored draft that can't be found also
        // falls back to the type's newest draft.
        DraftData data = draftId > 0 ? DraftDb.getInstance().loadDraftData(draftId) : null;
        if (data == null) {
            data = loadEnsureDraftDataFromClub(topicType);
        }
        DraftEntity entity = data.getDraftEntity();
        entity.setPublishTopicType(topicType);
        entity.setTagId(tagId);
        entity.setTitle(title);
        // The needs text goes into the form before the form is serialised, so the extra data and
        // the content field hold the same text.
        form.setExtraNeeds(extraNeeds);
        entity.setContent(extraNeeds);
        entity.setExtraData(JSON.toJSONString(form));
        if (tags != null) {
            for (TagDetailJsonData tag : tags) {
                entity.appendTag(tag);
            }
        }
        return data;
    }

    /**
     * Keeps the form as the type's draft; an empty one (no title, no needs, no wishes, no cars) is
     * not kept.
     */
    public static void buildAndSaveDraft(long draftId, long tagId, int topicType, String title, String extraNeeds,
                                         SelectCarHelpForm form, List<TagDetailJsonData> tags, boolean keep) {
        // The form's lists must not be null. Example: an empty title, null needs, no wishes and no
        // cars make empty true, so nothing is saved, while a title alone is enough to save.
        boolean empty = (title == null || title.isEmpty()) && (extraNeeds == null || extraNeeds.isEmpty())
                && form.getTagList().isEmpty() && form.getCarList().isEmpty();
        if (!keep || empty) {
            return;
        }
        DraftData data = build(draftId, tagId, topicType, title, extraNeeds, form, tags);
        data.getDraftEntity().setType(2);
        DraftImageStore.save(data);
    }

    /**
     * Saves the form as a draft about to be sent and publishes it in the background.
     */
    public static void buildDraftAndPublishPKHelp(long draftId, long tagId, int topicType, String title, String extraNeeds,
                                                  SelectCarHelpForm form, boolean showToast, List<TagDetailJsonData> tags,
                                                  int successAction, String extraData) {
        final DraftData data = build(draftId, tagId, topicType, title, extraNeeds, form, tags);
        // Saved before the background task starts, so publishDraft can find the entity by its id.
        data.getDraftEntity().setType(1);
        data.getDraftEntity().setPublishSuccessAction(successAction);
        DraftImageStore.save(data);
        CallalinConfig.execute(() -> {
            DraftImageStore.PublishResult result = new DraftImageStore().publishDraft(data.getDraftEntity().getId());
            // The toast shows only when publishing succeeded and the caller asked for it; a
            // failure shows nothing here.
            if (result.isSuccess() && showToast) {
                ToastUtils.showToast("发表成功");
            }
        });
    }
}
