/*
 * Saves drafts with their picture list through DraftDb, and publishes them. publishDraft loads the
 * draft and uploads each picture that has no URL yet through AvatarApi. It then posts the draft as
 * a reply when its topic id is positive, or else as a topic. On success the draft is deleted and
 * the result goes out as a comment broadcast or a topic-added notice. On failure the user sees a
 * toast and the draft stays. Ids being published are kept in a shared set read by isPublishing.
 */
package cn.callalin.android.saturn.base.draft;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.api.ApiResponse;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.FileUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.api.data.list.CommentListJsonData;
import cn.callalin.android.saturn.core.db.DraftDb;
import cn.callalin.android.saturn.core.db.data.DraftData;
import cn.callalin.android.saturn.core.db.entity.DraftEntity;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;
import cn.callalin.android.saturn.core.newly.common.listener.TopicNotices;
import cn.callalin.android.saturn.core.refactor.comment.CommentBroadcastHub;
import cn.callalin.android.saturn.core.user.request.AvatarApi;
import cn.callalin.android.saturn.core.user.api.data.ImageUploadResult;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.core.utils.ExceptionUtils;
import cn.callalin.android.saturn.module.main.event.TopicDataManager;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * Keeps drafts with their pictures, uploads the pictures and publishes a draft: a draft with a
 * topic id is a reply, else a topic. A published draft is deleted and the pages are told.
 */
public class DraftImageStore {
    /**
     * Synchronized sets, shared by all callers. markEditing and clearEditing are this set's only
     * users here.
     */
    private static final Set<Long> EDITING = Collections.synchronizedSet(new HashSet<Long>());
    /**
     * Holds a draft id from the start of publishDraft until its finally block, so isPublishing is
     * true only during that time.
     */
    private static final Set<Long> PUBLISHING = Collections.synchronizedSet(new HashSet<Long>());

    /**
     * Hears the pictures go up while a draft publishes.
     */
    public abstract static class UploadCallback {
        /** Set to stop the pictures not yet uploaded. */
        public volatile boolean cancelled;

        /**
         * Called after each picture that uploads. totalCount is the size of the whole list,
         * including pictures that already had a URL.
         */
        public void onImageUploaded(int totalCount, DraftImageEntity image) {
        }

        public void onUploadComplete() {
        }

        public void onComplete() {
        }

        public void onUploadFinished() {
        }
    }

    public static class PublishResult {
        private final boolean success;
        private final boolean review;
        private final String data;

        PublishResult(boolean success, boolean review, String data) {
            this.success = success;
            this.review = review;
            this.data = data;
        }

        public boolean isSuccess() {
            return success;
        }

        /** The server holds it back until a moderator has seen it. */
        public boolean isReview() {
            return review;
        }

        /** The published topic or reply, as JSON. */
        public String getData() {
            return data;
        }

        public TopicListJsonData getBack() {
            // Parses the stored JSON on every call; returns null when there is none, as after a
            // failure.
            return data == null ? null : JSON.parseObject(data, TopicListJsonData.class);
        }
    }

    public static void save(DraftData draftData) {
        DraftDb.getInstance().saveOrUpdateDraftData(draftData);
    }

    public static void saveDraft(DraftData draftData, List<DraftImageEntity> images) {
        // The picture list is copied, so later changes to the caller's list do not reach the saved
        // draft.
        draftData.setImageList(new ArrayList<>(images));
        save(draftData);
    }

    public static void markEditing(long draftId) {
        EDITING.add(draftId);
    }

    public static void clearEditing(long draftId) {
        EDITING.remove(draftId);
    }

    public static boolean isPublishing(long draftId) {
        return PUBLISHING.contains(draftId);
    }

    /**
     * Uploads the pictures not yet uploaded; the number that failed.
     */
    public int uploadImages(List<DraftImageEntity> images, UploadCallback callback) {
        int failed = 0;
        int total = images.size();
        for (DraftImageEntity image : images) {
            // A picture that has a URL is treated as uploaded and skipped, so a retried publish
            // sends only what is missing.
            if (StringUtils.isNotEmpty(image.getImageUrl())) {
                continue;
            }
            // After cancel, each remaining picture without a URL counts as failed and is not sent,
            // so a cancelled run returns above zero whenever any such picture remained.
            if (callback != null && callback.cancelled) {
                failed++;
                continue;
            }
            try {
                // The whole file is read into memory and sent. The returned URL and size are
                // written into the entity itself, so a later save of the draft keeps them.
                ImageUploadResult result = new AvatarApi().uploadImage(FileUtils.readBytes(new File(image.getImagePath())));
                image.setImageUrl(result.getUrl());
                image.setWidth(result.getWidth());
                image.setHeight(result.getHeight());
                if (callback != null) {
                    callback.onImageUploaded(total, image);
                }
            } catch (Exception e) {
                // A failed picture keeps no URL, so the next publish tries it again.
                ErrorReporter.e(e);
                failed++;
            }
        }
        // All three completion callbacks run once, in this order, after the loop, even when
        // pictures failed or the run was cancelled.
        if (callback != null) {
            callback.onUploadComplete();
            callback.onComplete();
            callback.onUploadFinished();
        }
        // Example: 4 pictures, 1 with a URL already and 1 that fails to upload, return 1.
        return failed;
    }

