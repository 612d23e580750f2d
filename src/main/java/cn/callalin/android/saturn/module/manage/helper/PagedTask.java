package cn.callalin.android.saturn.module.manage.helper;

/**
 * A moderator's task on a topic of the given type.
 */
public abstract class PagedTask {
    final int topicType;

    protected PagedTask(int topicType) {
        this.topicType = topicType;
    }

    public abstract void execute();
}
