/*
 * Turns a path into a full URL, sends it with HttpURLConnection and reads the reply as the JSON
 * envelope. Subclasses supply the host and may add a sign key and their own URL parameters. Every
 * helper ends in request, which chooses GET or POST by whether a body is given and sorts failures
 * into the three exception types.
 */
package cn.callalin.android.core.api;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.api.request.url.UrlBuilder;
import cn.callalin.android.core.http.KeyValuePair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Base of every API class: each call goes to getApiHost() + path and returns the envelope, or
 * throws HttpException (no answer), InternalException (unreadable answer) or ApiException
 * (success=false).
 */
public abstract class BaseApi {
    /**
     * Used for both the connect and the read timeout: 15 s to connect, and again for each blocking
     * read.
     */
    private static final int TIMEOUT_MS = 15000;

    protected abstract String getApiHost();

    protected String getSignKey() {
        // Null or empty leaves the sign parameter out of the URL.
        return null;
    }

    /**
     * Parameters this API adds to every URL, after ExtraParams.
     */
    protected Map<String, String> getExtraParams() {
        // Names here override ExtraParams values of the same name, because UrlBuilder puts these
        // in after them.
        return null;
    }

    protected String buildUrl(String path) {
        return UrlBuilder.buildUrl(getApiHost(), path, getSignKey(), getExtraParams());
    }

    protected ApiResponse httpGet(String path) throws ApiException, HttpException, InternalException {
        return request(buildUrl(path), null, null);
    }

    protected <T> T httpGetData(String path, Class<T> type) throws ApiException, HttpException, InternalException {
        // getData(type) gives null when the answer has no data.
        return httpGet(path).getData(type);
    }

    protected ApiResponse httpPost(String path, List<KeyValuePair> params) throws ApiException, HttpException, InternalException {
        StringBuilder body = new StringBuilder();
        try {
            // A null list still yields a non-null empty body, so the call remains a POST.
            if (params != null) {
                for (KeyValuePair pair : params) {
                    // Pairs with null values are left out; for [a="x y", b=null] the body is
                    // "a=x+y".
                    if (pair.getValue() == null) {
                        continue;
                    }
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    body.append(URLEncoder.encode(pair.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
                }
            }
        } catch (IOException e) {
            // URLEncoder's UnsupportedEncodingException is an IOException; it is reported as
            // InternalException, not as a network error.
            throw new InternalException(e);
        }
        return request(buildUrl(path), "application/x-www-form-urlencoded; charset=UTF-8", body.toString());
    }

    /**
     * Posts a body already prepared (encrypted) by the caller, as it is.
     */
    protected ApiResponse httpPostEncrypted(String path, String body) throws ApiException, HttpException, InternalException {
        // A null body would make request send a GET without this content type.
        return request(buildUrl(path), "application/octet-stream", body);
    }

    private static ApiResponse request(String url, String contentType, String body) throws ApiException, HttpException, InternalException {
        String text;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // No body means a GET, the connection's default method.
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            int code = connection.getResponseCode();
            // Any non-2xx code fails before the body is read, so error pages never reach the JSON
            // parser.
            if (code < 200 || code >= 300) {
                throw new HttpException("HTTP " + code + ": " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                text = bytes.toString("UTF-8");
            }
        } catch (IOException e) {
            // Also covers malformed URLs and timeouts, since both surface as IOException.
            throw new HttpException(e);
        } finally {
            if (connection != null) {
                // Runs after success and after every failure, so the connection is released in
                // each case.
                connection.disconnect();
            }
        }
        JSONObject json;
        try {
            json = JSON.parseObject(text);
        } catch (RuntimeException e) {
            throw new InternalException(e);
        }
        // A null parse result is treated as unreadable, like a parse error.
        if (json == null) {
            throw new InternalException("empty answer: " + url);
        }
        ApiResponse response = new ApiResponse(json);
        // success=false, or no success field at all, becomes ApiException carrying the whole
        // answer.
        if (!response.isSuccess()) {
            throw new ApiException(response);
        }
        return response;
    }
}
