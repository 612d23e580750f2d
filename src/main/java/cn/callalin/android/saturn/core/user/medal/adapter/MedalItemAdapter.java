/*
 * Binds medal items into a recycler list, pairing each MedalItemView with a MedalItemPresenter. It
 * also remembers the view holder last bound at each position so callers can fetch it by position.
 */
package cn.callalin.android.saturn.core.user.medal.adapter;

import android.view.ViewGroup;

import cn.callalin.android.saturn.core.user.medal.mvp.model.MedalItemModel;
import cn.callalin.android.saturn.core.user.medal.mvp.view.MedalItemView;
import cn.callalin.android.saturn.core.user.medal.ui.presenter.MedalItemPresenter;
import cn.callalin.android.ui.framework.mvp.MvpView;
import cn.callalin.android.ui.framework.mvp.BasePresenter;
import lib.ui.widget.mvp.list.recycler.adapter.BaseMvpAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 勋章适配器
 */
public class MedalItemAdapter extends BaseMvpAdapter<MedalItemModel> {
    /**
     * Filled in onBindViewHolder after the base bind. A position that was never bound returns null
     * from getViewHolder, and a rebind overwrites the entry.
     */
    private Map<Integer, BaseMvpAdapter.ViewHolder> positionViewHolders = new HashMap<>();

    public BaseMvpAdapter.ViewHolder getViewHolder(int fromPosition) {
        return positionViewHolders.get(fromPosition);
    }

    @Override
    protected MvpView createView(ViewGroup parent, int viewType) {
        return new MedalItemView(parent.getContext());
    }

    @Override
    protected BasePresenter createPresenter(MvpView itemView, int viewType) {
        // The cast holds because createView builds only MedalItemView.
        return new MedalItemPresenter((MedalItemView) itemView);
    }

    @Override
    public void onBindViewHolder(BaseMvpAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        positionViewHolders.put(position, holder);
    }
}
