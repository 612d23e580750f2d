/*
 * Sends a token, a video id and a status number to the set-privacy path, with SuccRsp as the
 * answer type.
 */
package cn.callalin.android.framework.video.lib.detail.model;

import cn.callalin.android.framework.video.lib.common.api.base.BaseApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes one of the user's own videos public (status 1) or private (2).
 */
public class SetPrivacyRequest extends BaseApiRequest<SuccRsp> {
    private final String authToken;
    private final long videoId;
    private final int status;

    public SetPrivacyRequest(String authToken, long videoId, int status) {
        this.authToken = authToken;
        this.videoId = videoId;
        this.status = status;
    }

    @Override
    protected String getPath() {
        return "/api/open/video/set-privacy.htm";
    }

    @Override
    protected Map<String, String> initParams() {
        Map<String, String> params = new HashMap<>();
        params.put("authToken", authToken);
        params.put("videoId", String.valueOf(videoId));
        // The status is not checked here: any int, not only 1 or 2, goes out as its decimal text,
        // so 2 becomes "2".
        params.put("status", String.valueOf(status));
        return params;
    }
}
