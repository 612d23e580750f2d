/*
 * Replaces the detail view's stored image dimensions with a newly parsed list, converting each
 * value from dp to pixels by the display density. Nothing changes once the detail view is
 * released.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.qichetoutiao.lib.detail.entity.ImageDimension;

import java.util.List;

class DimensionScaler implements Runnable {
    final ImageDimensionParser parser;
    final List result;

    DimensionScaler(ImageDimensionParser parser, List result) {
        this.parser = parser;
        this.result = result;
    }

    @Override
    public void run() {
        if (parser.bridge.webView.detailView.isReleased()) {
            return;
        }
        if (CollectionUtils.isNotEmpty(parser.bridge.webView.detailView.dimensions)) {
            // The old list is cleared even when the new result is empty, so an empty parse leaves
            // no dimensions.
            parser.bridge.webView.detailView.dimensions.clear();
        }
        if (CollectionUtils.isNotEmpty(result)) {
            final float dense = CallalinConfig.getContext().getResources().getDisplayMetrics().density;
            // Scales in place: for example, top 100 at density 3.0 becomes 300. The same objects
            // are then added to the view's list.
            for (ImageDimension dimen : (List<ImageDimension>) result) {
                dimen.top = dense * dimen.top;
                dimen.height = dense * dimen.height;
                dimen.left = dense * dimen.left;
                dimen.width = dense * dimen.width;
            }
            parser.bridge.webView.detailView.dimensions.addAll(result);
        }
    }
}
