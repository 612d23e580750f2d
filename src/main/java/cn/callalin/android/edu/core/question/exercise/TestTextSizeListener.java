/*
 * Applies a new text size to a test item page. The page items and the material presenter's items
 * are both rescaled through changeTextSizeData, and their adapters are notified so visible rows
 * redraw.
 */
package cn.callalin.android.edu.core.question.exercise;

import cn.callalin.android.edu.core.question.common.PageData;
import cn.callalin.android.edu.core.question.common.config.OnTextSizeChangeListener;
import cn.callalin.android.edu.core.question.common.presenter.panel.MaterialPresenter;

public final class TestTextSizeListener implements OnTextSizeChangeListener {
    final TestItemLogic itemLogic;

    @Override
    public void onTextSizeChanged(int newTextSize) {
        PageData it = this.itemLogic.getPageData();
        // Without page data nothing changes, not even the material list.
        if (it != null) {
            this.itemLogic.changeTextSizeData(it.getItems(), newTextSize);
            it.getAdapter().notifyDataSetChanged();
            MaterialPresenter materialPresenter = this.itemLogic.materialPresenter;
            if (materialPresenter != null) {
                this.itemLogic.changeTextSizeData(materialPresenter.getItems(), newTextSize);
                materialPresenter.getAdapter().notifyDataSetChanged();
            }
        }
    }

    TestTextSizeListener(TestItemLogic logic) {
        this.itemLogic = logic;
    }
}
