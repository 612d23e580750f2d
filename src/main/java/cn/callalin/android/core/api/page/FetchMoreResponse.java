package cn.callalin.android.core.api.page;

/**
 * A page as ApiResponse.parseFetchMoreResponse reads it.
 */
public class FetchMoreResponse<T> extends PageResponse<T> {
}
