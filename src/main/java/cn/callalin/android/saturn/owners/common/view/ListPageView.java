/*
 * Callbacks for showing a list page's loading, data and error states.
 */
package cn.callalin.android.saturn.owners.common.view;

import java.util.List;

public interface ListPageView<T> {

    void showLoading();

    void showData(List<T> dataList);

    void showError();

    void hideLoading();

}
