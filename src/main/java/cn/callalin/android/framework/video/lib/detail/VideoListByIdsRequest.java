/*
 * API request that fetches videos by id. initParams sends the idList string unchanged as one
 * parameter to the get-video-list path. load runs the request with the callback wrapped together
 * with the type from VideoListTypeToken, so the response is parsed as an ItemListHolder of Video.
 */
package cn.callalin.android.framework.video.lib.detail;

import cn.callalin.android.framework.video.lib.common.api.callback.ApiCallback;
import cn.callalin.android.framework.video.lib.common.api.base.BaseApiRequest;
import cn.callalin.android.framework.video.lib.common.model.entity.ItemListHolder;
import cn.callalin.android.framework.video.lib.common.model.entity.Video;

import java.util.HashMap;
import java.util.Map;

public class VideoListByIdsRequest extends BaseApiRequest<ItemListHolder<Video>> {

    private String idList;

    public VideoListByIdsRequest(String idList) {
        this.idList = idList;
    }

    public void load(final ApiCallback<ItemListHolder<Video>> callback) {
        execute(new BaseApiRequest.CallbackWrapper<>(callback, new VideoListTypeToken(this).getType()));
    }

    @Override
    protected String getPath() {
        return "/api/open/video/get-video-list.htm";
    }

    @Override
    protected Map<String, String> initParams() {
        Map<String, String> params = new HashMap<>();
        params.put("idList", idList);
        return params;
    }
}
