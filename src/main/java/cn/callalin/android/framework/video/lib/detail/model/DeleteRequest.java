/*
 * Describes the delete call for one video: the caller's auth token and the video id go as string
 * parameters to the delete path, and the answer type is SuccRsp.
 */
package cn.callalin.android.framework.video.lib.detail.model;

import cn.callalin.android.framework.video.lib.common.api.base.BaseApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Deletes one of the user's own videos.
 */
public class DeleteRequest extends BaseApiRequest<SuccRsp> {
    private final String authToken;
    private final long videoId;

    public DeleteRequest(String authToken, long videoId) {
        this.authToken = authToken;
        this.videoId = videoId;
    }

    @Override
    protected String getPath() {
        return "/api/open/video/delete.htm";
    }

    @Override
    protected Map<String, String> initParams() {
        Map<String, String> params = new HashMap<>();
        // The token comes from the caller, not from the account, so a null token is put into the
        // map as null.
        params.put("authToken", authToken);
        params.put("videoId", String.valueOf(videoId));
        return params;
    }
}
