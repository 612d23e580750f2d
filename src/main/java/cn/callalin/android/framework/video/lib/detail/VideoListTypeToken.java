/*
 * Carries the generic type ItemListHolder<Video> as a fastjson TypeReference, so parsing keeps the
 * element type that erasure drops, and holds the request it was made for.
 */
package cn.callalin.android.framework.video.lib.detail;

import com.alibaba.fastjson.TypeReference;

import cn.callalin.android.framework.video.lib.common.model.entity.ItemListHolder;
import cn.callalin.android.framework.video.lib.common.model.entity.Video;

class VideoListTypeToken extends TypeReference<ItemListHolder<Video>> {
    final VideoListByIdsRequest request;

    VideoListTypeToken(VideoListByIdsRequest request) {
        this.request = request;
    }
}
