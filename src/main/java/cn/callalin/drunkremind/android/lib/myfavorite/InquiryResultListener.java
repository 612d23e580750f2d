/*
 * Receives the query configuration chosen in the inquiry flow and opens an InquiryDialog for the
 * car held by the originating click listener.
 */
package cn.callalin.drunkremind.android.lib.myfavorite;

import cn.callalin.drunkremind.android.lib.detail.InquiryDialog;
import cn.callalin.drunkremind.android.lib.detail.InquiryManager;
import cn.callalin.drunkremind.android.lib.model.entity.QueryConfig;

/**
 * 询价监听
 */
class InquiryResultListener implements InquiryManager.InquiryListener {
    private final InquiryClickListener inquiryClickListener;

    InquiryResultListener(InquiryClickListener inquiryClickListener) {
        this.inquiryClickListener = inquiryClickListener;
    }

    @Override
    public void onConfigSelected(QueryConfig entity) {
        // 弹窗
        if (inquiryClickListener.adapter.fragmentManager != null) {
            InquiryDialog.newInstance(inquiryClickListener.car, entity)
                    .show(inquiryClickListener.adapter.fragmentManager, null);
        }
    }
}
