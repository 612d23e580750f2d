/*
 * Applies a new text size to a question item page and its material panel. Each item list is passed
 * through changeTextSizeData, and then the matching adapter is told that all data changed.
 */
package cn.callalin.android.edu.core.question.exercise;

import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.edu.core.question.common.PageData;
import cn.callalin.android.edu.core.question.common.config.OnTextSizeChangeListener;
import cn.callalin.android.edu.core.question.common.presenter.panel.MaterialPresenter;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public final class TextSizeListener implements OnTextSizeChangeListener {
    final QuestionItemLogic itemLogic;

    @Override
    public void onTextSizeChanged(int newTextSize) {
        QuestionItemLogic questionItemLogic = this.itemLogic;
        PageData it = this.itemLogic.getPageData();
        List list = null;
        MultiTypeAdapter adapter;
        // When page data or its adapter is missing, null is passed in place of the item list.
        questionItemLogic.changeTextSizeData((it == null || (adapter = it.getAdapter()) == null) ? null : adapter.getItems(), newTextSize);
        PageData it2 = this.itemLogic.getPageData();
        if (it2 != null) {
            RecyclerView.Adapter adapter1 = it2.getAdapter();
            if (adapter1 != null) {
                adapter1.notifyDataSetChanged();
            }
        }
        // The material part runs on its own, so material items are rescaled even when the page has
        // no data, unlike TestTextSizeListener.
        QuestionItemLogic questionItemLogic2 = this.itemLogic;
        MaterialPresenter materialPresenter = questionItemLogic2.materialPresenter;
        if (materialPresenter != null) {
            list = materialPresenter.getItems();
        }
        // A null list is passed when there is no material presenter.
        questionItemLogic2.changeTextSizeData(list, newTextSize);
        MaterialPresenter materialPresenter2 = this.itemLogic.materialPresenter;
        RecyclerView.Adapter adapter2;
        if (materialPresenter2 != null && (adapter2 = materialPresenter2.getAdapter()) != null) {
            adapter2.notifyDataSetChanged();
        }
    }

    TextSizeListener(QuestionItemLogic logic) {
        this.itemLogic = logic;
    }
}
