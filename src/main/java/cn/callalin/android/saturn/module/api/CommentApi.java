/*
 * Three posts against a reply id: deleteComment and removeComment hit different endpoints, the
 * second under the manage path, and both hand back the server's ApiResponse; reportComment sends a
 * reason as well and drops the response.
 */
package cn.callalin.android.saturn.module.api;

import cn.callalin.android.core.api.ApiResponse;
import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * Replies: the writer deletes one; a moderator removes one; anyone reports one.
 */
public class CommentApi extends BaseApi {
    /** The answer's data is the deleted reply. */
    public ApiResponse deleteComment(long commentId) throws ApiException, HttpException, InternalException {
        return post("/api/open/comment/delete.htm", "commentId", commentId);
    }

    /**
     * Same commentId parameter as deleteComment, but the moderator endpoint;
     * showCommentManageDialog broadcasts the removal itself after this returns.
     */
    public ApiResponse removeComment(long commentId) throws ApiException, HttpException, InternalException {
        return post("/api/open/manage/comment/delete.htm", "commentId", commentId);
    }

    public void reportComment(long commentId, String reason) throws ApiException, HttpException, InternalException {
        // The response is discarded; a failure shows only through the thrown exceptions.
        post("/api/open/comment/report.htm", "commentId", commentId, "reason", reason);
    }
}
