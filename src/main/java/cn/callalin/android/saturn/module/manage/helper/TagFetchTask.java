/*
 * Loads a topic's current tags through the manager API and shows the progress dialog while the
 * call runs. On success it registers a TagEditCallback with TopicDataManager and opens
 * SearchActivity in manage mode with those tags preselected. The edit result later comes back
 * through that callback, which carries this task's topic id, activity, tag callback and page
 * location.
 */
package cn.callalin.android.saturn.module.manage.helper;

import android.app.Activity;
import android.app.ProgressDialog;

import cn.callalin.android.core.api.async.ApiCallback;
import cn.callalin.android.saturn.core.newly.search.activity.SearchActivity;
import cn.callalin.android.saturn.core.newly.search.data.http.model.SelectedTagList;
import cn.callalin.android.saturn.core.newly.search.data.http.request.SearchTagRequestBuilder;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocationData;
import cn.callalin.android.saturn.module.main.event.TopicDataManager;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

import java.util.HashSet;
import java.util.List;

final class TagFetchTask extends ApiCallback<Activity, List<TagDetailJsonData>> {
    final ProgressDialog progressDialog;
    final long topicId;
    final Activity activity;
    final TagChangeCallback tagCallback;
    final PageLocationData pageLocation;
    final long tagId;
    final int topicType;

    TagFetchTask(Activity activity, ProgressDialog progressDialog, long topicId, Activity target,
                 TagChangeCallback tagCallback, PageLocationData pageLocation, long tagId, int topicType) {
        // The first Activity goes to ApiCallback. target is kept separately as the activity that
        // starts the search screen and that the later update uses.
        super(activity);
        this.progressDialog = progressDialog;
        this.topicId = topicId;
        this.activity = target;
        this.tagCallback = tagCallback;
        this.pageLocation = pageLocation;
        this.tagId = tagId;
        this.topicType = topicType;
    }

    @Override
    public List<TagDetailJsonData> request() throws Exception {
        return CommentDialogHelper.managerApi.getTopicTags(topicId);
    }

    @Override
    public void onApiSuccess(List<TagDetailJsonData> data) {
        // The listener is stored statically before the search screen opens, so the edit result can
        // be routed back. A new fetch overwrites any earlier listener.
        CommentDialogHelper.editTagListener = new TagEditCallback(this, data);
        TopicDataManager.getInstance().register(CommentDialogHelper.editTagListener);

        // The fetched tags are copied into a HashSet to form the preselected set, and tagId is
        // passed as a string.
        SearchActivity.start(activity, "", new SelectedTagList(new HashSet<>(data), Integer.MAX_VALUE),
                String.valueOf(tagId), topicType, SearchTagRequestBuilder.SearchTagType.MANAGE, null, null);
    }

    @Override
    public void onApiFinished() {
        super.onApiFinished();
        progressDialog.dismiss();
    }

    @Override
    public void onApiStarted() {
        super.onApiStarted();
        progressDialog.show();
    }
}
