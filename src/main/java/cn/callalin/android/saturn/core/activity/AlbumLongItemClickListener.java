/*
 * Bound to a single cell with its position. A long press reads that photo's detail-image URL from
 * the activity's dataList and offers one dialog item. Choosing it saves the image on a background
 * task and toasts whether saveImageToLocal returned non-null.
 */
package cn.callalin.android.saturn.core.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.utils.ActivityHelper;

/**
 * A long press on a photo offers to save it.
 */
class AlbumLongItemClickListener implements View.OnLongClickListener {
    final AlbumAdapter albumAdapter;
    final int position;

    AlbumLongItemClickListener(AlbumAdapter adapter, int position) {
        albumAdapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // The URL is read at press time, from whichever photo is at this position then.
        final String url = albumAdapter.albumActivity.dataList.get(position).getDetailImage().getUrl();
        new AlertDialog.Builder(albumAdapter.albumActivity).setItems(new String[]{"保存图片"}, (d, w) -> CallalinConfig.execute(() ->
                ToastUtils.showToast(ActivityHelper.saveImageToLocal(url) != null ? "图片已保存" : "保存失败"))).show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
