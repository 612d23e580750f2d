/*
 * Fetches the subject tab list on a ThreadPool thread and hands the outcome to ToastUtils.post as
 * a runnable instead of calling the view here. A successful response posts TabListDeliverRunnable
 * with its data; a RequestException is reported to ErrorReporter and posts
 * EmptyListDeliverRunnable, so in both cases the view receives a showSubjects call.
 */
package cn.callalin.android.saturn.subject.recommend.presenter;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.compatible.http.builder.JsonRequestBuilder;
import cn.callalin.android.saturn.core.compatible.http.exception.RequestException;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.owners.model.SubjectTabListData;
import cn.callalin.android.saturn.owners.model.request.SubjectTabListRequest;
import cn.callalin.android.saturn.owners.model.response.SubjectTabListResponse;

class TabListLoader implements Runnable {
    final SubjectPresenter presenter;

    TabListLoader(SubjectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        JsonRequestBuilder<SubjectTabListResponse> builder = new SubjectTabListRequest();

        try {
            final SubjectTabListData data = builder.build().execute().getData();

            ToastUtils.post(new TabListDeliverRunnable(this, data));
        } catch (RequestException e) {
            ErrorReporter.e("SubjectTabPresenter", e);

            ToastUtils.post(new EmptyListDeliverRunnable(this));
        }
    }
}