    public PublishResult publish(long draftId) {
        // Both single-argument forms publish with no upload callback.
        return publishDraft(draftId, null);
    }

    public PublishResult publishDraft(long draftId) {
        return publishDraft(draftId, null);
    }

    /**
     * Runs in the background; a failure is shown as a toast and keeps the draft.
     */
    public PublishResult publishDraft(long draftId, UploadCallback callback) {
        DraftData draft = DraftDb.getInstance().loadDraftData(draftId);
        // An unknown id fails at once, with no toast and without being marked as publishing.
        if (draft == null) {
            return new PublishResult(false, false, null);
        }
        PUBLISHING.add(draftId);
        DraftEntity entity = draft.getDraftEntity();
        try {
            // Any failed picture stops the publish. The draft is saved with the URLs that did go
            // up, and an appended reply reports failure.
            if (uploadImages(draft.getImageList(), callback) > 0) {
                ToastUtils.showToast("图片上传失败，请重试");
                save(draft);
                sendAskAppend(entity, false);
                return new PublishResult(false, false, null);
            }
            List<String> urls = new ArrayList<>();
            // Every picture has a URL at this point; the list keeps the draft's order.
            for (DraftImageEntity image : draft.getImageList()) {
                urls.add(image.getImageUrl());
            }
            PublishApi api = new PublishApi();
            // A positive topic id makes this a reply to that topic; zero or less makes a new
            // topic.
            ApiResponse response = entity.getTopicId() > 0 ? api.publishReply(entity, urls) : api.publishTopic(entity, urls);
            JSONObject data = response.getData();
            // The draft is deleted as soon as the server answers, before the pages are told.
            DraftDb.getInstance().deleteDraftData(draftId);
            String json = data.toJSONString();
            // Replies go to the comment hub, and an appended reply also sends the success
            // broadcast. Topics go to TopicDataManager as an added notice.
            if (entity.getTopicId() > 0) {
                CommentBroadcastHub.sendPublished(JSON.parseObject(json, CommentListJsonData.class));
                sendAskAppend(entity, true);
            } else {
                TopicDataManager.getInstance().dispatch(new TopicNotices.TopicAddedNotice(JSON.parseObject(json, TopicListJsonData.class)));
            }
            // review is read from the response data with fastjson's getBooleanValue, which gives
            // false when the key is missing.
            return new PublishResult(true, data.getBooleanValue("review"), json);
        } catch (Exception e) {
            // Exceptions from the post or from handling its answer are reported and shown as a
            // toast with their description.
            ErrorReporter.e(e);
            ToastUtils.showToast(ExceptionUtils.describe(e));
            sendAskAppend(entity, false);
            return new PublishResult(false, false, null);
        } finally {
            // Runs on every exit once the draft was found, so a failed publish can be retried.
            PUBLISHING.remove(draftId);
        }
    }

    /** What became of an addition to a question (an appended reply), for AskAppendManager. */
    private static void sendAskAppend(DraftEntity entity, boolean success) {
        // Only appended replies broadcast, meaning a topic id above zero and isAppend. The action
        // ends in SUCCESS or FAILURE and carries the topic id as an extra.
        if (entity.getTopicId() > 0 && entity.isAppend()) {
            CallalinConfig.getLocalBroadcastManager().sendBroadcast(new Intent("cn.callalin.android.saturn.ACTION_SEND_ASK_APPEND_"
                    + (success ? "SUCCESS" : "FAILURE")).putExtra("__topic_id__", entity.getTopicId()));
        }
    }

    static class PublishApi extends BaseApi {
        ApiResponse publishTopic(DraftEntity d, List<String> images) throws Exception {
            // The pictures go as a JSON array of URLs; an empty list still sends an empty array.
            return post("/api/open/topic/publish.htm", "topicType", d.getPublishTopicType(), "tagId", d.getTagId(),
                    "title", d.getTitle(), "content", d.getContent(), "tags", d.getTags(), "extraData", d.getExtraData(),
                    "quoteData", d.getQuoteData(), "location", d.getLocation(), "imageList", JSON.toJSONString(images));
        }

        ApiResponse publishReply(DraftEntity d, List<String> images) throws Exception {
            // replyCommentId falls back to 0 when the draft's comment id is not positive. With no
            // pictures, imageList is sent as null instead of an array.
            return post("/api/open/comment/publish.htm", "topicId", d.getTopicId(),
                    "replyCommentId", d.getCommentId() > 0 ? d.getCommentId() : 0, "content", d.getContent(),
                    "extraData", d.getExtraData(), "quoteData", d.getQuoteData(), "location", d.getLocation(),
                    "append", d.isAppend(), "imageList", CollectionUtils.isEmpty(images) ? null : JSON.toJSONString(images));
        }
    }
}
