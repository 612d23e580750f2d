/*
 * Builds the brand shortcut row for QuickSelectFragment off the main thread: it gathers brands
 * from browse history, then hot brands, then brands from a bundled JSON asset, passes the merged
 * list through ListUtils.distinct and keeps the first four. Only the final setData call touches a
 * view, and it is posted back through ToastUtils.post.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.drunkremind.android.model.CarBrandInfo;
import cn.callalin.drunkremind.android.utils.ListUtils;

class LoadBrandsRunnable implements Runnable {
    final QuickSelectFragment fragment;
    LoadBrandsRunnable (QuickSelectFragment fragment){
        this.fragment = fragment;
    }

    @Override public void run() {
        List<CarBrandInfo> datas = new ArrayList();
        final List<CarBrandInfo> favoriteBrands = fragment.getHistoryBrands();
        if ( CollectionUtils.isNotEmpty((List) favoriteBrands) ){
            datas.addAll((List<CarBrandInfo>) favoriteBrands);
        }
        // Holds the hot brands from getHotBrands, whatever the local name says; they come after
        // the history brands in the merged order.
        final List<CarBrandInfo> historyBrands = fragment.getHotBrands();
        if ( CollectionUtils.isNotEmpty((List) historyBrands) ){
            datas.addAll((List<CarBrandInfo>) historyBrands);
        }
        final List<CarBrandInfo> quickBrands = fragment.getQuickBrands();
        if ( CollectionUtils.isNotEmpty((List) quickBrands) ){
            datas.addAll((List<CarBrandInfo>) quickBrands);
        }
        final List<CarBrandInfo> mergedBrands = ListUtils.distinct((List) datas);
        // Order of addition decides which entries survive: with seven merged entries only indices
        // 0 to 3 are kept, and a list of four or fewer is used whole; subList is a view backed by
        // mergedBrands.
        final List<CarBrandInfo> topBrands = mergedBrands.size() > 4 ? mergedBrands.subList(0, 4) : mergedBrands;
        // hand the result back to the main thread
        ToastUtils.post(new Runnable() {
            @Override public void run() {
                fragment.brandView.setData(topBrands);
            }
        });
    }
}
