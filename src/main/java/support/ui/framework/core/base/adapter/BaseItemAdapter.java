/*
 * Builds ListView rows from two factories: a view for each view type, and a presenter that is kept
 * in the row's tag.
 */
package support.ui.framework.core.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import cn.callalin.android.ui.framework.mvp.BasePresenter;
import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * Rows made of an MvpView per view type, each with the presenter that binds the row's item.
 */
public abstract class BaseItemAdapter extends PageAdapter {

    protected abstract MvpView createViewHolder(ViewGroup parent, int viewType);

    protected abstract BasePresenter createItemHolder(View itemView, int viewType);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row is built. A recycled convertView keeps its presenter in the tag and is
        // just bound to the new item, so that tag must hold a BasePresenter.
        if (convertView == null) {
            int viewType = getItemViewType(position);
            convertView = createViewHolder(parent, viewType).getView();
            convertView.setTag(createItemHolder(convertView, viewType));
        }
        ((BasePresenter) convertView.getTag()).bind(getItem(position));
        return convertView;
    }
}
