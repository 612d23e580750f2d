/*
 * A single shared instance wraps one Db built from a database name and an init SQL script. It
 * stores DraftEntity rows and their DraftImageEntity rows, linked by draft_id. Each load finds one
 * draft row and attaches its images through withImages. Saving rewrites all of a draft's image
 * rows. Every public method is synchronized on the instance, so reads and writes run one at a
 * time.
 */
package cn.callalin.android.saturn.core.db;

import java.util.List;

import cn.callalin.android.core.db.Db;
import cn.callalin.android.core.db.DbBuilder;
import cn.callalin.android.core.db.Query;
import cn.callalin.android.saturn.core.db.data.DraftData;
import cn.callalin.android.saturn.core.db.entity.DraftEntity;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;

/**
 * The community's drafts, kept on the device.
 */
public class DraftDb {
    private static DraftDb instance;
    /**
     * The database is opened when the single instance is first created.
     */
    private final Db db = new DbBuilder().setDbName("saturn.db").setInitSqlPath("sql/saturn.sql").build();

    /**
     * Synchronized so that threads racing on the first call share one instance.
     */
    public static synchronized DraftDb getInstance() {
        if (instance == null) {
            instance = new DraftDb();
        }
        return instance;
    }

    public synchronized DraftData loadDraftData(long draftId) {
        // Returns null when no row has this id.
        return withImages(db.queryFirst(DraftEntity.class, Query.create("select * from t_draft where _id=?", String.valueOf(draftId))));
    }

    /**
     * The newest draft of a reply to the topic (commentId: the reply it answers, 0 for the topic).
     */
    public synchronized DraftData loadReplyTopicDraft(long topicId, long commentId, boolean append) {
        // Ordering by _id descending makes queryFirst return the row with the highest id. The
        // boolean is matched as "1" or "0".
        return withImages(db.queryFirst(DraftEntity.class, Query.create(
                "select * from t_draft where topic_id=? and comment_id=? and append=? order by _id desc",
                String.valueOf(topicId), String.valueOf(commentId), append ? "1" : "0")));
    }

    /**
     * The newest reply to the topic of the given type (1: about to be sent), whatever it answers.
     */
    public synchronized DraftData loadSendReplyTopicDraft(long topicId, int type, boolean append) {
        // commentId is not part of this query, so a draft of any reply in the topic can match.
        return withImages(db.queryFirst(DraftEntity.class, Query.create(
                "select * from t_draft where topic_id=? and type=? and append=? order by _id desc",
                String.valueOf(topicId), String.valueOf(type), append ? "1" : "0")));
    }

    /**
     * The newest topic draft (no topic id) of the given topic type.
     */
    public synchronized DraftData loadTopicDraft(int publishTopicType) {
        // topic_id 0 picks drafts that do not belong to a topic.
        return withImages(db.queryFirst(DraftEntity.class, Query.create(
                "select * from t_draft where topic_id=0 and publish_topic_type=? order by _id desc", String.valueOf(publishTopicType))));
    }

    /**
     * A missing row gives null rather than empty data. The images come in _id order, which is the
     * order they were saved.
     */
    private DraftData withImages(DraftEntity entity) {
        if (entity == null) {
            return null;
        }
        DraftData data = new DraftData();
        data.setDraftEntity(entity);
        data.setImageList(db.queryList(DraftImageEntity.class, Query.create(
                "select * from t_draft_image where draft_id=? order by _id", String.valueOf(entity.getId()))));
        return data;
    }

    /**
     * Saves the draft, then its pictures as they are now (pictures taken out are deleted).
     */
    public synchronized void saveOrUpdateDraftData(DraftData data) {
        // The draft row is saved first so its id can be read and written into each image.
        db.save(data.getDraftEntity());
        long draftId = data.getDraftEntity().getId();
        // All of the draft's old image rows are deleted before the list is written again, so a
        // picture removed from the list is gone from the database too.
        db.delete(DraftImageEntity.class, "draft_id=?", new String[]{String.valueOf(draftId)});
        for (DraftImageEntity image : data.getImageList()) {
            image.setDraftId(draftId);
            // Ids are reset to 0 before the images are written back. Image ids held from before a
            // save no longer match rows, since those rows were deleted.
            image.setId(0);
        }
        db.saveAll(data.getImageList());
    }

    public synchronized void deleteDraftData(long draftId) {
        // Images are deleted before the draft row, so none is left pointing at a missing draft.
        db.delete(DraftImageEntity.class, "draft_id=?", new String[]{String.valueOf(draftId)});
        db.delete(DraftEntity.class, "_id=?", new String[]{String.valueOf(draftId)});
    }

    public synchronized void deleteImageListById(long imageId) {
        // Only the row is deleted; a DraftData already in memory still holds this image until it
        // is changed or loaded again.
        db.delete(DraftImageEntity.class, "_id=?", new String[]{String.valueOf(imageId)});
    }

    public synchronized List<DraftImageEntity> loadImages(long draftId) {
        // Uses the same query and order as withImages, without loading the draft row.
        return db.queryList(DraftImageEntity.class, Query.create("select * from t_draft_image where draft_id=? order by _id", String.valueOf(draftId)));
    }
}
