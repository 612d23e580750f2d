/*
 * Holds the video id and comment text, and gives the base request its path and parameter map
 * through the two overrides; the answer type is BooleanResultRsp.
 */
package cn.callalin.android.framework.video.lib.detail.model;

import cn.callalin.android.framework.video.lib.common.model.entity.BooleanResultRsp;
import cn.callalin.android.framework.video.lib.common.api.base.BaseApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds the signed-in user's comment to a video.
 */
public class CommentRequest extends BaseApiRequest<BooleanResultRsp> {
    private final long videoId;
    private final String content;

    public CommentRequest(long videoId, String content) {
        this.videoId = videoId;
        this.content = content;
    }

    @Override
    protected String getPath() {
        return "/api/open/video/comment.htm";
    }

    @Override
    protected Map<String, String> initParams() {
        Map<String, String> params = new HashMap<>();
        // The id goes out as decimal text, so 42 becomes "42"; content is put as given, so a null
        // content sits in the map as null.
        params.put("videoId", String.valueOf(videoId));
        params.put("content", content);
        return params;
    }
}
