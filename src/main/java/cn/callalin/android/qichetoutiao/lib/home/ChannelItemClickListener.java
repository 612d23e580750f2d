package cn.callalin.android.qichetoutiao.lib.home;

import android.view.View;
import android.widget.AdapterView;

import cn.callalin.android.qichetoutiao.lib.entity.CategoryEntity;
import cn.callalin.android.qichetoutiao.lib.search.SearchActivity;

/**
 * Outside edit mode a channel is chosen and the screen closes; the add cell opens search to add
 * a channel.
 */
class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    final ChannelManagerFragment fragment;

    ChannelItemClickListener(ChannelManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CategoryEntity item = fragment.adapter.getItem(position);
        if (item.tag != null) {
            SearchActivity.launchForCategory(fragment.getActivity());
        } else if (!fragment.gridView.isEditMode()) {
            fragment.adapter.selectedCategoryId = item.categoryId;
            fragment.confirmAndFinish();
        }
    }
}
