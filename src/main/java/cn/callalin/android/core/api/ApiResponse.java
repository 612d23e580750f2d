/*
 * Wraps one parsed server answer and reads its fields straight from the JSON object. Missing
 * fields give fastjson's defaults, so isSuccess is false and getErrorCode is 0 when they are
 * absent. The typed reads convert through fastjson and rethrow any conversion failure as
 * InternalException.
 */
package cn.callalin.android.core.api;

import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.api.page.FetchMoreResponse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * The server's answer: {success, errorCode, message, data}.
 */
public class ApiResponse {
    private final JSONObject jsonObject;

    public ApiResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public boolean isSuccess() {
        // BaseApi throws ApiException whenever this is false, including when "success" is missing.
        return jsonObject.getBooleanValue("success");
    }

    public int getErrorCode() {
        return jsonObject.getIntValue("errorCode");
    }

    public String getMessage() {
        return jsonObject.getString("message");
    }

    public JSONObject getData() {
        return jsonObject.getJSONObject("data");
    }

    public <T> T getData(Class<T> type) throws InternalException {
        return getData("data", type);
    }

    /**
     * path names a value from the top of the answer, e.g. "data.tip"; a missing step gives null.
     */
    public <T> T getData(String path, Class<T> type) throws InternalException {
        // The walk starts at the whole answer, so paths begin with "data"; for "data.tip" on
        // {data:{tip:...}} the loop reads data, then tip.
        Object value = jsonObject;
        for (String key : path.split("\\.")) {
            // A step into a string, number or array ends the walk with null rather than an error.
            if (!(value instanceof JSONObject)) {
                return null;
            }
            value = ((JSONObject) value).get(key);
        }
        try {
            // The value is written back to JSON text and parsed as type; a shape that does not fit
            // throws and becomes InternalException.
            return value == null ? null : JSON.parseObject(JSON.toJSONString(value), type);
        } catch (RuntimeException e) {
            throw new InternalException(e);
        }
    }

    public <T> List<T> getDataArray(Class<T> type) throws InternalException {
        try {
            JSONArray array = jsonObject.getJSONArray("data");
            // A missing "data" gives null, not an empty list.
            return array == null ? null : array.toJavaList(type);
        } catch (RuntimeException e) {
            throw new InternalException(e);
        }
    }

    /**
     * data is {list, cursor, hasMore}.
     */
    public <T> FetchMoreResponse<T> parseFetchMoreResponse(Class<T> type) throws InternalException {
        try {
            JSONObject data = getData();
            FetchMoreResponse<T> response = new FetchMoreResponse<>();
            // Without data the page stays empty: null list, null cursor, hasMore false.
            if (data != null) {
                JSONArray list = data.getJSONArray("list");
                response.setList(list == null ? null : list.toJavaList(type));
                response.setCursor(data.getString("cursor"));
                response.setHasMore(data.getBooleanValue("hasMore"));
            }
            return response;
        } catch (RuntimeException e) {
            throw new InternalException(e);
        }
    }
}
