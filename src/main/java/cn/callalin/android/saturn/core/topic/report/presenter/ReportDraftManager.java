/*
 * Loads, saves and publishes the report topic draft, sharing draftData and reportExtra between
 * calls. loadDraft fetches the draft for club 110 and parses its extra data into reportExtra.
 * saveDraft writes reportExtra back as JSON with fixed type, tag and tag-id settings, and loads
 * the draft itself if none is held. publish appends tags, saves, hands the draft to
 * DraftImageStore and deletes it once that succeeds.
 */
package cn.callalin.android.saturn.core.topic.report.presenter;

import cn.callalin.android.core.location.LocationHelper;
import cn.callalin.android.core.location.LocationInfo;
import cn.callalin.android.saturn.shared.api.TagApiClient;
import cn.callalin.android.saturn.base.draft.DraftImageStore;
import cn.callalin.android.saturn.sdk.config.SaturnConfig;
import cn.callalin.android.saturn.core.api.data.topic.PublishTopicTag;
import cn.callalin.android.saturn.core.db.DraftDb;
import cn.callalin.android.saturn.core.db.data.DraftData;
import cn.callalin.android.saturn.core.db.entity.ReportTopicExtraEntity;
import cn.callalin.android.saturn.core.manager.TopicHelper;
import cn.callalin.android.saturn.core.topic.report.fragment.PublishReportFragment;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

public class ReportDraftManager {
    private ReportTopicExtraEntity reportExtra;
    private DraftData draftData;
    private PublishReportFragment.PublishReportParams params;

    public ReportDraftManager(PublishReportFragment.PublishReportParams params) {
        this.params = params;
    }

    public ReportTopicExtraEntity getReportExtra() {
        return reportExtra;
    }

    /**
     * Looks up the tag for the city of the last known location. Returns null when there is no
     * location or the request throws.
     */
    public TagDetailJsonData fetchCityTag() {
        LocationInfo locationCity = LocationHelper.getLastLocation();

        if (locationCity != null) {
            try {
                return new TagApiClient().getTagByCityCode(locationCity.getCityCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public DraftData loadDraft() {
        // Whether or not a draft is found, reportExtra is non-null on return, so saveDraft can
        // serialize it. A missing draft leaves draftData null.
        draftData = TopicHelper.loadEnsureDraftDataFromClub(110);
        if (draftData != null) {
            reportExtra = ReportTopicExtraEntity.from(draftData.getDraftEntity().getExtraData());
        }

        if (reportExtra == null) {
            reportExtra = new ReportTopicExtraEntity();
        }
        return draftData;
    }

    public void publish(Runnable runnable, PublishTopicTag tag) {
        // Publishing does nothing when no draft is loaded. A failed tag lookup returns null and
        // that tag is simply skipped.
        if (draftData == null) {
            return;
        }

        TagDetailJsonData tagDetail = fetchTagDetail(params.tagId);
        TagDetailJsonData cityTag = fetchCityTag();
        if (tagDetail != null) {
            draftData.getDraftEntity().appendTag(tagDetail);
        }
        if (cityTag != null) {
            draftData.getDraftEntity().appendTag(cityTag);
        }
        if (tag != null) {
            draftData.getDraftEntity().appendTag(tag);
        }
        // Saving before publishing stores the appended tags and the current reportExtra. The
        // returned draft is the same object that is kept in draftData.
        draftData = saveDraft(true);

        // Puts back the caller's positive tag id after saveDraft, which may have set 0 or 299
        // depending on config.
        if (params != null && params.tagId > 0) {
            draftData.getDraftEntity().setTagId(params.tagId);
        }
        DraftImageStore.PublishResult publishTopicResult = new DraftImageStore().publishDraft(draftData.getDraftEntity().getId());
        // The draft is deleted and the runnable run only on a successful result. On failure or a
        // null result the draft stays saved.
        if (publishTopicResult != null && publishTopicResult.isSuccess()) {
            DraftDb.getInstance().deleteDraftData(draftData.getDraftEntity().getId());
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * Returns null if the request throws.
     */
    public TagDetailJsonData fetchTagDetail(long tagId) {
        try {
            return new TagApiClient().getTagDetail(tagId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public DraftData saveDraft(boolean isDraft) {
        if (draftData == null) {
            draftData = loadDraft();
        }
        String extraJson = reportExtra.toJsonString();
        draftData.getDraftEntity().setExtraData(extraJson);
        draftData.getDraftEntity().setPublishTopicType(110);
        draftData.getDraftEntity().setType(1);
        draftData.getDraftEntity().setPublishSuccessAction(3);
        // Appends the fixed report tag on every save.
        PublishTopicTag tag = new PublishTopicTag(0, "提车作业", 0);
        draftData.getDraftEntity().appendTag(tag);
        // With the config flag on, the tag id comes from params when it is positive and is 0
        // otherwise. With the flag off, it is always 299.
        if (SaturnConfig.getInstance().useParamsTagId()) {
            if (params != null && params.tagId > 0) {
                draftData.getDraftEntity().setTagId(params.tagId);
            } else {
                draftData.getDraftEntity().setTagId(0);
            }
        } else {
            draftData.getDraftEntity().setTagId(299);
        }


        // This replaces the type 1 set above: isDraft true stores 1, false stores 2.
        draftData.getDraftEntity().setType(isDraft ? 1 : 2);
        DraftDb.getInstance().saveOrUpdateDraftData(draftData);
        return draftData;
    }
}
