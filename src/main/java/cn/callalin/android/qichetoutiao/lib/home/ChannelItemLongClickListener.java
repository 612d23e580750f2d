package cn.callalin.android.qichetoutiao.lib.home;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press starts editing: the pressed channel can be dragged to a new place.
 */
class ChannelItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ChannelManagerFragment fragment;

    ChannelItemLongClickListener(ChannelManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.adapter.getItem(position).tag != null) {
            return false;
        }
        fragment.gridView.startEditMode(position);
        ((CategoryManagerActivity) fragment.getActivity()).showChannelList();
        return true;
    }
}
