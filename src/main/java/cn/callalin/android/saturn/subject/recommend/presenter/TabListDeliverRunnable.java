/*
 * Hands a loaded subject list to the view's showSubjects after TabListLoader's request succeeds.
 */
package cn.callalin.android.saturn.subject.recommend.presenter;

import cn.callalin.android.saturn.owners.model.ActionLink;
import cn.callalin.android.saturn.owners.model.SubjectTabListData;

import java.util.List;

class TabListDeliverRunnable implements Runnable {
    final TabListLoader loader;
    final SubjectTabListData data;

    TabListDeliverRunnable(TabListLoader loader, SubjectTabListData data) {
        this.loader = loader;
        this.data = data;
    }

    @Override
    public void run() {
        // A null response payload becomes a null list, the same value EmptyListDeliverRunnable
        // sends when the request fails.
        List<ActionLink> subjectList = data != null
                ? data.getItemList()
                : null;
        loader.presenter.view.showSubjects(subjectList);
    }
}
