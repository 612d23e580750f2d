/*
 * Reacts to scroll-state changes of the detail list for VideoDetailFragment, reading its
 * layoutManager, repository, items and adapter. When scrolling stops, it stores the first visible
 * position in the repository. If exactly one child is laid out, it also tells that item's holder
 * it has settled and calls onIdle. Every state change, idle or not, is then passed on through
 * dispatchScrollState.
 */
package cn.callalin.android.framework.video.lib.detail;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.framework.video.lib.common.model.entity.Video;

class DetailScrollStateListener extends RecyclerView.OnScrollListener {
    final VideoDetailFragment fragment;

    DetailScrollStateListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION, which is negative,
            // when nothing is laid out, and the checks below reject it.
            int firstVisiblePosition = fragment.layoutManager.findFirstVisibleItemPosition();
            if (fragment.repository != null
                    && CollectionUtils.isNotEmpty(fragment.items)
                    && firstVisiblePosition >= 0) {
                fragment.repository.setCurrentIndex(firstVisiblePosition);
            }
            // 只剩一个可见项时说明已经停稳在该项上
            if (fragment.layoutManager.getChildCount() == 1) {
                // Also rejects an index past the adapter's count before looking up the holder.
                if (firstVisiblePosition >= 0 && firstVisiblePosition < fragment.adapter.getItemCount()) {
                    RecyclerView.ViewHolder holder =
                            recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition);
                    if (holder instanceof VideoDetailBinder.DetailViewHolder) {
                        VideoDetailBinder.DetailViewHolder vh = (VideoDetailBinder.DetailViewHolder) holder;
                        // items can hold entries that are not Video, and only a Video entry
                        // reaches onSettled.
                        if (fragment.items.get(firstVisiblePosition) instanceof Video) {
                            vh.onSettled((Video) fragment.items.get(firstVisiblePosition));
                        }
                    }
                }
                fragment.onIdle();
            }
        }
        fragment.dispatchScrollState(newState);
    }
}
