/*
 * Sends one recommend-to-topic request and reduces its outcome to a message and a success flag.
 * SubjectPresenter runs it on ThreadPool, and the result goes through ToastUtils.post as a
 * SubmitResultDeliverRunnable, which hands it to the view rather than calling the view from here.
 */
package cn.callalin.android.saturn.subject.recommend.presenter;

import android.text.TextUtils;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.compatible.http.builder.JsonRequestBuilder;
import cn.callalin.android.saturn.core.compatible.http.exception.RequestException;
import cn.callalin.android.saturn.core.compatible.http.model.BaseErrorModel;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocationData;
import cn.callalin.android.saturn.core.refactor.manager.model.request.SubmitRecommendRequest;

class SubmitRecommendTask implements Runnable {
    final SubjectPresenter presenter;
    final String subjectId;
    final long topicId;
    final String content;
    final PageLocationData locationData;

    SubmitRecommendTask(SubjectPresenter presenter,
                        String subjectId, long topicId,
                        String content, PageLocationData locationData) {
        this.presenter = presenter;
        this.subjectId = subjectId;
        this.topicId = topicId;
        this.content = content;
        this.locationData = locationData;
    }

    @Override
    public void run() {
        JsonRequestBuilder<BaseErrorModel> builder = new SubmitRecommendRequest(subjectId, topicId, content, locationData);
        // Starts empty so the check below can tell whether any branch produced text; after success
        // it holds the success message, not an error.
        String errorMsg = new String();
        boolean success = false;
        try {
            final BaseErrorModel model = builder.build().execute();
            if (model != null && model.isSuccess()) {
                errorMsg = "推荐到主题成功";
                success = true;
            }
        } catch (RequestException e) {
            // A RequestException with no message leaves the text empty, so it gets the generic
            // failure text below.
            if (!TextUtils.isEmpty(e.getMessage())) {
                errorMsg = e.getMessage();
            }
        } catch (Exception e) {
            //ignore
        }
        // Example: a non-null model whose isSuccess is false, or any other exception, arrives here
        // with empty text and success still false.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = "推荐到主题失败";
        }

        ToastUtils.post(new SubmitResultDeliverRunnable(this, errorMsg, success));
    }
}
