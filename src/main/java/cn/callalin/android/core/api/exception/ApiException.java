package cn.callalin.android.core.api.exception;

import cn.callalin.android.core.api.ApiResponse;

/**
 * The server answered success=false; the message and error code are the server's own.
 */
public class ApiException extends Exception {
    private final ApiResponse apiResponse;

    public ApiException(ApiResponse apiResponse) {
        super(apiResponse.getMessage());
        this.apiResponse = apiResponse;
    }

    public int getErrorCode() {
        return apiResponse.getErrorCode();
    }

    public ApiResponse getApiResponse() {
        return apiResponse;
    }
}
