/*
 * Reacts to full data changes by asking the flow adapter's data merger to re-merge the inner
 * adapter, data, ad items and flow style, and calls notifyDataSetChanged only when update returns
 * true.
 */
package cn.callalin.android.sdk.advert.ad.flow;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 监控数据设置、更新时机.
 */
public final class FlowAdapterDataObserver extends RecyclerView.AdapterDataObserver {
    final FlowAdapter flowAdapter;

    FlowAdapterDataObserver(FlowAdapter flowAdapter) {
        super();

        this.flowAdapter = flowAdapter;
    }

    // 数据变化时，若广告列表需要更新则刷新
    @Override
    public void onChanged() {
        if (FlowAdapter.getDataMerger(flowAdapter).update(flowAdapter.getInnerAdapter(), flowAdapter.getData(), FlowAdapter.getAdItems(flowAdapter), FlowAdapter.getFlowStyle(flowAdapter))) {
            flowAdapter.notifyDataSetChanged();
        }
    }
}
