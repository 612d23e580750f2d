/*
 * Parses a JSON string into WeMediaInfo with fastjson. On success it posts a result task carrying
 * the parsed info through ToastUtils.post; on any exception it posts an error task instead.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import com.alibaba.fastjson.JSON;

import cn.callalin.android.core.utils.ToastUtils;

class WeMediaInfoParseTask implements Runnable {
    final ImageGallery owner;
    final String json;

    WeMediaInfoParseTask(ImageGallery owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            WeMediaInfo info = JSON.parseObject(this.json, WeMediaInfo.class);
            ToastUtils.post(new WeMediaInfoResultRunnable(this, info));
        } catch (Exception e) {
            ToastUtils.post(new WeMediaInfoErrorRunnable(this));
        }
    }
}
