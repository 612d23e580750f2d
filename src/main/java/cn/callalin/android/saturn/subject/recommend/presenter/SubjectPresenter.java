/*
 * Entry point the fragment uses to start background work: each call wraps this presenter in a new
 * task and runs it on ThreadPool, and the task later reports back through the view field.
 */
package cn.callalin.android.saturn.subject.recommend.presenter;

import cn.callalin.android.saturn.core.compatible.http.utils.ThreadPool;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocationData;
import cn.callalin.android.saturn.core.refactor.manager.view.RecommendView;

public class SubjectPresenter {
    /**
     * Read by the task and delivery runnables to reach the screen; set once in the constructor.
     */
    RecommendView view;

    public SubjectPresenter(RecommendView view) {
        this.view = view;
    }

    public void loadSubjects() {
        ThreadPool.execute(new TabListLoader(this));
    }

    public void recommendToTopic(String subjectId, long topicId, String content, PageLocationData locationData) {
        ThreadPool.execute(new SubmitRecommendTask(this, subjectId, topicId, content, locationData));
    }
}
