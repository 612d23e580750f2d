/*
 * Uses one request type for both directions of a like: the flag picks the direction and is sent
 * with the video id to the same like path.
 */
package cn.callalin.android.framework.video.lib.detail.model;

import cn.callalin.android.framework.video.lib.common.model.entity.BooleanResultRsp;
import cn.callalin.android.framework.video.lib.common.api.base.BaseApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Likes (like=true) or unlikes a video for the signed-in user.
 */
public class LikeRequest extends BaseApiRequest<BooleanResultRsp> {
    private final long videoId;
    private final boolean like;

    public LikeRequest(long videoId, boolean like) {
        this.videoId = videoId;
        this.like = like;
    }

    @Override
    protected String getPath() {
        return "/api/open/video/like.htm";
    }

    @Override
    protected Map<String, String> initParams() {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", String.valueOf(videoId));
        // String.valueOf(boolean) gives lower-case "true" or "false"; LikePresenter passes true
        // from like and false from unlike.
        params.put("like", String.valueOf(like));
        return params;
    }
}
