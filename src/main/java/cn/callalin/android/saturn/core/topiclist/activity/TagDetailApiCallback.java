/*
 * Fetches one tag's detail for the owning activity and feeds the result back into it. The request
 * picks its lookup key from the activity's params. The start and finish hooks toggle the
 * activity's loading views, and the finish hook also calls onRequestFinished. On success the
 * result is stored and shown, a visit is logged, and the subscribe view is refreshed.
 */
package cn.callalin.android.saturn.core.topiclist.activity;

import android.app.Activity;

import cn.callalin.android.core.api.async.ContextApiCallback;
import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.shared.api.TagApiClient;
import cn.callalin.android.saturn.common.topic.visit.TagVisitRecorder;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

class TagDetailApiCallback extends ContextApiCallback<Activity, TagDetailJsonData> {
    final TagDetailActivity activity;

    TagDetailApiCallback(TagDetailActivity tagDetailActivity, Activity context) {
        super(context);
        this.activity = tagDetailActivity;
    }

    @Override
    public TagDetailJsonData request() throws Exception {
        // School code wins over tag id, and tag id wins over type plus name. For example, school
        // code 0 with tag id 12 fetches by id 12.
        if (this.activity.params.getSchoolCode() > 0) {
            return new TagApiClient().getTagDetailBySchoolCode(String.valueOf(this.activity.params.getSchoolCode()));
        }
        if (this.activity.params.getTagId() > 0) {
            return new TagApiClient().getTagDetail(this.activity.params.getTagId());
        }
        return new TagApiClient().getTagDetailByName(this.activity.params.getType(), this.activity.params.getName());
    }

    @Override
    public void onApiStarted() {
        this.activity.loadingView.setVisibility(0);
        this.activity.loadingProgress.setVisibility(0);
    }

    @Override
    public void onApiFinished() {
        // 8 is View.GONE, just as the 0 used in onApiStarted is View.VISIBLE.
        this.activity.loadingView.setVisibility(8);
        this.activity.loadingProgress.setVisibility(8);
        this.activity.onRequestFinished();
    }

    @Override
    public void onApiSuccess(TagDetailJsonData result) {
        this.activity.tagDetailJsonData = result;
        this.activity.showTagDetail();
        // showTagDetail runs even for a null result. Only a non-null result is recorded as a visit
        // and, when params held tag id 0, has its id written back into params.
        if (this.activity.tagDetailJsonData != null) {
            TagVisitRecorder.record(this.activity.tagDetailJsonData.getLabelName(), this.activity.tagDetailJsonData.getTagId());
            if (this.activity.params.getTagId() == 0) {
                this.activity.params.setTagId(this.activity.tagDetailJsonData.getTagId());
            }
        }
        this.activity.updateSubscribeView();
    }

    @Override
    public void onApiFailure(Exception exception) {
        super.onApiFailure(exception);
        // On top of the base handling, only an ApiException with error code 40001 also shows its
        // message as a toast.
        if ((exception instanceof ApiException) && ((ApiException) exception).getErrorCode() == 40001) {
            ToastUtils.showToast(exception.getMessage());
        }
    }
}
