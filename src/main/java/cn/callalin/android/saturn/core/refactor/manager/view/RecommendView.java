package cn.callalin.android.saturn.core.refactor.manager.view;

import java.util.List;

import cn.callalin.android.saturn.owners.model.ActionLink;

/**
 * The recommend-to-subject screen as its presenter sees it.
 */
public interface RecommendView {
    /** null: the list could not be loaded. */
    void showSubjects(List<ActionLink> subjects);

    void showSubmitResult(String message, boolean success);
}
