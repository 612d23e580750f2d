/*
 * Sends a video id and a user id to the follow path, with SuccRsp as the answer type. Both ids are
 * already strings and are put into the map unchanged, so null or empty values are not caught here,
 * and no token is added.
 */
package cn.callalin.android.framework.video.lib.detail.model;

import cn.callalin.android.framework.video.lib.common.api.base.BaseApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Follows the author (userId) of a video for the signed-in user.
 */
public class VideoStateRequest extends BaseApiRequest<SuccRsp> {
    private final String videoId;
    private final String userId;

    public VideoStateRequest(String videoId, String userId) {
        this.videoId = videoId;
        this.userId = userId;
    }

    @Override
    protected String getPath() {
        return "/api/open/video/follow.htm";
    }

    @Override
    protected Map<String, String> initParams() {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("userId", userId);
        return params;
    }
}
