/*
 * Receives the tag detail response for AskRecommendFragment.
 */
package cn.callalin.android.saturn.core.topiclist.fragment;

import androidx.annotation.NonNull;

import cn.callalin.android.saturn.core.compatible.http.exception.RequestException;
import cn.callalin.android.saturn.core.compatible.request.callback.DataCallback;
import cn.callalin.android.saturn.core.topiclist.data.model.TagDetailResponse;

class TagDetailCallback implements DataCallback<TagDetailResponse> {

    final AskRecommendFragment fragment;

    TagDetailCallback(AskRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(@NonNull TagDetailResponse data) {
        // Stores the payload for PublishClickListener to read later.
        fragment.tagDetail = data.getData();
    }

    @Override
    public void onFailure(RequestException exception) {

    }
}
