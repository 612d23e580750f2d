package cn.callalin.android.core.api.request.url;

import cn.callalin.android.core.api.params.ExtraParams;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the full URL of an API call: host, path, the common parameters and the signature.
 */
public final class UrlBuilder {
    /**
     * The host setting: when this system property holds a scheme://host[:port], it stands in for
     * the scheme and host of every API URL (the hosts in the code stay as written).
     */
    public static final String HOST_PROPERTY = "callalin.api.host";

    private UrlBuilder() {
    }

    /**
     * A path that is a full URL keeps its own host. sign is md5(path with query + signKey), added
     * only with a sign key.
     */
    public static String buildUrl(String host, String path, String signKey, Map<String, String> extraParams) {
        String url = path.startsWith("http://") || path.startsWith("https://") ? path : host + path;
        Map<String, String> params = new HashMap<>(ExtraParams.getAll());
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        if (signKey != null && signKey.length() > 0) {
            sb.append(sb.indexOf("?") < 0 ? '?' : '&').append("sign=").append(md5(pathOf(sb.toString()) + signKey));
        }
        return mapHost(sb.toString());
    }

    /**
     * Applies the host setting to any URL; without it the URL is returned unchanged.
     */
    public static String mapHost(String url) {
        String host = System.getProperty(HOST_PROPERTY);
        int scheme = url.indexOf("://");
        if (host == null || host.isEmpty() || scheme < 0) {
            return url;
        }
        return host + pathOf(url);
    }

    private static String pathOf(String url) {
        int scheme = url.indexOf("://");
        int start = scheme < 0 ? 0 : scheme + 3;
        int end = start;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        return scheme < 0 ? url : url.substring(end);
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
