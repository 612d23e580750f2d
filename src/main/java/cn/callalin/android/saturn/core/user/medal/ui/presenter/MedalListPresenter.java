/*
 * Shared base for the medal sections: the constructor attaches one adapter to the section's grid,
 * and each subclass's bind calls show with its title, empty text, medals and edit flag. show
 * rebuilds the adapter's whole list on every call, wrapping each medal in a MedalItemModel that
 * carries the same edit flag.
 */
package cn.callalin.android.saturn.core.user.medal.ui.presenter;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.core.user.data.MedalJsonData;
import cn.callalin.android.saturn.core.user.medal.adapter.MedalItemAdapter;
import cn.callalin.android.saturn.core.user.medal.mvp.model.MedalItemModel;
import cn.callalin.android.saturn.core.user.medal.mvp.model.UserMedalModel;
import cn.callalin.android.saturn.core.user.medal.mvp.view.MedalSectionView;
import cn.callalin.android.ui.framework.mvp.BasePresenter;

/**
 * A section of medals under its title ("{name}的勋章"); a text stands in for an empty list.
 */
public abstract class MedalListPresenter<V extends MedalSectionView, M> extends BasePresenter<V, M> {
    /**
     * Field initializers run right after super(view), so the adapter already exists when the
     * constructor hands it to the grid.
     */
    protected final MedalItemAdapter adapter = new MedalItemAdapter();

    MedalListPresenter(V view) {
        super(view);
        view.getRecyclerView().setAdapter(adapter);
    }

    public MedalItemAdapter getAdapter() {
        return adapter;
    }

    void show(String title, String emptyText, List<MedalJsonData> medals, boolean editMode) {
        view.getTitleView().setText(title);
        view.getEmptyView().setText(emptyText);
        // Null and empty lists both show the empty text; the grid stays visible either way and
        // simply has no items.
        view.getEmptyView().setVisibility(CollectionUtils.isEmpty(medals) ? android.view.View.VISIBLE : android.view.View.GONE);
        List<MedalItemModel> items = new ArrayList<>();
        // Guards the loop against a null list, which then gives the adapter an empty list.
        if (medals != null) {
            for (MedalJsonData medal : medals) {
                items.add(new MedalItemModel(medal, editMode));
            }
        }
        adapter.setData(items);
    }

    static List<MedalJsonData> medals(UserMedalModel model) {
        return model.getMedalList();
    }
}
